/*
 * Opens Slideshow_Mode from the top25 tile and advances the main looper's clock to check the timed
 * card changes. Speech and the disabled editing controls are then exercised on the same screen.
 */
package com.evvenia.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Slideshow: mode list "5" → Slideshow_Mode.
 */
@RunWith(RobolectricTestRunner.class)
public class SlideshowTest {

	/** Tabs tile top25 → chapter list → the chapter's slideshow, as a user opens it. */
	private static Slideshow_Mode open(int chapter) throws InterruptedException {
		// A one-based chapter becomes the zero-based list position.
		return AppRun.pick(AppRun.click(AppRun.start(), R.id.top25), chapter - 1);
	}

	private static String question(Slideshow_Mode s, int chapter, int card) {
		Cursor c = s.database.getCard(chapter, card);
		return c.getString(c.getColumnIndex("Question"));
	}

	private static String text(Slideshow_Mode s, int id) {
		return ((TextView) s.findViewById(id)).getText().toString();
	}

	/**
	 * idleFor moves the looper clock forward and runs every callback that falls due within it, so
	 * time passes without real waiting.
	 */
	private static void wait(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void aCardEvery21SecondsWithACountdownIntoTheNextChapter() throws Exception {
		Slideshow_Mode s = open(2);
		assertEquals(question(s, 2, 1), text(s, R.id.q));
		assertEquals(s.getString(R.string.seconds_remaining), text(s, R.id.gotoquiz));
		// The counter holds the countdown; after 5 s it must be lower but still positive, and it
		// starts at 21 at most.
		int left = Integer.parseInt(text(s, R.id.flashNbers));
		wait(5);
		int later = Integer.parseInt(text(s, R.id.flashNbers));
		assertTrue(left + " then " + later, later < left && later > 0 && left <= 21);
		assertEquals(question(s, 2, 1), text(s, R.id.q));
		// 5 + 16 = 21 s after the start, the second card is shown.
		wait(16);
		assertEquals(question(s, 2, 2), text(s, R.id.q));

		for (int card = 3; card <= 5; card++) {
			wait(21);
			assertEquals(question(s, 2, card), text(s, R.id.q));
		}
		// Chapter 2 has 5 cards, so the next tick opens chapter 3 at card 1, with its title.
		wait(21); // past chapter 2's last card
		assertEquals(question(s, 3, 1), text(s, R.id.q));
		Cursor chapter3 = s.database.getChapter(3);
		chapter3.moveToFirst();
		assertEquals(chapter3.getString(chapter3.getColumnIndex("Title")), text(s, R.id.title));

		for (int card = 2; card <= 4; card++)
			wait(21);
		assertEquals(question(s, 3, 4), text(s, R.id.q));
		assertEquals(s.getString(R.string.congratulations), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		wait(21); // the last card of the last chapter ends the show
		assertTrue(ShadowToast.showedToast(s.getString(R.string.great_job)));
		assertEquals(question(s, 3, 4), text(s, R.id.q));
		ShadowToast.reset();
		// Two more intervals show no toast, so the show does not restart after ending.
		wait(42);
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void speechReadsEachCardUntilTurnedOffAndEditingIsDeactivated() throws Exception {
		Slideshow_Mode s = open(1);
		// With speech on, each card that appears is read; the second press stops the engine. Later
		// cards are then shown but not spoken, so the last spoken text stays with card 2.
		s.findViewById(R.id.speaker).performClick();
		assertTrue(shadowOf(s.slideshowTts).getLastSpokenText().contains(question(s, 1, 1)));
		wait(21);
		assertTrue(shadowOf(s.slideshowTts).getLastSpokenText().contains(question(s, 1, 2)));
		s.findViewById(R.id.speaker).performClick();
		assertTrue(shadowOf(s.slideshowTts).isStopped());
		wait(21);
		assertEquals(question(s, 1, 3), text(s, R.id.q));
		assertTrue(shadowOf(s.slideshowTts).getLastSpokenText().contains(question(s, 1, 2)));

		int[] editing = { R.id.edit, R.id.addcards, R.id.addcomment, R.id.bcomment, R.id.bquestion1,
				R.id.banswer1, R.id.bquestion2, R.id.banswer2, R.id.marked, R.id.favorite, R.id.correct,
				R.id.gotoquiz };
		for (int id : editing) {
			// Resetting before each click makes every assertion see that control's own message.
			ShadowToast.reset();
			s.findViewById(id).performClick();
			assertEquals(s.getString(R.string.option_deactivated_msg), ShadowToast.getTextOfLatestToast());
		}
		// Pressing marked and favourite changed nothing stored for card 3.
		assertEquals(0, s.database.getMarked(1, 3));
		assertEquals(0, s.database.getFavorite(1, 3));
	}
}
