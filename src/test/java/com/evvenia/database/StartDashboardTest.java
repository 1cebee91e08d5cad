/*
 * Runs the start sequence and the dashboard in Tabs. Cards are counted straight from the bundled
 * asset and compared with CardDatabase. Sessions, visits, flags and an own card are written
 * through CardDatabase, then AppRun.start is called again so Tabs rereads every count and chart.
 * The resume test checks that the top11 tile reopens the last mode where the user left.
 */
package com.evvenia.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

/**
 * The start, the dashboard and the resume tile, run as a user runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class StartDashboardTest {

	/** The cards in the bundled file, counted independently of CardDatabase. */
	private static int bundledCards(Activity a) throws Exception {
		// Counts lines starting with "card|" in the UTF-8 asset cards.txt; try-with-resources
		// closes the reader.
		int n = 0;
		try (BufferedReader r = new BufferedReader(new InputStreamReader(a.getAssets().open("cards.txt"), "UTF-8"))) {
			for (String line; (line = r.readLine()) != null;)
				if (line.startsWith("card|"))
					n++;
		}
		return n;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void startFillsTheCardsOnceAndOpensTabs() throws Exception {
		Tabs tabs = AppRun.start();
		// The first start fills the database and shows the splash message; the second start shows
		// none and leaves the count unchanged, so the fill runs once.
		assertEquals(tabs.getString(R.string.splashscreen_message), ShadowToast.getTextOfLatestToast());
		int cards = bundledCards(tabs);
		assertEquals(cards, new CardDatabase(tabs).getTotalCards());
		assertEquals(3, new CardDatabase(tabs).getChapterCount());

		ShadowToast.reset();
		tabs = AppRun.start();
		assertNull("no fill message on a second start", ShadowToast.getTextOfLatestToast());
		assertEquals(cards, new CardDatabase(tabs).getTotalCards());
		assertEquals(String.valueOf(cards), text(tabs, R.id.textCenter2));
	}

	@Test
	public void dashboardShowsCountsScoreAndCharts() throws Exception {
		Tabs tabs = AppRun.start();
		int cards = bundledCards(tabs);
		// With no session yet, the score reads "-- %", the session count is 0, every card counts
		// as not seen, and the line chart holds one point at 0.
		assertEquals("-- %", text(tabs, R.id.textLeft4));
		assertEquals("0", text(tabs, R.id.textLeft2));
		assertEquals(String.valueOf(cards), text(tabs, R.id.textTop141));
		List<? extends Entry> line = tabs.lineChart.getData().getDataSets().get(0).getEntries();
		assertEquals(1, line.size());
		assertEquals(0f, line.get(0).getY(), 0f);

		// Two sessions with results, three cards seen, one of each flag and an own card.
		CardDatabase db = new CardDatabase(tabs);
		db.startSession(3, "10:00:00", "01/02/2024");
		db.saveSession("10:05:00", "01/02/2024", 1, 2, 1, 4, 1, 3, 1);
		db.startSession(3, "11:00:00", "01/02/2024");
		db.saveSession("11:05:00", "01/02/2024", 1, 3, 1, 5, 3, 3, 2);
		// Three visited cards make the seen count 3 and the not-seen count total - 3.
		for (int card = 1; card <= 3; card++)
			db.saveLastVisit("11:06:00", "01/02/2024", 2, card, 1, 1);
		db.toggleFavorite(1, 1);
		db.toggleMarked(1, 2);
		db.recordWrongAnswer(1, 3);
		db.recordCorrectAnswer(1, 4);
		// One own card raises the total to cards + 1.
		db.addCardQuestion("Q", "A", 3, 5, 1, tabs);

		// A fresh start is needed because Tabs reads these values only when it is built.
		tabs = AppRun.start();
		int total = cards + 1;
		assertEquals("2", text(tabs, R.id.textLeft2));
		assertEquals(String.valueOf(total), text(tabs, R.id.textCenter2));
		assertEquals("3", text(tabs, R.id.textRight2));
		assertEquals(String.valueOf(total - 3), text(tabs, R.id.textTop141));
		assertEquals("1", text(tabs, R.id.textRight5));
		assertEquals("1", text(tabs, R.id.textTop121));
		assertEquals("1", text(tabs, R.id.textTop151));
		assertEquals("1", text(tabs, R.id.textTop131));
		assertEquals("2", text(tabs, R.id.textRight2a));
		// The score shows the last session's result, 40%; the line chart keeps both sessions in
		// order, at 75 and 40.
		assertEquals("40%", text(tabs, R.id.textLeft4));

		line = tabs.lineChart.getData().getDataSets().get(0).getEntries();
		assertEquals(2, line.size());
		assertEquals(1f, line.get(0).getX(), 0f);
		assertEquals(75f, line.get(0).getY(), 0f);
		assertEquals(2f, line.get(1).getX(), 0f);
		assertEquals(40f, line.get(1).getY(), 0f);

		List<? extends PieEntry> pie = tabs.pieChart.getData().getDataSets().get(0).getEntries();
		// Integer division before the cast: with a total of 15, 300 / 15 = 20, so the wedges are
		// 20 and 80.
		float studied = (float) (3 * 100 / total);
		assertEquals(tabs.getString(R.string.studied), pie.get(0).getLabel());
		assertEquals(studied, pie.get(0).getY(), 0f);
		assertEquals(tabs.getString(R.string.not_studied), pie.get(1).getLabel());
		assertEquals(100 - studied, pie.get(1).getY(), 0f);
	}

	@Test
	public void resumeReopensTheLastModeAtItsChapterAndCard() throws Exception {
		Tabs tabs = AppRun.start();
		tabs.findViewById(R.id.top11).performClick();
		AppRun.idle();
		// With no session saved, resume only shows first_session_msg and starts nothing.
		assertEquals(tabs.getString(R.string.first_session_msg), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(tabs).getNextStartedActivity());

		// Memory mode, chapter 2, one card on; then back to Tabs.
		Memory_Mode memory = AppRun.pick(AppRun.click(tabs, R.id.top18), 1);
		assertEquals(2, memory.chapterNumber);
		memory.findViewById(R.id.butt3).performClick();
		memory.onBackPressed();
		tabs = AppRun.follow(memory);

		// Resume runs twice so a resumed visit must itself keep mode 18, chapter 2 and card 2 for
		// the next resume. peekNextStartedActivity leaves the intent queued for AppRun.follow to
		// start.
		for (int resume = 1; resume <= 2; resume++) {
			tabs.findViewById(R.id.top11).performClick();
			AppRun.idle();
			Intent sent = shadowOf(tabs).peekNextStartedActivity();
			assertEquals("resume " + resume, Memory_Mode.class.getName(), sent.getComponent().getClassName());
			memory = AppRun.follow(tabs);
			assertEquals("resume " + resume, 18, memory.sessionMode);
			assertEquals("resume " + resume, 2, memory.chapterNumber);
			assertEquals("resume " + resume, 2, memory.cardNumber);
			assertNotEquals(tabs.getString(R.string.first_session_msg), ShadowToast.getTextOfLatestToast());
			memory.onBackPressed();
			tabs = AppRun.follow(memory);
		}
	}
}
