/*
 * Keeps the flash-card app's chapters, cards and study sessions in one SQLite file and answers
 * every read and write the screens make. Each public method calls getWritableDatabase itself, so
 * the file is created or opened on first use and callers never hold a database handle. Card
 * methods find a row by chapter and card number through CARD_AT, and progress methods write to
 * whichever session has the highest _id, so startSession must run before a visit for that visit to
 * land in a new session rather than in session 0. Small reads go through readInt and readString,
 * which close their cursors; the methods that return a Cursor leave closing it to the caller.
 */
package com.evvenia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * The app's SQLite database. It holds the chapters, the flash cards with each card's study state,
 * and the user's study sessions. The cards come from the bundled file assets/cards.txt on the
 * first start. Every method works on the helper's own writable database.
 */
public class CardDatabase extends SQLiteOpenHelper {

	/**
	 * These are passed to SQLiteOpenHelper; raising the version makes the framework call
	 * onUpgrade, whose body is empty, so the tables would stay as they are.
	 */
	private static final String DATABASE_NAME = "cards.db";
	private static final int DATABASE_VERSION = 1;
	/**
	 * The bundled card file under src/main/assets.
	 */
	private static final String CARD_FILE = "cards.txt";

	/**
	 * Selects one card by its chapter and its number within the chapter.
	 */
	private static final String CARD_AT = "Chapter_ID = ? AND Card_Number = ?";

	// The card lists. The counts for Tabs, the chapter statistics and getCardList use the same
	// conditions.
	private static final String MARKED = "Marked = 1";
	private static final String OWN = "Own = 1";
	/**
	 * Seen_Times is raised only by saveLastVisit, so a card leaves this list only once a visit to
	 * it has been recorded that way.
	 */
	private static final String NOT_STUDIED = "Seen_Times = 0";
	private static final String FAVORITE = "Favorite = 1";
	private static final String WRONG = "Answer_State = 2";

	/**
	 * The session that the progress of a visit goes to: the highest number, which is the blank
	 * session 0 until the user starts one.
	 */
	private static final String CURRENT_SESSION = "_id = (SELECT MAX(_id) FROM sessions)";

	/**
	 * Kept so that readCardFile can open the bundled card file through getAssets.
	 */
	private final Context context;

	/**
	 * Creating the helper does not open the file; SQLiteOpenHelper creates it and runs onCreate on
	 * the first getWritableDatabase call, made by open or by any query.
	 */
	public CardDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/**
	 * Chapters are keyed by their number. Cards have a row id and their position (chapter, number
	 * from 1); Answer_State is 1 right, 2 wrong, 0 not tested. Sessions are keyed by their number,
	 * 0 being the blank session.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Chapter _id is written from the card file's chapter number rather than allocated, so
		// chapter numbers and row ids are the same value.
		db.execSQL("CREATE TABLE chapters (_id INTEGER PRIMARY KEY, Title TEXT)");
		db.execSQL("CREATE TABLE cards (_id INTEGER PRIMARY KEY, Chapter_ID INTEGER, Card_Number INTEGER, "
				+ "Question TEXT, Answer TEXT, Comment TEXT, Favorite INTEGER DEFAULT 0, Marked INTEGER DEFAULT 0, "
				+ "Own INTEGER DEFAULT 0, Answer_State INTEGER DEFAULT 0, Seen_Times INTEGER DEFAULT 0)");
		// With this index a second card at the same chapter and number cannot be inserted.
		db.execSQL("CREATE UNIQUE INDEX card_position ON cards (Chapter_ID, Card_Number)");
		// The counters default to 0, and the times and dates are stored as the strings the screens
		// pass in; nothing here parses them.
		db.execSQL("CREATE TABLE sessions (_id INTEGER PRIMARY KEY, Session_Mode INTEGER, Session_Chap_ID INTEGER, "
				+ "Session_Flash_Rank_ID INTEGER, Session_Navigation INTEGER, Session_Responded INTEGER DEFAULT 0, "
				+ "Session_Wrong INTEGER DEFAULT 0, Session_Results INTEGER DEFAULT 0, Time_Session_Start TEXT, "
				+ "Date_Session_Start TEXT, Time_Session_Finish TEXT, Date_Session_Finish TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Version 1 is the only version so far.
	}

	/**
	 * Opens the database, creating its tables the first time.
	 */
	public void open() {
		// The handle is dropped: the call is made only so that the file is created or opened, with
		// onCreate running on first use.
		getWritableDatabase();
	}

