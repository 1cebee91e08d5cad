/*
 * Shows every card of one chapter as a single styled text page, read from CardDatabase, with
 * buttons to cycle background and text colors, cycle typefaces, change font size, move between
 * chapters, share a card and read the page aloud through TextToSpeech. onCreate reads the chapter
 * and session mode from the launching Intent, records the visit, loads the title and draws the
 * page with showPage. Most buttons change one display field (colors, typeface, fontSize,
 * chapterNumber) and then call showPage, which rebuilds the whole page from the database. The
 * speaking2 flag carries read-aloud state across these redraws, and progress is saved on pause, on
 * back and after each chapter move.
 */
package com.evvenia.database;

import android.annotation.TargetApi;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Locale;

public class Handbook_New extends ParentClass implements OnInitListener {

    public SQLiteDatabase sqlDatabase;
    /**
     * Opened in onCreate and closed in onDestroy; every card, title and count query in this class
     * goes through it.
     */
    public CardDatabase database3;
    TextView contentView;
    Typeface typeface;
    String question;
    String answer;
    String comment2;
    String spokenText;
    /**
     * True while read-aloud is on. The speaker button sets it; onPause and onBackPressed clear it.
     * showPage uses it to decide whether a redrawn page is queued for speech again.
     */
    boolean speaking2 = false;

    ImageButton colorButton;
    ImageButton fontButton;
    ImageButton backButton;

    String cardPrefix;
    String appName3;
    TextToSpeech tts2;
    /**
     * Holds the page markup. showPage empties it and rebuilds it from every card on each call, so
     * it never holds more than one chapter.
     */
    String htmlBuffer = "";
    /**
     * Passed to Color.parseColor, so it uses #RRGGBB or #AARRGGBB form. The starting value is the
     * one the color button's cycle never returns to.
     */
    String backgroundColor = "#00000000";
    String textColor = "#000000";
    int colorIndex = 0;
    int fontIndex = 0;
    /**
     * Set to 1 in onCreate and never changed here. captureTexts reads this card, so sharing always
     * uses card 1 of the current chapter.
     */
    int cardNumber2 = 0;

