/*
 * Shows flashcards one at a time from CardDatabase and lets the user move between cards and
 * chapters, edit a card, add cards and comments, mark and favourite cards, share a card, and have
 * it read aloud. initViews builds everything: it binds the layout, opens the database, reads the
 * starting chapter, card and counts from the launching Intent, and attaches every click handler.
 * Most navigation changes chapterNumber and cardNumber and then calls showCardAt. showCardAt
 * reloads the texts, redraws the status icons from the database, resets panel weights and writes
 * the position back through saveLastVisit. Editing, adding and commenting are small two-step
 * cycles held in editState and writeState, which switch layout weights, enabled fields and the
 * soft keyboard. Speech uses one TextToSpeech engine in tts, which is rebuilt on each card change
 * while speaking is true.
 */
package com.evvenia.database;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Every method here works on the view and state fields below, so initViews must run before any of
 * them is called.
 */
public class ParentClass extends Activity {

    /**
     * Opened in initViews and used for every read and write of cards, chapters, comments, marks
     * and the saved last visit.
     */
    public CardDatabase database;
    /**
     * Filled from the extras somekey5 and somekey6 with a default of 0.
     */
    int savedRespondedCount;
    int savedWrongCount;
    /**
     * Text size given to the question, answer and comment fields. It starts at 18 in initViews and
     * moves in steps of 3 between 6 and 90.
     */
    int fontSize;
    int savedSessionCount;
    /**
     * Taken from extra somekey3 and passed unchanged to saveLastVisit with each saved position.
     */
    int sessionMode;
    /**
     * Number of cards in the current chapter. It is reread from the database before next-card
     * checks, in showCardAt and on add-cards, and the add-question handler raises it by one.
     */
    int cardCount;
    int chapterCount;
    /**
     * 1-based index of the shown chapter, kept between 1 and chapterCount by the chapter methods.
     */
    int chapterNumber;
    /**
     * 1-based index of the shown card within the current chapter. Every update* helper reads this
     * field, not a parameter.
     */
    int cardNumber = 1;
    /**
     * Last number taken by the goto dialog. It is reused when the dialog is confirmed with an
     * empty entry.
     */
    int gotoCardNumber = 1;

    String time;
    String comment;
    String date;
    String titleText;
    String questionText;
    String answerText;
    String commentText;
    String cardText;
    String appUrl;
    String email;
    String appName;

    /**
     * Marked state of the starting card, read once during initViews.
     */
    int initialMarkState;
    TextToSpeech tts;
    /**
     * Step of the add-cards cycle. Value 1 means the next press opens question entry; value 2
     * means it moves on to answer entry.
     */
    int writeState = 1;
    int editState = 1;
    /**
     * Counts card and chapter moves, starting at 1. Each move increments it before progress is
     * saved, and it goes to saveLastVisit.
     */
    int navigationCount = 1;
    TextView textTitle;
    TextView textGotoQuiz;
    TextView textSeenTimes;
    EditText editCardNumber;
    EditText editQuestion;
    EditText editAnswer;
    EditText editComment;
    ImageButton buttonShare;
    ImageButton buttonEdit;
    ImageButton buttonCorrect;
    ImageButton buttonMarked;
    ImageButton buttonFavorite;
    ImageButton buttonSpeaker;
    ImageButton buttonAddComment;
    ImageButton buttonAddCards;
    ImageButton buttonFontUp;
    ImageButton buttonFontDown;
    ImageView imagePrevChapter;
    ImageView imageNextChapter;
    Button buttonSaveQuestion;
    Button buttonSaveAnswer;
    Button buttonAddQuestion;
    Button buttonAddAnswer;
    Button buttonSaveComment;
    Button buttonShowCard;
    LinearLayout layoutGotoQuiz;
    LinearLayout layoutMainRow;
    LinearLayout layoutQuestion;
    LinearLayout layoutQuestionA;
    LinearLayout layoutQuestionB;
    LinearLayout layoutAnswer;
    LinearLayout layoutAnswerA;
    LinearLayout layoutAnswerB;
    LinearLayout layoutComment;
    LinearLayout layoutPrevCard;
    LinearLayout layoutNextCard;
    LinearLayout layoutTitle;
    LinearLayout layoutPanel;
    LinearLayout layoutListView;
    LinearLayout layoutTop;
    LinearLayout layoutActionOne;
    LinearLayout layoutActionTwo;
    LinearLayout layoutActionThree;
    LinearLayout layoutActionFour;
    /**
     * True while the user has speech switched on. The TextToSpeech init callback reads it to
     * decide whether to speak. stopSpeech reads it to decide whether to restart the engine on a
     * card change.
     */
    boolean speaking = false;

