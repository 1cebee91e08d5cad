/*
 * Builds a statistics and navigation screen for the card database. onCreate opens a CardDatabase
 * and reads card and session counts into fields. It fills text views, draws a line chart of recent
 * session scores, and draws a pie chart of studied versus not studied cards. The click handlers
 * later read the counts kept in fields, and most of them start another activity and finish this
 * one. The database must be opened before any query and is closed in onDestroy; if drawing the
 * line chart throws, the screen starts Learning_Mode instead and finishes.
 */
package com.evvenia.database;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

public class Tabs extends Activity {

	/**
	 * Holds the result of the last computePercentage call, which also returns it.
	 */
	float percentage;

	/**
	 * Stays at its default 0 until onCreate reads it from the database, so the session check in
	 * onCreate runs before this has a stored value.
	 */
	int currentSessionId;
	int totalSessions;
	/**
	 * These counts are read once in onCreate and not refreshed. The click handlers test them at
	 * click time, so a handler sees the values as they were when the screen was built.
	 */
	int totalCards;
	int studiedCards;
	int markedForReviewCount;
	int notStudiedCount;
	int personalCardCount;
	int favoriteCount;	
	int wrongCount;
	int resultCount;
	/**
	 * Shared scratch value: loadLineChart, the score lookup in onCreate and the top11Layout
	 * handler each overwrite it. The score text is set before loadLineChart runs, so the chart
	 * loop does not change what is shown.
	 */
	int sessionScore;
	/**
	 * Set only by the top11Layout handler from the current session row, then passed as extras to
	 * the mode activity it starts.
	 */
	int sessionMode;
	int flashRankId;
	int respondedCount;
	int chapterId;
	
	/**
	 * Read from the session row in the top11Layout handler and joined into the toast shown when a
	 * session is resumed.
	 */
	String timeFinish;
	String dateFinish;

	String startupName;
	String marketName;
	String appName;
	String marketUrl;
	String emailAddress;

	/**
	 * Loaded from string resources in onCreate so that the handlers and chart methods can reuse
	 * them.
	 */
	String studiedLabel;
	String notStudiedLabel;
	String percentageStudiedLabel;
	String scoredExamMsg;
	String lastCardStudiedLabel;
	String onDateOfLabel;
	String firstSessionMsg;
	String markedForReviewMsg;

	private SQLiteDatabase database;

	/**
	 * Opened in onCreate before any query and closed in onDestroy; every count and session row on
	 * this screen comes through it.
	 */
	private CardDatabase resultsDatabase;

	PieChart pieChart;

	LineChart lineChart;

	TextView wrongCountText;
	TextView resultCountText;
	TextView studiedCountText;
	TextView totalCardsText;
	TextView currentSessionText;
	TextView favoriteCountText;	
	TextView scoreText;

	TextView markedCountText;
	TextView personalCountText;
	TextView notStudiedCountText;

