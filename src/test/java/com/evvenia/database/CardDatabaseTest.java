/*
 * Runs CardDatabase through Robolectric with the same calls the screens make. Before each test a
 * new CardDatabase on the application context is filled by splashFill, which repeats the startup
 * steps. The card total after that fill is kept in cards, so later checks can be written relative
 * to it. The tests cover the one-time fill, the favourite and marked toggles, comments, visit and
 * studied counts, added cards, session numbering and fields, and search over questions, answers
 * and comments.
 */
package com.evvenia.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The CardDatabase rules the screens rest on, through the calls they make.
 */
@RunWith(RobolectricTestRunner.class)
public class CardDatabaseTest {

	/**
	 * The application context, shared by the database and by the add and save calls that take a
	 * Context.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private CardDatabase db;
	/**
	 * Card total right after the fill; checks such as cards + 1 and cards - 1 are measured from
	 * it.
	 */
	private int cards;

	/** What SplashScreen does on each start. */
	private void splashFill() throws Exception {
		// The database is opened before any count or lookup runs on it.
		db.open();
		int rows = db.countCards();
		// Refill when the lookup for the current row count gives -1 or the table is empty or
		// unreadable; once the table is filled, neither case holds, so a repeated start adds
		// nothing.
		if (db.lookupChapter(rows) == -1 || rows == 0 || rows == -1)
			db.fillDatabase(null);
		// The import runs only when the count found no rows or could not read them.
		if (rows == -1 || rows == 0)
			db.importDatabase(null, null, 1, 1, 1);
	}

	@Before
	public void fill() throws Exception {
		db = new CardDatabase(context);
		splashFill();
		cards = db.getTotalCards();
	}

	@Test
	public void firstFillHappensOnceWithChaptersNumberedCardsAndComments() throws Exception {
		// Seeded content: 14 cards in 3 chapters, 5 of them in chapter 2.
		assertEquals(14, cards);
		assertEquals(3, db.getChapterCount());
		assertEquals(5, db.getCardCount(2));
		Cursor c = db.getCard(2, 1);
		assertTrue(c.getString(c.getColumnIndexOrThrow("Question")).contains("primary key"));
		assertEquals("MySQL, PostgreSQL and SQLite are examples.", db.getComment(1, 2));
		// "0" is what getComment returns for a card with no comment.
		assertEquals("0", db.getComment(1, 1));

		// An own card goes one past chapter 3's last. The two later starts must keep it and must
		// not refill, so the total moves only from 14 to 15 and there are still 3 chapters.
		db.addCardQuestion("Q", "", 3, db.getCardCount(3) + 1, 1, context);
		splashFill();
		splashFill();
		assertEquals(cards + 1, db.getTotalCards());
		assertEquals(3, db.getChapterCount());
	}

	@Test
	public void togglesReturnTheNewStateAndCommentsClear() {
		// Each toggle returns the state it just set: 1 on the first call and 0 on the second. The
		// favourite and marked counts follow that state.
		assertEquals(1, db.toggleFavorite(1, 2));
		assertEquals(1, db.toggleMarked(1, 2));
		assertEquals(1, db.getFavoriteCount());
		assertEquals(1, db.getMarkedForReviewCount());
		assertEquals(0, db.toggleFavorite(1, 2));
		assertEquals(0, db.toggleMarked(1, 2));
		assertEquals(0, db.getFavoriteCount() + db.getMarkedForReviewCount());

		db.saveComment(2, 3, "my note", context);
		assertEquals("my note", db.getComment(2, 3));
		// Saving empty text stores the "0" marker. This is true both for the note saved here and
		// for the comment on card 1,2 that came with the fill.
		db.saveComment(2, 3, "", context);
		assertEquals("0", db.getComment(2, 3));
		db.saveComment(1, 2, "", context);
		assertEquals("0", db.getComment(1, 2));
	}

	@Test
	public void aVisitRaisesTheSeenCountAndTheStudiedCountsFollow() {
		assertEquals(0, db.getStudiedCards());
		assertEquals(cards, db.getNotStudiedCount());
		// Two visits to the same card raise its seen count to 2, but the studied count rises by
		// only 1, because it counts distinct cards seen.
		db.saveLastVisit("10:00:00", "01/02/2024", 2, 4, 1, 1);
		db.saveLastVisit("10:01:00", "01/02/2024", 2, 4, 2, 1);
		assertEquals(2, db.getSeenTimes(2, 4));
		assertEquals(0, db.getSeenTimes(2, 3));
		assertEquals(1, db.getStudiedCards());
		assertEquals(cards - 1, db.getNotStudiedCount());
		// List 8 returns exactly as many rows as getNotStudiedCount.
		Cursor notStudied = db.getCardList(8);
		assertEquals(cards - 1, notStudied.getCount());
	}

