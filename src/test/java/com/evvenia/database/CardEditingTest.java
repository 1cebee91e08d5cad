/*
 * Drives Learning_Mode on card 1 of chapter 1 through its buttons, using the click, field, stored
 * and toast helpers from LearningModeTest. Each test checks both the toast a button shows and the
 * row it leaves in the database, so the screen and the data must agree. The cases are editing,
 * adding, commenting, marking, favouriting and the answered-state button.
 */
package com.evvenia.database;

import static com.evvenia.database.LearningModeTest.click;
import static com.evvenia.database.LearningModeTest.field;
import static com.evvenia.database.LearningModeTest.stored;
import static com.evvenia.database.LearningModeTest.toast;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Editing, adding, commenting on, marking and favouriting cards in Learning_Mode. */
@RunWith(RobolectricTestRunner.class)
public class CardEditingTest {

	/** Learning mode on card 1 of chapter 1, reached through the Tabs tile and the chapter list. */
	private static Learning_Mode open() throws Exception {
		return LearningModeTest.open(R.id.top21, 0);
	}

	/**
	 * Sets the text directly, without key events.
	 */
	private static void type(ParentClass a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void editedQuestionAndAnswerAreStored() throws Exception {
		Learning_Mode a = open();
		// The first edit click opens the question; the second, after the question is saved, opens
		// the answer. Each is stored by its own save button.
		click(a, R.id.edit);
		type(a, R.id.q, "Edited question");
		click(a, R.id.bquestion1);
		assertEquals(a.getString(R.string.edited_qsaved), toast());
		click(a, R.id.edit);
		type(a, R.id.ans, "Edited answer");
		click(a, R.id.banswer1);
		assertEquals(a.getString(R.string.edited_anssaved_msg), toast());
		assertEquals("Edited question", stored(a, 1, 1, "Question"));
		assertEquals("Edited answer", stored(a, 1, 1, "Answer"));
		// After but3 and then but1, the question field still shows the stored edit.
		click(a, R.id.but3);
		click(a, R.id.but1);
		assertEquals("Edited question", field(a, R.id.q));
	}

	@Test
	public void addedCardIsNumberedAfterTheLastAndCountedAsOwn() throws Exception {
		Learning_Mode a = open();
		int count = a.database.getCardCount(1);
		click(a, R.id.addcards);
		// The add button shows the next card number, count + 1, before anything is saved.
		assertEquals("" + (count + 1), field(a, R.id.flashNbers));
		type(a, R.id.q, "New question");
		click(a, R.id.bquestion2);
		type(a, R.id.ans, "New answer");
		// The answer's save completes the new card. It is stored with added state 1, so it counts
		// as the one personal card.
		click(a, R.id.banswer2);
		assertEquals(a.getString(R.string.new_card_saved_msg), toast());
		assertEquals(count + 1, a.database.getCardCount(1));
		assertEquals("New question", stored(a, 1, count + 1, "Question"));
		assertEquals("New answer", stored(a, 1, count + 1, "Answer"));
		assertEquals(1, a.database.getAddedState(1, count + 1));
		assertEquals(1, a.database.getPersonalCardCount());
		click(a, R.id.edit); // adding left the edit button at its first step
		assertEquals(a.getString(R.string.editing_q), toast());
	}

	@Test
	public void commentIsSavedAndEmptyTextClearsIt() throws Exception {
		Learning_Mode a = open();
		click(a, R.id.addcomment);
		// The first comment click prompts write_comment. Once a comment exists it prompts
		// edit_comment instead.
		assertEquals(a.getString(R.string.write_comment), toast());
		type(a, R.id.comment, "My note");
		click(a, R.id.bcomment);
		assertEquals(a.getString(R.string.save_comment), toast());
		assertEquals("My note", a.database.getComment(1, 1));
		click(a, R.id.but3);
		click(a, R.id.but1);
		assertEquals("My note", field(a, R.id.comment));
		click(a, R.id.addcomment);
		assertEquals(a.getString(R.string.edit_comment), toast());
		type(a, R.id.comment, "");
		click(a, R.id.bcomment);
		// Saving an empty comment shows without_comment and stores the "0" marker.
		assertEquals(a.getString(R.string.without_comment), toast());
		assertEquals("0", a.database.getComment(1, 1));
	}

	@Test
	public void markAndFavouriteToggleWithTheirMessages() throws Exception {
		Learning_Mode a = open();
		click(a, R.id.marked);
		assertEquals(a.getString(R.string.add_marked_msg), toast());
		assertEquals(1, a.database.getMarked(1, 1));
		click(a, R.id.favorite);
		assertEquals(a.getString(R.string.add_fav_msg), toast());
		assertEquals(1, a.database.getFavorite(1, 1));
		click(a, R.id.marked);
		assertEquals(a.getString(R.string.removed_marked_msg), toast());
		assertEquals(0, a.database.getMarked(1, 1));
		click(a, R.id.favorite);
		assertEquals(a.getString(R.string.removed_fav_msg), toast());
		assertEquals(0, a.database.getFavorite(1, 1));
	}

	@Test
	public void answeredStateButtonReportsTheRecordedAnswer() throws Exception {
		Learning_Mode a = open();
		click(a, R.id.correct);
		// The button reports not_tested until an answer is recorded. A later wrong answer replaces
		// the correct one in what it reports.
		assertEquals(a.getString(R.string.not_tested), toast());
		a.database.recordCorrectAnswer(1, 1);
		click(a, R.id.correct);
		assertEquals(a.getString(R.string.answered_correctly_msg), toast());
		a.database.recordWrongAnswer(1, 1);
		click(a, R.id.correct);
		assertEquals(a.getString(R.string.answered_wrongly_msg), toast());
	}
}
