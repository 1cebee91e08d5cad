/*
 * Opens Memory_Mode from the top18 tile and checks its grading, result, comment, edit and add
 * rules against CardDatabase. click returns the latest toast after idling, so each call reports
 * the message the screen gave. Card fields are always read from chapter 1, where all the grading
 * and editing happens.
 */
package com.evvenia.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Memory mode: mode list "18" → Memory_Mode, with its grading and result rules.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoryModeTest {

	/** Tabs tile top18 → chapter list → the chapter in memory mode, as a user opens it. */
	private static Memory_Mode open(int chapter) throws InterruptedException {
		// The chapter number is one-based, the list position zero-based: chapter 1 is position 0.
		return AppRun.pick(AppRun.click(AppRun.start(), R.id.top18), chapter - 1);
	}

	private static String field(Memory_Mode m, int card, String column) {
		// Always reads chapter 1 and relies on getCard leaving the cursor on the row.
		Cursor c = m.database.getCard(1, card);
		return c.getString(c.getColumnIndex(column));
	}

	private static String text(Memory_Mode m, int id) {
		return ((TextView) m.findViewById(id)).getText().toString();
	}

	private static void setText(Memory_Mode m, int id, String s) {
		((TextView) m.findViewById(id)).setText(s);
	}

	/**
	 * Toasts are not reset here, so a click that shows no toast returns the previous message.
	 */
	private static String click(Memory_Mode m, int id) {
		m.findViewById(id).performClick();
		AppRun.idle();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Shows card n of chapter 1 with its answer still hidden. */
	private static void assertHiddenCard(Memory_Mode m, int n) {
		assertEquals(field(m, n, "Question"), text(m, R.id.q));
		assertEquals("", text(m, R.id.ans));
		assertEquals("" + n, text(m, R.id.flashNbers));
	}

	@Test
	public void answerShowsOnRequestAndEachGradeIsRecorded() throws Exception {
		Memory_Mode m = open(1);
		assertHiddenCard(m, 1);
		// Grading before the answer is revealed only shows see_answer; the stored state stays 0.
		assertEquals(m.getString(R.string.see_answer), click(m, R.id.butt1));
		assertEquals(0, m.database.getAnswerState(1, 1));

		// butt0 reveals the answer; the grade buttons then store 1 for butt1 and 2 for butt2.
		click(m, R.id.butt0);
		assertEquals(field(m, 1, "Answer"), text(m, R.id.ans));
		click(m, R.id.butt1); // I know
		assertEquals(1, m.database.getAnswerState(1, 1));

		click(m, R.id.but3); // forward
		assertHiddenCard(m, 2);
		click(m, R.id.butt0);
		click(m, R.id.butt2); // I don't know
		assertEquals(2, m.database.getAnswerState(1, 2));
		// After a wrong grade, the correct button reports answered_wrongly_msg.
		assertEquals(m.getString(R.string.answered_wrongly_msg), click(m, R.id.correct));

		click(m, R.id.but1); // back
		// Moving back to a card hides its answer again.
		assertHiddenCard(m, 1);
		assertEquals(m.getString(R.string.first_card_msg), click(m, R.id.but1));
		click(m, R.id.butt3); // the panel's next
		assertHiddenCard(m, 2);

		// gotoquiz jumps to the number typed into the counter, here card 5.
		setText(m, R.id.flashNbers, "5");
		click(m, R.id.gotoquiz);
		assertHiddenCard(m, 5);
		// Card 5 is chapter 1's last card, so both forward buttons show last_card_msg and stay on
		// it.
		assertEquals(m.getString(R.string.last_card_msg), click(m, R.id.butt3));
		assertEquals(m.getString(R.string.last_card_msg), click(m, R.id.but3));
		assertHiddenCard(m, 5);

		// After two chapter moves, chapter 3's last card is 4; forward again keeps the counter at
		// 4.
		click(m, R.id.i10);
		click(m, R.id.i10); // chapter 3 holds 4 cards
		setText(m, R.id.flashNbers, "4");
		click(m, R.id.gotoquiz);
		assertEquals(m.getString(R.string.last_card_msg), click(m, R.id.butt3));
		assertEquals("4", text(m, R.id.flashNbers));
	}

	@Test
	public void resultShowsTheBandOfTheScore() throws Exception {
		// The result is known grades over all grades, in percent. Every press counts, even repeats
		// on one card: 0/4 = 0 % gives low, 1/5 = 20 % medium, 4/8 = 50 % good, 12/16 = 75 % very
		// good with congratulations1 in front.
		Memory_Mode m = open(1);
		String result = m.getString(R.string.your_result);
		// Before any grade, the result button only asks for a response.
		assertEquals(m.getString(R.string.respond_to_question), click(m, R.id.butt4));
		click(m, R.id.butt0);
		// Every press is graded, also on the same card.
		for (int i = 0; i < 4; i++)
			click(m, R.id.butt2); // 0 of 4
		assertEquals(result + "0%\n\n" + m.getString(R.string.low_result), click(m, R.id.butt4));
		click(m, R.id.butt1); // 1 of 5
		assertEquals(result + "20%\n\n" + m.getString(R.string.medium_result), click(m, R.id.butt4));
		for (int i = 0; i < 3; i++)
			click(m, R.id.butt1); // 4 of 8
		assertEquals(result + "50%\n\n" + m.getString(R.string.good_result), click(m, R.id.butt4));
		for (int i = 0; i < 8; i++)
			click(m, R.id.butt1); // 12 of 16
		assertEquals(m.getString(R.string.congratulations1) + result + "75%\n\n"
				+ m.getString(R.string.very_good_result), click(m, R.id.butt4));
	}

	@Test
	public void commentIsWrittenOnceTheAnswerIsShown() throws Exception {
		Memory_Mode m = open(1);
		// The comment button only asks to see the answer until butt0 has revealed it.
		assertEquals(m.getString(R.string.see_answer_comment), click(m, R.id.addcomment));
		click(m, R.id.butt0);
		// Card 1 has no comment yet.
		assertEquals(m.getString(R.string.write_comment), click(m, R.id.addcomment));
		setText(m, R.id.comment, "Think of a library catalogue.");
		// The save button stores the comment field's text for the shown card, chapter 1 card 1.
		assertEquals(m.getString(R.string.save_comment), click(m, R.id.bcomment));
		assertEquals("Think of a library catalogue.", m.database.getComment(1, 1));
	}

	@Test
	public void editSavesTheQuestionAndAddAppendsAnOwnCard() throws Exception {
		Memory_Mode m = open(1);
		// edit enables the question field so it can be typed in; bquestion1 writes it over the
		// stored question.
		assertEquals(m.getString(R.string.editing_q), click(m, R.id.edit));
		assertTrue(m.findViewById(R.id.q).isEnabled());
		setText(m, R.id.q, "What is a database, in one line?");
		assertEquals(m.getString(R.string.edited_qsaved), click(m, R.id.bquestion1));
		assertEquals("What is a database, in one line?", field(m, 1, "Question"));

		// Chapter 1 holds 5 cards, so addcards numbers the new card 6. bquestion2 and banswer2
		// each report saving, yet they fill one card, which is stored with added state 1.
		assertEquals(m.getString(R.string.write_q_msg), click(m, R.id.addcards));
		assertEquals("6", text(m, R.id.flashNbers));
		setText(m, R.id.q, "What is a view?");
		assertEquals(m.getString(R.string.new_card_saved_msg), click(m, R.id.bquestion2));
		setText(m, R.id.ans, "A stored query used like a table.");
		assertEquals(m.getString(R.string.new_card_saved_msg), click(m, R.id.banswer2));
		assertEquals(6, m.database.getCardCount(1));
		assertEquals("What is a view?", field(m, 6, "Question"));
		assertEquals("A stored query used like a table.", field(m, 6, "Answer"));
		assertEquals(1, m.database.getAddedState(1, 6));
	}
}
