/*
 * Fills CardDatabase with known flags, visits and own cards, restarts Tabs and opens the
 * statistics or search screen from its tile. Rows are read through the list adapter; search
 * results come from the result view after pressing the button beside the field.
 */
package com.evvenia.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chapter statistics (tile top03) and the search (tile top15).
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsSearchTest {

	@Test
	public void statisticsRowsCountEachChaptersCards() throws Exception {
		Tabs tabs = AppRun.start();
		CardDatabase db = new CardDatabase(tabs);
		db.toggleFavorite(1, 1);
		db.toggleFavorite(1, 4);
		db.toggleMarked(2, 1);
		db.toggleMarked(2, 2);
		db.toggleMarked(2, 5);
		db.recordWrongAnswer(3, 2);
		db.recordCorrectAnswer(3, 3);
		db.addCardQuestion("My own question", "My own answer", 3, 5, 1, tabs);
		db.saveLastVisit("10:00:00", "01/01/2024", 1, 1, 0, 1);
		db.saveLastVisit("10:01:00", "01/01/2024", 1, 2, 0, 1);
		db.saveLastVisit("10:02:00", "01/01/2024", 2, 1, 0, 1);

		// A fresh Tabs start comes before the tile click so the list is built after the data
		// changes.
		StatisticsCursorAdaptorActivity screen = AppRun.click(AppRun.start(), R.id.top03);
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		int[] columns = { R.id.chapter_id, R.id.favorite, R.id.marked, R.id.own, R.id.wrong, R.id.studied, R.id.nber_of_flashcards };
		List<List<String>> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter inflate each row afresh, so every row is read
			// whole.
			View row = list.getAdapter().getView(i, null, list);
			List<String> cells = new ArrayList<>();
			for (int column : columns)
				cells.add(((TextView) row.findViewById(column)).getText().toString());
			rows.add(cells);
		}
		// chapter, favourites, marked, own, wrong, not studied, cards
		assertEquals(Arrays.asList(
				Arrays.asList("1", "2", "0", "0", "0", "3", "5"),
				Arrays.asList("2", "0", "3", "0", "0", "4", "5"),
				Arrays.asList("3", "0", "0", "1", "1", "5", "5")), rows);
	}

	private static TextView search(SearchActivity screen, String term) {
		TextView word = (TextView) screen.findViewById(R.id.search_word);
		word.setText(term);
		// The Search button beside the field: android:onClick="showResult".
		ViewGroup bar = (ViewGroup) word.getParent();
		// The button is taken as the second child of the field's parent, so it depends on that
		// layout order.
		bar.getChildAt(1).performClick();
		AppRun.idle();
		return (TextView) screen.findViewById(R.id.search_result);
	}

	private static int count(String text, String part) {
		// split with limit -1 keeps trailing empty parts, so "a: x a: y" split on "a: " gives
		// three parts and a count of 2. part is read as a regular expression.
		return text.split(part, -1).length - 1;
	}

	@Test
	public void searchShowsMatchingCardsAsHtmlOrTheNoResultMessage() throws Exception {
		SearchActivity screen = AppRun.click(AppRun.start(), R.id.top15);
		TextView result = search(screen, "foreign");
		String shown = result.getText().toString();
		// A Spanned result means the HTML was rendered, which is why no literal <br> remains.
		assertTrue(result.getText() instanceof Spanned);
		assertTrue(shown.startsWith(screen.getString(R.string.search_results)));
		assertTrue(shown.contains("What is a foreign key?"));
		assertTrue(shown.contains("A column that refers to the primary key of another table"));
		assertTrue(shown.contains(screen.getString(R.string.comment) + ": "));
		assertTrue(shown.contains("It keeps the link valid"));
		// Exactly one question label means one card matched "foreign".
		assertEquals(1, count(shown, screen.getString(R.string.question) + ": "));
		assertFalse(shown.contains("<br>"));

		shown = search(screen, "xylophone").getText().toString();
		// With no match, the view holds please_wait followed by no_result.
		assertEquals(screen.getString(R.string.please_wait) + screen.getString(R.string.no_result), shown);
	}

	@Test
	public void searchShowsAtMostThirtyCards() throws Exception {
		Tabs tabs = AppRun.start();
		CardDatabase db = new CardDatabase(tabs);
		// 35 own cards in chapter 1 match; only the first 30 added are shown. The trailing "
		// about" keeps "30" and "31" from matching "3".
		for (int i = 1; i <= 35; i++)
			db.addCardQuestion("Own question " + i + " about quokkas", "Answer " + i, 1, 0, 1, tabs);

		SearchActivity screen = AppRun.click(tabs, R.id.top15);
		String shown = search(screen, "quokkas").getText().toString();
		assertEquals(30, count(shown, screen.getString(R.string.question) + ": "));
		assertTrue(shown.contains("Own question 30 about"));
		assertFalse(shown.contains("Own question 31 about"));
	}
}