    /**
     * Binds the layout, loads resources and the starting position, then registers all click
     * handlers. The database must be opened before getCardCount and getChapterCount are called,
     * and chapterNumber must be read from the Intent first, because those counts depend on it.
     */
    public void initViews() {
        setContentView(R.layout.apasspartout);
        textSeenTimes = findViewById(R.id.seen_times);
        editQuestion = findViewById(R.id.q);
        editAnswer = findViewById(R.id.ans);
        editCardNumber = findViewById(R.id.flashNbers);
        // Not focusable but still clickable: a tap on the card number opens the goto dialog
        // instead of the keyboard.
        editCardNumber.setFocusable(false);
        editCardNumber.setClickable(true);
        textTitle = findViewById(R.id.title);
        layoutGotoQuiz = findViewById(R.id.gotoquiz1);
        textGotoQuiz = findViewById(R.id.gotoquiz);
        buttonAddCards = findViewById(R.id.addcards);
        buttonAddComment = findViewById(R.id.addcomment);
        buttonEdit = findViewById(R.id.edit);
        buttonCorrect = findViewById(R.id.correct);
        buttonMarked = findViewById(R.id.marked);
        buttonSpeaker = findViewById(R.id.speaker);
        buttonFavorite = findViewById(R.id.favorite);
        buttonSpeaker.setImageResource(R.drawable.ccspeaker0);
        buttonShare = findViewById(R.id.i2);
        buttonFontUp = findViewById(R.id.i6);
        buttonFontDown = findViewById(R.id.i7);
        imagePrevChapter = findViewById(R.id.i8);
        imageNextChapter = findViewById(R.id.i10);
        buttonSaveQuestion = findViewById(R.id.bquestion1);
        buttonSaveAnswer = findViewById(R.id.banswer1);
        buttonAddQuestion = findViewById(R.id.bquestion2);
        buttonAddAnswer = findViewById(R.id.banswer2);
        buttonSaveComment = findViewById(R.id.bcomment);
        layoutPrevCard = findViewById(R.id.but1);
        layoutNextCard = findViewById(R.id.but3);
        buttonShowCard = findViewById(R.id.butt0);
        layoutActionOne = findViewById(R.id.butt1);
        layoutActionTwo = findViewById(R.id.butt2);
        layoutActionThree = findViewById(R.id.butt3);
        layoutActionFour = findViewById(R.id.butt4);
        layoutQuestion = findViewById(R.id.lquestion);
        layoutAnswer = findViewById(R.id.lanswer);
        layoutComment = findViewById(R.id.lcomment);
        layoutListView = findViewById(R.id.llistview);
        layoutMainRow = findViewById(R.id.l1);
        layoutPanel = findViewById(R.id.ll1);
        layoutTop = findViewById(R.id.toptop);
        layoutTitle = findViewById(R.id.ltitle);
        layoutQuestionA = findViewById(R.id.lq1);
        layoutQuestionB = findViewById(R.id.lq2);
        layoutAnswerA = findViewById(R.id.lans1);
        layoutAnswerB = findViewById(R.id.lans2);
        editComment = findViewById(R.id.comment);
        appName = getResources().getString(R.string.app_name);
        email = getResources().getString(R.string.email);
        // Package name appended to the root_address string; this link ends the text built by
        // shareCard.
        appUrl = getResources().getString(R.string.root_address) + getPackageName();
        // Base size; with steps of 3 the reachable sizes are 6, 9, …, 18, …, 90.
        fontSize = 18;
        database = new CardDatabase(this);
        database.open();
        Intent i = getIntent();
        // Missing extras fall back to chapter 1, card 1 and counts of 0. chapterNumber and
        // cardNumber are 1-based throughout.
        chapterNumber = i.getIntExtra("somekey2", 1);
        sessionMode = i.getIntExtra("somekey3", 1);
        cardNumber = i.getIntExtra("somekey4", 1);
        savedRespondedCount = i.getIntExtra("somekey5", 0);
        savedWrongCount = i.getIntExtra("somekey6", 0);
        savedSessionCount = i.getIntExtra("somekey8", 1);
        // chapterCount is read once here and is the upper bound that nextChapter and
        // nextChapterFrom check.
        cardCount = database.getCardCount(chapterNumber);
        chapterCount = database.getChapterCount();
        // Stores the entry position right away with navigationCount 1, before any card text has
        // been loaded.
        saveProgress();
        // Read only once, for the card the Intent pointed at.
        initialMarkState = database.getMarked(chapterNumber, cardNumber);
        buttonFontUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                increaseFontSize();
            }
        });
        buttonFontDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decreaseFontSize();
            }
        });
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is captured and sent first; loadCardFields then refills the three
                // fields from the database for the same card.
                shareCard();
                loadCardFields(chapterNumber, cardNumber);
            }
        });
        buttonSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first press creates the engine and sets speaking afterwards. onInit runs
                // later, so by then speaking is already true and the card is read. A second press
                // stops and shuts the engine down; tts keeps its reference.
                if (!speaking) {
                    initSpeech();
                    speaking = true;
                    buttonSpeaker.setImageResource(R.drawable.ccspeaker);
                } else {
                    tts.stop();
                    tts.shutdown();
                    speaking = false;
                    buttonSpeaker.setImageResource(R.drawable.ccspeaker0);
                }
            }
        });
        imagePrevChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previousChapter();
            }
        });
        imageNextChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextChapter();
            }
        });
        layoutNextCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is reread here because cards may have been added to this chapter since
                // it was last loaded. Example: with 12 cards, card 12 shows the last-card toast,
                // while card 11 moves on to 12.
                cardCount = database.getCardCount(chapterNumber);
                if (cardNumber < cardCount) {
                    cardNumber += 1;
                    navigationCount++;
                    // The second argument is the weight given to both the question and answer
                    // panels after the reset in showCardAt.
                    showCardAt(cardNumber, 8);
                } else
                    showToast(getResources().getString(R.string.last_card_msg));
            }
        });
        layoutPrevCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Card numbers start at 1, so card 1 shows the first-card toast instead of moving.
                if (cardNumber > 1) {
                    cardNumber -= 1;
                    navigationCount++;
                    showCardAt(cardNumber, 8);

                } else
                    showToast(getResources().getString(R.string.first_card_msg));
            }
        });
        // The goto layout, its label and the card number field all open the same dialog.
        layoutGotoQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGotoDialog();
            }
        });
        textGotoQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGotoDialog();
            }
        });
        editCardNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGotoDialog();
            }
        });
        buttonAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment is fetched fresh for the current card each time the comment button
                // is pressed.
                comment = database.getComment(chapterNumber, cardNumber);
                editComment.setEnabled(true);
                editComment.requestFocus();
                if (comment != "0") {
                    showToast(getResources().getString(R.string.edit_comment));
                    // Comment weight 5 with both editors at 3 makes room for the comment panel;
                    // weight 0 with editors at 8 collapses it again.
                    setCommentWeight(5);
                    setEditorWeights(3);
                    buttonSaveComment.setBackgroundResource(R.drawable.bcommentsave);
                    editComment.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editComment, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    // In this branch editState serves as an open/closed flag: at 1 the comment
                    // panel opens and editState becomes 2, and at 2 it closes and editState goes
                    // back to 1.
                    if (editState != 2) {
                        showToast(getResources().getString(R.string.write_comment));
                        buttonSaveComment.setBackgroundResource(R.drawable.bcommentsave);
                        setCommentWeight(5);
                        setEditorWeights(3);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editComment, InputMethodManager.SHOW_IMPLICIT);
                        editComment.requestFocus();
                        editState = 2;
                    } else {
                        setCommentWeight(0);
                        setEditorWeights(8);
                        editComment.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editComment.getWindowToken(), 0);
                        buttonSaveComment.setBackgroundResource(R.drawable.bcomment);
                        editState = 1;
                    }
                }
            }
        });
        // Writes the comment field's text for the current card.
        buttonSaveComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = editComment.getText().toString();
                buttonSaveComment.setBackgroundResource(R.drawable.bcomment);
                // Both branches call saveComment, so an empty field is written too. Only the icon
                // (ccaddcomment or ccaddcomment0), the toast and whether the comment panel
                // collapses differ.
                if (!s.isEmpty()) {
                    database.saveComment(chapterNumber, cardNumber, s, getBaseContext().getApplicationContext());
                    buttonAddComment.setImageResource(R.drawable.ccaddcomment);
                    showToast(getResources().getString(R.string.save_comment));
                    editComment.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editComment.getWindowToken(), 0);
                    setEditorWeights(8);
                } else {
                    database.saveComment(chapterNumber, cardNumber, s, getBaseContext().getApplicationContext());
                    buttonAddComment.setImageResource(R.drawable.ccaddcomment0);
                    showToast(getResources().getString(R.string.without_comment));
                    setCommentWeight(0);
                    setEditorWeights(8);
                    editComment.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editComment.getWindowToken(), 0);
                }
            }
        });
        // Writes the question field to the current card, then locks both fields and gives both
        // editor panels weight 8.
        buttonSaveQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = editQuestion.getText().toString();
                buttonSaveQuestion.setBackgroundResource(R.drawable.bquestion);
                database.updateQuestion(chapterNumber, cardNumber, s, getBaseContext().getApplicationContext());
                buttonEdit.setImageResource(R.drawable.ccedit0);
                showToast(getResources().getString(R.string.edited_qsaved));
                editQuestion.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editQuestion.getWindowToken(), 0);
                setEditable(false, false);
                setEditorWeights(8);
            }
        });
        // First step of adding a card: it stores the question and then opens the answer field for
        // the second step.
        buttonAddQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String question = editQuestion.getText().toString();
                if (!question.isEmpty()) {
                    // The new card's number is one past the current count. Example: a chapter with
                    // 12 cards gets card 13, and cardCount stays at 13 for buttonAddAnswer.
                    cardCount += 1;
                    database.addCardQuestion(editQuestion.getText().toString(), editAnswer.getText().toString(), chapterNumber, cardCount, 1, getBaseContext().getApplicationContext());
                    showToast(getResources().getString(R.string.new_card_saved_msg));
                    editQuestion.clearFocus();
                    editAnswer.requestFocus();
                    // The question is locked and the answer is enabled, so the next expected press
                    // is buttonAddAnswer.
                    setEditable(false, true);
                    setEditorWeights(8);
                    buttonAddQuestion.setBackgroundResource(R.drawable.bquestion);
                    buttonAddAnswer.setBackgroundResource(R.drawable.banswersave);
                } else {
                    showToast(getResources().getString(R.string.add_q_msg));
                }
            }
        });
        // Writes the answer field to the current card and returns the fields to read-only.
        buttonSaveAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = editAnswer.getText().toString();
                buttonSaveAnswer.setBackgroundResource(R.drawable.banswer);
                database.updateAnswer(chapterNumber, cardNumber, s, getBaseContext().getApplicationContext());
                buttonEdit.setImageResource(R.drawable.ccedit0);
                showToast(getResources().getString(R.string.edited_anssaved_msg));
                editAnswer.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editAnswer.getWindowToken(), 0);
                setEditable(false, false);
                setEditorWeights(8);
            }
        });
        // Second step of adding a card: it targets chapterNumber and cardCount, which is the
        // number the add-question press just assigned.
        buttonAddAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String answer = editAnswer.getText().toString();
                if (!answer.isEmpty()) {
                    database.addCardAnswer(editQuestion.getText().toString(), editAnswer.getText().toString(), chapterNumber, cardCount, 1, getBaseContext().getApplicationContext());
                    showToast(getResources().getString(R.string.new_card_saved_msg));
                    editAnswer.clearFocus();
                    setEditable(false, false);
                    setEditorWeights(8);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editQuestion.getWindowToken(), 0);
                    // Row A weights go back to 1 and row B to 0, so the layout leaves the add-card
                    // controls that buttonAddCards switched to.
                    setFirstRowWeights(1);
                    setSecondRowWeights(0);
                    buttonAddAnswer.setBackgroundResource(R.drawable.banswer);
                } else {
                    showToast(getResources().getString(R.string.add_answer_msg));
                }
            }
        });
        // Each press moves one step: the first enables the question for editing, the second locks
        // it and enables the answer.
        buttonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row A is shown and row B hidden for editing; buttonAddCards uses the opposite
                // split.
                setFirstRowWeights(1);
                setSecondRowWeights(0);
                buttonEdit.setImageResource(R.drawable.ccedit);
                if (editState == 1) {
                    showToast(getResources().getString(R.string.editing_q));
                    setEditable(true, false);
                    setCommentWeight(0);
                    // Question weight 10 against answer 3 gives the field being edited most of the
                    // space; the second step swaps this to 3 and 8.
                    setQuestionWeight(10);
                    setAnswerWeight(3);
                    buttonSaveQuestion.setBackgroundResource(R.drawable.bquestionsave);
                    buttonSaveAnswer.setBackgroundResource(R.drawable.banswer);
                    editQuestion.setCursorVisible(true);
                    editQuestion.setFocusableInTouchMode(true);
                    editAnswer.setFocusable(true);
                    editQuestion.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editQuestion, InputMethodManager.SHOW_IMPLICIT);
                    // editState cycles 1 → 2 → 1. The edit and comment buttons both read and change
                    // this one field, so a press on one affects the next press on the other.
                    editState++;
                } else if (editState == 2) {
                    showToast(getResources().getString(R.string.after_editing_msg));
                    setEditable(false, true);
                    buttonSaveAnswer.setBackgroundResource(R.drawable.banswersave);
                    buttonSaveQuestion.setBackgroundResource(R.drawable.bquestion);
                    setCommentWeight(0);
                    setQuestionWeight(3);
                    setAnswerWeight(8);
                    editAnswer.setCursorVisible(true);
                    editAnswer.setFocusableInTouchMode(true);
                    editAnswer.setFocusable(true);
                    editAnswer.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editAnswer, InputMethodManager.SHOW_IMPLICIT);
                    editState = 1;
                }
            }
        });
        // Prepares an empty card after the last one and starts the two-step question/answer entry
        // that writeState tracks. It switches to row B, whose buttons are buttonAddQuestion and
        // buttonAddAnswer.
        buttonAddCards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFirstRowWeights(0);
                setSecondRowWeights(1);
                cardCount = database.getCardCount(chapterNumber);
                // The label shows the next free number before the card exists. Example: with 12
                // stored cards it shows 13.
                cardNumber = cardCount + 1;
                setCardNumberText(cardNumber);
                buttonEdit.setImageResource(R.drawable.ccedit0);
                buttonAddCards.setImageResource(R.drawable.ccaddcards);
                editQuestion.getText().clear();
                editAnswer.getText().clear();
                if (writeState == 1) {
                    editQuestion.getText().clear();
                    editAnswer.getText().clear();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.write_q_msg), Toast.LENGTH_SHORT).show();
                    setEditable(true, false);
                    setCommentWeight(0);
                    setQuestionWeight(10);
                    setAnswerWeight(3);
                    buttonAddQuestion.setBackgroundResource(R.drawable.bquestionsave);
                    buttonAddAnswer.setBackgroundResource(R.drawable.banswer);
                    editQuestion.setCursorVisible(true);
                    editQuestion.setFocusableInTouchMode(true);
                    editQuestion.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editQuestion, InputMethodManager.SHOW_IMPLICIT);
                    writeState++;
                } else if (writeState == 2) {
                    editAnswer.getText().clear();
                    showToast(getResources().getString(R.string.after_writing));
                    setEditable(false, true);
                    buttonAddAnswer.setBackgroundResource(R.drawable.banswersave);
                    buttonAddQuestion.setBackgroundResource(R.drawable.bquestion);
                    setCommentWeight(0);
                    setQuestionWeight(3);
                    setAnswerWeight(8);
                    editAnswer.setCursorVisible(true);
                    editAnswer.setFocusableInTouchMode(true);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editAnswer, InputMethodManager.SHOW_IMPLICIT);
                    editQuestion.setFocusable(true);
                    editAnswer.requestFocus();
                    writeState = 1;
                }
            }
        });
        // toggleMarked's return value decides the new look: 1 selects the marked icon and the
        // added toast, and any other value the unmarked icon and the removed toast.
        buttonMarked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (database.toggleMarked(chapterNumber, cardNumber) == 1) {
                    buttonMarked.setImageResource(R.drawable.ccmark);
                    showToast(getResources().getString(R.string.add_marked_msg));
                } else {
                    buttonMarked.setImageResource(R.drawable.ccmark0);
                    showToast(getResources().getString(R.string.removed_marked_msg));
                }
            }
        });
        buttonCorrect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows a toast: state 1 gives the correct message, 2 the wrong message, and
                // any other value the not-tested message.
                int output = database.getAnswerState(chapterNumber, cardNumber);
                if (output == 1)
                    showToast(getResources().getString(R.string.answered_correctly_msg));
                else if (output == 2)
                    showToast(getResources().getString(R.string.answered_wrongly_msg));
                else
                    showToast(getResources().getString(R.string.not_tested));
            }
        });
        // Works like the mark toggle: a return of 1 shows the favourite icon, and anything else
        // the plain one.
        buttonFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (database.toggleFavorite(chapterNumber, cardNumber) == 1) {
                    buttonFavorite.setImageResource(R.drawable.ccfavorite);
                    showToast(getResources().getString(R.string.add_fav_msg));
                } else {
                    buttonFavorite.setImageResource(R.drawable.ccfavorite0);
                    showToast(getResources().getString(R.string.removed_fav_msg));
                }
            }
        });
    }

    /**
     * This and the next few update* helpers redraw one indicator from the database for the
     * chapterNumber and cardNumber fields. Callers must set those fields before calling them.
     */
    public void updateFavoriteIcon() {
        if (database.getFavorite(chapterNumber, cardNumber) == 1)
            buttonFavorite.setImageResource(R.drawable.ccfavorite);
        else
            buttonFavorite.setImageResource(R.drawable.ccfavorite0);
    }

    public void updateMarkedIcon() {
        if (database.getMarked(chapterNumber, cardNumber) == 1)
            buttonMarked.setImageResource(R.drawable.ccmark);
        else
            buttonMarked.setImageResource(R.drawable.ccmark0);
    }

    /**
     * An added state of 1 selects ccaddcards and anything else ccaddcards0.
     */
    public void updateAddCardsIcon() {
        if (database.getAddedState(chapterNumber, cardNumber) == 1)
            buttonAddCards.setImageResource(R.drawable.ccaddcards);
        else
            buttonAddCards.setImageResource(R.drawable.ccaddcards0);
    }

    /**
     * Concatenating with the empty string turns the int into its decimal text.
     */
    public void setCardNumberText(int number) {
        editCardNumber.getText().clear();
        editCardNumber.setText("" + number);
    }

    /**
     * Uses the same mapping as the correct button: 1 gives cccorrect, 2 gives ccwrong, and
     * anything else cccorrect0.
     */
    public void updateCorrectIcon() {
        int output = database.getAnswerState(chapterNumber, cardNumber);
        if (output == 1)
            buttonCorrect.setImageResource(R.drawable.cccorrect);
        else if (output == 2)
            buttonCorrect.setImageResource(R.drawable.ccwrong);
        else
            buttonCorrect.setImageResource(R.drawable.cccorrect0);
    }

    /**
     * The comment value "0" means the card has no comment. cardText is built from what the fields
     * show, so this must run after loadCardFields.
     */
    public void updateCommentState() {
        comment = database.getComment(chapterNumber, cardNumber);
        if (comment.equals("0")) {
            buttonAddComment.setImageResource(R.drawable.ccaddcomment0);
            setCommentWeight(0);
            cardText = getResources().getString(R.string.question)
                    + "\n" + editQuestion.getText().toString() + "\n" +
                    getResources().getString(R.string.answer)
                    + "\n" + editAnswer.getText().toString();
        } else {
            buttonAddComment.setImageResource(R.drawable.ccaddcomment);
            setCommentWeight(5);
            // When a comment exists it is shown read-only; the add-comment handler enables the
            // field again.
            editComment.setEnabled(false);
            cardText = getResources().getString(R.string.question)
                    + "\n" + editQuestion.getText().toString() + "\n." +
                    getResources().getString(R.string.answer)
                    + " \n" + editAnswer.getText().toString() + "\n."
                    + getResources().getString(R.string.comment) + "\n " + editComment.getText().toString();
        }
    }

    /**
     * With 0 the label is left as it was, so it keeps any text set for an earlier card.
     */
    public void updateSeenTimes() {
        int seenNumber = database.getSeenTimes(chapterNumber, cardNumber);
        if (seenNumber != 0) {
            if (seenNumber == 1)
                textSeenTimes.setText(getResources().getString(R.string.first_time));
            else
                textSeenTimes.setText(seenNumber + getResources().getString(R.string.times));
        }
    }

    /**
     * The only weight setter that takes a float; the Integer variants below unbox their argument,
     * so passing null would throw.
     */
    public void setPanelWeight(float weight) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutPanel.getLayoutParams();
        layoutParams.weight = weight;
        layoutPanel.setLayoutParams(layoutParams);
    }

    public void setQuestionWeight(Integer weight) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutQuestion.getLayoutParams();
        layoutParams.weight = weight;
        layoutQuestion.setLayoutParams(layoutParams);
    }

    public void setAnswerWeight(Integer weight) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutAnswer.getLayoutParams();
        layoutParams.weight = weight;
        layoutAnswer.setLayoutParams(layoutParams);
    }

    /**
     * Changes the weight on the comment panel's LayoutParams object.
     */
    public void setCommentWeight(Integer weight) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutComment.getLayoutParams();
        layoutParams.weight = weight;
    }

    /**
     * Row A question and answer parts always get the same weight; 1 shows them and 0 hides them.
     */
    public void setFirstRowWeights(Integer weight) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutQuestionA.getLayoutParams();
        layoutParams.weight = weight;
        layoutQuestionA.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParamsB = (LinearLayout.LayoutParams) layoutAnswerA.getLayoutParams();
        layoutParamsB.weight = weight;
        layoutAnswerA.setLayoutParams(layoutParamsB);
    }

    /**
     * Row B counterpart of setFirstRowWeights, used for the add-card buttons.
     */
    public void setSecondRowWeights(Integer weight) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutQuestionB.getLayoutParams();
        layoutParams.weight = weight;
        layoutQuestionB.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParamsB = (LinearLayout.LayoutParams) layoutAnswerB.getLayoutParams();
        layoutParamsB.weight = weight;
        layoutAnswerB.setLayoutParams(layoutParamsB);
    }

    /**
     * Gives the question and answer panels the same weight. Callers use 8 for normal viewing and 3
     * while the comment panel is open.
     */
    public void setEditorWeights(Integer weight) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutQuestion.getLayoutParams();
        layoutParams.weight = weight;
        layoutQuestion.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParamsB = (LinearLayout.LayoutParams) layoutAnswer.getLayoutParams();
        layoutParamsB.weight = weight;
        layoutAnswer.setLayoutParams(layoutParamsB);
    }

    /**
     * Default proportions for a freshly shown card: top, title and main row at 1.2, question 6,
     * answer 8, and the comment, list view, panel and row B at 0. It does not touch row A.
     * showCardAt later overrides the question and answer weights.
     */
    public void resetLayoutWeights() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutTop.getLayoutParams();
        layoutParams.weight = 1.2f;
        layoutTop.setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) layoutTitle.getLayoutParams();
        layoutParams.weight = 1.2f;
        layoutTitle.setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) layoutQuestion.getLayoutParams();
        layoutParams.weight = 6.0f;
        layoutQuestion.setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) layoutAnswer.getLayoutParams();
        layoutParams.weight = 8.0f;
        layoutAnswer.setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) layoutComment.getLayoutParams();
        layoutParams.weight = 0.0f;
        layoutComment.setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) layoutListView.getLayoutParams();
        layoutParams.weight = 0.0f;
        layoutListView.setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) layoutMainRow.getLayoutParams();
        layoutParams.weight = 1.2f;
        layoutMainRow.setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) layoutPanel.getLayoutParams();
        layoutParams.weight = 0.0f;
        layoutPanel.setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) layoutQuestionB.getLayoutParams();
        layoutParams.weight = 0.0f;
        layoutQuestionB.setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) layoutAnswerB.getLayoutParams();
        layoutParams.weight = 0.0f;
        layoutAnswerB.setLayoutParams(layoutParams);
    }

    /**
     * The date is written as two-digit month, day and four-digit year, and the time as 24-hour
     * hours, minutes and seconds, both in the default locale. Each format reads the clock on its
     * own.
     */
    public void updateDateTime() {
        date = new SimpleDateFormat("MM/dd/yyyy").format(Calendar.getInstance().getTime());
        time = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
    }

    /**
     * Refreshes date and time first so the stored visit carries the moment of saving, along with
     * position, navigationCount and sessionMode.
     */
    public void saveProgress() {
        updateDateTime();
        database.saveLastVisit(time, date, chapterNumber, cardNumber, navigationCount, sessionMode);
    }

    /**
     * Any view in the window supplies the token, so the keyboard closes whichever of the three
     * fields has it open.
     */
    public void hideKeyboard(TextView v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

    }

    public void showToast(String s) {
        Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Snapshot of what the user sees, including unsaved edits, used by shareCard.
     */
    public void captureTexts() {
        questionText = editQuestion.getText().toString();
        answerText = editAnswer.getText().toString();
        titleText = textTitle.getText().toString();
        commentText = editComment.getText().toString();
    }

    /**
     * Builds an ACTION_SEND intent of type text/html from the on-screen texts and hands it to
     * startActivity with no chooser. Example body for card 7: hi, share_card followed by "7)",
     * question header and text, answer header and text, comment, get_apps, then appUrl.
     */
    public void shareCard() {
        captureTexts();
        Intent mIntent = new Intent(android.content.Intent.ACTION_SEND);
        mIntent.setType("text/html");
        String head1 = getResources().getString(R.string.question);
        String head2 = getResources().getString(R.string.answer);
        String hi = getResources().getString(R.string.hi);
        String getApps = getResources().getString(R.string.get_apps);
        String share_card = getResources().getString(R.string.share_card);

        String shareText =
                hi + "\n\n" +
                        share_card + cardNumber + ")" + "\n\n" +
                        head1 + questionText + "\n\n"
                        + head2 + answerText + "\n\n"
                        + commentText + "\n" +
                        getApps + "\n "
                        + appUrl;

        // Subject: the chapter title, then the from_app string, then the app name.
        String subject = titleText + getResources().getString(R.string.from_app) + appName;
        mIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        mIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
        startActivity(mIntent);
    }

    /**
     * Moves to card 1 of the previous chapter; chapter 1 only shows a toast.
     */
    public void previousChapter() {
        if (chapterNumber > 1) {
            chapterNumber -= 1;
            cardNumber = 1;
            navigationCount++;
            showCardAt(cardNumber, 8);
            showToast(getResources().getString(R.string.previous_chap_msg));
        } else
            showToast(getResources().getString(R.string.first_chap_msg));
    }

    /**
     * Like previousChapter but opens the given card. The card number is not checked against the
     * target chapter's count. If it cannot be read, loadCardFields falls back to onBackPressed.
     */
    public void previousChapterFrom(int card) {
        if (chapterNumber > 1) {
            chapterNumber -= 1;
            cardNumber = card;
            navigationCount++;
            showCardAt(card, 8);
            showToast(getResources().getString(R.string.previous_chap_msg));
        } else
            showToast(getResources().getString(R.string.first_chap_msg));
    }

    /**
     * The upper bound is chapterCount as read in initViews.
     */
    public void nextChapter() {
        if (chapterNumber < chapterCount) {
            chapterNumber += 1;
            cardNumber = 1;
            navigationCount++;
            showCardAt(cardNumber, 8);
            showToast(getResources().getString(R.string.next_chap_msg));
        } else
            showToast(getResources().getString(R.string.last_chap_msg));
    }

    /**
     * The card number is not range-checked for the new chapter, just as in previousChapterFrom.
     */
    public void nextChapterFrom(int card) {
        if (chapterNumber < chapterCount) {
            chapterNumber += 1;
            cardNumber = card;
            navigationCount++;
            showCardAt(card, 8);
            showToast(getResources().getString(R.string.next_chap_msg));
        } else
            showToast(getResources().getString(R.string.last_chap_msg));
    }

    /**
     * TextView.setTextSize with one argument treats the value as scaled pixels.
     */
    public void setTextSize(int size) {
        editQuestion.setTextSize(size);
        editAnswer.setTextSize(size);
        editComment.setTextSize(size);
    }

    /**
     * The limit is checked before stepping, so 90 is still reached from 87, and pressing again at
     * 90 only shows the toast. The size is reapplied either way.
     */
    public void increaseFontSize() {
        if (fontSize < 90) {
            fontSize += 3;
        } else {
            showToast(getResources().getString(R.string.max_font_size_msg));
        }
        setTextSize(fontSize);
    }

    /**
     * Mirror of increaseFontSize: 9 steps down to 6, and at 6 only the toast appears.
     */
    public void decreaseFontSize() {
        if (fontSize > 6) {
            fontSize -= 3;
        } else {
            showToast(getResources().getString(R.string.min_font_size_msg));
        }
        setTextSize(fontSize);
    }

    /**
     * Creates a new engine in tts. Setup finishes later in onInit, which reads the current card
     * only if speaking is still true then.
     */
    public void initSpeech() {
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // The language comes from the language string resource, so the voice follows
                    // the app's resource locale.
                    Locale lang = new Locale(getResources().getString(R.string.language));
                    int result = tts.setLanguage(lang);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.language_not_supported_msg), Toast.LENGTH_SHORT).show();
                    } else {
                        // speaking can turn false between creation and this callback; in that case
                        // the new engine is stopped and released instead of speaking.
                        if (speaking)
                            speakCard();
                        else if (tts != null) {
                            tts.stop();
                            tts.shutdown();
                        }
                    }
                } else {
                    // Any status other than SUCCESS leaves the engine without a language set and
                    // shows this fixed message.
                    Toast.makeText(getApplicationContext(), "Initilization Failed!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Reads the card number, question, answer and comment as shown in the fields. QUEUE_FLUSH
     * drops anything still queued, so a new card cuts off the previous reading.
     */
    public void speakCard() {
        int sdk = Build.VERSION.SDK_INT;
        String card = getResources().getString(R.string.card_number) + cardNumber + getResources().getString(R.string.question)
                + ": \n" + editQuestion.getText().toString() + "\n "
                + getResources().getString(R.string.answer) + " \n" + editAnswer.getText().toString() + "\n"
                + editComment.getText().toString();
        // Before API 21 only the speak overload with a HashMap of parameters exists, and the
        // utterance ID goes in that map. Later versions take the ID as the fourth argument, with
        // null extra parameters.
        if (sdk < Build.VERSION_CODES.LOLLIPOP) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            tts.speak(card, TextToSpeech.QUEUE_FLUSH, hashMap);
        } else {
            tts.speak(card, TextToSpeech.QUEUE_FLUSH, null, "id1");
        }
    }

    /**
     * Called after every card change. With speech on, it shuts the old engine down and starts a
     * fresh one that reads the new card once ready. With speech off, it only halts any current
     * utterance.
     */
    public void stopSpeech() {

        if (tts != null)
            tts.stop();
        if (speaking) {
            tts.shutdown();
            initSpeech();
        } else {
            if (tts != null)
                tts.stop();
        }
    }

    /**
     * Refreshes the screen for the given card without rereading cardCount and without touching
     * speech. It keeps resetLayoutWeights' 6/8 editor split. Callers must set cardNumber first,
     * because the icon helpers read the field, not the argument.
     */
    public void showCardDefault(int number) {
        resetLayoutWeights();
        loadCardFields(chapterNumber, number);
        loadTitle();
        updateFavoriteIcon();
        updateSeenTimes();
        updateMarkedIcon();
        updateCorrectIcon();
        setCardNumberText(number);
        updateCommentState();
        updateAddCardsIcon();
        resetButtonStyles();
        hideKeyboard(editAnswer);
        hideKeyboard(editQuestion);
        hideKeyboard(editComment);
        setEditable(false, false);
        saveProgress();
    }

    /**
     * Full refresh after a move. Fields are loaded before updateCommentState, which builds
     * cardText from them and may widen the comment panel after the reset. stopSpeech restarts
     * reading for the new card. setEditorWeights runs last so visibleColumn overrides the reset's
     * 6/8 split.
     */
    public void showCardAt(int number, int visibleColumn) {
        cardCount = database.getCardCount(chapterNumber);
        loadTitle();
        loadCardFields(chapterNumber, number);
        resetLayoutWeights();
        updateFavoriteIcon();
        updateSeenTimes();
        updateMarkedIcon();
        updateCorrectIcon();
        setCardNumberText(number);
        updateCommentState();
        updateAddCardsIcon();
        resetButtonStyles();
        hideKeyboard(editAnswer);
        hideKeyboard(editQuestion);
        hideKeyboard(editComment);
        setEditable(false, false);
        stopSpeech();
        saveProgress();
        setEditorWeights(visibleColumn);
    }

    /**
     * Only the question and answer fields; the comment field's enabled state is handled by the
     * comment handlers and updateCommentState.
     */
    public void setEditable(boolean questionState, boolean answerState) {
        editQuestion.setEnabled(questionState);
        editAnswer.setEnabled(answerState);
    }

    /**
     * Shows the Title column of the first row for chapterNumber. A null or empty cursor leaves the
     * title as it was.
     */
    public void loadTitle() {
        Cursor c = database.getChapter(chapterNumber);
        if (c != null) {
            if (c.moveToFirst()) {
                String title = c.getString(c.getColumnIndex("Title"));
                textTitle.setText(title);
            }
            c.close();
        }
    }

    /**
     * The parameters hide the fields of the same name, so this reads the card it is given and
     * changes no position state.
     */
    public void loadCardFields(int chapterNumber, int cardNumber) {
        Cursor c = database.getCard(chapterNumber, cardNumber);
        try {
            editQuestion.setText(c.getString(c.getColumnIndex("Question")));
            editAnswer.setText(c.getString(c.getColumnIndex("Answer")));
            // Cleared first so a card whose Comment column is null does not keep the previous
            // card's comment.
            editComment.getText().clear();
            if (c.getString(c.getColumnIndex("Comment")) != null)
                editComment.setText(c.getString(c.getColumnIndex("Comment")));

        } catch (Exception | Error e) {
            onBackPressed();
        }
        c.close();

    }

    /**
     * Number entry for a card in the current chapter. The message shows cardCount as the highest
     * valid number.
     */
    public void showGotoDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(ParentClass.this);
        alert.setTitle(getResources().getString(R.string.goto_card));
        alert.setMessage(getResources().getString(R.string.add_card) + cardCount);

        final EditText input = new EditText(ParentClass.this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        input.setLayoutParams(lp);
        // The phone input type brings up a numeric keypad, but the text can still hold symbols
        // such as "-" or "+", so parsing can fail.
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        alert.setView(input);
        alert.setIcon(R.drawable.ccgoto);
        alert.setPositiveButton(getResources().getString(R.string.enter), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {

                String text = input.getText().toString();
                // An empty entry keeps the last requested card number
                if (text.isEmpty())
                    text += gotoCardNumber;
                // Worked cases with cardCount 20: "25" shows a toast and clamps to 20. "0" and
                // "abc" show a toast and become 1. "-3" passes both clamps unchanged, fails the
                // range test below, and moves nowhere.
                try {
                    gotoCardNumber = Integer.parseInt(text);
                } catch (Exception e) {
                    showToast(getResources().getString(R.string.type_card_msg) + cardCount);
                    gotoCardNumber = 1;
                }

                if (gotoCardNumber == 0) {
                    showToast(getResources().getString(R.string.type_card_msg) + cardCount);
                    gotoCardNumber = 1;
                }
                if (gotoCardNumber > cardCount) {
                    showToast(getResources().getString(R.string.type_card_msg) + cardCount);
                    gotoCardNumber = cardCount;
                }
                // Refreshes the same indicators as showCardAt. Layout weights, title, button
                // styles and editable state stay as they were, and progress is saved before the
                // icons are redrawn.
                if (gotoCardNumber > 0 && gotoCardNumber <= cardCount) {
                    cardNumber = gotoCardNumber;
                    loadCardFields(chapterNumber, gotoCardNumber);
                    navigationCount++;
                    saveProgress();
                    updateFavoriteIcon();
                    updateSeenTimes();
                    updateMarkedIcon();
                    updateCorrectIcon();
                    updateCommentState();
                    updateAddCardsIcon();
                    setCardNumberText(cardNumber);
                    stopSpeech();
                }

            }


        });

        alert.show();
    }

    /**
     * Releases speech, stores the current position, opens Tabs with the pushin/pushout animation
     * and finishes this screen. loadCardFields also calls this when a card cannot be read.
     */
    @Override
    public void onBackPressed() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            speaking = false;
            buttonSpeaker.setImageResource(R.drawable.ccspeaker0);
        }
        saveProgress();
        Intent i = new Intent(ParentClass.this, Tabs.class);
        startActivity(i);
        // Given right after startActivity so the transition applies to this switch.
        overridePendingTransition(R.anim.pushin, R.anim.pushout);
        finish();
    }

    /**
     * tts is not set to null when the engine is shut down, so this block also runs for an engine
     * that onBackPressed or the speaker button already released.
     */
    @Override
    public void onDestroy() {
        // Don't forget to shutdown tts!
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            speaking = false;
            buttonSpeaker.setImageResource(R.drawable.ccspeaker0);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Returns the save and add buttons and the edit icon to their idle drawables. editState and
     * writeState are not reset, so the next edit or add press continues its cycle from where it
     * stopped.
     */
    public void resetButtonStyles() {
        buttonSaveComment.setBackgroundResource(R.drawable.bcomment);
        buttonEdit.setImageResource(R.drawable.ccedit0);
        buttonSaveQuestion.setBackgroundResource(R.drawable.bquestion);
        buttonSaveAnswer.setBackgroundResource(R.drawable.banswer);
        buttonAddQuestion.setBackgroundResource(R.drawable.bquestion);
        buttonAddAnswer.setBackgroundResource(R.drawable.banswer);
    }

}
