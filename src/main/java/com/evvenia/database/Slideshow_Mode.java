/*
 * Plays a chapter's flashcards as a timed slideshow. A Handler-posted Runnable advances to the
 * next card about every 21 seconds, restarts the countdown shown in the card-number field and,
 * when enabled, reads the card aloud through TextToSpeech. The runnable, speakCard and the layout
 * code share card and chapter counters, views and the database inherited from ParentClass. After a
 * chapter's last card, the runnable moves on to the next chapter. The editing buttons only show a
 * deactivated message. onDestroy stops speech, saves progress, ends the timer and removes the
 * pending runnable.
 */
package com.evvenia.database;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Locale;

public class Slideshow_Mode extends ParentClass implements TextToSpeech.OnInitListener {
	/**
	 * Toggled by the speaker button; while it is true, each advance also reads the new card aloud.
	 */
	boolean speechEnabled = false;
	TextToSpeech slideshowTts;
	/**
	 * Stays null until the first startCountdown; each advance assigns a new timer.
	 */
	CountDownTimer countDownTimer = null;

	// Runnable task for updating UI
	private Runnable updateTask = new Runnable() {
		// The card count is re-read from the database for the current chapter on every run. While
		// speech is still playing, the advance waits and re-checks every second, so a long reading
		// delays the next card past 21 seconds.
		@Override
		public void run() {
			cardCount = database.getCardCount(chapterNumber);
			if (cardNumber < cardCount) {
				if (!slideshowTts.isSpeaking()) {
					cardNumber++;
					showCardDefault(cardNumber);
					applyLayoutWeights();
					// Reschedule itself
					handler.postDelayed(this, 21000);
					startCountdown();
					if (speechEnabled)
						speakCard();
				} else {
					// still speaking: check again in a second
					handler.postDelayed(this, 1000);
				}
			} else {
				// Reached only when cardNumber is no longer below cardCount. No repost happens
				// here, so the slideshow stops.
				showToast(getResources().getString(R.string.great_job));
			}
			// With 5 cards, the run that shows card 5 also resets cardNumber to 0 and moves to the
			// next chapter, so the run 21 seconds later shows card 1 of that chapter.
			boolean end = cardNumber == cardCount & chapterNumber < chapterCount;
			if (end) {
				cardNumber = 0;
				chapterNumber++;
			}
			// On the last chapter, end stays false, so showing its final card triggers the
			// congratulations toast. The following run then reaches the great_job branch and posts
			// nothing more.
			boolean allOver = cardNumber == cardCount & chapterNumber == chapterCount;
			if (allOver) {
				showToast(getResources().getString(R.string.congratulations));
			}
		}
	};
	/**
	 * Created in onCreate on the main thread, so updateTask runs on the UI thread and may touch
	 * views.
	 */
	private Handler handler;

