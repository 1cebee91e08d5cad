/*
 * Drives the quiz screen under Robolectric the way a user reaches it, from the tabs tile to a
 * chapter, and checks what it shows, toasts, shares and stores. The expected questions and answers
 * are read from the activity's own database cursor, so the assertions follow whatever the chapter
 * holds rather than fixed strings. Each tap goes through a helper that then calls AppRun.idle
 * before views, toasts or the database are read. Toasts are read through ShadowToast, and started
 * intents through the activity's shadow.
 */
package com.evvenia.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Testing mode: mode list "3" → Testing_Mode, and the quiz rules it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class TestingModeTest {

	/**
	 * ROWS[i] is the row tapped for the choice whose text sits in CHOICES[i]; pick pairs them by
	 * index, so both arrays must keep the same order.
	 */
	private static final int[] ROWS = { R.id.lanswer, R.id.lanswer22, R.id.lanswer33, R.id.lanswer44 };
	private static final int[] CHOICES = { R.id.ans, R.id.ans2, R.id.ans3, R.id.ans4 };

	/** Tabs tile top23 → chapter list → the chapter's quiz, as a user opens it. */
	private static Testing_Mode open(int chapter) throws InterruptedException {
		// The chapter is 1-based while the list position is 0-based, so open(2) picks list
		// position 1.
		return AppRun.pick(AppRun.click(AppRun.start(), R.id.top23), chapter - 1);
	}

	/**
	 * Card numbers are 1-based as the tests use them, and column is a column name of the card
	 * cursor, such as Question or Answer.
	 */
	private static String field(Testing_Mode t, int card, String column) {
		Cursor c = t.database.getCard(t.chapterNumber, card);
		return c.getString(c.getColumnIndex(column));
	}

	private static String text(Testing_Mode t, int id) {
		return ((TextView) t.findViewById(id)).getText().toString();
	}

	private static List<String> choices(Testing_Mode t) {
		List<String> shown = new ArrayList<>();
		for (int id : CHOICES)
			shown.add(text(t, id));
		return shown;
	}

	/**
	 * Taps a choice that holds the card's answer (right) or one that doesn't. The drawn choices
	 * are random; when none is wrong, share (which redraws them) is tapped until one is.
	 */
	private static void pick(Testing_Mode t, boolean right) {
		String answer = field(t, t.cardNumber, "Answer");
		// The loop is capped at 200 redraws so that a screen which never offers the wanted kind of
		// choice ends in a failure instead of a hang.
		for (int tries = 0; tries < 200; tries++) {
			for (int i = 0; i < 4; i++) {
				// Comparing equals(answer) with right selects a matching row when right is true
				// and any non-matching row when it is false; with answer A and choices A, B, C, D,
				// a wrong pick taps B.
				if (text(t, CHOICES[i]).equals(answer) == right) {
					t.findViewById(ROWS[i]).performClick();
					AppRun.idle();
					return;
				}
			}
			t.findViewById(R.id.i2).performClick();
		}
		fail("no " + (right ? "right" : "wrong") + " choice drawn");
	}

	private static void click(Testing_Mode t, int id) {
		t.findViewById(id).performClick();
		AppRun.idle();
	}

	/**
	 * The go-to dialog is opened from the card-number text, the entry is typed into the dialog's
	 * EditText, and the dialog is confirmed; the entry is a 1-based card number.
	 */
	private static void goTo(Testing_Mode t, String entry) {
		click(t, R.id.flashNbers);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(entry);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.idle();
	}

	/**
	 * The result is only reported as a toast, so the text of the latest toast is taken as the
	 * result.
	 */
	private static String result(Testing_Mode t) {
		click(t, R.id.but1);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void quizOffersTheAnswerAmongChapterChoicesAndRecordsAPick() throws Exception {
		Testing_Mode t = open(2);
		assertEquals(field(t, 1, "Question"), text(t, R.id.q));
		Set<String> chapterAnswers = new HashSet<>();
		for (int card = 1; card <= t.database.getCardCount(2); card++)
			chapterAnswers.add(field(t, card, "Answer"));
		// Together, these two checks require the card's answer to be among the four choices and
		// every choice to be some answer of the same chapter.
		assertTrue(choices(t).contains(field(t, 1, "Answer")));
		assertTrue(chapterAnswers.containsAll(choices(t)));

		pick(t, true);
		assertEquals(t.getString(R.string.well_done), text(t, R.id.textT1));
		// One right pick out of one answered gives 1/1 and 100%.
		assertEquals(t.getString(R.string.correct_answers) + ": 1/1", text(t, R.id.textT2));
		assertEquals(t.getString(R.string.score) + ": 100%", text(t, R.id.textT3));
		assertEquals(1, t.database.getAnswerState(2, 1));

		// Next: the following card with its own choices, open to a new pick.
		click(t, R.id.but3);
		assertEquals(field(t, 2, "Question"), text(t, R.id.q));
		// The card-number view shows the current 1-based card.
		assertEquals("2", text(t, R.id.flashNbers));
		assertTrue(choices(t).contains(field(t, 2, "Answer")));
		pick(t, false);
		assertEquals(t.getString(R.string.missed_quiz), text(t, R.id.textT1));
		// One right pick out of two answered gives 50%.
		assertEquals(t.getString(R.string.score) + ": 50%", text(t, R.id.textT3));
		assertEquals(2, t.database.getAnswerState(2, 2));

		// Go-to the last card; next there only says so.
		goTo(t, "5");
		assertEquals(field(t, 5, "Question"), text(t, R.id.q));
		assertTrue(choices(t).contains(field(t, 5, "Answer")));
		click(t, R.id.but3);
		assertEquals(t.getString(R.string.last_card_msg), ShadowToast.getTextOfLatestToast());
		assertEquals(field(t, 5, "Question"), text(t, R.id.q));

		click(t, R.id.marked);
		assertEquals(t.getString(R.string.add_marked_msg), ShadowToast.getTextOfLatestToast());
		assertEquals(1, t.database.getMarked(2, 5));
		click(t, R.id.favorite);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(t.getString(R.string.add_fav_msg)));
		assertEquals(1, t.database.getFavorite(2, 5));

		// Drains earlier started activities so that getNextStartedActivity inside the loop returns
		// the share intent of that very click.
		while (shadowOf(t).getNextStartedActivity() != null)
			;
		for (int i = 0; i < 10; i++) { // each share redraws four different choices
			click(t, R.id.i2);
			assertEquals(4, new HashSet<>(choices(t)).size());
			Intent share = shadowOf(t).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, share.getAction());
			assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(field(t, 5, "Question")));
			// The shared text must hold both the question and the answer, the answer preceded by
			// ": ".
			assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(": " + field(t, 5, "Answer")));
		}
	}

	@Test
	public void wrongPickIsRecordedAndASecondPickOnTheCardIsRefused() throws Exception {
		Testing_Mode t = open(1);
		pick(t, false);
		assertEquals(t.getString(R.string.missed_quiz), text(t, R.id.textT1));
		assertEquals(t.getString(R.string.correct_answers) + ": 0/1", text(t, R.id.textT2));
		// A wrong pick stores state 2, and a right pick stores 1, as the first test shows.
		assertEquals(2, t.database.getAnswerState(1, 1));

		pick(t, true);
		// A second pick on a card that was already answered is refused: the count stays 0/1 and
		// the stored state stays 2 rather than becoming 1.
		assertEquals(t.getString(R.string.already_responded), ShadowToast.getTextOfLatestToast());
		assertEquals(t.getString(R.string.correct_answers) + ": 0/1", text(t, R.id.textT2));
		assertEquals(2, t.database.getAnswerState(1, 1));

		click(t, R.id.correct);
		assertEquals(t.getString(R.string.answered_wrongly_msg), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resultShowsTheBandOfTheScore() throws Exception {
		Testing_Mode t = open(2);
		String result = t.getString(R.string.your_result);
		// Before any pick, the result button only asks for an answer.
		assertEquals(t.getString(R.string.respond_to_question), result(t));

		pick(t, true); // 1 of 1
		assertEquals(t.getString(R.string.congratulations1) + result + "100%\n\n"
				+ t.getString(R.string.very_good_result), result(t));
		click(t, R.id.but3);
		pick(t, false); // 1 of 2
		assertEquals(result + "50%\n\n" + t.getString(R.string.good_result), result(t));
		for (int card = 3; card <= 5; card++) {
			click(t, R.id.but3);
			pick(t, false);
		} // 1 of 5
		// The band falls as the score drops: 100% very good with a congratulations prefix, 50%
		// good, 20% medium.
		assertEquals(result + "20%\n\n" + t.getString(R.string.medium_result), result(t));
		goTo(t, "1"); // the go-to dialog reopens answering
		pick(t, false); // 1 of 6
		// Card 1 was already answered, but go-to reopened it, so this pick makes six answered; 1/6
		// is 16.67, shown as 16%, so the percent is truncated, not rounded.
		assertEquals(result + "16%\n\n" + t.getString(R.string.low_result), result(t));
	}
}
