/*
 * Drives Learning_Mode and Random_Mode as a user would. AppRun opens Tabs, clicks a tile and picks
 * a chapter from the mode list. The helpers then click views by id and let the main looper idle.
 * Each screen is compared with the CardDatabase row for the chapter and card it claims to show.
 * Messages are read from the latest toast, so each toast assertion must follow the click that
 * shows it.
 */
package com.evvenia.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** Learning mode and random mode, and the navigation rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class LearningModeTest {

	/** Tabs tile → mode list → chapter at the list position, as the user opens a mode. */
	static <T extends ParentClass> T open(int tile, int position) throws Exception {
		// The list position is zero-based: open(R.id.top21, 1) lands on chapter 2, as the first
		// test checks.
		return AppRun.pick(AppRun.click(AppRun.start(), tile), position);
	}

	static String field(ParentClass a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String stored(ParentClass a, int chapter, int card, String column) {
		// Reads without moving the cursor, so it relies on getCard returning a cursor already on
		// the card's row; finally closes it even when getColumnIndexOrThrow throws for a missing
		// column.
		Cursor c = a.database.getCard(chapter, card);
		try {
			return c.getString(c.getColumnIndexOrThrow(column));
		} finally {
			c.close();
		}
	}

	/** The screen shows card n of the chapter: its number and its stored question and answer. */
	static void assertShows(ParentClass a, int chapter, int n) {
		assertEquals(chapter, a.chapterNumber);
		// The counter shows the card number as plain text, so card 3 reads "3".
		assertEquals("" + n, field(a, R.id.flashNbers));
		assertEquals(stored(a, chapter, n, "Question"), field(a, R.id.q));
		assertEquals(stored(a, chapter, n, "Answer"), field(a, R.id.ans));
	}

	static void click(ParentClass a, int id) {
		a.findViewById(id).performClick();
		// Idling runs whatever the click posted to the main looper before the caller asserts.
		AppRun.idle();
	}

	static String toast() {
		// With no toast shown yet, the shadow returns null and toString fails, so call this only
		// after a click that shows a message.
		return ShadowToast.getTextOfLatestToast().toString();
	}

	/**
	 * Clicking the card counter opens a dialog whose view is an EditText; the entry is typed there
	 * and confirmed with the positive button.
	 */
	static void goTo(ParentClass a, String entry) {
		click(a, R.id.flashNbers);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(entry);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppRun.idle();
	}

	@Test
	public void learningModeShowsPickedChapterAndMovesByCardAndChapter() throws Exception {
		Learning_Mode a = open(R.id.top21, 1);
		assertShows(a, 2, 1);
		Cursor c = a.database.getChapter(2);
		c.moveToFirst();
		assertEquals(c.getString(c.getColumnIndexOrThrow("Title")), field(a, R.id.title));
		c.close();
		// Two forward presses go from card 1 to card 3; one back press returns to card 2.
		click(a, R.id.but3);
		click(a, R.id.but3);
		assertShows(a, 2, 3);
		click(a, R.id.but1);
		assertShows(a, 2, 2);
		// The next-chapter button always lands on card 1 of the following chapter and shows its
		// message.
		click(a, R.id.i10);
		assertShows(a, 3, 1);
		assertEquals(a.getString(R.string.next_chap_msg), toast());
		goTo(a, "5"); // chapter 3 holds 4 cards
		assertShows(a, 3, 4);
		// The previous-chapter button also lands on card 1, here of chapter 2.
		click(a, R.id.i8);
		assertShows(a, 2, 1);
		assertEquals(a.getString(R.string.previous_chap_msg), toast());
		// Chapter 2 has at least 5 cards, so the same entry is accepted here.
		goTo(a, "5");
		assertShows(a, 2, 5);
	}

	@Test
	public void firstAndLastCardAndChapterShowTheirMessages() throws Exception {
		Learning_Mode a = open(R.id.top21, 0);
		// Back on card 1 stays on card 1; previous chapter on chapter 1 stays on chapter 1. Each
		// shows its own message.
		click(a, R.id.but1);
		assertShows(a, 1, 1);
		assertEquals(a.getString(R.string.first_card_msg), toast());
		click(a, R.id.i8);
		assertShows(a, 1, 1);
		assertEquals(a.getString(R.string.first_chap_msg), toast());
		int count = a.database.getCardCount(1);
		// From card 1, count presses take count - 1 steps to the last card; the extra press stays
		// there and shows the last-card message.
		for (int i = 0; i < count; i++)
			click(a, R.id.but3);
		assertShows(a, 1, count);
		assertEquals(a.getString(R.string.last_card_msg), toast());
		int chapters = a.database.getChapterCount();
		// The same count as for cards: chapters - 1 presses reach the last chapter, and the final
		// press shows the last-chapter message.
		for (int i = 0; i < chapters; i++)
			click(a, R.id.i10);
		assertShows(a, chapters, 1);
		assertEquals(a.getString(R.string.last_chap_msg), toast());
	}

	@Test
	public void gotoDialogHandlesEmptyZeroTooLargeAndNonNumericEntries() throws Exception {
		Learning_Mode a = open(R.id.top21, 0);
		int count = a.database.getCardCount(1);
		// The out-of-range message ends with the chapter's card count, e.g. type_card_msg followed
		// by "5" for a five-card chapter.
		String bad = a.getString(R.string.type_card_msg) + count;
		goTo(a, "3");
		assertShows(a, 1, 3);
		click(a, R.id.but1);
		goTo(a, "");
		assertShows(a, 1, 3);
		// 0 is out of range: the screen falls back to card 1 and shows the message.
		goTo(a, "0");
		assertShows(a, 1, 1);
		assertEquals(bad, toast());
		// Too large an entry goes to the last card instead, with the same message.
		goTo(a, "" + (count + 7));
		assertShows(a, 1, count);
		assertEquals(bad, toast());
		// The reset ensures the next assertion sees a toast from the non-numeric entry, not the
		// one left from the previous entry.
		ShadowToast.reset();
		// A non-numeric entry falls back to card 1 with the message; the forward press then proves
		// navigation continues from there.
		goTo(a, "*#");
		assertShows(a, 1, 1);
		assertEquals(bad, toast());
		click(a, R.id.but3);
		assertShows(a, 1, 2);
	}

	@Test
	public void fontSizeShareAndSpeechWorkOnTheShownCard() throws Exception {
		Learning_Mode a = open(R.id.top21, 0);
		// Text sizes are read in pixels, so the expected sp values are scaled by scaledDensity;
		// one press of i6 gives the question 21 sp, two of i7 give the answer 15 sp.
		float sp = a.getResources().getDisplayMetrics().scaledDensity;
		click(a, R.id.i6);
		assertEquals(21 * sp, ((TextView) a.findViewById(R.id.q)).getTextSize(), 0.01);
		click(a, R.id.i7);
		click(a, R.id.i7);
		assertEquals(15 * sp, ((TextView) a.findViewById(R.id.ans)).getTextSize(), 0.01);

		click(a, R.id.but3);
		click(a, R.id.i2);
		// The shadow records the share intent instead of launching it, so its action and extras
		// can be read.
		Intent share = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		// The shared text labels the card with share_card followed by its number and ")", here
		// card 2.
		assertTrue(text.contains(a.getString(R.string.share_card) + "2)"));
		assertTrue(text.contains(stored(a, 1, 2, "Question")));
		assertTrue(text.contains(stored(a, 1, 2, "Answer")));
		assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(field(a, R.id.title)));

		// Makes the locale named by the language string available in the shadow engine before the
		// speaker is pressed.
		ShadowTextToSpeech.addLanguageAvailability(new Locale(a.getString(R.string.language)));
		click(a, R.id.speaker);
		assertTrue(spoken().contains(stored(a, 1, 2, "Question")));
		TextToSpeech first = a.tts;
		click(a, R.id.but3);
		assertTrue(shadowOf(first).isShutdown()); // the next card's engine replaces it
		assertTrue(spoken().contains(stored(a, 1, 3, "Answer")));
	}

	/** Lets the engine the screen built last finish its start-up and returns what it said. */
	private static String spoken() {
		// The most recently built engine is the one the screen uses; onInit is invoked by hand
		// with SUCCESS so the screen's listener runs, and idling lets what it posts run before the
		// last spoken text is read.
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		AppRun.idle();
		return shadowOf(tts).getLastSpokenText();
	}

	@Test
	public void randomModeShowsTheChapterCardsInRandomOrder() throws Exception {
		Random_Mode a = open(R.id.top24, 0);
		assertShows(a, 1, 1);
		int count = a.database.getCardCount(1);
		int prev = 1;
		boolean jumped = false;
		// Each of the 40 forward moves must land in 1..count and show that card's stored data.
		// jumped becomes true once a move differs from the sequential step min(prev + 1, count);
		// e.g. prev 5 with count 5 expects 5. The test fails only if all 40 moves were sequential.
		for (int i = 0; i < 40; i++) {
			click(a, R.id.but3);
			int n = Integer.parseInt(field(a, R.id.flashNbers));
			assertTrue(n >= 1 && n <= count);
			assertShows(a, 1, n);
			jumped |= n != Math.min(prev + 1, count);
			prev = n;
		}
		assertTrue("forward moves follow the card order", jumped);
	}
}
