/*
 * Shows a statistics screen where one area swaps among a bar chart, a line chart and a pie chart
 * built from session and card data read out of CardDatabase. onCreate opens the database, loads
 * the session and card totals into inherited fields and starts on the overall-results pie. Each
 * press of the cycle button moves clickCount forward and calls one show method. Each show method
 * collapses the other two charts by giving them zero layout weight, gives its own chart weight 10,
 * sets the title, image and subtitle, and then calls a draw method. The draw methods fetch one
 * session cursor per id and read a single column from it. The second button opens
 * StatisticsCursorAdaptorActivity, and onPause finishes the activity.
 */
package com.evvenia.database;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class Graph_Stuff extends Tabs  {
	
	Button cycleButton, statisticsButton;
	BarChart barChart;
	PieChart pieChart2;
	LineChart lineChart2;
	TextView titleView, subtitleView;
    Date startTime, endTime;
    String startTimeText, endTimeText;

	 /**
	  * Position in the nine-step chart cycle. It is 0 before the first press and is reset to 0
	  * after step 9, so the press after that shows step 1 again.
	  */
	 int clickCount = 0;
    /**
     * Per-mode session tallies. countStudyModes zeroes and refills them, and both the mode pie and
     * the distribution subtitle read them afterwards.
     */
    int learningModeCount, textbookModeCount, testingModeCount, randomModeCount, slideshowModeCount;
    /**
     * Scratch result of sessionDurationMinutes, in milliseconds. It is reset to 0 on every call,
     * so a session whose times can't be used counts as 0 minutes.
     */
    long durationMillis;
    int sessionResult;

 private CardDatabase database2;
    ImageView topImageView;

     /**
      * Hold the last values returned by averageSessionResult and computePercentage, because each
      * method stores its result here before returning it.
      */
     float averageResult, percentResult;

	
	@Override
	public void onBackPressed()
	{
		// super.onBackPressed is not called. Tabs is started with the push transitions, and
		// onPause then finishes this activity, so it does not stay on the back stack.
		startActivity(new Intent(Graph_Stuff.this, Tabs.class));
		overridePendingTransition(R.anim.pushin, R.anim.pushout);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before super.onCreate and setContentView, because a window feature can't be
		// requested after the content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.graph_stuff);
		
		// The same helper serves every chart. It is opened below, reopened in
		// sessionDurationMinutes and closed in onDestroy.
		database2 = new CardDatabase(this);

		
		cycleButton = findViewById(R.id.i50);
		statisticsButton = findViewById(R.id.i51);
		titleView = findViewById(R.id.t1);
		subtitleView = findViewById(R.id.t2);
		barChart = findViewById(R.id.chart);
		pieChart2 = findViewById(R.id.pieChart);
		lineChart2 = findViewById(R.id.lineChart);
		topImageView = findViewById(R.id.topImage);
		
	
		cycleButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The counter is incremented before the switch, so the first press lands on case 1
				// (the results bar chart) and not on the overall pie that is already showing.
				clickCount++;
				
				switch(clickCount)
				{
				case(1):
					showBarResults();
					break;
				case(2):
					showResultsLineChart();
					break;
				case(3):
					showTimeChart();
					break;
				case(4):
                    showDistributionChart();
					break;
				case(5):
					showStudiedPie();
					break;
				case(6):
					showFlaggedPie ();
					break;
				case (7):
					showFavoritePie();
					break;
				case (8):
					showOwnCardsPie();
                    break;
                // Step 9 brings back the same overall pie that onCreate shows. Resetting
                // clickCount to 0 here starts the cycle again on the next press.
                case (9):
                    showOverallPie();
                    clickCount = 0;
                    default:
				}
												
			}
		});
	
		statisticsButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
								
				// The application context is used for the intent. The push animation below is
				// applied to this transition.
				Intent showStatistics = new Intent(getApplicationContext(), StatisticsCursorAdaptorActivity.class);
				startActivity(showStatistics);
				overridePendingTransition(R.anim.pushin, R.anim.pushout);

			}
		});
		
	 	// The database must be open before these totals are read, and every draw method reads
	 	// these totals as its loop bounds and its denominators.
	 	database2.open();
        totalSessions = database2.getTotalSessions();
        currentSessionId = database2.getCurrentSessionId();
	 	totalCards = database2.getTotalCards();
		
			
	// Initial chart. It needs totalSessions, which was loaded just above, because
	// averageSessionResult loops up to it.
	showOverallPie();


	

}
	
	//Calculates percentage
	@Override
	public float computePercentage(int n)
	{
		// The math is integer and is converted to float only at the end, so fractions are dropped.
		// For example, n = 7 and totalCards = 40 give 700 / 40 = 17, returned as 17.0. totalCards
		// must be above zero, or the integer division throws ArithmeticException.
		return percentResult =  ((n * 100) / totalCards);
	}
	
	//Calculates average session results
		public float averageSessionResult()
		{
			// Sums Session_Results over session ids 1 to totalSessions and then divides by the
			// count as a float. Results 80, 60 and 70 give 210 / 3 = 70.0. With totalSessions 0
			// the loop does not run and 0f / 0 gives NaN.
			averageResult = 0;
			for (int i = 1; i <= totalSessions; i++)
			{
				Cursor session2 = database2.getSession(i);
				int result = 0;
			
			try
			{
				// Any exception or Error while reading the column is swallowed, and that session
				// then adds 0 to the sum while still counting in the divisor.
				result = session2.getInt(session2.getColumnIndexOrThrow("Session_Results"));
			}
				
			catch (Exception | Error exc)
			{
				
			}
				session2.close();
				averageResult += result;
		}
			return averageResult /= totalSessions;

		} 	
     

	
	//Displays Bar Chart Results from last eight sessions

     @SuppressWarnings("deprecation")
	public void showBarResults ()
	{
		//Hides pie and line charts
		LinearLayout.LayoutParams hidePie = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
		// A height of 0 with weight 0 collapses both charts inside the LinearLayout. The bar chart
		// then takes the free space through its weight of 10.
		pieChart2.setLayoutParams(hidePie);
		lineChart2.setLayoutParams(hidePie);
		
		//Displays bar chart
		LinearLayout.LayoutParams showBar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 10);
		barChart.setLayoutParams(showBar);
		
		//Animates bar chart
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
		barChart.startAnimation(animation);
			
		titleView.setText(getResources().getString(R.string.results_last_sessions));
		topImageView.setImageResource(R.drawable.ccresults);
		subtitleView.setText(getResources().getString(R.string.bar_result));
		
		// Only the layout and the labels are set up above. The bar data is built fresh on every
		// call.
		drawLastSessionsBarChart();
	}
 
	
	//Results Bar Chart
	
	public void drawLastSessionsBarChart()
	{
		// Walks from totalSessions down to totalSessions - 8, so up to nine bars are drawn, each
		// placed at its session id on the x axis.
		ArrayList<BarEntry> sessionBarEntries = new ArrayList<BarEntry>();
		
		//Disable right side Y-legend values
		YAxis yAxisBC = barChart.getAxisLeft();
		YAxis scalerightBC = barChart.getAxisRight();
		XAxis xvalueBC = barChart.getXAxis();
		
    	//Retrieving sessions results from database
    	
    	for (int i = (totalSessions); i >=(totalSessions - 8); --i)
    	{

		  Cursor session2 = database2.getSession(i);

    		// Stops when the ids drop below 1. With totalSessions = 3 the bars are sessions 3, 2
    		// and 1, and the cursor fetched for id 0 is closed before the break.
    		if (i < 1)
    		{
    			session2.close();
    			break;
    		}
    	
    		
    		try
    		{
    			
    		sessionResult = session2.getInt(session2.getColumnIndexOrThrow("Session_Results"));
    		}
    		
    		catch (Exception | Error exc)
    		{
    			// If the column can't be read, that session is drawn as a zero-height bar and is
    			// not skipped.
    			sessionResult = 0;
    		}
    		session2.close();
  
    		sessionBarEntries.add(new BarEntry(i, sessionResult));


    	}
        
        //Create bar chart
        BarDataSet resultsDataSet = new BarDataSet(sessionBarEntries, getResources().getString(R.string.last_session));
        // The whole-number value formatter is attached to this BarData. The chart is later given
        // the separate BarData built a few lines below.
        BarData barData = new BarData(resultsDataSet);
        barData.setValueFormatter(new DecimalValueFormatter(new DecimalFormat("###,###,###")));
        resultsDataSet.setValueTextColor(Color.parseColor("#FF8080"));

        
        Random rand = new Random();
        // nextInt(12) returns 0 to 11, and each value selects one of the twelve cases below, so
        // every redraw may recolour the bars.
        int n = rand.nextInt(12);
    	
    	switch (n)
    	{
    	case(0):
    		resultsDataSet.setColors(ColorTemplate.MATERIAL_COLORS);
    		break;
    	case(1):
    		resultsDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
    		break;
    	case(2):
    		resultsDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);
    		break;
    	case(3):
    		resultsDataSet.setColors(ColorTemplate.LIBERTY_COLORS);
    		break;
    	case(4):
    		resultsDataSet.setColors(ColorTemplate.PASTEL_COLORS);
    		break;
    	case (5):
    		resultsDataSet.setColors(ColorTemplate.JOYFUL_COLORS);
    		break;
    	case (6):
    		resultsDataSet.setColors(ColorTemplate.getHoloBlue());
    		break;
    	case (7):
    		resultsDataSet.setColor(Color.parseColor("#104E78"));
    		break;
    	case (8):
    		resultsDataSet.setColor(Color.parseColor("#B4045F"));
    		break;
    	case (9):
    		resultsDataSet.setColor(Color.parseColor("#0489B1"));
    		break;
    	case (10):
    		resultsDataSet.setColor(Color.parseColor("#688A08"));
    		break;
    	case (11):
    		resultsDataSet.setColor(Color.parseColor("#9A2EFE"));
    		break;
    	default:
    		resultsDataSet.setColors(Color.parseColor("#DF7401"));
    		break;
    	}
        
        // These labels go to IndexAxisValueFormatter, but the x axis is disabled below, so they
        // are not shown.
        ArrayList<String> xVals = new ArrayList<String>();
        
        xVals.add(("Session" + (totalSessions)+ "1"));
        xVals.add(("Session" + (totalSessions)));
		xVals.add(("Session" + (totalSessions - 1) ));
		xVals.add(("Session" + (totalSessions - 2)));
		xVals.add(("Session" + (totalSessions - 3)));
        
               	BarData data = new BarData(resultsDataSet);    	

    	// The value text size is set on the same BarData object after setData, and it takes effect
    	// on the redraw at the end of the method.
    	barChart.setData(data);
    	data.setValueTextSize(8f);
    	barChart.animateY(1200);
    	barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xVals));
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);
        barChart.setScaleXEnabled(true);
        barChart.getDescription().setText("Last Sessions results Barchart \nEmpowered by " + startupName);
        
        //Chart design
        yAxisBC.setAxisMinimum(0);
        // Results are drawn on a fixed 0 to 100 scale, so the bar heights stay comparable between
        // redraws whatever the data is.
        yAxisBC.setAxisMaximum(100);
        yAxisBC.setTextSize(10);
        scalerightBC.setEnabled(false);
        // Turns off the x axis line and its labels, so the bars are identified only by their
        // position and values.
        xvalueBC.setEnabled(false);
    	barChart.invalidate();
    	
		
	}
	
	//Session duration bar chart
	@SuppressWarnings("deprecation")
	public void showTimeChart()
	{
		//Hides pie and line charts
		
		LinearLayout.LayoutParams hidePie = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
		pieChart2.setLayoutParams(hidePie);
		lineChart2.setLayoutParams(hidePie);
		
		//Displays bar chart
		LinearLayout.LayoutParams showBar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 10);
		barChart.setLayoutParams(showBar);
		
		//Animates bar chart
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
		barChart.startAnimation(animation);
			
		titleView.setText(getResources().getString(R.string.chart_time1));
		topImageView.setImageResource(R.drawable.ccresults);
		subtitleView.setText(getResources().getString(R.string.chart_time2));
		
		// Duration bars use currentSessionId as their range, where the results bar chart uses
		// totalSessions.
		drawTimePerSessionBarChart();
		
	}

	public void drawTimePerSessionBarChart()
	{
		
		ArrayList<BarEntry> timeSessionEntries = new ArrayList<>();
		
		//Disable right side Y-legend values
				YAxis yAxisBarRaw = barChart.getAxisLeft();
				YAxis scalerightBar = barChart.getAxisRight();
				XAxis xvalueBar = barChart.getXAxis();

		// Up to nine sessions, from currentSessionId down to currentSessionId - 8. Each bar's x
		// value is the session id and its height is whole minutes.
		for (int i = (currentSessionId); i >= (currentSessionId -8); --i)
		{
        	// The cursor is closed at once. The duration comes from sessionDurationMinutes, which
        	// reads the start and end times separately.
        	database2.getSession(i).close();

			// This breaks below 1, so session 0, the blank one, is not plotted. With
			// currentSessionId = 4 the bars are sessions 4, 3, 2 and 1.
			if (i < 1)
    		{
    			break;
    		}
            //duration calculates minute per session
            long sessionTime = sessionDurationMinutes(i);

			// The long minute count is converted to BarEntry's float y value. A session without
			// usable times appears as a 0 bar.
			timeSessionEntries.add(new BarEntry(i, sessionTime));

    	}
		
		 BarDataSet timeDataSet = new BarDataSet(timeSessionEntries, getResources().getString(R.string.session1));
	        
	        timeDataSet.setValueTextColor(Color.parseColor("#FF8080"));
	        
	        Random rand = new Random();
	        // Same twelve-way colour pick as the results bar chart: nextInt(12) returns 0 to 11.
	        int n = rand.nextInt(12);
	    	
	    	switch (n)
	    	{
	    	case(0):
	    		timeDataSet.setColors(ColorTemplate.MATERIAL_COLORS);
	    		break;
	    	case(1):
	    		timeDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
	    		break;
	    	case(2):
	    		timeDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);
	    		break;
	    	case(3):
	    		timeDataSet.setColors(ColorTemplate.LIBERTY_COLORS);
	    		break;
	    	case(4):
	    		timeDataSet.setColors(ColorTemplate.PASTEL_COLORS);
	    		break;
	    	case (5):
	    		timeDataSet.setColors(ColorTemplate.JOYFUL_COLORS);
	    		break;
	    	case (6):
	    		timeDataSet.setColors(ColorTemplate.getHoloBlue());
	    		break;
	    	case (7):
	    		timeDataSet.setColor(Color.parseColor("#104E78"));
	    		break;
	    	case (8):
	    		timeDataSet.setColor(Color.parseColor("#B4045F"));
	    		break;
	    	case (9):
	    		timeDataSet.setColor(Color.parseColor("#0489B1"));
	    		break;
	    	case (10):
	    		timeDataSet.setColor(Color.parseColor("#688A08"));
	    		break;
	    	case (11):
	    		timeDataSet.setColor(Color.parseColor("#9A2EFE"));
	    		break;
	    	default:
	    		timeDataSet.setColors(Color.parseColor("#DF7401"));
	    		break;
	    	}
	        
	        // These labels are handed to the axis formatter, but the x axis is disabled below, so
	        // they don't appear.
	        ArrayList<String> xVals = new ArrayList<String>();
	        
	        
	        xVals.add(("Session" + (currentSessionId)));
			xVals.add(("Session" + (currentSessionId - 1)));
			xVals.add(("Session" + (currentSessionId -2 )));
			xVals.add(("Session" + (currentSessionId -3)));
			xVals.add(("Session" + (currentSessionId -4)));
			xVals.add(("Session" + (currentSessionId -5)));
	        
	        barChart.invalidate();
	   
	    	
	    	BarData data = new BarData(timeDataSet);    	

	    	barChart.setData(data);
	    	data.setValueTextSize(10f);
	    	barChart.animateY(1000);
	    	barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xVals));
	        barChart.setTouchEnabled(true);
	        barChart.setDragEnabled(true);
	        barChart.setScaleXEnabled(true);
	        barChart.getDescription().setText(getResources().getString(R.string.time_per_session));
	        
	        //Chart design
	        yAxisBarRaw.setAxisMinimum(0);
	        // The y axis is fixed at 0 to 75 minutes.
	        yAxisBarRaw.setAxisMaximum(75);
	        yAxisBarRaw.setTextSize(12);
	        scalerightBar.setEnabled(false);
	        xvalueBar.setEnabled(false);
	    	barChart.invalidate();
			
		}


	
	//Counts the sessions of each study mode
	public void countStudyModes()
    {
		// The counters are zeroed first because they are fields. Without this, each visit to the
		// distribution chart would add to the counts from the previous visit.
		learningModeCount = 0;
		textbookModeCount = 0;
		testingModeCount = 0;
		randomModeCount = 0;
		slideshowModeCount = 0;

    	// Counts every session id from 1 to currentSessionId. Unlike the result readers, no
    	// exception is caught here, so a failing read leaves this method.
    	for (int i = 1; i <= currentSessionId; i++)
    	{
        	Cursor session = database2.getSession(i);

    		int sessionMode = session.getInt(session.getColumnIndexOrThrow("Session_Mode"));
    		session.close();
    		
    		// Only mode values 1 to 5 are tallied. Any other value is ignored and adds to no
    		// slice.
    		switch (sessionMode)
    		{
    		case (1):
    			learningModeCount++;
    			break;
    		case (2):
    			textbookModeCount++;
    			break;
    		case (3):
    			testingModeCount++;
    			break;
    		case (4):
    			randomModeCount++;
    			break;
    		case (5):
    			slideshowModeCount++;
    			break;
    	
    		
    		}
    		
    	}
    }

	//Calculates session study duration in milliseconds. Returns study time in minutes
	public long sessionDurationMinutes(int sessionId)
	{
        // Opens the database again on every call, once per bar when the duration chart is drawn.
        database2.open();

		// Times are stored as text per session. Both must be non-empty for parsing to be tried.
		startTimeText = database2.getSessionStartTime(sessionId);
		endTimeText = database2.getSessionEndTime(sessionId);
		
		// Format time
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		
		// Convert times from String to Date
		
		// Cleared for each session, so one without both times counts 0 minutes instead of
		// keeping the times of the session drawn before it.
		startTime = endTime = null;
		durationMillis = 0;
		if (startTimeText != null && !startTimeText.isEmpty() && endTimeText != null && !endTimeText.isEmpty())
		{
	
			try {

				// The pattern is HH:mm:ss with no date part, so both times parse onto the same
				// base day.
				startTime = sdf.parse(startTimeText);
				endTime = sdf.parse(endTimeText);

			} 
			catch (ParseException e) {
				e.printStackTrace();
				
			    // On a parse failure a toast shows both raw strings. The Date that failed stays
			    // null, so the subtraction below fails and the duration stays 0.
			    Toast.makeText(getApplicationContext(), "Sorry An error has occured. Write an email to us! " + startTimeText + "   " + endTimeText, Toast.LENGTH_LONG).show();

			}
		}
		
			try {
				// A null startTime or endTime throws NullPointerException here, which is caught,
				// so durationMillis keeps its reset value of 0.
				durationMillis = endTime.getTime() - startTime.getTime();
			} catch (Exception e) {
				e.printStackTrace();

			}
				
				// Integer division rounds down to whole minutes, so 10:00:00 to 10:45:30 is
				// 2,730,000 ms and gives 45. A start of 23:50:00 with an end of 00:10:00 gives
				// -1,200,000 ms, which is -20.
				return (durationMillis / 60000);
			
		
	}
	
	
	@SuppressWarnings("deprecation")
	public void showResultsLineChart()
	{
		
		//hides bar and pie charts
		LinearLayout.LayoutParams hideBar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
		// The same zero-weight LayoutParams object is shared by both hidden charts, and only the
		// line chart gets weight 10.
		barChart.setLayoutParams(hideBar);
		pieChart2.setLayoutParams(hideBar);
		
		//Displays Line Chart data
		LinearLayout.LayoutParams showLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 10);
		lineChart2.setLayoutParams(showLine);
		
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
		lineChart2.startAnimation(animation);
			
		titleView.setText(getResources().getString(R.string.chart_result1));
		topImageView.setImageResource(R.drawable.line);
		subtitleView.setText(getResources().getString(R.string.chart_result2));
		
		drawResultsLineChart();
		
		
	}
	
	public void drawResultsLineChart ()
	{
    	ArrayList<Entry> resultsYVals = new ArrayList<Entry>();

		//Disable right side Y-legend values

		YAxis yAxisLine = lineChart2.getAxisLeft();
		YAxis scalerightline = lineChart2.getAxisRight();
		XAxis xvalueLine = lineChart2.getXAxis();

		// Plots at most 21 points. With totalSessions = 25, firstSession is 5 and sessions 5
		// through 25 are drawn. Up to 20 sessions, all are drawn starting at 1.
		int firstSession = 1;
		if (totalSessions > 20)
		{
			firstSession = totalSessions - 20;
		}

		// The loop header has no increment. i is advanced inside both the success path and the
		// outer catch, so a session whose fetch throws is skipped instead of looping forever.
		for (int i = firstSession; i <= totalSessions; )
		{
    		//Retrieving sessions results from database
    		try { Cursor session2 = database2.getSession(i);

				try
				{

				sessionResult = session2.getInt(session2.getColumnIndexOrThrow("Session_Results"));
				}

				catch (Exception | Error exc)
				{
					// An unreadable result is plotted as 0, which keeps one point per session id.
					sessionResult = 0;
				}
				session2.close();

				resultsYVals.add(new Entry(i, sessionResult));
				i++;
			}   catch (Exception e){ e.printStackTrace(); i++; }

			}

        LineDataSet set = new LineDataSet(resultsYVals, getResources().getString(R.string.result_evolution));
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setDrawValues(true);

		set.setLineWidth(3f);
		set.setColor(Color.parseColor("#60bff9"));
        set.setCircleColor(Color.parseColor("#7af67c"));
		set.setCircleRadius(4f);
		set.setCircleHoleRadius(2f);

        set.setDrawHighlightIndicators(true);
        set.setHighLightColor(Color.RED);
		set.setValueTextSize(8f);
		set.setValueTextColor(Color.parseColor("#636161"));

        LineData lineData = new LineData(set);
		lineData.setValueFormatter(new DecimalValueFormatter(new DecimalFormat("###,###,###")));

			lineChart2.getDescription().setText(getResources().getString(R.string.results_last_sessions));
			lineChart2.getDescription().setTextSize(8f);
			lineChart2.setDrawMarkers(true);
			lineChart2.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);
			lineChart2.animateY(1000);
			lineChart2.getXAxis().setGranularityEnabled(true);
			lineChart2.getXAxis().setGranularity(1f);
		// Together with granularity 1, this asks for one label per plotted session, so labels fall
		// on whole session numbers.
		lineChart2.getXAxis().setLabelCount(set.getEntryCount());

		yAxisLine.setAxisMinimum(0);
		yAxisLine.setAxisMaximum(100);
		yAxisLine.setTextSize(12);
		scalerightline.setEnabled(false);
			lineChart2.setData(lineData);
			lineChart2.invalidate();
			// Matches the axis start to the first plotted x: totalSessions - 20 when there are
			// more than 20 sessions, otherwise 0.
			xvalueLine.setAxisMinimum((totalSessions > 20)? (totalSessions - 20): 0);

		lineChart2.setBackgroundColor(Color.parseColor("#dbdbdb"));

			
	}
		
	@SuppressWarnings("deprecation")
	public void showOverallPie()
	{
		
		//hides bar and line charts
		LinearLayout.LayoutParams hideBar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
		barChart.setLayoutParams(hideBar);
		lineChart2.setLayoutParams(hideBar);
		
		//Displays Pie Chart data
		LinearLayout.LayoutParams showPie = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 10);
		pieChart2.setLayoutParams(showPie);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
    pieChart2.startAnimation(animation);

		
		titleView.setText(getResources().getString(R.string.chart_overall1));
		topImageView.setImageResource(R.drawable.chart);
		subtitleView.setText(getResources().getString(R.string.chart_overall2));
		
		// averageSessionResult is called twice. The float sets the pie split, and its int cast
		// becomes the centre count, so an average of 72.6 gives slices of 72.6 and 27.4 and a
		// centre of 72.
		setupPieChart2((averageSessionResult()), (int)averageSessionResult(), getResources().getString(R.string.correct), getResources().getString(R.string.wrong), getResources().getString(R.string.overall_test));

	}

	public void showStudiedPie()
	{
		
		//hides bar and line charts
		LinearLayout.LayoutParams hideBar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
		barChart.setLayoutParams(hideBar);
		lineChart2.setLayoutParams(hideBar);
		
		//Displays Pie Chart data
		LinearLayout.LayoutParams showPie = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 10);
		pieChart2.setLayoutParams(showPie);
		
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
		pieChart2.startAnimation(animation);

		titleView.setText(getResources().getString(R.string.chart_studied1));
		topImageView.setImageResource(R.drawable.ccnotseen);
		// The count shown here and in the slice below is totalCards minus notStudiedCount. The
		// subtitle and the pie therefore always agree.
		subtitleView.setText(getResources().getString(R.string.chart_studied2) + (totalCards - notStudiedCount ) + getResources().getString(R.string.by_the_total)+ totalCards);
		
		// The studied count is converted with computePercentage. For example, 30 studied out of 40
		// cards gives a 75 / 25 split.
		setupPieChart2((computePercentage(totalCards - notStudiedCount)), (totalCards - notStudiedCount), getResources().getString(R.string.studied_cards), getResources().getString(R.string.not_studied), getResources().getString(R.string.studied_percentage));

	}
	public void showFlaggedPie()
	{
		
		//hides bar and line charts
		LinearLayout.LayoutParams hideBar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
		barChart.setLayoutParams(hideBar);
		lineChart2.setLayoutParams(hideBar);
		
		//Displays Pie Chart data
		LinearLayout.LayoutParams showPie = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 10);
		pieChart2.setLayoutParams(showPie);
		
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
		pieChart2.startAnimation(animation);

		titleView.setText(getResources().getString(R.string.chart_flagged1));
		topImageView.setImageResource(R.drawable.ccmark);
		// The subtitle shows the raw flagged count against totalCards, while the slice below shows
		// the same count as a whole-number percentage.
		subtitleView.setText(getResources().getString(R.string.chart_flagged2) + markedForReviewCount
							+ getResources().getString(R.string.by_the_total)+ totalCards);
		
		setupPieChart2((computePercentage(markedForReviewCount)), markedForReviewCount, getResources().getString(R.string.marked_for_review), getResources().getString(R.string.non_flagged), getResources().getString(R.string.marked_for_review_percentage)	);

	}
	
	public void showFavoritePie()
	{
		
		//hides bar and line charts
		LinearLayout.LayoutParams hideBar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
		barChart.setLayoutParams(hideBar);
		lineChart2.setLayoutParams(hideBar);
		
		//Displays Pie Chart data
		LinearLayout.LayoutParams showPie = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 10);
		pieChart2.setLayoutParams(showPie);
		
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
		pieChart2.startAnimation(animation);

		titleView.setText(getResources().getString(R.string.chart_favorite1));
		topImageView.setImageResource(R.drawable.ccfavorite);
		subtitleView.setText(getResources().getString(R.string.chart_favorite2)+favoriteCount + getResources().getString(R.string.by_the_total) + totalCards); 
		
		// For example, favoriteCount = 5 with totalCards = 20 gives 500 / 20 = 25, so the slices
		// are 25 and 75 and the centre shows 5.
		setupPieChart2((computePercentage(favoriteCount)), favoriteCount, getResources().getString(R.string.favorite_cards), getResources().getString(R.string.non_favorite_cards), getResources().getString(R.string.non_favorite_cards1));

	}
	
	public void showOwnCardsPie()
	{
		
		//hides bar and line charts
		LinearLayout.LayoutParams hideBar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
		barChart.setLayoutParams(hideBar);
		lineChart2.setLayoutParams(hideBar);
		
		//Displays Pie Chart data
		LinearLayout.LayoutParams showPie = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 10);
		pieChart2.setLayoutParams(showPie);
		
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
		pieChart2.startAnimation(animation);

		titleView.setText(getResources().getString(R.string.chart_myown1));
		topImageView.setImageResource(R.drawable.ccaddcards);
		subtitleView.setText(getResources().getString(R.string.chart_myown2) + personalCardCount + getResources().getString(R.string.by_the_total) + totalCards);
		
		// Same split as the other count pies, with personalCardCount against the rest of
		// totalCards.
		setupPieChart2((computePercentage(personalCardCount)), personalCardCount, getResources().getString(R.string.my_own_cards), getResources().getString(R.string.app_cards), getResources().getString(R.string.overall_test)); 

	}
	
	public void showDistributionChart()
	{

		//hides bar and line charts
		LinearLayout.LayoutParams hideBar = new LinearLayout.LayoutParams
				(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
		
		barChart.setLayoutParams(hideBar);
		lineChart2.setLayoutParams(hideBar);
		
		//Displays Pie Chart data
		LinearLayout.LayoutParams showPie = new LinearLayout.LayoutParams
				(ViewGroup.LayoutParams.MATCH_PARENT, 0, 10);
		
		pieChart2.setLayoutParams(showPie);
		
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
		pieChart2.startAnimation(animation);
			
		titleView.setText(getResources().getString(R.string.chart_distribution1));
		topImageView.setImageResource(R.drawable.chart);
		// Must run before the subtitle line, because the subtitle reads learningModeCount, which
		// is filled through countStudyModes during this call.
		drawModeDistributionPie();
		
		subtitleView.setText(learningModeCount + getResources().getString(R.string.chart_distribution2));
		
	}
	
	//Draws a two-slice pie chart for the given percentage

	public void setupPieChart2(float percentResult, int totalAnswers, String label1, String label2, String chartDescription) 
    {
		
		ArrayList<PieEntry> yVals1 = new ArrayList<PieEntry>(); 
		
	   	// The two slices always sum to 100: the given percentage and its complement. An input
	   	// above 100 would make the second slice negative.
	   	yVals1.add(new PieEntry(percentResult, label1));
        yVals1.add(new PieEntry((100 - percentResult), label2));
        
        
        // create pie data set
        PieDataSet dataSet = new PieDataSet(yVals1,"");
        
        //Creates the data set
        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new DecimalValueFormatter(new DecimalFormat("###,###,###")));
                     
        // The chart keeps a reference to dataSet, so the colours set after this call still apply
        // at the invalidate below.
        pieChart2.setData(pieData);
        
     // picks a random color scheme
        Random rand = new Random();
        // nextInt(5) returns 0 to 4, so one of the MATERIAL, COLORFUL, VORDIPLOM, LIBERTY or
        // PASTEL templates is used.
        int n = rand.nextInt(5);

    	switch (n)
    	{
    	case(0):
    		dataSet.setColors(ColorTemplate.MATERIAL_COLORS);
    		break;
    	case(1):
    		dataSet.setColors(ColorTemplate.COLORFUL_COLORS);
    		break;
    	case(2):
    		dataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);
    		break;
    	case(3):
    		dataSet.setColors(ColorTemplate.LIBERTY_COLORS);
    		break;
    	case(4):
    		dataSet.setColors(ColorTemplate.PASTEL_COLORS);
    		break;
    	case (5):
    		dataSet.setColors(ColorTemplate.JOYFUL_COLORS);
    		break;
    	case (6):
    		dataSet.setColors(ColorTemplate.getHoloBlue());
    		break;
    	default:
    		dataSet.setColors(Color.parseColor("#FF8080"));
    		break;
    	}
		 // In percent mode each slice is shown as its share of the total. The slices here already
		 // sum to 100, so the shown values equal the inputs.
		 pieChart2.setUsePercentValues(true);
		  
		        // update pie chart
		  pieChart2.setCenterText(totalAnswers + " " + label1);
		  pieChart2.setCenterTextSize(24);
		  pieChart2.setCenterTextColor(Color.parseColor("#FF8080"));
		  pieChart2.animateY(1000);
		  pieChart2.setTouchEnabled(true);
		  pieData.setValueTextSize(15);
		pieChart2.getDescription().setText(chartDescription);
		  pieChart2.setEntryLabelColor(Color.parseColor("#3B0B17"));
		  pieChart2.setBackgroundColor(Color.parseColor("#dbdbdb"));

          pieChart2.invalidate();
		
}
	
	public void drawModeDistributionPie()
	{
		ArrayList<PieEntry> modeFrequency = new ArrayList<PieEntry>(); 
		
		// Refreshes the five mode counters from the database before they are turned into slices.
		countStudyModes();
		
	   	// Five slices in fixed order: learning, textbook, testing, random and slideshow. A zero
	   	// count still adds an entry.
	   	modeFrequency.add(new PieEntry(learningModeCount,  getResources().getString(R.string.learning_mode)));
        modeFrequency.add(new PieEntry(textbookModeCount, getResources().getString(R.string.textbook_mode)));
        modeFrequency.add(new PieEntry(testingModeCount, getResources().getString(R.string.testing_mode)));
        modeFrequency.add(new PieEntry(randomModeCount, getResources().getString(R.string.random_mode)));
        modeFrequency.add(new PieEntry(slideshowModeCount, getResources().getString(R.string.slideshow_mode)));
        
        
        PieDataSet modeValues = new PieDataSet(modeFrequency,"");
        
        //Creates the data set
        PieData modeDistributionData = new PieData(modeValues);
        modeDistributionData.setValueFormatter(new DecimalValueFormatter(new DecimalFormat("###,###,###")));
        
      //Creates chart
        pieChart2.invalidate();
        // The mode data replaces whatever data the pie held before, such as one of the two-slice
        // pies.
        pieChart2.setData(modeDistributionData);
        
     // picks a random color scheme
        Random rand = new Random();
        int n = rand.nextInt(5);

    	switch (n)
    	{
    	case(0):
    		modeValues.setColors(ColorTemplate.MATERIAL_COLORS);
    		break;
    	case(1):
    		modeValues.setColors(ColorTemplate.COLORFUL_COLORS);
    		break;
    	case(2):
    		modeValues.setColors(ColorTemplate.VORDIPLOM_COLORS);
    		break;
    	case(3):
    		modeValues.setColors(ColorTemplate.LIBERTY_COLORS);
    		break;
    	case(4):
    		modeValues.setColors(ColorTemplate.PASTEL_COLORS);
    		break;
    	case (5):
    		modeValues.setColors(ColorTemplate.JOYFUL_COLORS);
    		break;
    	case (6):
    		modeValues.setColors(ColorTemplate.getHoloBlue());
    		break;
    	default:
    		modeValues.setColors(Color.parseColor("#FF8080"));
    		break;
    	}
    	
    	// Shows each mode as a share of all counted sessions. Counts of 6, 2, 2, 0 and 0 appear as
    	// 60, 20, 20, 0 and 0 percent.
    	pieChart2.setUsePercentValues(true);
  
        // update pie chart
        pieChart2.setCenterText( (currentSessionId )+ " " + getResources().getString(R.string.session1));
        pieChart2.setCenterTextSize(24);
        pieChart2.setCenterTextColor(Color.parseColor("#FF8080"));
        pieChart2.animateY(1000);
        pieChart2.setTouchEnabled(true);
        modeDistributionData.setValueTextSize(15);
        pieChart2.getDescription().setText(getResources().getString(R.string.session2));
        pieChart2.setEntryLabelColor(Color.parseColor("#3B0B17"));
        pieChart2.setBackgroundColor(Color.parseColor("#dbdbdb"));

        pieChart2.invalidate();
		
	}
	
	@Override
	public void onDestroy()
	{
		// Closes the helper opened in onCreate before the activity is torn down.
		database2.close();
		super.onDestroy();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Leaving the screen, for example through either button or the back press, finishes this
		// activity, so it is rebuilt from onCreate the next time it is opened.
		finish();		
	}

}