	/**
	 * Plots one point per session, with x as the session number and y as its stored score. At most
	 * the 13 most recent sessions are shown, and the x axis is cut to match. It needs lineChart
	 * and totalSessions to be set first, which onCreate does before calling it.
	 */
	public void loadLineChart() {

		ArrayList<Entry> lineEntries = new ArrayList<>();

		YAxis leftAxis = lineChart.getAxisLeft();

		YAxis rightAxis = lineChart.getAxisRight();

		XAxis xAxis = lineChart.getXAxis();

		// creating a dataset and giving it a values

		// enters when there is at least one session only
		if (totalSessions != 0) {

			// Keeps a window of recent sessions: with 20 sessions firstSession is 8, so sessions 8
			// to 20 are plotted, 13 points. With 5 sessions it is 1, so sessions 1 to 5 are
			// plotted.
			int firstSession;
			if(totalSessions > 12)
				firstSession = totalSessions - 12;
			else 
				firstSession = 1;			

			int i = firstSession;
			while (i <= totalSessions) {
				
				// If fetching or closing the session row throws, i is still advanced, so that
				// session gets no point and the loop ends.
				try {
					Cursor sessionCursor = resultsDatabase.getSession(i);
					
					// A row without a readable Session_Results value is plotted as 0 rather than
					// dropped.
					try{
						sessionScore = sessionCursor.getInt(sessionCursor.getColumnIndexOrThrow("Session_Results"));
					}
					catch (Exception | Error e) {
						sessionScore = 0 ;
					}
					sessionCursor.close();
					
					// The x value is the session number itself, not the position in the list, so
					// the x axis minimum below lines up with the first plotted session.
					lineEntries.add(new Entry(i, sessionScore));
					i++;
				} 
				catch (Exception e) {
					e.printStackTrace();
					i++;
				}
			}
		}
		// first session, no session above 0
		else {
			// With no sessions, one point at the origin gives the chart data to draw instead of an
			// empty set.
			lineEntries.add(new Entry(0, 0f));
		}

		// setting label of the dataset
		LineDataSet dataset = new LineDataSet(lineEntries, getResources().getString(R.string.graphs));

		dataset.setAxisDependency(YAxis.AxisDependency.LEFT);

		dataset.setDrawValues(true);
		dataset.setLineWidth(2);
		dataset.setColor(R.color.butterflyblue);
		dataset.setCircleColor(R.color.colorAccent);
		dataset.setCircleRadius(2);
		dataset.setCircleHoleRadius(1);

		dataset.setDrawHighlightIndicators(true);
		dataset.setHighLightColor(Color.RED);
		dataset.setValueTextSize(6);

		dataset.setValueTextColor(R.color.black);

		LineData data = new LineData(dataset);

		// The pattern has no decimal part, so point labels show whole numbers with grouped
		// thousands.
		data.setValueFormatter(new DecimalValueFormatter(new DecimalFormat("###,###,###")));
		lineChart.getDescription().setText(getResources().getString(R.string.test_results));
		lineChart.getDescription().setTextSize(4);		
		lineChart.setDrawMarkers(true);

		lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);
		lineChart.animateY(1000);

		// Granularity 1 stops the x axis from labelling fractional session numbers, and the label
		// count asks for one label per plotted point.
		lineChart.getXAxis().setGranularityEnabled(true);
		lineChart.getXAxis().setGranularity(1);
		lineChart.getXAxis().setLabelCount(dataset.getEntryCount());

		// The score axis is fixed at 0 to 100 rather than scaled to the data, which matches the
		// percent scores shown on this screen.
		leftAxis.setAxisMinimum(0);
		leftAxis.setAxisMaximum(100);
		leftAxis.setTextSize(5);
		rightAxis.setEnabled(false);

		// Data is attached before invalidate so the redraw uses the new entries.
		lineChart.setData(data);
		lineChart.invalidate();

		// Matches the first plotted session: with 20 sessions the axis starts at 8, the first x
		// value from the loop above.
		if(totalSessions > 12)
			xAxis.setAxisMinimum(totalSessions - 12);
		else 
			xAxis.setAxisMinimum(0);
		xAxis.setTextSize(5);

