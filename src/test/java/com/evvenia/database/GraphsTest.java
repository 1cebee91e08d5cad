/*
 * Covers Graph_Stuff, reached from two Tabs tiles. Sessions and card flags are recorded through
 * CardDatabase first. The visible chart is found from layout weights: one chart gets weight 10 and
 * the rest 0. Each cycleButton click is checked for its title, the chart shown and the entries in
 * that chart, with session results, durations, mode counts and card shares worked out from the
 * seeded data.
 */
package com.evvenia.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The graph screen (tiles top36 and toplastresults).
 */
@RunWith(RobolectricTestRunner.class)
public class GraphsTest {

	/**
	 * Four sessions as the screens record them: 1 learning (a visit, 10 min), 2 testing (3 of 4
	 * right, 45 min), 3 testing (5 of 5, 20 min), 4 textbook (a visit, 5 min).
	 */
	private static void sessions(CardDatabase db) {
		db.startSession(1, "09:00:00", "01/01/2024");
		// A learning session is closed by the visit, not by saveSession: 09:00 to 09:10 is 10
		// minutes.
		db.saveLastVisit("09:10:00", "01/01/2024", 1, 1, 0, 1);
		db.startSession(3, "10:00:00", "01/01/2024");
		db.saveSession("10:45:30", "01/01/2024", 2, 4, 4, 4, 1, 3, 2);
		db.startSession(3, "11:00:00", "01/01/2024");
		db.saveSession("11:20:00", "01/01/2024", 3, 4, 5, 5, 0, 3, 3);
		db.startSession(2, "12:00:00", "01/01/2024");
		db.saveLastVisit("12:05:00", "01/01/2024", 1, 2, 0, 2);
	}

	private static float weight(View chart) {
		// The cast works because the charts are laid out in a LinearLayout.
		return ((LinearLayout.LayoutParams) chart.getLayoutParams()).weight;
	}

	/** The chart given the space (weight 10) while the other two are collapsed. */
	private static View shown(Graph_Stuff graphs) {
		View shown = null;
		for (View chart : new View[] { graphs.barChart, graphs.lineChart2, graphs.pieChart2 }) {
			// Exactly one chart may have weight 10; any other must be 0 or the check fails. If no
			// chart has weight 10, the result is null.
			if (weight(chart) == 10)
				shown = chart;
			else
				assertEquals(0, weight(chart), 0);
		}
		return shown;
	}

	/** (x, y) of each entry of the chart's data set, or (label, y) for a pie. */
	private static List<String> values(Chart<?> chart) {
		List<String> values = new ArrayList<>();
		// Only the first data set of the chart is read.
		for (Entry entry : chart.getData().getDataSets().get(0).getEntries())
			values.add((entry instanceof PieEntry ? ((PieEntry) entry).getLabel() : String.valueOf((int) entry.getX()))
					+ " " + entry.getY());
		return values;
	}

	@Test
	public void graphTilesNeedASession() throws Exception {
		Tabs tabs = AppRun.start();
		for (int tile : new int[] { R.id.top36, R.id.toplastresults }) {
			tabs.findViewById(tile).performClick();
			AppRun.idle();
			// With no session, both tiles show sorry_scored_exam and start nothing. One
			// startSession is enough to open the graphs.
			assertEquals(tabs.getString(R.string.sorry_scored_exam), ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(tabs).getNextStartedActivity());
		}
		new CardDatabase(tabs).startSession(1, "09:00:00", "01/01/2024");
		for (int tile : new int[] { R.id.top36, R.id.toplastresults }) {
			Graph_Stuff graphs = AppRun.click(AppRun.start(), tile);
			assertEquals(graphs.getString(R.string.chart_overall1), graphs.titleView.getText().toString());
		}
	}

