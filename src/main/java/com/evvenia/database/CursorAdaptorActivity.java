/*
 * Shows one list screen whose rows and click behaviour depend on a numeric code from the launching
 * intent. onCreate parses the code, opens CardDatabase and queries either the chapters or a card
 * list. buildAdapter then wraps that cursor and setupList binds it; buildAdapter must run first
 * because setupList installs the adapter field. A click reads the picked row through openChapter
 * or openCard into startScreen, which records a new session before it opens the next screen and
 * finishes this one.
 */
package com.evvenia.database;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Lists the chapters of a study mode or a set of cards, chosen by the String extra "somekey0".
 * Codes 1 to 5 and 18 are study modes: picking a chapter starts a session of that mode and opens
 * its screen on card 1. Codes 6 to 10 are the marked, own, not yet studied, favourite and wrongly
 * answered cards: picking one opens it in Learning_Mode as a learning session.
 */
public class CursorAdaptorActivity extends Activity {

	public SimpleCursorAdapter adapter;
	public CardDatabase dbHelper;
	/**
	 * Set once in onCreate. Codes 6 to 10 choose card-list behaviour in every method; any other
	 * value chooses chapter behaviour.
	 */
	int listCode;

	private void setupList() {
		// find the ListView in statistics_main.xml
		ListView lv = findViewById(R.id.listView1);
		// add the adapter to the list
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter's item is its cursor, moved to the picked row.
				Cursor c = (Cursor) parent.getItemAtPosition(position);
				// This is the same 6 to 10 test that onCreate and buildAdapter use, so the columns
				// read here are always in the cursor the adapter holds.
				if (listCode >= 6 && listCode <= 10)
					openCard(c.getInt(c.getColumnIndexOrThrow("Chapter_ID")),
							c.getInt(c.getColumnIndexOrThrow("Card_Number")));
				else
					openChapter(c.getInt(c.getColumnIndexOrThrow("_id")));
			}
		});
	}

	/**
	 * The chapter list shows number and title; a card list shows the question above its chapter.
	 * Both use the framework's two-line row.
	 */
	public void buildAdapter(Cursor cursor) {
		String[] from;
		// Chapter_ID is bound to the second line as it is, so a card row shows its chapter number,
		// not the chapter title.
		if (listCode >= 6 && listCode <= 10)
			from = new String[] { "Question", "Chapter_ID" };
		else
			from = new String[] { "_id", "Title" };
		int[] to = new int[] { android.R.id.text1, android.R.id.text2 };
		// Flag 0 registers no automatic requery or content observer.
		adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, cursor, from, to, 0);
	}

	/**
	 * Starts a session of the list's mode and opens its screen on card 1 of the chapter.
	 */
	public void openChapter(int chapter) {
		Class<?> screen;
		switch (listCode) {
		case 2:
			screen = Handbook_New.class;
			break;
		case 3:
			screen = Testing_Mode.class;
			break;
		case 4:
			screen = Random_Mode.class;
			break;
		case 5:
			screen = Slideshow_Mode.class;
			break;
		case 18:
			screen = Memory_Mode.class;
			break;
		default:
			// Code 1 and any code not listed open Learning_Mode; the code is still passed on
			// unchanged as the session mode.
			screen = Learning_Mode.class;
			break;
		}
		startScreen(screen, listCode, chapter, 1);
	}

	/**
	 * Opens a listed card in Learning_Mode, as a new learning session (mode 1).
	 */
	public void openCard(int chapter, int card) {
		startScreen(Learning_Mode.class, 1, chapter, card);
	}

	private void startScreen(Class<?> screen, int mode, int chapter, int card) {
		// Same formats as ParentClass.updateDateTime.
		String date = new SimpleDateFormat("MM/dd/yyyy").format(Calendar.getInstance().getTime());
		String time = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
		// The session is inserted before the screen opens, so the progress the new screen saves
		// goes into this session, because it is now the highest.
		dbHelper.startSession(mode, time, date);
		Intent intent = new Intent(getApplicationContext(), screen);
		intent.putExtra("somekey2", chapter);
		intent.putExtra("somekey3", mode);
		intent.putExtra("somekey4", card);
		startActivity(intent);
		overridePendingTransition(R.anim.pushin, R.anim.pushout);
		finish();
	}

	/**
	 * The messages Tabs shows for the same lists when they are empty.
	 */
	private int emptyListMessage() {
		switch (listCode) {
		case 6:
			return R.string.marked_for_review_msg;
		case 7:
			return R.string.personal_card_msg;
		case 8:
			return R.string.studied_all_cards_msg;
		case 9:
			return R.string.favorite_card_msg;
		// Code 10 and any other code get the wrong-cards message; onCreate calls this only for
		// card codes.
		default:
			return R.string.wrong_cards_msg;
		}
	}

	@Override
	public void onBackPressed() {
		// Back opens a new Tabs instead of calling super, so the system does not finish the
		// activity here; onPause finishes it once Tabs covers it.
		startActivity(new Intent(CursorAdaptorActivity.this, Tabs.class));
		overridePendingTransition(R.anim.pushin, R.anim.pushout);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.statistics_main);

		// Tabs passes the code as a String, so it is read with getStringExtra.
		listCode = Integer.parseInt(getIntent().getStringExtra("somekey0"));
		dbHelper = new CardDatabase(this);
		// Created before the list is queried.
		dbHelper.open();
		Cursor cursor;
		if (listCode >= 6 && listCode <= 10) {
			cursor = dbHelper.getCardList(listCode);
			// An empty card list has nothing to pick: the message shows and the screen goes back
			// to Tabs.
			if (cursor.getCount() == 0) {
				Toast.makeText(getApplicationContext(), getResources().getString(emptyListMessage()), Toast.LENGTH_SHORT).show();
				// onBackPressed starts Tabs, and finish and return stop the adapter from being
				// built on the empty cursor.
				onBackPressed();
				finish();
				return;
			}
		} else
			cursor = dbHelper.getChapters();
		buildAdapter(cursor);
		setupList();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on pause discards this screen; back starts Tabs explicitly.
		finish();
	}
}
