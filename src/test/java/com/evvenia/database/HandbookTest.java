/*
 * Opens Handbook_New the way a user does, from tile top22 and the chapter list, and reads back the
 * page text in t2, the title, the background colour, the typeface and the toasts. The tests step
 * through the colour and font cycles and check the text-size buttons. They check speech split into
 * chunks that rejoin to the whole page, sharing through a chooser, and moving between chapters,
 * which must stop at the first and last.
 */
package com.evvenia.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Textbook mode: mode list "2" → Handbook_New.
 */
// Legacy graphics: its typeface shadow names the font asset that the cycle loaded.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class HandbookTest {

	/** Tabs tile top22 → chapter list → the chapter as one page, as a user opens it. */
	private static Handbook_New open(Tabs tabs, int chapter) {
		// List rows are zero-based, so chapter n is row n - 1.
		return AppRun.pick(AppRun.click(tabs, R.id.top22), chapter - 1);
	}

	private static String field(Handbook_New h, int chapter, int card, String column) {
		Cursor c = h.database3.getCard(chapter, card);
		// No move first: getCard's cursor must already be on its row. getChapter's cursor, in the
		// helper below, is moved explicitly.
		return c.getString(c.getColumnIndex(column));
	}

	private static String title(Handbook_New h, int chapter) {
		Cursor c = h.database3.getChapter(chapter);
		c.moveToFirst();
		return c.getString(c.getColumnIndex("Title"));
	}

	private static String page(Handbook_New h) {
		return ((TextView) h.findViewById(R.id.t2)).getText().toString();
	}

	private static String click(Handbook_New h, int id) {
		// Reset first so that a click showing no toast returns null instead of an older toast.
		ShadowToast.reset();
		h.findViewById(id).performClick();
		AppRun.idle();
		return ShadowToast.getTextOfLatestToast();
	}

	private static int background(Handbook_New h) {
		return ((ColorDrawable) h.findViewById(R.id.t2).getBackground()).getColor();
	}

	private static String font(Handbook_New h) {
		Typeface typeface = ((TextView) h.findViewById(R.id.t2)).getTypeface();
		return ((ShadowLegacyTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
	}

	@Test
	public void wholeChapterIsOnePageWithColourAndFontCycles() throws Exception {
		Handbook_New h = open(AppRun.start(), 1);
		assertEquals(title(h, 1), ((TextView) h.findViewById(R.id.title)).getText().toString());
		for (int card = 1; card <= h.database3.getCardCount(1); card++) {
			assertTrue(page(h).contains(field(h, 1, card, "Question")));
			assertTrue(page(h).contains(field(h, 1, card, "Answer")));
		}

		// The first i3 click gives night mode, black with white text; the second moves to a light
		// background.
		assertEquals(h.getString(R.string.night_mode1), click(h, R.id.i3));
		assertEquals(Color.BLACK, background(h));
		assertEquals(Color.WHITE, ((TextView) h.findViewById(R.id.t2)).getCurrentTextColor());
		assertEquals(h.getString(R.string.night_mode2), click(h, R.id.i3));
		assertEquals(Color.parseColor("#F5A9E1"), background(h));
		// Clicks 3 to 13. The 14th shows playing_msg and the last colour, and the 15th starts
		// again at night mode.
		for (int i = 3; i < 14; i++)
			click(h, R.id.i3);
		assertEquals(h.getString(R.string.playing_msg), click(h, R.id.i3)); // the 14th ends the cycle
		assertEquals(Color.parseColor("#ff1a8c"), background(h));
		assertEquals(h.getString(R.string.night_mode1), click(h, R.id.i3));

		String first = font(h);
		// The first font click moves away from the starting font. Clicks 2 to 6 follow, the 7th
		// ends the cycle, and the 8th gives the same font as the 1st.
		click(h, R.id.i4);
		String cycleStart = font(h);
		assertNotEquals(first, cycleStart);
		for (int i = 2; i < 7; i++)
			click(h, R.id.i4);
		assertEquals(h.getString(R.string.concentrate_msg), click(h, R.id.i4)); // the 7th ends it
		click(h, R.id.i4);
		assertEquals(cycleStart, font(h));
	}

	@Test
	public void fontSizeSpeechInChunksAndShare() throws Exception {
		Tabs tabs = AppRun.start();
		StringBuilder comment = new StringBuilder();
		// A comment over 2000 characters forces speech to be split, since each chunk is at most
		// 1500.
		while (comment.length() < 2000)
			comment.append("Keys identify rows; indexes find them fast. ");
		CardDatabase cards = new CardDatabase(tabs);
		cards.open();
		cards.saveComment(1, 1, comment.toString().trim(), tabs);
		Handbook_New h = open(tabs, 1);
		assertTrue(page(h).contains(comment.toString().trim()));

		// Text size in pixels is sp times scaledDensity. One i6 click raises 18 to 21, and one i7
		// click brings it back.
		float sp = h.getResources().getDisplayMetrics().scaledDensity;
		click(h, R.id.i6);
		assertEquals(21 * sp, ((TextView) h.findViewById(R.id.t2)).getTextSize(), 0.01);
		click(h, R.id.i7);
		assertEquals(18 * sp, ((TextView) h.findViewById(R.id.t2)).getTextSize(), 0.01);

		click(h, R.id.speaker);
		List<String> chunks = shadowOf(h.tts2).getSpokenTextList();
		assertTrue(chunks.size() >= 2);
		for (String chunk : chunks)
			assertTrue(chunk.length() <= 1500);
		// The chunks joined must equal the page exactly, with nothing dropped or repeated.
		assertEquals(page(h), String.join("", chunks));
		click(h, R.id.speaker);
		assertTrue(shadowOf(h.tts2).isStopped());

		// The user switches apps a moment and comes back: the speaker still reaches a live engine.
		Handbook_New back = Robolectric.buildActivity(Handbook_New.class, h.getIntent()).setup().pause().resume().get();
		click(back, R.id.speaker);
		assertFalse(shadowOf(back.tts2).isShutdown());
		assertEquals(page(back), String.join("", shadowOf(back.tts2).getSpokenTextList()));

		// Drains the intents already started, so the next one read is the share chooser.
		while (shadowOf(h).getNextStartedActivity() != null)
			;
		click(h, R.id.i2);
		Intent chooser = shadowOf(h).getNextStartedActivity();
		// The chooser carries the send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(field(h, 1, 1, "Question")));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(comment.toString().trim()));
	}

	@Test
	public void previousAndNextChapterStopAtTheEnds() throws Exception {
		Handbook_New h = open(AppRun.start(), 2);
		// From chapter 2, next goes to 3. At the last chapter, next only shows last_chap_msg.
		assertEquals(h.getString(R.string.next_chap_msg), click(h, R.id.i10));
		assertEquals(title(h, 3), ((TextView) h.findViewById(R.id.title)).getText().toString());
		assertTrue(page(h).contains(field(h, 3, 1, "Question")));
		assertFalse(page(h).contains(field(h, 2, 1, "Question")));
		assertEquals(h.getString(R.string.last_chap_msg), click(h, R.id.i10));

		// Two previous clicks go 3 to 2 to 1; a third shows first_chap_msg.
		assertEquals(h.getString(R.string.previous_chap_msg), click(h, R.id.i8));
		assertEquals(h.getString(R.string.previous_chap_msg), click(h, R.id.i8));
		assertEquals(title(h, 1), ((TextView) h.findViewById(R.id.title)).getText().toString());
		assertTrue(page(h).contains(field(h, 1, 1, "Question")));
		assertEquals(h.getString(R.string.first_chap_msg), click(h, R.id.i8));

		click(h, R.id.i2); // card 1 has no comment
		Intent send = shadowOf(h).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The subject is the chapter title, then from_app, then app_name.
		assertEquals(title(h, 1) + h.getString(R.string.from_app) + h.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