    /**
     * Queues text for speech in 1500-character pieces behind whatever is already queued. Each full
     * piece uses its own text as its utterance id.
     */
    private void speakInChunks(String textString) {
        String subString = "";
        int end = 1500;
        int start = 0;

        // Queues the text in pieces of 1500 characters; the last, shorter piece ends the loop
        while (true) {

            try {

                Log.e("in loop", "" + start);
                // substring throws once end passes the text length. That exception is what sends
                // control to the catch block. Example: a 3200-character text queues 0–1500 and
                // 1500–3000, then substring(3000, 4500) throws.
                subString = textString.substring(start, end);

                HashMap<String, String> p = new HashMap<String, String>();

                p.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, subString);

                tts2.speak(subString, TextToSpeech.QUEUE_ADD, p);
                start = start + 1500;
                end = end + 1500;


            } catch (Exception ex) {
                // Speaks the remainder from start to the end of the text, 3000–3200 in the example
                // above. When the text is empty, or its length is an exact multiple of 1500, this
                // piece is an empty string.
                subString = textString.substring(start, textString.length());
                tts2.speak(subString, TextToSpeech.QUEUE_ADD, null);
                return;
            }


        }
    }


    @Override
    public void saveProgress() {
        updateDateTime();
        database3.saveLastVisit(time, date, chapterNumber, 1, 1, sessionMode);

    }


    @Override
    public void shareCard() {

        Intent sendIt;
        // showPage leaves question, answer and comment2 holding the chapter's last card. This call
        // reloads them for card cardNumber2 before they go into the message.
        captureTexts();
        // captureTexts turns a null comment into an empty string, so this test never sees null. It
        // only chooses whether a comment paragraph goes into the message.
        if (comment2.equals("")) {
            sendIt = new Intent(android.content.Intent.ACTION_SEND);
            sendIt.setType("text/html");
            // Message body: greeting, card number, question, answer, app name and a store link
            // built from this app's package name. The subject is the chapter title plus the app
            // name.
            sendIt.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.hi) + "\n\n" + getResources().getString(R.string.share_card) + cardNumber + ")\n\n" + getResources().getString(R.string.question) + question + "\n\n" + getResources().getString(R.string.answer) + answer + "\n\n\n" + getResources().getString(R.string.get_card) + "\n \"" + appName3 + "\"\n\n" + getResources().getString(R.string.link) + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n" + getResources().getString(R.string.all_best));
            sendIt.putExtra(Intent.EXTRA_SUBJECT, titleText + getResources().getString(R.string.from_app) + appName3);
            sendIt.putExtra(Intent.EXTRA_BCC, email);

            startActivity(Intent.createChooser(sendIt, "Share via"));

        } else {
            sendIt = new Intent(android.content.Intent.ACTION_SEND);
            sendIt.setType("text/html");
            sendIt.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.hi) + "\n\n" + getResources().getString(R.string.share_card) + cardNumber + ")\n\n" + getResources().getString(R.string.question) + question + "\n\n" + getResources().getString(R.string.answer) + answer + "\n\n" +
                    comment2 + "\n\n\n" + getResources().getString(R.string.get_card) + "\n \"" + appName3 + "\"\n\n" + getResources().getString(R.string.link) +
                    "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n" + getResources().getString(R.string.all_best));
            sendIt.putExtra(Intent.EXTRA_SUBJECT, textTitle.getText() + getResources().getString(R.string.from_app) + appName3);
            sendIt.putExtra(Intent.EXTRA_BCC, email);

            startActivity(Intent.createChooser(sendIt, "Share via"));

        }
    }

    @Override
    public void speakCard() {


        // The four-argument speak with an utterance id string exists only from API 21, so older
        // devices use the HashMap form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            speakModern(cardText);

        } else {
            speakLegacy(cardText);
        }
    }

    @Override
    public void increaseFontSize() {
        // Steps by 3 and stops at 90. From the start size of 18, twenty-four presses reach exactly
        // 90, and the next press only shows the message.
        if (fontSize < 90) {
            fontSize = fontSize + 3;
        } else {
            String msg = getResources().getString(R.string.max_font_size_msg);
            showToast(msg);
        }

    }


    @Override
    public void decreaseFontSize() {

        // Steps by 3 down to 6. From 18 the sizes go 15, 12, 9, 6, and a further press only shows
        // the message. The new size is applied by the showPage call made after this.
        if (fontSize > 6) {
            fontSize = fontSize - 3;


        } else {
            String msg = getResources().getString(R.string.min_font_size_msg);
            showToast(msg);
        }

    }

    /**
     * The card parameter is not read: the page always lists cards 1 to cardCount of chapNumber.
     * Each card gets a grey label, a blue question, then the answer, and a grey italic comment
     * when one exists. All styling fields are applied to the view afterwards.
     */
    public void showPage(int chapNumber, int card) {

        htmlBuffer = "";
        // Refreshes the inherited cardCount for the chapter being drawn, so nextChapter and
        // previousChapter need not update it.
        cardCount = database3.getCardCount(chapNumber);

        for (int i = 0; i < cardCount; i++) {
            int cardNo = i + 1;
            // One query per card, each closed once its three columns are read. A chapter of n
            // cards costs n cursor round trips on every redraw, including every color or font
            // click.
            Cursor cardS = database3.getCard(chapNumber, cardNo);

            question = cardS.getString(cardS.getColumnIndex("Question"));
            answer = cardS.getString(cardS.getColumnIndex("Answer"));
            // A null Comment column is stored as an empty string. This lets the equals test below
            // pick the shorter layout without a null check.
            if (cardS.getString(cardS.getColumnIndex("Comment")) != null) {

                comment2 = cardS.getString(cardS.getColumnIndex("Comment"));
            } else {
                comment2 = "";
            }
            cardS.close();
            if (comment2.equals("")) {

                String cardHtml = "<br></br><font color=#A4A4A4>" +
                        cardPrefix +
                        cardNo +
                        "</font>" + "<br></br><font color=#045FB4>" +
                        getResources().getString(R.string.question) +
                        ": <br></br>" + question + "</font>" +
                        "<br></br><br></br>" +
                        getResources().getString(R.string.answer) +
                        ": <br></br>" +
                        answer + "<br></br><br></br><br></br>";
                htmlBuffer = htmlBuffer + cardHtml;

            } else {

                String cardHtml = "<br></br><font color=#A4A4A4>" +
                        cardPrefix +
                        cardNo +
                        "</font><br></br><font color=#045FB4>" +
                        getResources().getString(R.string.question) +
                        ": <br></br>" + question +
                        "</font><br></br><br></br>" +
                        getResources().getString(R.string.answer) +
                        ": <br></br>" +
                        answer + "<br></br><br></br><br></br><font color=#045FB4>" +
                        getResources().getString(R.string.comment) +
                        ": " + "</font>" + "<br></br>" + "<font color=#808B96><i>" + comment2 +
                        "</i> </font><br></br><br></br><br></br>";

                htmlBuffer = htmlBuffer + cardHtml;


            }
        }
        // Html.fromHtml turns the tags into styled spans. The view's plain text, read back below,
        // therefore holds only the visible words, so tags are never spoken.
        contentView.setText(Html.fromHtml(htmlBuffer));
        contentView.setTextSize(fontSize);
        contentView.setBackgroundColor(Color.parseColor(backgroundColor));
        contentView.setTextColor(Color.parseColor(textColor));
        contentView.setTypeface(typeface);

        // Stops the old page's speech before anything is queued again. speakInChunks adds to the
        // queue, so without this the new page would play after the rest of the old one.
        if (tts2 != null) {
            tts2.stop();
        }
        spokenText = contentView.getText().toString();
        // Redraws caused by color, font, size or chapter changes restart reading from the top of
        // the new page while read-aloud is on.
        if (speaking2) {
            speakInChunks(spokenText);
        } else {
            if (tts2 != null) {
                tts2.stop();
            }
        }


    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void speakModern(String text) {
        // Uses this activity's hash code as the utterance id. QUEUE_FLUSH drops anything still
        // queued, unlike the chunked reader.
        String myHash = "" + this.hashCode();
        tts2.speak(text, TextToSpeech.QUEUE_FLUSH, null, myHash);

    }

    public void speakLegacy(String text) {
        HashMap<String, String> p = new HashMap<String, String>();
        p.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        tts2.speak(text, TextToSpeech.QUEUE_FLUSH, p);
    }


    @Override
    public void captureTexts() {
        // Always reads card cardNumber2 of the current chapter, not the inherited cardNumber that
        // the share text prints.
        Cursor card = database3.getCard(chapterNumber, cardNumber2);

        question = card.getString(card.getColumnIndex("Question"));
        answer = card.getString(card.getColumnIndex("Answer"));
        if (card.getString(card.getColumnIndex("Comment")) != null) {
            comment2 = card.getString(card.getColumnIndex("Comment"));
        } else {
            comment2 = "";
        }
        card.close();
    }

    @Override
    public void loadTitle() {
        Cursor titles = database3.getChapter(chapterNumber);
        // If the chapter has no row, the title text and view keep their previous value.
        if (titles != null) {
            if (titles.moveToFirst()) {
                titleText = titles.getString(titles.getColumnIndex("Title"));
                textTitle.setText(titleText);
            }
            titles.close();
        }
    }

    @Override
    public void onBackPressed() {
        // Stops and releases the engine before leaving, and resets the speaker icon to the off
        // image. Progress is saved before the Tabs screen opens, and this activity finishes so
        // back navigation does not return to it.
        if (tts2 != null) {
            tts2.stop();
            tts2.shutdown();
            speaking2 = false;
            buttonSpeaker.setImageResource(R.drawable.ccspeaker0);
        }
        saveProgress();
        Intent main = new Intent(this, Tabs.class);
        startActivity(main);
        overridePendingTransition(R.anim.pushin, R.anim.pushout);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, so this comes before
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.handout_new);
        // The engine starts asynchronously and calls onInit on this activity when ready; the
        // language is set only then.
        tts2 = new TextToSpeech(getApplicationContext(), this);
        database3 = new CardDatabase(this);
        database3.open();// Opening the database connection
        textTitle = findViewById(R.id.title);
        contentView = findViewById(R.id.t2);
        buttonSpeaker = findViewById(R.id.speaker);
        buttonShare = findViewById(R.id.i2);
        colorButton = findViewById(R.id.i3);
        fontButton = findViewById(R.id.i4);
        buttonFontUp = findViewById(R.id.i6);
        buttonFontDown = findViewById(R.id.i7);
        imagePrevChapter = findViewById(R.id.i8);
        backButton = findViewById(R.id.i9);
        imageNextChapter = findViewById(R.id.i10);

        appName3 = getResources().getString(R.string.app_name);

        appUrl = (getResources().getString(R.string.root_address) + getPackageName());
        fontSize = 18;
        database3.close();
        database3 = new CardDatabase(this);
        database3.open();
        Intent in = getIntent();
        // The chapter and session mode come from the launching Intent, and both default to 1 when
        // absent.
        chapterNumber = in.getIntExtra("somekey2", 1);
        sessionMode = in.getIntExtra("somekey3", 1);
        cardCount = database3.getCardCount(chapterNumber);
        chapterCount = database3.getChapterCount();
        // Records the visit as soon as the chapter is known, before the page is drawn.
        saveProgress();

        loadTitle();
        cardPrefix = getResources().getString(R.string.flashcard_name);

        spokenText = "";
        cardNumber2 = 1;
        // The first page is drawn in this typeface. The font cycle starts from index 0, so its
        // first click moves to a different font.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/gothic.ttf");
        showPage(chapterNumber, cardNumber2);


        buttonShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Redraws first so the page matches the current settings; shareCard then reloads
                // the fields it needs.
                showPage(chapterNumber, cardNumber2);
                shareCard();
            }
        });

        buttonSpeaker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any speech is stopped before the toggle. Turning on reads the current page text
                // in chunks; turning off leaves the engine silent and shows the off icon.
                if (tts2 != null) {
                    tts2.stop();
                }
                spokenText = contentView.getText().toString();
                if (!speaking2) {
                    speakInChunks(spokenText);

                    speaking2 = true;
                    buttonSpeaker.setImageResource(R.drawable.ccspeaker);
                } else {
                    tts2.stop();
                    speaking2 = false;
                    buttonSpeaker.setImageResource(R.drawable.ccspeaker0);

                }


            }
        });

        colorButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // colorIndex runs 1 to 14 and is set back to 0 in the default branch. The
                // transparent starting background is not reached again by clicking.
                colorIndex = colorIndex + 1;
                switch (colorIndex) {
                    case 1: {

                        backgroundColor = "#000000";
                        textColor = "#FFFFFF";
                        showPage(chapterNumber, cardNumber2);
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.night_mode1), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 2: {

                        backgroundColor = "#F5A9E1";
                        textColor = "#000000";
                        showPage(chapterNumber, cardNumber2);
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.night_mode2), Toast.LENGTH_SHORT).show();
                        break;
                    }

                    // Cases 3 to 11 leave textColor unchanged. Because case 2 always runs before
                    // them, their text stays black, and case 12 switches it to white.
                    case 3:

                        backgroundColor = "#30A9D0F5";

                        showPage(chapterNumber, cardNumber2);
                        break;

                    case 4:

                        backgroundColor = "#81F7D8";

                        showPage(chapterNumber, cardNumber2);
                        break;
                    case 5:

                        backgroundColor = "#A9F5A9";

                        showPage(chapterNumber, cardNumber2);
                        break;

                    case 6:

                        backgroundColor = "#D8F781";

                        showPage(chapterNumber, cardNumber2);
                        break;

                    case 7:

                        backgroundColor = "#F3F781";

                        showPage(chapterNumber, cardNumber2);
                        break;

                    case 8:

                        backgroundColor = "#F7BE81";

                        showPage(chapterNumber, cardNumber2);
                        break;
                    case 9: {

                        backgroundColor = "#F5A9A9";
                        showPage(chapterNumber, cardNumber2);

                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.playing_msg), Toast.LENGTH_SHORT).show();

                        break;
                    }
                    case 10:

                        backgroundColor = "#D0A9F5";
                        showPage(chapterNumber, cardNumber2);

                        break;


                    case 11: {

                        backgroundColor = "#e6ccff";
                        showPage(chapterNumber, cardNumber2);


                        break;
                    }
                    case 12:

                        backgroundColor = "#8000ff";
                        textColor = "#FFFFFF";
                        showPage(chapterNumber, cardNumber2);

                        break;


                    case 13: {

                        backgroundColor = "#ffcce6";
                        textColor = "#000000";
                        showPage(chapterNumber, cardNumber2);

                        break;
                    }
                    // Reached by the 14th click, which ends the cycle.
                    default: {

                        backgroundColor = "#ff1a8c";
                        textColor = "#FFFFFF";
                        showPage(chapterNumber, cardNumber2);
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.playing_msg), Toast.LENGTH_SHORT).show();

                        colorIndex = 0;

                        break;
                    }
                }
            }
        });
        fontButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // fontIndex goes 1 to 7 and is set back to 0 at case 7, so a seventh click ends
                // on the last font.
                fontIndex = fontIndex + 1;
                // Each case loads the font file from assets on every click and then redraws the
                // page with it.
                switch (fontIndex) {
                    case 1: {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/barbie.ttf");
                        showPage(chapterNumber, cardNumber2);
                        break;
                    }
                    case 2: {

                        typeface = Typeface.createFromAsset(getAssets(), "fonts/gothic.ttf");
                        showPage(chapterNumber, cardNumber2);


                        break;
                    }

                    case 3:

                        typeface = Typeface.createFromAsset(getAssets(), "fonts/bold.ttf");
                        showPage(chapterNumber, cardNumber2);
                        break;
                    case 4:

                        typeface = Typeface.createFromAsset(getAssets(), "fonts/chalkdust.ttf");

                        showPage(chapterNumber, cardNumber2);

                        break;
                    case 5:

                        typeface = Typeface.createFromAsset(getAssets(), "fonts/frank.ttf");
                        showPage(chapterNumber, cardNumber2);

                        break;

                    case 6:

                        typeface = Typeface.createFromAsset(getAssets(), "fonts/pristina.ttf");
                        showPage(chapterNumber, cardNumber2);


                        break;

                    case 7:

                        typeface = Typeface.createFromAsset(getAssets(), "fonts/myriad.otf");
                        showPage(chapterNumber, cardNumber2);

                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.concentrate_msg), Toast.LENGTH_SHORT).show();

                        fontIndex = 0;

                        break;


                    default: {

                        break;
                    }
                }
            }
        });
        buttonFontUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Changes fontSize only; the redraw that follows applies it to the view.
                increaseFontSize();
                showPage(chapterNumber, cardNumber2);
            }
        });

        buttonFontDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                decreaseFontSize();
                showPage(chapterNumber, cardNumber2);
            }
        });
        imagePrevChapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving after the move stores the new chapter. At the first or last chapter the
                // number does not change, and the same chapter is saved again.
                previousChapter();
                saveProgress();
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imageNextChapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nextChapter();
                saveProgress();
            }
        });
    }


    @Override
    public void onInit(int status) {
        // The language is only set on a successful start. If the engine fails, nothing is changed
        // here.
        if (status == TextToSpeech.SUCCESS) {
            tts2.setLanguage(new Locale(getResources().getString(R.string.language)));

        }

    }


    @Override
    public void onPause() {
        // Stops reading and clears the flag, so a redraw after returning does not restart speech
        // on its own. The visit is saved each time the screen is left.
        if (tts2 != null) {
            tts2.stop();
            speaking2 = false;
            buttonSpeaker.setImageResource(R.drawable.ccspeaker0);
        }
        saveProgress();
        super.onPause();

    }

    @Override
    public void onDestroy() {
        // The engine is released here, not on pause, so speech works again when the screen returns.
        if (tts2 != null) {
            tts2.shutdown();
        }
        // Closes the connection opened in onCreate after the engine is released.
        database3.close();
        super.onDestroy();
    }

    @Override
    public void nextChapter() {
        // Bounded by chapterCount from onCreate. With 5 chapters, a press on chapter 5 only shows
        // the last-chapter message. Otherwise the title and page are reloaded for the new chapter,
        // and cardNumber is reset to 1 for the share text.
        if (chapterNumber < chapterCount) {
            chapterNumber = chapterNumber + 1;
            cardNumber = 1;
            loadTitle();
            showPage(chapterNumber, cardNumber);
            String msg = getResources().getString(R.string.next_chap_msg);
            showToast(msg);

        } else {
            String msg = getResources().getString(R.string.last_chap_msg);

            showToast(msg);
        }

    }

    @Override
    public void previousChapter() {
        // Chapter 1 is the lower bound. A press there only shows the first-chapter message;
        // otherwise this mirrors nextChapter one chapter back.
        if (chapterNumber > 1) {
            chapterNumber = chapterNumber - 1;
            cardNumber = 1;
            loadTitle();
            showPage(chapterNumber, cardNumber);

            String msg = getResources().getString(R.string.previous_chap_msg);
            showToast(msg);
        } else {

            String msg = getResources().getString(R.string.first_chap_msg);
            showToast(msg);

        }

    }

}