	@Test
	public void eachClickShowsTheNextChartInTheCycle() throws Exception {
		sessions(new CardDatabase(AppRun.start()));
		Graph_Stuff graphs = AppRun.click(AppRun.start(), R.id.top36);
		// The screen opens on the overall pie. Nine clicks run the cycle, and the tenth shows the
		// same view as the first.
		assertEquals(graphs.pieChart2, shown(graphs));
		assertEquals(graphs.getString(R.string.chart_overall1), graphs.titleView.getText().toString());

		int[] titles = { R.string.results_last_sessions, R.string.chart_result1, R.string.chart_time1, R.string.chart_distribution1,
				R.string.chart_studied1, R.string.chart_flagged1, R.string.chart_favorite1, R.string.chart_myown1,
				R.string.chart_overall1, R.string.results_last_sessions };
		View[] charts = { graphs.barChart, graphs.lineChart2, graphs.barChart, graphs.pieChart2, graphs.pieChart2,
				graphs.pieChart2, graphs.pieChart2, graphs.pieChart2, graphs.pieChart2, graphs.barChart };
		for (int i = 0; i < titles.length; i++) {
			graphs.cycleButton.performClick();
			assertEquals("click " + (i + 1), graphs.getString(titles[i]), graphs.titleView.getText().toString());
			assertEquals("click " + (i + 1), charts[i], shown(graphs));
		}

		// The statistics button starts StatisticsCursorAdaptorActivity.
		graphs.statisticsButton.performClick();
		AppRun.idle();
		assertEquals(StatisticsCursorAdaptorActivity.class.getName(),
				shadowOf(graphs).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void chartsHoldTheSessionAndCardValues() throws Exception {
		Tabs tabs = AppRun.start();
		CardDatabase db = new CardDatabase(tabs);
		sessions(db);
		db.toggleMarked(1, 3);
		db.toggleMarked(2, 1);
		db.toggleMarked(3, 1);
		for (int card = 1; card <= 4; card++)
			db.toggleFavorite(2, card);
		db.addCardQuestion("My own question", "My own answer", 3, 5, 1, tabs);

		// 15 cards: 2 studied, 3 marked, 4 favourites, 1 own; session results 0, 75, 100, 0.
		Graph_Stuff g = AppRun.click(AppRun.start(), R.id.toplastresults);
		String correct = g.getString(R.string.correct);
		// 43.75 is the mean of 0, 75, 100 and 0 (175 / 4); the centre text cuts it to 43.
		assertEquals(Arrays.asList(correct + " 43.75", g.getString(R.string.wrong) + " 56.25"), values(g.pieChart2));
		assertEquals("43 " + correct, g.pieChart2.getCenterText());
		assertEquals(g.getString(R.string.overall_test), g.pieChart2.getDescription().getText());

		g.cycleButton.performClick();
		// The bar chart lists sessions newest first; the line chart below lists them oldest first.
		assertEquals(Arrays.asList("4 0.0", "3 100.0", "2 75.0", "1 0.0"), values(g.barChart));
		g.cycleButton.performClick();
		assertEquals(Arrays.asList("1 0.0", "2 75.0", "3 100.0", "4 0.0"), values(g.lineChart2));
		assertEquals(g.getString(R.string.results_last_sessions), g.lineChart2.getDescription().getText());
		g.cycleButton.performClick();
		// Minutes per session.
		assertEquals(Arrays.asList("4 5.0", "3 20.0", "2 45.0", "1 10.0"), values(g.barChart));
		assertEquals(g.getString(R.string.time_per_session), g.barChart.getDescription().getText());
		g.cycleButton.performClick();
		// Modes 1, 3, 3 and 2 were started, giving learning 1, testing 2 and textbook 1. Random
		// and slideshow stay at 0.
		assertEquals(Arrays.asList(g.getString(R.string.learning_mode) + " 1.0", g.getString(R.string.textbook_mode) + " 1.0",
				g.getString(R.string.testing_mode) + " 2.0", g.getString(R.string.random_mode) + " 0.0",
				g.getString(R.string.slideshow_mode) + " 0.0"), values(g.pieChart2));
		assertEquals("4 " + g.getString(R.string.session1), g.pieChart2.getCenterText());
		assertEquals("1" + g.getString(R.string.chart_distribution2), g.subtitleView.getText().toString());

		// Shares of the 15 cards, truncated to whole percent.
		int[][] pies = { { 13, 2, R.string.studied_cards, R.string.not_studied }, { 20, 3, R.string.marked_for_review, R.string.non_flagged },
				{ 26, 4, R.string.favorite_cards, R.string.non_favorite_cards }, { 6, 1, R.string.my_own_cards, R.string.app_cards } };
		// Each pie must show its share and the rest of 100: 2/15 gives 13 (from 13.3), 3/15 gives
		// 20, 4/15 gives 26 (from 26.7) and 1/15 gives 6 (from 6.7).
		for (int[] pie : pies) {
			g.cycleButton.performClick();
			String label = g.getString(pie[2]);
			assertEquals(Arrays.asList(label + " " + (float) pie[0], g.getString(pie[3]) + " " + (float) (100 - pie[0])), values(g.pieChart2));
			assertEquals(pie[1] + " " + label, g.pieChart2.getCenterText());
		}
		TextView subtitle = g.subtitleView;
		// After the last pie, the subtitle gives the own card count out of the total of 15.
		assertEquals(g.getString(R.string.chart_myown2) + 1 + g.getString(R.string.by_the_total) + 15, subtitle.getText().toString());
	}
}
