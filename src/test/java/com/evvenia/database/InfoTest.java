/*
 * Covers the screens opened from the Tabs info tiles. MCQtips shows the exam tips with colour,
 * font and size cycles, reads them aloud and shares them. AppInfos and Info show their texts and
 * send mail, view and share intents, and their back buttons return to Tabs. The rate, contact and
 * recommend tiles send intents straight from Tabs. The helpers click a view and read back the
 * started intent, the latest toast or a text view.
 */
package com.evvenia.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.util.TypedValue;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/**
 * The exam tips (tile top31), the app information (tile top33), and the rate, contact and
 * recommend tiles (top32, top34, top35).
 */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	/**
	 * The store page address, which the share texts and the im2 button must contain.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=com.evvenia.database";

	/** Clicks a view and returns the intent that the click sent. */
	private static Intent sent(Activity activity, int viewId) {
		activity.findViewById(viewId).performClick();
		AppRun.idle();
		// Returns null if the click started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String text(Activity activity, int viewId) {
		return ((TextView) activity.findViewById(viewId)).getText().toString();
	}

	private static String toastAfter(MCQtips tips, int viewId, int clicks) {
		// The reset makes null mean "no toast during these clicks"; otherwise only the last toast
		// shown counts.
		ShadowToast.reset();
		for (int i = 0; i < clicks; i++)
			tips.findViewById(viewId).performClick();
		AppRun.idle();
		return ShadowToast.getTextOfLatestToast();
	}

	private static void assertTextSize(MCQtips tips, float sp) {
		// Converts sp to pixels with the screen's metrics, as TextView sizes are set.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, tips.getResources().getDisplayMetrics());
		assertEquals(px, tips.tipsText.getTextSize(), 0.01);
	}

	@Test
	public void tipsShowWithColourFontAndSizeCycles() throws Exception {
		MCQtips tips = AppRun.click(AppRun.start(), R.id.top31);
		assertEquals(tips.getString(R.string.exam_taking_title), text(tips, R.id.title));
		String shown = tips.tipsText.getText().toString();
		assertTrue(shown.startsWith("Taking exams"));
		assertTrue(shown.contains(Html.fromHtml(tips.testStrategiesBody).toString().trim()));
		assertTrue(shown.trim().endsWith(Html.fromHtml(tips.examCramBody).toString().trim()));

		// Colours: night mode, then the light backgrounds; the 13th click ends the cycle.
		assertEquals(tips.getString(R.string.night_mode1), toastAfter(tips, R.id.i3, 1));
		assertEquals(Color.WHITE, tips.tipsText.getCurrentTextColor());
		assertEquals(tips.getString(R.string.night_mode2), toastAfter(tips, R.id.i3, 1));
		assertEquals(Color.BLACK, tips.tipsText.getCurrentTextColor());
		// The latest toast of clicks 3 to 9, and of clicks 10 to 14, is playing_msg; click 15
		// starts again at night mode.
		assertEquals(tips.getString(R.string.playing_msg), toastAfter(tips, R.id.i3, 7));
		assertEquals(tips.getString(R.string.playing_msg), toastAfter(tips, R.id.i3, 5));
		assertEquals(tips.getString(R.string.night_mode1), toastAfter(tips, R.id.i3, 1));

		// Fonts: each click another typeface, seven in the cycle.
		for (int i = 1; i <= 8; i++) {
			Typeface before = tips.tipsText.getTypeface();
			String toast = toastAfter(tips, R.id.i4, 1);
			assertNotSame(before, tips.tipsText.getTypeface());
			assertEquals(i == 7 ? tips.getString(R.string.concentrate_msg) : null, toast);
		}

		// Size: from 18 up to 90 and down to 6 in steps of 3.
		assertTextSize(tips, 18);
		// 18 + 24 × 3 = 90. The 25th click stops at the maximum and shows max_font_size_msg.
		assertEquals(null, toastAfter(tips, R.id.i6, 24));
		assertTextSize(tips, 90);
		assertEquals(tips.getString(R.string.max_font_size_msg), toastAfter(tips, R.id.i6, 1));
		// 90 − 28 × 3 = 6. One more click shows min_font_size_msg and the size stays 6.
		assertEquals(null, toastAfter(tips, R.id.i7, 28));
		assertTextSize(tips, 6);
		assertEquals(tips.getString(R.string.min_font_size_msg), toastAfter(tips, R.id.i7, 1));
		assertTextSize(tips, 6);
	}

	@Test
	public void tipsAreSpokenAndShared() throws Exception {
		// Opened from its tile, then paused and resumed as when the user switches apps and comes back.
		MCQtips tips = Robolectric.buildActivity(MCQtips.class, sent(AppRun.start(), R.id.top31)).setup().pause().resume().get();
		ShadowTextToSpeech speech = shadowOf(tips.textToSpeech);
		tips.findViewById(R.id.speaker).performClick();
		// QUEUE_ADD queues the chunks one after another, so together they read the whole shown
		// text.
		assertEquals(tips.tipsText.getText().toString(), String.join("", speech.getSpokenTextList()));
		assertEquals(android.speech.tts.TextToSpeech.QUEUE_ADD, speech.getQueueMode());
		assertFalse(speech.isStopped());
		assertFalse(speech.isShutdown());
		// A second speaker click stops the speech.
		tips.findViewById(R.id.speaker).performClick();
		assertTrue(speech.isStopped());

		// Sharing goes through a chooser that wraps an ACTION_SEND intent.
		Intent chooser = sent(tips, R.id.i2);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(tips.getString(R.string.exam_taking_title) + tips.getString(R.string.from_app) + tips.getString(R.string.app_name),
				share.getStringExtra(Intent.EXTRA_SUBJECT));
		String message = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(message.contains(Html.fromHtml(tips.takingExamsBody).toString().trim()));
		assertTrue(message.contains(STORE));
	}

	@Test
	public void appInfosAndInfoShowTheirTextsAndSendTheirIntents() throws Exception {
		AppInfos infos = AppRun.click(AppRun.start(), R.id.top33);
		assertEquals(infos.getString(R.string.textapp1), text(infos, R.id.tv1));
		assertEquals(infos.getString(R.string.textapp4), text(infos, R.id.tv4));
		assertEquals(infos.getString(R.string.textapp5), text(infos, R.id.tv4a));
		assertEquals(infos.getString(R.string.textapp31), text(infos, R.id.tv30));
		// The support address both screens must send mail to.
		String[] support = { infos.getString(R.string.email) };
		Intent mail = sent(infos, R.id.i1);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(support, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

		infos.findViewById(R.id.i2).performClick();
		AppRun.idle();
		Info info = AppRun.follow(infos);
		// Info shows the html string with the address appended, rendered through Html.fromHtml.
		assertEquals(Html.fromHtml(info.getString(R.string.html) + support[0]).toString(), text(info, R.id.t1));
		mail = sent(info, R.id.i3);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(support, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(info.getString(R.string.regarding_app) + info.getString(R.string.app_name) + info.getString(R.string.from)
				+ info.getString(R.string.market_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		Intent rate = sent(info, R.id.i4);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse(info.getString(R.string.market)), rate.getData());
		assertEquals(Uri.parse(info.getString(R.string.facebook)), sent(info, R.id.i6).getData());
		assertEquals(Uri.parse(STORE), sent(info, R.id.im2).getData());
		Intent share = sent(info, R.id.im3);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(info.getString(R.string.subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));

		// i2 on Info and i3 on AppInfos both start Tabs and finish their own screen.
		assertEquals(Tabs.class.getName(), sent(info, R.id.i2).getComponent().getClassName());
		assertTrue(info.isFinishing());
		assertEquals(Tabs.class.getName(), sent(infos, R.id.i3).getComponent().getClassName());
		assertTrue(infos.isFinishing());
	}

	@Test
	public void rateContactAndRecommendTilesSendTheirIntents() throws Exception {
		Tabs tabs = AppRun.start();
		Intent rate = sent(tabs, R.id.top32);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse(tabs.getString(R.string.market)), rate.getData());

		Intent mail = sent(tabs, R.id.top34);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertArrayEquals(new String[] { tabs.getString(R.string.email) }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// The mail body must begin with the dear string and then the Startup_Name string.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(tabs.getString(R.string.dear) + tabs.getString(R.string.Startup_Name)));

		Intent recommend = sent(tabs, R.id.top35);
		assertEquals(Intent.ACTION_SEND, recommend.getAction());
		assertEquals(tabs.getString(R.string.subject), recommend.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = recommend.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains(tabs.getString(R.string.excellent_app) + " " + tabs.getString(R.string.market_name)));
		assertTrue(text.contains("\"" + tabs.getString(R.string.app_name) + "\""));
		assertTrue(text.contains(STORE));
		// Tabs stays open after sending all three intents.
		assertFalse(tabs.isFinishing());
	}
}