	@Test
	public void anAddedCardComesAfterTheLastAndCountsAsOwn() {
		int last = db.getCardCount(1);
		// Question first, then answer, as the add-card buttons do. Afterwards the new card reports
		// added state 1, while the seeded card before it reports 0.
		db.addCardQuestion("What is a view?", "", 1, last + 1, 1, context);
		db.addCardAnswer("What is a view?", "A stored query.", 1, last + 1, 1, context);
		assertEquals(last + 1, db.getCardCount(1));
		Cursor c = db.getCard(1, last + 1);
		assertEquals("What is a view?", c.getString(c.getColumnIndexOrThrow("Question")));
		assertEquals("A stored query.", c.getString(c.getColumnIndexOrThrow("Answer")));
		assertEquals(1, db.getAddedState(1, last + 1));
		assertEquals(0, db.getAddedState(1, last));
		assertEquals(1, db.getPersonalCardCount());
		// List 7 holds only the added card, at the number it was given.
		Cursor own = db.getCardList(7);
		assertEquals(1, own.getCount());
		own.moveToFirst();
		assertEquals(last + 1, own.getInt(own.getColumnIndexOrThrow("Card_Number")));
	}

	@Test
	public void sessionsAreNumberedFromTheBlankOneAndKeepResultsAndResumeFields() {
		// Calling initSession twice still leaves only blank session 0, so a repeated init must not
		// add a row.
		db.initSession(null);
		db.initSession(null);
		assertEquals(0, db.getCurrentSessionId());
		assertEquals(0, db.getTotalSessions());
		assertEquals(0, db.findSessionIndex(0));

		// startSession returns the new id; after blank session 0, ids start at 1.
		assertEquals(1, db.startSession(3, "09:00:00", "01/02/2024"));
		// Results are stored as a whole percent: 2 of 3 right becomes 66, truncated from 66.7. The
		// last argument is the session being written.
		db.saveSession("09:10:00", "01/02/2024", 2, 4, 3, 3, 1, 3, 1);
		assertEquals(2, db.startSession(18, "10:00:00", "01/02/2024"));
		// A visit also writes the chapter, the card and the finish time and date into the current
		// session, session 2. The mode stays the 18 given to startSession.
		db.saveLastVisit("10:20:00", "01/03/2024", 3, 2, 5, 18);
		assertEquals(2, db.getCurrentSessionId());
		assertEquals(2, db.getTotalSessions());

		Cursor first = db.getSession(1);
		assertEquals(66, first.getInt(first.getColumnIndexOrThrow("Session_Results")));
		assertEquals(2, first.getInt(first.getColumnIndexOrThrow("Session_Chap_ID")));
		assertEquals(4, first.getInt(first.getColumnIndexOrThrow("Session_Flash_Rank_ID")));
		assertEquals(3, first.getInt(first.getColumnIndexOrThrow("Session_Mode")));

		Cursor last = db.getSession(2);
		assertEquals(3, last.getInt(last.getColumnIndexOrThrow("Session_Chap_ID")));
		assertEquals(2, last.getInt(last.getColumnIndexOrThrow("Session_Flash_Rank_ID")));
		assertEquals(18, last.getInt(last.getColumnIndexOrThrow("Session_Mode")));
		assertEquals("10:20:00", last.getString(last.getColumnIndexOrThrow("Time_Session_Finish")));
		assertEquals("01/03/2024", last.getString(last.getColumnIndexOrThrow("Date_Session_Finish")));
		assertEquals("10:00:00", db.getSessionStartTime(2));

		// A later save on the same session replaces the earlier results and rank: with zero counts
		// the result is 0 and the rank becomes 3.
		db.saveSession("10:30:00", "01/03/2024", 3, 3, 6, 0, 0, 18, 2);
		last = db.getSession(2);
		assertEquals(0, last.getInt(last.getColumnIndexOrThrow("Session_Results")));
		assertEquals(3, last.getInt(last.getColumnIndexOrThrow("Session_Flash_Rank_ID")));
	}

	@Test
	public void searchFindsTheCardsHoldingTheTerm() {
		// Columns 1 to 3 hold question, answer and comment. A match may differ in case, so the
		// check lowercases the text.
		Cursor found = db.searchCards("key");
		assertTrue(found.getCount() >= 2);
		while (found.moveToNext()) {
			String texts = found.getString(1) + found.getString(2) + found.getString(3);
			assertTrue(texts, texts.toLowerCase().contains("key"));
		}
		// "PostgreSQL" appears only in the comment of card 1,2, which shows that comments are
		// searched.
		Cursor inComment = db.searchCards("PostgreSQL");
		assertEquals(1, inComment.getCount());
		assertEquals(0, db.searchCards("zebrafish").getCount());
	}
}
