/*
 * Searches the flashcards for the text typed into a field and shows the matching questions,
 * answers and comments as HTML in a result view. Pressing Enter or the D-pad center key calls
 * showResult. showResult queries CardDatabase.searchCards, walks the returned cursor and builds
 * one HTML string in resultText. The database helper is created in onCreate and closed in
 * onDestroy. The activity finishes itself whenever it is paused, and the back key opens Tabs.
 */
package com.evvenia.database;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class SearchActivity extends ParentClass {
	public CardDatabase dbHelper;
	private EditText searchWord;
	private TextView resultView;
	/**
	 * Reset at the start of every search and then extended one card block at a time.
	 */
	String resultText = "";

	@Override
	public void onBackPressed() {
		startActivity(new Intent(SearchActivity.this, Tabs.class));
		overridePendingTransition(R.anim.pushin, R.anim.pushout);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		dbHelper = new CardDatabase(this);
		searchWord = findViewById(R.id.search_word);
		resultView = findViewById(R.id.search_result);
		searchWord.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
				// Only key-down events of these two keys are consumed, so one press runs one
				// search. Returning false for every other key lets the field still receive typed
				// characters.
				if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER))) {
					showResult(view);
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void onDestroy() {
		dbHelper.close();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Because the activity finishes on pause, leaving the screen discards it and any search
		// results.
		finish();
	}

	/**
	 * The View parameter matches Android's click-handler signature. The key listener passes the
	 * search field itself.
	 */
	public void showResult(View v) {
		resultText = "";
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the soft keyboard so the results are not covered.
		imm.hideSoftInputFromWindow(searchWord.getWindowToken(), 0);
		// Typing "cell" sends " cell" to searchCards, and the heading shows the same spaced text.
		String searchTerm = " " + searchWord.getText().toString(); // leading space before the search term

		resultView.setText(getResources().getString(R.string.search_results) + " \"" + searchTerm + " \":\n\n");
		resultView.setText(getResources().getString(R.string.please_wait));

		Cursor cursor = dbHelper.searchCards(searchTerm);
		cursor.moveToFirst();

		if (cursor != null & cursor.getCount() > 0) {
			// The heading goes first; each card then adds a separator line, bold blue labels and
			// its texts.
			resultText = getResources().getString(R.string.search_results) + " \"" + searchTerm + " \":\n\n";
			try {
				int cardCount = 0;
				do {
					int questionColumnIndex = cursor.getColumnIndex("Question");
					int answerColumnIndex = cursor.getColumnIndex("Answer");
					int commentColumnIndex = cursor.getColumnIndex("Comment");
					String questionText = cursor.getString(questionColumnIndex);
					String answerText = cursor.getString(answerColumnIndex);
					String commentText = cursor.getString(commentColumnIndex);
						// A null comment leaves out the Comment label entirely; any other value
						// adds the label after two extra line breaks.
						if (commentText == null) {
							resultText = resultText + "<br>-----------------------------</br>" + "<br></br>" + "<br><FONT COLOR=#002080><B>" + getResources().getString(R.string.question) + ": </B></FONT></br>" + questionText + "<br></br>" + "<br><FONT COLOR=#002080><B>" + getResources().getString(R.string.answer) + ": </B></FONT></br>" + answerText + "<br></br>";
						}
						else {
							resultText = resultText + "<br>-----------------------------</br>" + "<br></br>" + "<br><FONT COLOR=#002080><B>" + getResources().getString(R.string.question) + ": </B></FONT></br>" + questionText + "<br></br>" + "<br><FONT COLOR=#002080><B>" + getResources().getString(R.string.answer) + ": </B></FONT></br>" + answerText + "<br></br>" + "<br></br>" + "<br></br>" + "<br><FONT COLOR=#002080><B>" + getResources().getString(R.string.comment) + ": </B></FONT></br>" + commentText + "<br></br>";
						}
					// cardCount starts at 0, so the 31st row is appended to resultText and the
					// loop then breaks before that row is displayed. At most 30 cards reach the
					// view.
					if (cardCount == 30) {
						break;
					}
						// The whole accumulated string is converted with Html.fromHtml and redrawn
						// after each card.
						resultView.setText(Html.fromHtml(resultText));
					cardCount++;
				}
				while (cursor.moveToNext());
			}
			catch (Exception | Error e) {
				searchWord = findViewById(R.id.search_word);
				resultView = findViewById(R.id.search_result);
				resultText = "";
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.change_topic), Toast.LENGTH_LONG).show();
			}
		} else {
			// The text is appended to the view's current content, which at this point is the
			// please_wait string.
			resultView.append(getResources().getString(R.string.no_result));
		}
		// Runs after both branches, so the cursor is closed whether or not rows were found.
		cursor.close();
	}
}
