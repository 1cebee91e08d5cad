/*
 * Covers the Tabs tiles that open the marked, own, favourite, wrongly answered and not studied
 * card lists. One card is seeded for each list. Each tile's CursorAdaptorActivity is opened
 * through AppRun, its rows are compared with the stored questions, and picking a row must open
 * Learning_Mode on that card. The empty cases must show a message and either leave Tabs in place
 * or return to it.
 */
package com.evvenia.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The marked, own, not studied, favourite and wrongly answered card lists of Tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class CardListsTest {

	private static String question(CardDatabase db, int chapter, int card) {
		// getString is called with no move first, so getCard must return a cursor already on the
		// card's row. The cursor is closed in finally because this helper runs many times.
		Cursor c = db.getCard(chapter, card);
		try {
			return c.getString(c.getColumnIndexOrThrow("Question"));
		} finally {
			c.close();
		}
	}

	/** The questions a list screen shows, each as its row's first line. */
	private static List<String> rows(ListView list) {
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			shown.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(android.R.id.text1)).getText().toString());
		return shown;
	}

	@Test
	public void eachListHoldsItsCardsAndPickingOneOpensIt() throws Exception {
		Tabs tabs = AppRun.start();
		CardDatabase db = new CardDatabase(tabs);
		db.open();
		// One card per list: marked 2,3, favourite 3,1, wrong 1,2, own 2,6. The visit to 1,1
		// leaves that card seen.
		db.toggleMarked(2, 3);
		db.toggleFavorite(3, 1);
		db.recordWrongAnswer(1, 2);
		// As the add-card buttons do: the question with the own flag, then its answer.
		db.addCardQuestion("My own question", "", 2, 6, 1, tabs);
		db.addCardAnswer("My own question", "My own answer", 2, 6, 1, tabs);
		db.saveLastVisit("10:00:00", "01/01/2024", 1, 1, 0, 1);

		// tile, chapter and card of the one card listed
		int[][] lists = { { R.id.top12, 2, 3 }, { R.id.top13, 2, 6 }, { R.id.topRight2, 3, 1 }, { R.id.top02, 1, 2 } };
		// Each tile lists exactly its one seeded card. Picking row 0 opens Learning_Mode with that
		// chapter, card and question.
		for (int[] list : lists) {
			CursorAdaptorActivity screen = AppRun.click(AppRun.start(), list[0]);
			ListView lv = (ListView) screen.findViewById(R.id.listView1);
			String expected = question(db, list[1], list[2]);
			assertEquals(Arrays.asList(expected), rows(lv));

			Learning_Mode card = AppRun.pick(screen, 0);
			assertEquals(list[1], card.chapterNumber);
			assertEquals(list[2], card.cardNumber);
			assertEquals(expected, card.editQuestion.getText().toString());
		}

		// The first card and the four just opened have been seen; the other 15 - 5 have not.
		CursorAdaptorActivity notStudied = AppRun.click(AppRun.start(), R.id.top14);
		List<String> shown = rows((ListView) notStudied.findViewById(R.id.listView1));
		assertEquals(10, shown.size());
		assertTrue(shown.contains(question(db, 1, 3)));
		// Card 1,1 was visited; own card 2,6 was seen when it was opened from its list.
		assertFalse(shown.contains(question(db, 1, 1)));
		assertFalse(shown.contains(question(db, 2, 6)));
	}

	@Test
	public void emptyListsShowTheirMessageAndTabsStays() throws Exception {
		Tabs tabs = AppRun.start();
		// Each pair is an empty list's tile and the message it must show instead of opening a
		// screen.
		int[][] tiles = { { R.id.top12, R.string.marked_for_review_msg }, { R.id.top13, R.string.personal_card_msg },
				{ R.id.topRight2, R.string.favorite_card_msg }, { R.id.top02, R.string.wrong_cards_msg } };
		for (int[] tile : tiles) {
			tabs.findViewById(tile[0]).performClick();
			AppRun.idle();
			assertEquals(tabs.getString(tile[1]), ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(tabs).getNextStartedActivity());
			assertFalse(tabs.isFinishing());
		}

		// Every card seen: nothing is left to study.
		CardDatabase db = new CardDatabase(tabs);
		// Every chapter and card count is read from the database, so the loop reaches every seeded
		// card.
		for (int chapter = 1; chapter <= db.getChapterCount(); chapter++)
			for (int card = 1; card <= db.getCardCount(chapter); card++)
				db.saveLastVisit("10:00:00", "01/01/2024", chapter, card, 0, 1);
		tabs = AppRun.start();
		tabs.findViewById(R.id.top14).performClick();
		AppRun.idle();
		assertEquals(tabs.getString(R.string.studied_all_cards_msg), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(tabs).getNextStartedActivity());

		// A list emptied after Tabs counted it shows the same message and returns to Tabs.
		db.toggleFavorite(1, 1);
		tabs = AppRun.start();
		db.toggleFavorite(1, 1);
		CursorAdaptorActivity list = AppRun.click(tabs, R.id.topRight2);
		assertEquals(tabs.getString(R.string.favorite_card_msg), ShadowToast.getTextOfLatestToast());
		assertTrue(list.isFinishing());
		assertEquals(Tabs.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}
}