	@Override
	public void speakCard() {
		// Reads the card number, question, answer and comment from the visible fields rather than
		// from the database.
		String readText = getResources().getString(R.string.card_number) + cardNumber + getResources().getString(R.string.question) + ": \n" + editQuestion.getText().toString() + "\n " +
				getResources().getString(R.string.answer) + " \n" + editAnswer.getText().toString() + "\n" + editComment.getText().toString();
		// QUEUE_FLUSH drops any speech still playing. The four-argument speak with an utterance id
		// exists from API 21; older versions pass the id in a parameter map.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			slideshowTts.speak(readText, TextToSpeech.QUEUE_FLUSH, null, "id1");
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
			//noinspection deprecation
			slideshowTts.speak(readText, TextToSpeech.QUEUE_FLUSH, params);
		}
	}

	void cancelTimer() {
		if (countDownTimer != null)
			countDownTimer.cancel();
	}

	/**
	 * A width or height of 0 with weight 0 gives the eight buttons and the main row no space in
	 * their parent LinearLayout. The method is called again after each showCardDefault.
	 */
	void applyLayoutWeights() {
		// Define weight parameters for buttons (no weight)
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				0, // width set to 0 so weight redistributes
				LinearLayout.LayoutParams.MATCH_PARENT, // fill parent height
				0.0f // no weight
		);
		// Apply this parent LayoutParams to all child views:
		imageNextChapter.setLayoutParams(buttonParams);
		imagePrevChapter.setLayoutParams(buttonParams);
		buttonAddCards.setLayoutParams(buttonParams);
		buttonAddComment.setLayoutParams(buttonParams);
		buttonEdit.setLayoutParams(buttonParams);
		buttonCorrect.setLayoutParams(buttonParams);
		buttonFavorite.setLayoutParams(buttonParams);
		buttonMarked.setLayoutParams(buttonParams);
		// Define parameters for the main row (no weight, zero height)
		LinearLayout.LayoutParams mainRowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				0, // height set to 0 so weight redistributes
				0.0f  // no weight
		);
		// Apply this to main row
		layoutMainRow.setLayoutParams(mainRowParams);
	}

	void startCountdown() {
		// The 21-second length matches the runnable's repost delay. Each one-second tick writes
		// the whole seconds left; for example, 15400 ms left shows 15.
		countDownTimer = new CountDownTimer(21000, 1000) {
			public void onTick(long millisUntilFinished) {
				editCardNumber.setText("" + millisUntilFinished / 1000); //Shows remain time in view.
			}

			public void onFinish() {
				editCardNumber.setText(getResources().getString(R.string.finish));
			}
		}.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		initViews();

		// The quiz link is reused as the label for the countdown.
		textGotoQuiz.setText(getResources().getString(R.string.seconds_remaining));
		// Starting at 0 lets the first run, posted right away, increment to card 1.
		cardNumber = 0;
		// The engine initializes asynchronously; onInit sets its language once it reports success.
		slideshowTts = new TextToSpeech(getApplicationContext(), this);
		// Initialize the handler
		handler = new Handler();
		// Start the updating task
		handler.post(updateTask);
		applyLayoutWeights();
		buttonSpeaker.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The first tap reads the current card at once and turns on reading for later
				// cards. The next tap stops speech and turns reading off.
				if (!speechEnabled) {
					speakCard();
					speechEnabled = true;
					buttonSpeaker.setImageResource(R.drawable.ccspeaker);
				} else {
					slideshowTts.stop();
					speechEnabled = false;
					buttonSpeaker.setImageResource(R.drawable.ccspeaker0);
				}
			}
		});
		// This and every listener below only show option_deactivated_msg, so nothing can be edited
		// or marked in slideshow mode.
		textGotoQuiz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showToast(getResources().getString(R.string.option_deactivated_msg));
			}
		});
		buttonAddComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showToast(getResources().getString(R.string.option_deactivated_msg));
			}
		});
		buttonSaveComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showToast(getResources().getString(R.string.option_deactivated_msg));
			}
		});
		buttonSaveQuestion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showToast(getResources().getString(R.string.option_deactivated_msg));
			}
		});
		buttonAddQuestion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showToast(getResources().getString(R.string.option_deactivated_msg));
			}
		});
		buttonSaveAnswer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showToast(getResources().getString(R.string.option_deactivated_msg));
			}
		});
		buttonAddAnswer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showToast(getResources().getString(R.string.option_deactivated_msg));
			}
		});

		buttonEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showToast(getResources().getString(R.string.option_deactivated_msg));
			}
		});

		buttonAddCards.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showToast(getResources().getString(R.string.option_deactivated_msg));
			}
		});

		buttonMarked.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showToast(getResources().getString(R.string.option_deactivated_msg));
			}
		});

		buttonCorrect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showToast(getResources().getString(R.string.option_deactivated_msg));
			}
		});

		buttonFavorite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showToast(getResources().getString(R.string.option_deactivated_msg));
			}
		});
	}

	@Override
	public void onDestroy() {

		if (slideshowTts != null) {
			slideshowTts.stop();
			slideshowTts.shutdown();
			speechEnabled = false;
		}
		saveProgress();
		// Calling onFinish directly writes the finish text into the field; cancelTimer then stops
		// further ticks.
		if (countDownTimer != null)
			countDownTimer.onFinish();
		cancelTimer();
		// Remove callbacks to prevent leaks
		handler.removeCallbacks(updateTask);
		super.onDestroy();
	}

	/**
	 * The locale comes from the language string resource. On failure no language is set.
	 */
	@Override
	public void onInit(int initStatus) {

		// Check for successful instantiation
		if (initStatus == TextToSpeech.SUCCESS)
			slideshowTts.setLanguage(new Locale(getResources().getString(R.string.language)));
	}
}