		lineChart.setBackgroundColor(Color.parseColor("#90ffffff"));

	}

	/**
	 * Gives the share of totalCards that selectedCards makes up, as a whole-number percentage
	 * stored in the percentage field. With no cards it returns 0 instead of dividing by zero.
	 */
	public float computePercentage(int selectedCards) {

		// The division is integer arithmetic and the cast comes after it, so the fraction is
		// dropped: 2 of 3 cards gives 200 / 3 = 66, returned as 66.0.
		if (totalCards != 0)
			percentage = (float) ((selectedCards * 100) / (totalCards));
		else
			percentage = 0;
		return percentage;
	}

	/**
	 * Draws two wedges that sum to 100, so percent is expected in 0..100. absValue only feeds
	 * the centre text, and the wedges are shown as percentages.
	 */
	public void setupPieChart(float percent, int absValue, String studiedLabel, String notStudiedLabel, String chartDescription) {

		// The second wedge is 100 minus the first, so with percent 75 the wedges are 75 and 25.
		PieEntry wedge1 = new PieEntry(percent, studiedLabel);
		PieEntry wedge2 = new PieEntry(100 - percent, notStudiedLabel);

		ArrayList<PieEntry> arrayList = new ArrayList<>();
		arrayList.add(wedge1);
		arrayList.add(wedge2);

		PieDataSet dataSet = new PieDataSet(arrayList, "Bonjour");

		PieData pieData = new PieData(dataSet);

		pieData.setValueFormatter(new DecimalValueFormatter(new DecimalFormat("###,###,###")));

		pieData.setValueTextSize(6);
		pieChart.setData(pieData);

		// A palette is chosen at random on each call, so the wedge colours can differ each time
		// the screen opens.
		switch (new Random().nextInt(5)) {

		case 0:
			dataSet.setColors(ColorTemplate.MATERIAL_COLORS);
			break;

		case 1:
			dataSet.setColors(ColorTemplate.COLORFUL_COLORS);
			break;

		case 2:
			dataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);
			break;

		case 3:
			dataSet.setColors(ColorTemplate.LIBERTY_COLORS);
			break;

		case 4:
			dataSet.setColors(ColorTemplate.PASTEL_COLORS);
			break;

		default:
			dataSet.setColors(Color.parseColor("#FF8080"));
		}

		// The chart then labels each wedge by its share of the wedge total. Since the two wedges
		// add up to 100, the label equals the value passed in.
		pieChart.setUsePercentValues(true);

		// Shows the count rather than the percentage, e.g. 150 followed by the studied label.
		pieChart.setCenterText(absValue + " " + studiedLabel);
		pieChart.setCenterTextColor(Color.parseColor("#808080"));
		pieChart.setCenterTextSize(8);

		pieChart.animateY(1000);
		pieChart.setTouchEnabled(true);
		pieChart.getDescription().setText(chartDescription);
		pieChart.getDescription().setTextSize(4);
		pieChart.getDescription().setTextAlign(Paint.Align.RIGHT);
		pieChart.setEntryLabelColor(Color.parseColor("#3B0B17"));

		pieChart.setBackgroundColor(Color.parseColor("#90ffffff"));
		pieChart.invalidate();

	}

	/**
	 * Leaves by finishing this activity after a thank-you toast, with no new activity started.
	 */
	@Override
	public void onBackPressed() {

		Toast.makeText(getApplicationContext(), getResources().getString(R.string.thank_you), Toast.LENGTH_SHORT).show();

		finish();

	}

	/**
	 * Builds the whole screen in a fixed order. It sets the window feature, inflates the layout,
	 * finds views and loads strings. It then opens the database, reads the counts and sets the
	 * texts, draws both charts and attaches a click handler to each tile.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

		// Window features must be requested before setContentView adds content, so this call has
		// to stay ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tabs);
		
		LinearLayout top02Layout;
		LinearLayout top03Layout;

		LinearLayout topToLayout;

		LinearLayout top11Layout;
		LinearLayout top12Layout;
		LinearLayout top13Layout;
		LinearLayout top14Layout;
		LinearLayout top15Layout;

		LinearLayout topRight2Layout;
		LinearLayout top36Layout;
		LinearLayout top18Layout;

		LinearLayout top21Layout;
		LinearLayout top22Layout;
		LinearLayout top23Layout;
		LinearLayout top24Layout;
		LinearLayout top25Layout;

		LinearLayout top31Layout;
		LinearLayout top32Layout;
		LinearLayout top33Layout;
		LinearLayout top34Layout;
		LinearLayout top35Layout;

		// These layouts are only used as click targets; each one is given a listener further down.
		topToLayout = findViewById(R.id.toplastresults);

		top02Layout = findViewById(R.id.top02);
		top03Layout = findViewById(R.id.top03);

		top11Layout = findViewById(R.id.top11);
		top12Layout = findViewById(R.id.top12);
		top13Layout = findViewById(R.id.top13);
		top14Layout = findViewById(R.id.top14);
		top15Layout = findViewById(R.id.top15);

		topRight2Layout = findViewById(R.id.topRight2);
		top18Layout = findViewById(R.id.top18);
		top36Layout = findViewById(R.id.top36);

		top21Layout = findViewById(R.id.top21);
		top22Layout = findViewById(R.id.top22);
		top23Layout = findViewById(R.id.top23);
		top24Layout = findViewById(R.id.top24);
		top25Layout = findViewById(R.id.top25);

		top31Layout = findViewById(R.id.top31);
		top32Layout = findViewById(R.id.top32);
		top33Layout = findViewById(R.id.top33);
		top34Layout = findViewById(R.id.top34);
		top35Layout = findViewById(R.id.top35);

		pieChart = findViewById(R.id.pieChart);
		lineChart = findViewById(R.id.lineChart);

		// Loaded once here because several click handlers and toasts use them later.
		studiedLabel = getResources().getString(R.string.studied);
		notStudiedLabel = getResources().getString(R.string.not_studied);
		percentageStudiedLabel = getResources().getString(R.string.percentage_of_studied);
		scoredExamMsg = getResources().getString(R.string.sorry_scored_exam);
		lastCardStudiedLabel = getResources().getString(R.string.last_card_studied);
		onDateOfLabel = getResources().getString(R.string.on_date_of);
		firstSessionMsg = getResources().getString(R.string.first_session_msg);
		markedForReviewMsg = getResources().getString(R.string.marked_for_review_msg);
		appName = getResources().getString(R.string.app_name);
		marketUrl = getResources().getString(R.string.market);
		marketName = getResources().getString(R.string.market_name);
		emailAddress = getResources().getString(R.string.email);
		startupName = getResources().getString(R.string.Startup_Name);

		// open database
		resultsDatabase = new CardDatabase(this);
		// Must come before the session check and the count queries below, all of which go through
		// this connection.
		resultsDatabase.open();

		// noinspection ConstantConditions
		if ((resultsDatabase.findSessionIndex(currentSessionId) == -1) || (currentSessionId == 0) || (currentSessionId == -1))
		{
			// At this point currentSessionId still holds its default 0, so the condition is met
			// and initSession runs each time the activity is created.
			resultsDatabase.initSession(database);
		}

		// Snapshot of counts used by the text views, the pie chart and the click guards;
		// currentSessionId takes its stored value here.
		resultCount = resultsDatabase.getResultCount();
		currentSessionId = resultsDatabase.getCurrentSessionId();
		totalCards = resultsDatabase.getTotalCards();
		totalSessions = resultsDatabase.getTotalSessions();

		studiedCards = resultsDatabase.getStudiedCards();
		favoriteCount = resultsDatabase.getFavoriteCount();
		wrongCount = resultsDatabase.getWrongCount();
		markedForReviewCount = resultsDatabase.getMarkedForReviewCount();
		personalCardCount = resultsDatabase.getPersonalCardCount();
		notStudiedCount = resultsDatabase.getNotStudiedCount();

		/*
		 * Text Top Results Stuff
		 */

		wrongCountText = findViewById(R.id.textTop151);
		resultCountText = findViewById(R.id.textRight2a);
		studiedCountText = findViewById(R.id.textRight2);
		totalCardsText = findViewById(R.id.textCenter2);
		currentSessionText = findViewById(R.id.textLeft2);
		favoriteCountText = findViewById(R.id.textRight5);
		scoreText = findViewById(R.id.textLeft4);

		/*
		 * Text personal Stuff
		 */

		markedCountText = findViewById(R.id.textTop121);
		personalCountText = findViewById(R.id.textTop131);
		notStudiedCountText = findViewById(R.id.textTop141);

		// Opens the current session row so it can be closed on either branch below.
		Cursor sessionCursor = resultsDatabase.getSession(currentSessionId);

		// With no sessions, or when the current session is not found, the score text shows "-- %"
		// instead of a number.
		if ((resultsDatabase.getTotalSessions() == 0) || (resultsDatabase.findSessionIndex(currentSessionId) == -1)) {
			sessionScore = sessionCursor.getInt(sessionCursor.getColumnIndexOrThrow("Session_Results"));
			sessionCursor.close();
			scoreText.setText("-- %");
		} else {
			totalSessions = resultsDatabase.getTotalSessions();
			sessionCursor.close();
			// The score shown is from the session numbered totalSessions, the last one, not from
			// currentSessionId; e.g. with 7 sessions, session 7 is read.
			sessionCursor = resultsDatabase.getSession(totalSessions);
			
			try{
				// A missing or unreadable score column falls back to 0, so the text shows "0%".
				sessionScore = sessionCursor.getInt(sessionCursor.getColumnIndexOrThrow("Session_Results"));				
			}
			catch (Exception | Error e) { sessionScore = 0 ; }
			
			sessionCursor.close();
			scoreText.setText(sessionScore + "%");
		}

		// These three texts are filled by querying the database again, not from the fields read
		// above.
		markedCountText.setText(resultsDatabase.getMarkedForReviewCount() + "");

		personalCountText.setText(resultsDatabase.getPersonalCardCount() + "");

		notStudiedCountText.setText(resultsDatabase.getNotStudiedCount() + "");

		studiedCountText.setText(studiedCards + "");

		totalCardsText.setText(totalCards + "");

		currentSessionText.setText(currentSessionId + "");

		favoriteCountText.setText(favoriteCount + "");

		resultCountText.setText(resultCount + "");

		wrongCountText.setText(wrongCount + "");

		try
		{
			// Any Exception or Error while drawing the chart sends the user to Learning_Mode
			// instead of showing this screen.
			loadLineChart();
		}
		catch (Exception | Error e) {

			// chapterId and flashRankId are set only by the top11Layout handler, so here they
			// still hold their defaults.
			Intent intent = new Intent(getApplicationContext(), Learning_Mode.class);
			intent.putExtra("somekey2", chapterId);
			intent.putExtra("somekey3", currentSessionId);
			intent.putExtra("somekey4", flashRankId);
			startActivity(intent);
			overridePendingTransition(R.anim.pushin, R.anim.pushout);
			Toast.makeText(getApplicationContext(), lastCardStudiedLabel + " " + timeFinish + onDateOfLabel
					+ dateFinish, Toast.LENGTH_LONG).show();
			// finish does not return from onCreate, so the pie chart and all the listeners below
			// are still set up after this branch.
			finish();
		}
		// The wedge labelled studiedLabel gets totalCards - notStudiedCount. With 200 cards and
		// notStudiedCount 50, that is 150 cards and 75%.
		setupPieChart(computePercentage(totalCards-notStudiedCount), totalCards-notStudiedCount, studiedLabel, notStudiedLabel, percentageStudiedLabel);
		
		// Unlike the count guards further down, this asks the database for the session count at
		// click time.
		top36Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (resultsDatabase.getTotalSessions() == 0) {
					Toast.makeText(getApplicationContext(), scoredExamMsg, Toast.LENGTH_LONG).show();
				} else {
					Intent intent = new Intent(getApplicationContext(), Graph_Stuff.class);
					startActivity(intent);
					overridePendingTransition(R.anim.pushin, R.anim.pushout);
					finish();
				}

			}
		});

		// Same check and target as the top36Layout handler, so both tiles lead to the graph
		// screen.
		topToLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (resultsDatabase.getTotalSessions() == 0) {
					Toast.makeText(getApplicationContext(), scoredExamMsg, Toast.LENGTH_LONG).show();
				} else {
					Intent intent = new Intent(getApplicationContext(), Graph_Stuff.class);
					startActivity(intent);
					overridePendingTransition(R.anim.pushin, R.anim.pushout);
					finish();
				}

			}
		});

		// Resumes the current session by starting the activity for its stored mode, with its
		// chapter and rank ids as extras.
		top11Layout.setOnClickListener(new View.OnClickListener() {

            @Override
			public void onClick(View v) {
				// A session id of 0 or -1 counts as no session yet, and only the first-session
				// message is shown.
				if ((currentSessionId != 0) && (currentSessionId != -1)) {

					Cursor sessionCursor = resultsDatabase.getSession(currentSessionId);

					// These reads overwrite fields set in onCreate; for example, wrongCount
					// becomes this session's wrong count, which the top02Layout handler tests
					// later.
					chapterId = sessionCursor.getInt(sessionCursor.getColumnIndexOrThrow("Session_Chap_ID"));
					flashRankId = sessionCursor.getInt(sessionCursor.getColumnIndexOrThrow("Session_Flash_Rank_ID"));
					sessionMode = sessionCursor.getInt(sessionCursor.getColumnIndexOrThrow("Session_Mode"));
					timeFinish = sessionCursor.getString(sessionCursor.getColumnIndexOrThrow("Time_Session_Finish"));
					dateFinish = sessionCursor.getString(sessionCursor.getColumnIndexOrThrow("Date_Session_Finish"));
					respondedCount = sessionCursor.getInt(sessionCursor.getColumnIndexOrThrow("Session_Responded"));
					wrongCount = sessionCursor.getInt(sessionCursor.getColumnIndexOrThrow("Session_Wrong"));
					sessionScore = sessionCursor.getInt(sessionCursor.getColumnIndexOrThrow("Session_Results"));
					sessionCursor.close();
					
					// The activity is chosen by sessionMode: 1, 2, 3, 4, 5 and 18 each map to
					// their own activity. Every matched mode shows the last-card toast and
					// finishes this screen.
					switch (sessionMode) {

					case 1:
						Intent intent = new Intent(getApplicationContext(), Learning_Mode.class);
						intent.putExtra("somekey2", chapterId);
						intent.putExtra("somekey3", sessionMode);
						intent.putExtra("somekey4", flashRankId);
						startActivity(intent);
						overridePendingTransition(R.anim.pushin, R.anim.pushout);
						Toast.makeText(getApplicationContext(), lastCardStudiedLabel + " " + timeFinish + onDateOfLabel
								+ dateFinish, Toast.LENGTH_LONG).show();
						finish();
						break;

					case 2:
						Intent intent2 = new Intent(getApplicationContext(), Handbook_New.class);
						intent2.putExtra("somekey2", chapterId);
						intent2.putExtra("somekey3", sessionMode);
						intent2.putExtra("somekey4", flashRankId);
						startActivity(intent2);
						overridePendingTransition(R.anim.pushin, R.anim.pushout);
						Toast.makeText(getApplicationContext(), lastCardStudiedLabel + timeFinish + onDateOfLabel
								+ dateFinish, Toast.LENGTH_LONG).show();
						finish();
						break;

					case 3:
						// Modes 3 and 18 also pass the responded and wrong counts and the session
						// total, which the other modes do not.
						Intent intent3 = new Intent(getApplicationContext(), Testing_Mode.class);
						intent3.putExtra("somekey2", chapterId);
						intent3.putExtra("somekey3", sessionMode);
						intent3.putExtra("somekey4", flashRankId);
						intent3.putExtra("somekey5", respondedCount);
						intent3.putExtra("somekey6", wrongCount);
						intent3.putExtra("somekey8", totalSessions);
						startActivity(intent3);
						overridePendingTransition(R.anim.pushin, R.anim.pushout);
						Toast.makeText(getApplicationContext(), lastCardStudiedLabel + timeFinish + onDateOfLabel
								+ dateFinish, Toast.LENGTH_LONG).show();
						finish();
						break;

					case 4:
						Intent intent4 = new Intent(getApplicationContext(), Random_Mode.class);
						intent4.putExtra("somekey2", chapterId);
						intent4.putExtra("somekey3", sessionMode);
						intent4.putExtra("somekey4", flashRankId);
						startActivity(intent4);
						overridePendingTransition(R.anim.pushin, R.anim.pushout);
						Toast.makeText(getApplicationContext(), lastCardStudiedLabel + timeFinish + onDateOfLabel
								+ dateFinish, Toast.LENGTH_LONG).show();
						finish();
						break;

					case 5:
						Intent intent5 = new Intent(getApplicationContext(), Slideshow_Mode.class);
						intent5.putExtra("somekey2", chapterId);
						intent5.putExtra("somekey3", sessionMode);
						intent5.putExtra("somekey4", flashRankId);
						startActivity(intent5);
						overridePendingTransition(R.anim.pushin, R.anim.pushout);
						Toast.makeText(getApplicationContext(), lastCardStudiedLabel + timeFinish + onDateOfLabel
								+ dateFinish, Toast.LENGTH_LONG).show();
						finish();
						break;

					case 18:
						Intent intent18 = new Intent(getApplicationContext(), Memory_Mode.class);
						intent18.putExtra("somekey2", chapterId);
						intent18.putExtra("somekey3", sessionMode);
						intent18.putExtra("somekey4", flashRankId);
						intent18.putExtra("somekey5", respondedCount);
						intent18.putExtra("somekey6", wrongCount);
						intent18.putExtra("somekey8", totalSessions);
						startActivity(intent18);
						overridePendingTransition(R.anim.pushin, R.anim.pushout);
						Toast.makeText(getApplicationContext(), lastCardStudiedLabel + " " + timeFinish + " " + onDateOfLabel
								+ " " + dateFinish, Toast.LENGTH_LONG).show();
						finish();
						break;					
						
					// Any other mode value starts nothing and shows no toast, so this screen stays
					// open.
					default:
						break;
					}
				}

				else {

					Toast.makeText(getApplicationContext(), firstSessionMsg, Toast.LENGTH_SHORT).show();

				}

			}
		});

		top12Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Zero and -1 are handled alike: a message is shown and nothing is started.
				// Otherwise the list screen opens with this tile's code string under somekey0.
				if ((markedForReviewCount == -1) || (markedForReviewCount == 0)) {
					Toast.makeText(getApplicationContext(), markedForReviewMsg, Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(getApplicationContext(), CursorAdaptorActivity.class);
					intent.putExtra("somekey0", "6");
					startActivity(intent);
					overridePendingTransition(R.anim.pushin, R.anim.pushout);
					finish();
				}

			}
		});

		top13Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Same guard pattern as above, using the personal card count read in onCreate.
				if ((personalCardCount == -1) || (personalCardCount == 0)) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.personal_card_msg),
							Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(getApplicationContext(), CursorAdaptorActivity.class);
					intent.putExtra("somekey0", "7");
					startActivity(intent);
					overridePendingTransition(R.anim.pushin, R.anim.pushout);
					finish();
				}

			}
		});

		top14Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// When every card has been studied, a message is shown instead of an empty list.
				if ((notStudiedCount == -1) || (notStudiedCount == 0)) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.studied_all_cards_msg),
							Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(getApplicationContext(), CursorAdaptorActivity.class);
					intent.putExtra("somekey0", "8");
					startActivity(intent);
					overridePendingTransition(R.anim.pushin, R.anim.pushout);
					finish();
				}

			}
		});

		topRight2Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Favourite count guard, read from the onCreate snapshot.
				if ((favoriteCount == -1) || (favoriteCount == 0)) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.favorite_card_msg),
							Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(getApplicationContext(), CursorAdaptorActivity.class);
					intent.putExtra("somekey0", "9");
					startActivity(intent);
					overridePendingTransition(R.anim.pushin, R.anim.pushout);
					finish();
				}

			}
		});

		top02Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Tests wrongCount, which the top11Layout handler may have overwritten with a
				// single session's wrong count.
				if ((wrongCount == -1) || (wrongCount == 0)) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.wrong_cards_msg),
							Toast.LENGTH_SHORT).show();
				} else {

					Intent intent = new Intent(getApplicationContext(), CursorAdaptorActivity.class);
					intent.putExtra("somekey0", "10");
					startActivity(intent);
					overridePendingTransition(R.anim.pushin, R.anim.pushout);
					finish();
				}

			}
		});

		top03Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Starts without any guard or extras.
				Intent intent = new Intent(getApplicationContext(), StatisticsCursorAdaptorActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.pushin, R.anim.pushout);
				finish();

			}
		});

		top15Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.pushin, R.anim.pushout);
				finish();

			}
		});

		top18Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(), CursorAdaptorActivity.class);
				intent.putExtra("somekey0", "18");
				// CLEAR_TOP makes Android reuse a CursorAdaptorActivity already in the task and
				// remove the activities above it, rather than stacking a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				// for clear top
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				overridePendingTransition(R.anim.pushin, R.anim.pushout);
				finish();

			}
		});

		top21Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(), CursorAdaptorActivity.class);
				intent.putExtra("somekey0", "1");
				// Same flags as the top18Layout handler, unlike the other list tiles, which start
				// a plain new instance.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				// for clear top
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				overridePendingTransition(R.anim.pushin, R.anim.pushout);
				finish();

			}
		});

		top22Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(), CursorAdaptorActivity.class);
				intent.putExtra("somekey0", "2");
				startActivity(intent);
				overridePendingTransition(R.anim.pushin, R.anim.pushout);
				finish();

			}
		});

		top23Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(), CursorAdaptorActivity.class);
				intent.putExtra("somekey0", "3");
				startActivity(intent);
				overridePendingTransition(R.anim.pushin, R.anim.pushout);
				finish();

			}
		});

		top24Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(), CursorAdaptorActivity.class);
				intent.putExtra("somekey0", "4");
				startActivity(intent);
				overridePendingTransition(R.anim.pushin, R.anim.pushout);
				finish();

			}
		});

		top25Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(), CursorAdaptorActivity.class);
				intent.putExtra("somekey0", "5");
				startActivity(intent);
				overridePendingTransition(R.anim.pushin, R.anim.pushout);
				finish();

			}
		});

		top31Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens the tips screen and finishes this one, like the other plain navigation
				// tiles.
				Intent intent = new Intent(getApplicationContext(), MCQtips.class);
				startActivity(intent);
				overridePendingTransition(R.anim.pushin, R.anim.pushout);
				finish();

			}
		});

		top32Layout.setOnClickListener(new View.OnClickListener() {

            @Override
			public void onClick(View v) {

				// Hands marketUrl to whichever app handles the view action. This screen is not
				// finished, so it stays underneath.
				Intent marketIntent = new Intent(Intent.ACTION_VIEW);
				marketIntent.setData(Uri.parse(marketUrl));
				startActivity(marketIntent);

			}

		});

		top33Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(), AppInfos.class);
				startActivity(intent);
				overridePendingTransition(R.anim.pushin, R.anim.pushout);
				finish();
			}
		});

		top34Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// EXTRA_EMAIL takes an array of addresses, so the single address is wrapped in
				// one.
				String[] emails = { emailAddress };
				Intent mail = new Intent(Intent.ACTION_SEND);
				mail.putExtra(Intent.EXTRA_EMAIL, emails);
				// setting subject line
				mail.putExtra(Intent.EXTRA_SUBJECT,
						getResources().getString(R.string.regarding_app) + appName + getResources().getString(R.string.from)
								+ marketName);
				// setting message line for e-mail
				mail.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.dear) + startupName + " Team,\n\n"
						+ getResources().getString(R.string.quick_comment) + " \"" + appName
						+ getResources().getString(R.string.from) + marketName + "\n\n");
				// The message/rfc822 type narrows the chooser toward mail apps.
				mail.setType("message/rfc822");

				startActivity(mail);
			}
		});

		top35Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent emailRecommend = new Intent(Intent.ACTION_SEND);
				// No recipient is set, so the user picks one in the sending app.
				emailRecommend.setType("text/html");
				// The store link is built from this app's package name at run time, so it follows
				// the installed package.
				String emailRecommendText = getResources().getString(R.string.hi) + " " + "\n\n " + getResources().getString(R.string.excellent_app) + " " + marketName + " " + getResources()
						.getString(R.string.strongly_rec) + "\n" + "\"" + appName + "\"" + "\n\n"
						+ getResources().getString(R.string.link) + "\n" + "\n"
						+ "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n" + getResources()
						.getString(R.string.all_best);

				// This screen is not finished after sharing, so returning from the share app comes
				// back here.
				emailRecommend.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.subject));
				emailRecommend.putExtra(Intent.EXTRA_TEXT, emailRecommendText);
				startActivity(emailRecommend);
			}
		});

	}	

	/**
	 * Closes the connection opened in onCreate before the activity goes away.
	 */
	@Override
	public void onDestroy() {resultsDatabase.close(); super.onDestroy();}	

	/**
	 * Nothing extra is done on pause; the database stays open until onDestroy.
	 */
	@Override
	protected void onPause() {super.onPause();}

}