	// ------------------------------------------------------------------------------------------
	// First run
	// ------------------------------------------------------------------------------------------

	/**
	 * All cards, or -1 when they cannot be counted.
	 */
	public int countCards() {
		try {
			// -1 lets a caller tell a failed query, for example on a missing table, from an empty
			// table, which gives 0.
			return readInt("SELECT COUNT(*) FROM cards", -1);
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * The chapter of card row n, or -1 when there is no such row.
	 */
	public int lookupChapter(int n) {
		// n is a row _id, not a card number; -1 covers both a missing row and a NULL Chapter_ID.
		return readInt("SELECT Chapter_ID FROM cards WHERE _id = ?", -1, String.valueOf(n));
	}

	/**
	 * Writes the chapters of the bundled file. Writing them again replaces them. The cards come
	 * with importDatabase. db is not used: the helper works on its own database.
	 */
	public void fillDatabase(SQLiteDatabase db) throws IOException {
		// Only titles are written: with cards off, card lines are still counted but nothing is
		// inserted.
		readCardFile(null, null, true, false, false);
	}

	/**
	 * Imports the card file name in folder path, or the bundled file when either is null. Each
	 * flag set to 1 imports that part: the chapter titles, the cards, their comments. Returns the
	 * number of cards the database then holds.
	 */
	public int importDatabase(String name, String path, int titles, int cards, int comments) throws IOException {
		// Any value other than 1 turns a part off, so 0 and 2 behave the same.
		readCardFile(name, path, titles == 1, cards == 1, comments == 1);
		return countCards();
	}

	/**
	 * Reads a card file: a "chapter|number|title" line starts a chapter, and each
	 * "card|question|answer|comment" line after it adds that chapter's next card, numbered from 1.
	 * An empty comment leaves the card without one. Other lines are notes.
	 */
	private void readCardFile(String name, String path, boolean titles, boolean cards, boolean comments) throws IOException {
		InputStream in;
		if (name == null || path == null)
			in = context.getAssets().open(CARD_FILE);
		else
			in = new FileInputStream(new File(path, name));
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		SQLiteDatabase db = getWritableDatabase();
		// All inserts share one transaction: if any line throws, setTransactionSuccessful is never
		// reached and endTransaction rolls back everything this call wrote.
		db.beginTransaction();
		try {
			int chapterNumber = 0;
			int cardNumber = 0;
			String line;
			while ((line = reader.readLine()) != null) {
				// The -1 limit keeps trailing empty fields, so "card|q|a|" splits into four fields
				// with an empty comment instead of three. When the matching flag is on, a line
				// with too few fields throws ArrayIndexOutOfBoundsException, and a bad number
				// throws NumberFormatException; either one rolls the whole import back.
				String[] fields = line.split("\\|", -1);
				if (fields[0].equals("chapter")) {
					chapterNumber = Integer.parseInt(fields[1]);
					// Numbering restarts in each chapter; card lines that come before any chapter
					// line go to chapter 0.
					cardNumber = 0;
					if (titles) {
						ContentValues values = new ContentValues();
						values.put("_id", chapterNumber);
						values.put("Title", fields[2]);
						// REPLACE lets a second import overwrite the chapter row with the same
						// number instead of failing on its key.
						db.insertWithOnConflict("chapters", null, values, SQLiteDatabase.CONFLICT_REPLACE);
					}
				} else if (fields[0].equals("card")) {
					cardNumber++;
					if (cards) {
						ContentValues values = new ContentValues();
						values.put("Chapter_ID", chapterNumber);
						values.put("Card_Number", cardNumber);
						values.put("Question", fields[1]);
						values.put("Answer", fields[2]);
						// With comments off or the field empty, Comment is left out of the values
						// and the column stays NULL, which getComment reports as "0".
						if (comments && !fields[3].isEmpty())
							values.put("Comment", fields[3]);
						// Card_Number comes from the line's place in the file, not from the
						// database, so importing into a chapter that already has cards 1 to n
						// clashes with the unique index for those numbers. insert returns -1
						// instead of throwing, so those cards are skipped while the others go in.
						db.insert("cards", null, values);
					}
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			// Closing the reader also closes the stream under it, and the finally block does this
			// even when reading throws.
			reader.close();
		}
	}

	// ------------------------------------------------------------------------------------------
	// Chapters and cards
	// ------------------------------------------------------------------------------------------

	public int getCardCount(int chapterNumber) {
		return readInt("SELECT COUNT(*) FROM cards WHERE Chapter_ID = ?", 0, String.valueOf(chapterNumber));
	}

	public int getChapterCount() {
		return readInt("SELECT COUNT(*) FROM chapters", 0);
	}

	/**
	 * Card cardNumber (from 1) of the chapter, on its row: Question, Answer, Comment (null when
	 * the card has none) and the card's state.
	 */
	public Cursor getCard(int chapterNumber, int cardNumber) {
		// The result of moveToFirst is not checked: for a position with no card the cursor comes
		// back empty, and reading a column from it throws. The caller must close the cursor.
		Cursor c = getWritableDatabase().query("cards", null, CARD_AT, position(chapterNumber, cardNumber), null, null, null);
		c.moveToFirst();
		return c;
	}

	/**
	 * The chapter's row, with its Title. The callers move to it.
	 */
	public Cursor getChapter(int chapterNumber) {
		return getWritableDatabase().query("chapters", null, "_id = ?", new String[] { String.valueOf(chapterNumber) }, null, null, null);
	}

	/**
	 * All chapters, _id (the chapter number) and Title, in order.
	 */
	public Cursor getChapters() {
		// Sorting by _id gives chapter-number order because chapter ids are taken from the file;
		// the _id column is also what SimpleCursorAdapter needs in the projection.
		return getWritableDatabase().query("chapters", new String[] { "_id", "Title" }, null, null, null, null, "_id");
	}

	// ------------------------------------------------------------------------------------------
	// A card's state
	// ------------------------------------------------------------------------------------------

	public int getFavorite(int chapterNumber, int cardNumber) {
		// readCardInt gives 0 for a missing card, so a missing card reads as not a favourite.
		return readCardInt("Favorite", chapterNumber, cardNumber);
	}

	/**
	 * Returns the new state: 1 for a favourite.
	 */
	public int toggleFavorite(int chapterNumber, int cardNumber) {
		// 1 - Favorite flips 0 and 1 in one statement without reading first; for a missing card
		// nothing changes and the re-read returns 0.
		getWritableDatabase().execSQL("UPDATE cards SET Favorite = 1 - Favorite WHERE " + CARD_AT, new Object[] { chapterNumber, cardNumber });
		return getFavorite(chapterNumber, cardNumber);
	}

	public int getMarked(int chapterNumber, int cardNumber) {
		return readCardInt("Marked", chapterNumber, cardNumber);
	}

	/**
	 * Returns the new state: 1 for marked.
	 */
	public int toggleMarked(int chapterNumber, int cardNumber) {
		getWritableDatabase().execSQL("UPDATE cards SET Marked = 1 - Marked WHERE " + CARD_AT, new Object[] { chapterNumber, cardNumber });
		return getMarked(chapterNumber, cardNumber);
	}

	/**
	 * 1 answered right, 2 answered wrongly, 0 not tested.
	 */
	public int getAnswerState(int chapterNumber, int cardNumber) {
		return readCardInt("Answer_State", chapterNumber, cardNumber);
	}

	public void recordCorrectAnswer(int chapterNumber, int cardNumber) {
		// A correct answer overwrites an earlier 2, so Answer_State holds only the latest result.
		updateCard(chapterNumber, cardNumber, "Answer_State", 1);
	}

	public void recordWrongAnswer(int chapterNumber, int cardNumber) {
		updateCard(chapterNumber, cardNumber, "Answer_State", 2);
	}

	/**
	 * 1 for a card that the user added.
	 */
	public int getAddedState(int chapterNumber, int cardNumber) {
		return readCardInt("Own", chapterNumber, cardNumber);
	}

	public int getSeenTimes(int chapterNumber, int cardNumber) {
		return readCardInt("Seen_Times", chapterNumber, cardNumber);
	}

	// ------------------------------------------------------------------------------------------
	// Editing
	// ------------------------------------------------------------------------------------------

	public void updateQuestion(int chapterNumber, int cardNumber, String question, Context context) {
		// If no card is at the position, the update matches no row; the row count it returns is
		// dropped, so the caller is not told.
		ContentValues values = new ContentValues();
		values.put("Question", question);
		getWritableDatabase().update("cards", values, CARD_AT, position(chapterNumber, cardNumber));
	}

	public void updateAnswer(int chapterNumber, int cardNumber, String answer, Context context) {
		ContentValues values = new ContentValues();
		values.put("Answer", answer);
		getWritableDatabase().update("cards", values, CARD_AT, position(chapterNumber, cardNumber));
	}

	/**
	 * The card's comment, or the literal "0" when it has none.
	 */
	public String getComment(int chapterNumber, int cardNumber) {
		// readString gives null both for a missing card and for a card whose Comment is NULL, so
		// both come back as "0".
		String comment = readString("SELECT Comment FROM cards WHERE " + CARD_AT, position(chapterNumber, cardNumber));
		if (comment == null)
			return "0";
		return comment;
	}

	/**
	 * Empty text leaves the card without a comment.
	 */
	public void saveComment(int chapterNumber, int cardNumber, String comment, Context context) {
		ContentValues values = new ContentValues();
		// An empty string is stored as NULL rather than "", so a cleared comment reads back as "0"
		// just like one that was never set.
		if (comment.isEmpty())
			values.putNull("Comment");
		else
			values.put("Comment", comment);
		getWritableDatabase().update("cards", values, CARD_AT, position(chapterNumber, cardNumber));
	}

	/**
	 * Adds a card after the last card of the chapter, with the added flag given. The screens have
	 * already raised their cardCount to its number, and pass that to addCardAnswer.
	 */
	public void addCardQuestion(String question, String answer, int chapterNumber, int cardCount, int added, Context context) {
		ContentValues values = new ContentValues();
		values.put("Chapter_ID", chapterNumber);
		// The number is the chapter's current count plus 1: with cards 1 to 12 the new card is 13.
		// This equals the next number only while the chapter's numbers run from 1 without gaps.
		values.put("Card_Number", getCardCount(chapterNumber) + 1);
		values.put("Question", question);
		values.put("Answer", answer);
		// added goes into Own as given; only the value 1 puts the card in the Own list and counts.
		values.put("Own", added);
		getWritableDatabase().insert("cards", null, values);
	}

	/**
	 * Gives card cardCount of the chapter, the one addCardQuestion added, its answer.
	 */
	public void addCardAnswer(String question, String answer, int chapterNumber, int cardCount, int added, Context context) {
		ContentValues values = new ContentValues();
		values.put("Answer", answer);
		// Only Answer is rewritten, and question and added are not read. If cardCount is not the
		// number that addCardQuestion gave the card, another card's answer is replaced, or no row
		// changes.
		getWritableDatabase().update("cards", values, CARD_AT, position(chapterNumber, cardCount));
	}

	// ------------------------------------------------------------------------------------------
	// Progress
	// ------------------------------------------------------------------------------------------

	/**
	 * Records a visit: the card has been seen once more, and the current session keeps where the
	 * user is, in which mode, and when.
	 */
	public void saveLastVisit(String time, String date, int chapterNumber, int cardNumber, int navigationCount, int sessionMode) {
		// Seen_Times goes up on every call, so coming back to a card counts again; the first call
		// moves the card off the not-studied list.
		getWritableDatabase().execSQL("UPDATE cards SET Seen_Times = Seen_Times + 1 WHERE " + CARD_AT, new Object[] { chapterNumber, cardNumber });
		// SQLite works out CURRENT_SESSION at each update, so the row changed is whichever session
		// is highest at that moment. With an empty sessions table MAX is NULL, the condition
		// matches nothing and no row changes.
		getWritableDatabase().update("sessions", visit(time, date, chapterNumber, cardNumber, navigationCount, sessionMode), CURRENT_SESSION, null);
	}

	/**
	 * Keeps the same as saveLastVisit in the current session, but for the seen count, plus the
	 * responded and wrong counts and the result in percent, as the screens compute their score.
	 * resumedSessions, the screens' "somekey8" extra, is not needed: the current session is the
	 * highest.
	 */
	public void saveSession(String time, String date, int chapterNumber, int cardNumber, int navigationCount, int respondedCount, int wrongCount, int sessionMode, int resumedSessions) {
		ContentValues values = visit(time, date, chapterNumber, cardNumber, navigationCount, sessionMode);
		values.put("Session_Responded", respondedCount);
		values.put("Session_Wrong", wrongCount);
		// Integer division truncates: 7 responded with 2 wrong gives 5 * 100 / 7 = 71. The zero
		// check keeps a session with no answers from dividing by zero.
		values.put("Session_Results", respondedCount == 0 ? 0 : (respondedCount - wrongCount) * 100 / respondedCount);
		getWritableDatabase().update("sessions", values, CURRENT_SESSION, null);
	}

	/**
	 * Both progress writers share this, so a visit and a saved session record the same fields. The
	 * finish time and date are overwritten on each call, so they hold the latest visit.
	 */
	private ContentValues visit(String time, String date, int chapterNumber, int cardNumber, int navigationCount, int sessionMode) {
		ContentValues values = new ContentValues();
		values.put("Session_Chap_ID", chapterNumber);
		values.put("Session_Flash_Rank_ID", cardNumber);
		values.put("Session_Navigation", navigationCount);
		values.put("Session_Mode", sessionMode);
		values.put("Time_Session_Finish", time);
		values.put("Date_Session_Finish", date);
		return values;
	}

	// ------------------------------------------------------------------------------------------
	// Sessions
	// ------------------------------------------------------------------------------------------

	/**
	 * Writes the blank session 0, which stands for "none yet", unless it is there. db is not
	 * used: the helper works on its own database.
	 */
	public void initSession(SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put("_id", 0);
		// CONFLICT_IGNORE leaves an existing session 0 as it is, so the call can be repeated. Row
		// 0 keeps every other column at its default or NULL.
		getWritableDatabase().insertWithOnConflict("sessions", null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}

	/**
	 * Starts the next session with its mode and start time ("HH:mm:ss") and date, and returns its
	 * number.
	 */
	public int startSession(int sessionMode, String time, String date) {
		// The new number is one above the current highest: with sessions 0 to 3 it is 4. With an
		// empty table readInt's default of 0 gives 1, which leaves 0 for initSession.
		int sessionId = getCurrentSessionId() + 1;
		ContentValues values = new ContentValues();
		values.put("_id", sessionId);
		values.put("Session_Mode", sessionMode);
		values.put("Time_Session_Start", time);
		values.put("Date_Session_Start", date);
		// insert returns -1 on a clash with an existing _id; that result is dropped and the number
		// is returned either way.
		getWritableDatabase().insert("sessions", null, values);
		return sessionId;
	}

	/**
	 * The highest session number, 0 before the user starts one.
	 */
	public int getCurrentSessionId() {
		return readInt("SELECT MAX(_id) FROM sessions", 0);
	}

	/**
	 * The sessions that the user started, numbered from 1.
	 */
	public int getTotalSessions() {
		return readInt("SELECT COUNT(*) FROM sessions WHERE _id >= 1", 0);
	}

	/**
	 * The session's number when it exists, -1 otherwise.
	 */
	public int findSessionIndex(int sessionId) {
		// The argument itself comes back when the row exists, so the result only tells whether the
		// session exists.
		return readInt("SELECT _id FROM sessions WHERE _id = ?", -1, String.valueOf(sessionId));
	}

	/**
	 * Session sessionId, on its row.
	 */
	public Cursor getSession(int sessionId) {
		// As with getCard, the cursor is already on its row, or empty when there is no such
		// session, and the caller must close it.
		Cursor c = getWritableDatabase().query("sessions", null, "_id = ?", new String[] { String.valueOf(sessionId) }, null, null, null);
		c.moveToFirst();
		return c;
	}

	/**
	 * "HH:mm:ss", or null when the session has no start time.
	 */
	public String getSessionStartTime(int sessionId) {
		// null is also returned when there is no such session.
		return readString("SELECT Time_Session_Start FROM sessions WHERE _id = ?", String.valueOf(sessionId));
	}

	/**
	 * "HH:mm:ss" of the session's last visit, or null when there was none.
	 */
	public String getSessionEndTime(int sessionId) {
		return readString("SELECT Time_Session_Finish FROM sessions WHERE _id = ?", String.valueOf(sessionId));
	}

	// ------------------------------------------------------------------------------------------
	// Counts, lists, statistics and search
	// ------------------------------------------------------------------------------------------

	public int getTotalCards() {
		// Same count as countCards, but without its catch, so a failed query throws here.
		return readInt("SELECT COUNT(*) FROM cards", 0);
	}

	/**
	 * Cards seen at least once.
	 */
	public int getStudiedCards() {
		// Seen_Times starts at 0 and saveLastVisit only raises it, so this count and
		// getNotStudiedCount add up to getTotalCards.
		return readInt("SELECT COUNT(*) FROM cards WHERE Seen_Times > 0", 0);
	}

	/**
	 * Cards not seen yet.
	 */
	public int getNotStudiedCount() {
		return readInt("SELECT COUNT(*) FROM cards WHERE " + NOT_STUDIED, 0);
	}

	public int getFavoriteCount() {
		return readInt("SELECT COUNT(*) FROM cards WHERE " + FAVORITE, 0);
	}

	/**
	 * Cards last answered wrongly.
	 */
	public int getWrongCount() {
		return readInt("SELECT COUNT(*) FROM cards WHERE " + WRONG, 0);
	}

	public int getMarkedForReviewCount() {
		return readInt("SELECT COUNT(*) FROM cards WHERE " + MARKED, 0);
	}

	/**
	 * Cards that the user added.
	 */
	public int getPersonalCardCount() {
		return readInt("SELECT COUNT(*) FROM cards WHERE " + OWN, 0);
	}

	/**
	 * Cards with an answer recorded, right or wrong.
	 */
	public int getResultCount() {
		return readInt("SELECT COUNT(*) FROM cards WHERE Answer_State > 0", 0);
	}

	/**
	 * The cards of a list: 6 marked, 7 own, 8 not yet studied, 9 favourite, 10 last answered
	 * wrongly. Columns _id, Chapter_ID, Card_Number and Question, by chapter and card.
	 */
	public Cursor getCardList(int listCode) {
		// Any other code leaves selection null, and the query then returns every card.
		String selection = null;
		switch (listCode) {
		case 6:
			selection = MARKED;
			break;
		case 7:
			selection = OWN;
			break;
		case 8:
			selection = NOT_STUDIED;
			break;
		case 9:
			selection = FAVORITE;
			break;
		case 10:
			selection = WRONG;
			break;
		}
		// The conditions carry their values inline, so no selection arguments are passed.
		return getWritableDatabase().query("cards", new String[] { "_id", "Chapter_ID", "Card_Number", "Question" }, selection, null, null, null, "Chapter_ID, Card_Number");
	}

	/**
	 * One row a chapter: _id (the chapter), Nber_Favorite, Nber_Marked, Nber_Own, Nber_Wrong,
	 * Nber_Not_Studied and Nber_Flashcards.
	 */
	public Cursor getChapterStatistics() {
		// In SQLite each condition is 1 or 0 for each row, so the SUM of it counts the matching
		// cards. A chapter with no cards gets no row, and the _id alias lets a CursorAdapter use
		// the result.
		return getWritableDatabase().rawQuery("SELECT Chapter_ID AS _id, SUM(" + FAVORITE + ") AS Nber_Favorite, SUM(" + MARKED
				+ ") AS Nber_Marked, SUM(" + OWN + ") AS Nber_Own, SUM(" + WRONG + ") AS Nber_Wrong, SUM(" + NOT_STUDIED
				+ ") AS Nber_Not_Studied, COUNT(*) AS Nber_Flashcards FROM cards GROUP BY Chapter_ID ORDER BY Chapter_ID", null);
	}

	/**
	 * Question, Answer and Comment of the cards whose question, answer or comment holds the term.
	 */
	public Cursor searchCards(String term) {
		// The term goes into the LIKE pattern as it is, so a % or _ in it acts as a wildcard.
		// SQLite's LIKE ignores ASCII case by default, and a NULL Comment never matches.
		String pattern = "%" + term + "%";
		return getWritableDatabase().query("cards", new String[] { "_id", "Question", "Answer", "Comment" },
				"Question LIKE ? OR Answer LIKE ? OR Comment LIKE ?", new String[] { pattern, pattern, pattern }, null, null, "Chapter_ID, Card_Number");
	}

	// ------------------------------------------------------------------------------------------
	// Helpers
	// ------------------------------------------------------------------------------------------

	private static String[] position(int chapterNumber, int cardNumber) {
		return new String[] { String.valueOf(chapterNumber), String.valueOf(cardNumber) };
	}

	private int readCardInt(String column, int chapterNumber, int cardNumber) {
		// column is pasted into the SQL text, so only the fixed column names used in this class
		// belong here. A missing card reads as 0.
		return readInt("SELECT " + column + " FROM cards WHERE " + CARD_AT, 0, position(chapterNumber, cardNumber));
	}

	private void updateCard(int chapterNumber, int cardNumber, String column, int value) {
		ContentValues values = new ContentValues();
		values.put(column, value);
		getWritableDatabase().update("cards", values, CARD_AT, position(chapterNumber, cardNumber));
	}

	/**
	 * The first column of the first row, or none when there is no row or the value is null.
	 */
	private int readInt(String sql, int none, String... args) {
		Cursor c = getWritableDatabase().rawQuery(sql, args);
		try {
			// The isNull check matters for aggregates: MAX over an empty table returns one NULL
			// row, which getInt would read as 0 instead of the default.
			if (c.moveToFirst() && !c.isNull(0))
				return c.getInt(0);
			return none;
		} finally {
			c.close();
		}
	}

	/**
	 * The first column of the first row, or null.
	 */
	private String readString(String sql, String... args) {
		Cursor c = getWritableDatabase().rawQuery(sql, args);
		try {
			// A NULL column needs no special case here, because getString returns null for it.
			if (c.moveToFirst())
				return c.getString(0);
			return null;
		} finally {
			c.close();
		}
	}
}
