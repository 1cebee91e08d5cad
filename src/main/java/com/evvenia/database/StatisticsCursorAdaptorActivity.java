/*
 * Lists per-chapter card statistics. onCreate opens CardDatabase, and buildAdapter wraps the
 * getChapterStatistics cursor in a SimpleCursorAdapter that maps each column to a view in the row
 * layout. setupList attaches that adapter to the ListView. onDestroy closes the adapter's cursor
 * before closing the helper.
 */
package com.evvenia.database;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

public class StatisticsCursorAdaptorActivity extends Activity {

	public SimpleCursorAdapter adapter;
	public CardDatabase dbHelper;

	private void setupList() {
		buildAdapter();
		// find the ListView in statistics_main.xml
		ListView lv = findViewById(R.id.listView1);
		// add the adapter to the list
		lv.setAdapter(adapter);
	}

	/**
	 * from and to are matched by position. For example, the second column, Nber_Favorite, fills
	 * R.id.favorite, and Nber_Not_Studied fills R.id.studied. Changing the order of one array
	 * without the other mismatches the columns. SimpleCursorAdapter needs the _id column in the
	 * cursor.
	 */
	public void buildAdapter() {
		// get the per-chapter statistics
		Cursor cursor = dbHelper.getChapterStatistics();
		// indicate which columns to map
		String[] from = new String[] { "_id",
				"Nber_Favorite",
				"Nber_Marked",
				"Nber_Own",
				"Nber_Wrong",
				"Nber_Not_Studied",
				"Nber_Flashcards", };
		// indicate the view ids that we want to put the values in
		int[] to = new int[] { R.id.chapter_id, R.id.favorite, R.id.marked,
				R.id.own, R.id.wrong, R.id.studied, R.id.nber_of_flashcards,
		};
		// Flag 0 registers no content observer, so the list does not refresh on its own when the
		// data changes.
		adapter = new SimpleCursorAdapter(this, R.layout.statistics_chapter_list_content, cursor, from, to, 0);
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(StatisticsCursorAdaptorActivity.this, Tabs.class));
		overridePendingTransition(R.anim.pushin, R.anim.pushout);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.statistics_main);

		dbHelper = new CardDatabase(this);
		dbHelper.open();
		setupList();
	}

	@Override
	public void onDestroy() {
		// The cursor is closed first, while the helper that produced it is still open.
		adapter.getCursor().close();
		dbHelper.close();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on pause means every visit builds a fresh list from the database.
		finish();
	}
}
