/*
 * Test helper that drives real activities under Robolectric by following the intent each one
 * starts, so a test can walk from the splash screen through Tabs to any screen. Every step idles
 * the main looper first, so posted work runs and started activities are recorded before the next
 * intent is read.
 */
package com.evvenia.database;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.Robolectric;

/**
 * Runs the app under Robolectric as a user does: the launcher activity first, then each screen
 * that the intents the app sends name.
 */
final class AppRun {

	private AppRun() {
	}

	/**
	 * Starts SplashScreen, lets its background work finish and returns the Tabs that it opens.
	 */
	static Tabs start() throws InterruptedException {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Intent next = null;
		// Polls up to 300 times at 50 ms, about 15 seconds, because the splash screen's work
		// finishes later than setup; if nothing starts in that time, next is still null when the
		// loop ends.
		for (int i = 0; i < 300 && next == null; i++) {
			Thread.sleep(50);
			idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		return Robolectric.buildActivity(Tabs.class, next).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks a view of the activity and opens the screen that the click starts.
	 */
	static <T extends Activity> T click(Activity from, int viewId) {
		from.findViewById(viewId).performClick();
		idle();
		return follow(from);
	}

	/**
	 * Picks a row of a list screen (its ListView listView1) and opens the screen the pick starts.
	 */
	static <T extends Activity> T pick(Activity list, int position) {
		ListView lv = list.findViewById(R.id.listView1);
		lv.performItemClick(null, position, lv.getItemIdAtPosition(position));
		idle();
		return follow(list);
	}

	/**
	 * Opens the screen named by the last intent the activity sent.
	 */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		try {
			// A click that starts no screen leaves next null, and this line then throws
			// NullPointerException.
			Class<T> screen = (Class<T>) Class.forName(next.getComponent().getClassName());
			return Robolectric.buildActivity(screen, next).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
