/*
 * An Android activity for self-testing on flashcards. The user reveals or types an answer, then
 * marks it as known or not known, and the result is written through the inherited database object.
 * Most fields and helpers come from ParentClass; this activity only adds the session counters and
 * the wiring. onCreate restores the wrong and total counts, shows the current card and attaches
 * one listener per control. Navigation handlers keep cardNumber between 1 and cardCount and clear
 * the inputs after each move. The edit and comment buttons share editState, which alternates
 * between 1 and 2.
 */
package com.evvenia.database;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class Memory_Mode extends ParentClass{

    /**
     * Only wrongCount and totalCount are restored in onCreate; correctCount starts at 0 each time
     * the activity is created, and the score is derived from total minus wrong, so a resumed
     * session is still scored in full.
     */
    int correctCount=0, wrongCount=0, totalCount=0, scorePercent=0;

    /**
     * buttonResult is bound to butt4 and shows the score; buttonDisabled is bound to the ll1
     * panel.
     */
    View buttonResult, buttonDisabled;

    @Override
    public void onBackPressed(){
        if(tts != null){
            tts.stop();
            tts.shutdown();
            speaking = false;
            buttonSpeaker.setImageResource(R.drawable.ccspeaker0);
        }
        saveSessionState();
        startActivity(new Intent(Memory_Mode.this, Tabs.class));
        overridePendingTransition(R.anim.pushin, R.anim.pushout);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content view is set, so this call comes
        // ahead of super.onCreate and initViews.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initViews();
        buttonResult = findViewById(R.id.butt4);
        // Every button of the panel has its own handler, so the deactivated toast sits on the panel itself.
        buttonDisabled = findViewById(R.id.ll1);

        // Carries the counts of an earlier session into this one, so the score and the saved
        // session continue from them rather than from zero.
        wrongCount = savedWrongCount;
        totalCount = savedRespondedCount;

        showCardDefault(cardNumber);


        // The weight of 1.3 is set again after every card change below, so the panel returns to
        // the same proportion whatever an editing mode left behind.
        setPanelWeight(1.3f);

        clearInputs();

        buttonShowCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Shows the current card again using the same arguments as the navigation
                // handlers.
                showCardAt(cardNumber, 8);
                setPanelWeight(1.3f);
            }
        });

        layoutActionOne.setOnClickListener(new View.OnClickListener() { //I know the Answer (button)
            @Override
            public void onClick(View v) {
                // The self-assessment is accepted only once the answer field holds text. An empty
                // field means the answer has not been seen yet, so a toast asks for it first.
                if(editAnswer.getText().toString().isEmpty()){
                    showToast(getResources().getString(R.string.see_answer));
                }
                else{
                    // The answer is recorded, the correctness icon is refreshed, the counters are
                    // bumped and the session is saved on every tap. A second tap on the same card
                    // therefore counts again: two taps raise totalCount by 2.
                    database.recordCorrectAnswer(chapterNumber, cardNumber);
                    updateCorrectIcon();
                    correctCount++;
                    totalCount++;
                    saveSessionState();
                }
            }
        });

        layoutActionTwo.setOnClickListener(new View.OnClickListener() { //I do NOT know the Answer (button)
            @Override
            public void onClick(View v) {
                if(editAnswer.getText().toString().isEmpty()){
                    showToast(getResources().getString(R.string.see_answer));
                }
                else{
                    // Same path as the known-answer button, except that wrongCount is raised,
                    // which lowers the score computed by the result button.
                    database.recordWrongAnswer(chapterNumber, cardNumber);
                    updateCorrectIcon();
                    wrongCount++;
                    totalCount++;
                    saveSessionState();
                }
            }
        });

        layoutActionThree.setOnClickListener(new View.OnClickListener() { // Next card button
            @Override
            public void onClick(View v) {
                // Cards are numbered from 1 to cardCount, so with 20 cards a tap on card 20 only
                // shows the last-card message. navigationCount rises once per successful move and
                // is saved with the session.
                if(cardNumber < cardCount){
                    cardNumber++;
                    navigationCount++;
                    showCardAt(cardNumber, 8);
                    clearInputs();
                    setPanelWeight(1.3f);
                }
                else
                    showToast(getResources().getString(R.string.last_card_msg)); //Last Card
            }
        });

        buttonResult.setOnClickListener(new View.OnClickListener() { //Quiz Result
            @Override
            public void onClick(View v) {
                // The zero check guards the division below and asks the user to respond to at
                // least one card first.
                if(totalCount==0){
                    showToast(getResources().getString(R.string.respond_to_question));
                }
                else{ // totalcount is not 0
                    // Integer division truncates. With totalCount 4 and wrongCount 1 the score is
                    // 300/4 = 75, which reaches the top band. With totalCount 3 and wrongCount 1
                    // it is 200/3 = 66, which falls in the good band.
                    scorePercent = ((totalCount - wrongCount)*100)/totalCount;

                    // Bands are below 20, below 50 and below 75, then 75 and up. Only the top band
                    // puts the congratulations text in front of the result.
                    if(scorePercent<20)
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.your_result)+ scorePercent +"%\n\n"+ getResources().getString(R.string.low_result), Toast.LENGTH_LONG).show();
                    else if(scorePercent<50)
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.your_result)+ scorePercent +"%\n\n"+ getResources().getString(R.string.medium_result), Toast.LENGTH_LONG).show();
                    else if(scorePercent<75)
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.your_result)+ scorePercent +"%\n\n"+ getResources().getString(R.string.good_result), Toast.LENGTH_LONG).show();
                    else
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.congratulations1) +getResources().getString(R.string.your_result)+ scorePercent +"%\n\n"+ getResources().getString(R.string.very_good_result), Toast.LENGTH_LONG).show();
                }

            }
        });

        imagePrevChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the chapter changes, the answer and comment are emptied and the panel
                // weight is restored, just as after a card move.
                previousChapter();
                clearInputs();
                setPanelWeight(1.3f);
            }
        });

        imageNextChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextChapter();
                clearInputs();
                setPanelWeight(1.3f);
            }
        });

        // Behaves exactly like the layoutActionThree handler, including the upper bound at
        // cardCount.
        layoutNextCard.setOnClickListener(new View.OnClickListener() {//Next Card (but3)
            @Override
            public void onClick(View v) {
                if(cardNumber < cardCount){
                    cardNumber++;
                    navigationCount++;
                    showCardAt(cardNumber, 8);
                    clearInputs();
                    setPanelWeight(1.3f);
                }
                else
                    showToast(getResources().getString(R.string.last_card_msg)); //Last Card
            }
        });

        layoutPrevCard.setOnClickListener(new View.OnClickListener() {//Prev card (but1)
            @Override
            public void onClick(View v) {
                // The lower bound is card 1, the counterpart of the cardCount bound on the
                // next-card buttons.
                if(cardNumber > 1){
                    cardNumber--;
                    navigationCount++;
                    showCardAt(cardNumber, 8);
                    clearInputs();
                    setPanelWeight(1.3f);
                }
                else
                    showToast(getResources().getString(R.string.first_card_msg)); // First Card
            }
        });



        textGotoQuiz.setOnClickListener(new View.OnClickListener() { //goto Quiz button
            @Override
            public void onClick(View v) {
                // Layout weights are reset before the input is checked, so even a rejected entry
                // leaves the reset layout in place.
                resetLayoutWeights();

                String text = editCardNumber.getText().toString();
                if(text.isEmpty()) {
                    showToast(getResources().getString(R.string.type_quiz_number));
                    return;
                }
                int typedNumber;
                // Text that is no number, or one too long for an int, counts as 0 and gets the range
                // message below.
                try {
                    typedNumber = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    typedNumber = 0;
                }
                // Zero and values above cardCount both show the allowed range, which ends at
                // cardCount. For example, with 20 cards, typing 25 shows the message followed by
                // 20.
                if(typedNumber == 0)
                    showToast(getResources().getString(R.string.type_card_msg) + cardCount);
                if(typedNumber > cardCount)
                    showToast(getResources().getString(R.string.type_card_msg) + cardCount);
                // For a valid number the card fields are loaded and cardNumber is assigned before
                // saveProgress and the icon updates run. Those steps therefore follow the typed
                // card rather than the previous one.
                if(typedNumber > 0 && typedNumber <= cardCount){
                    loadCardFields(chapterNumber, typedNumber);
                    cardNumber = typedNumber;
                    editCardNumber.clearFocus();
                    navigationCount++;
                    saveProgress();

                    updateFavoriteIcon();
                    updateSeenTimes();
                    updateMarkedIcon();
                    updateCorrectIcon();
                    updateCommentState();
                    updateAddCardsIcon();

                    // The keyboard opened for the number field is hidden once the jump succeeds.
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editCardNumber.getWindowToken(), 0);

                    clearInputs();
                    setPanelWeight(1.3f);
                }
            }
        });


        buttonAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with marking answers, a comment can be added only after the answer field
                // holds text.
                if(editAnswer.getText().toString().isEmpty())
                    showToast(getResources().getString(R.string.see_answer_comment));
                else{
                    editComment.setEnabled(true);

                    // The string "0" serves as the value for a card without a comment, here and in
                    // refreshCommentText. If a comment exists, the comment area grows to weight 5,
                    // the editors shrink to 3 and the keyboard opens on it.
                    if(!comment.equals("0")){
                        showToast(getResources().getString(R.string.edit_comment));
                        setCommentWeight(5);
                        setEditorWeights(3);
                        buttonSaveComment.setBackgroundResource(R.drawable.bcommentsave);
                        editComment.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(editComment, InputMethodManager.SHOW_IMPLICIT);
                    }


                    else if(editState == 2){
                        setCommentWeight(0);
                        setEditorWeights(8);

                        editComment.clearFocus();
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editComment.getWindowToken(), 0);
                        buttonSaveComment.setBackgroundResource(R.drawable.bcomment);
                        editState=1;

                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.write_comment), Toast.LENGTH_SHORT).show();
                        buttonSaveComment.setBackgroundResource(R.drawable.bcommentsave);
                        setCommentWeight(5);
                        setEditorWeights(3);
                        InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(editComment, InputMethodManager.SHOW_IMPLICIT);

                        // The prompt text is written into the field itself, so it is saved as the
                        // comment if the save button is pressed without editing it.
                        editComment.setText(getResources().getString(R.string.write_comment));
                        editComment.requestFocus();
                        editState=2;
                    }
                }
            }
        });



        buttonSaveComment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String text = editComment.getText().toString();
                buttonSaveComment.setBackgroundResource(R.drawable.bcomment);

                // Both branches pass the text to saveComment, including an empty text. A non-empty
                // text sets the filled comment icon but leaves the comment area at its current
                // weight. An empty one sets the empty icon and collapses the area to 0.
                if(!text.isEmpty()) {
                    database.saveComment(chapterNumber, cardNumber,text, getBaseContext().getApplicationContext());
                    buttonAddComment.setImageResource(R.drawable.ccaddcomment);
                    Toast.makeText(getBaseContext().getApplicationContext(), getResources().getString(R.string.save_comment), Toast.LENGTH_SHORT).show();

                    editComment.clearFocus();
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editComment.getWindowToken(), 0);
                    setEditorWeights(8);
                }
                else{
                    database.saveComment(chapterNumber, cardNumber,text, getBaseContext().getApplicationContext());
                    buttonAddComment.setImageResource(R.drawable.ccaddcomment0);
                    showToast(getResources().getString(R.string.without_comment));

                    setCommentWeight(0);
                    setEditorWeights(8);

                    editComment.clearFocus();
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editComment.getWindowToken(), 0);

                }
            }
        });



        buttonSaveQuestion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String q = editQuestion.getText().toString();
                buttonSaveQuestion.setBackgroundResource(R.drawable.bquestion);
                // The question is written as it stands, with no emptiness check, and both fields
                // are then locked with setEditable(false, false).
                database.updateQuestion(chapterNumber, cardNumber, q,getBaseContext().getApplicationContext());

                buttonEdit.setImageResource(R.drawable.ccedit0);

                Toast.makeText(getBaseContext().getApplicationContext(),getResources().getString(R.string.edited_qsaved), Toast.LENGTH_SHORT).show();
                editQuestion.clearFocus();

                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editQuestion.getWindowToken(), 0);
                setEditable(false, false);
                setEditorWeights(8);
            }
        });


        buttonAddQuestion.setOnClickListener(new View.OnClickListener() { //Add Card (button)
            public void onClick(View v) {
                String q = editQuestion.getText().toString();

                if(!q.isEmpty()){
                    // cardCount is raised first and used as the new card's number, so with 20
                    // cards the new card is saved as 21. The answer is then made editable with the
                    // same flag pair that the edit button uses for answer editing.
                    cardCount++;
                    database.addCardQuestion(editQuestion.getText().toString(),editAnswer.getText().toString(), chapterNumber, cardCount, 1,getBaseContext().getApplicationContext());
                    Toast.makeText(getBaseContext().getApplicationContext(),getResources().getString(R.string.new_card_saved_msg), Toast.LENGTH_SHORT).show();
                    editQuestion.clearFocus();

                    editAnswer.requestFocus();
                    setEditable(false, true);
                    setEditorWeights(8);

                    // The button backgrounds hand the flow over to buttonAddAnswer, which
                    // completes the card.
                    buttonAddQuestion.setBackgroundResource(R.drawable.bquestion);
                    buttonAddAnswer.setBackgroundResource(R.drawable.banswersave);

                }
                else{
                    showToast(getResources().getString(R.string.add_q_msg));
                }
            }
        });

        buttonSaveAnswer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(!editAnswer.getText().toString().isEmpty()){
                    String a = editAnswer.getText().toString();
                    buttonSaveAnswer.setBackgroundResource(R.drawable.banswer);

                    database.updateAnswer(chapterNumber, cardNumber, a,getBaseContext().getApplicationContext());

                    buttonEdit.setImageResource(R.drawable.ccedit0);

                    Toast.makeText(getBaseContext().getApplicationContext(),getResources().getString(R.string.edited_anssaved_msg), Toast.LENGTH_SHORT).show();
                    editAnswer.clearFocus();

                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editAnswer.getWindowToken(), 0);
                    setEditable(false, false);
                    setEditorWeights(8);

                }
                else
                    showToast(getResources().getString(R.string.add_answer_msg));
            }
        });


        buttonAddAnswer.setOnClickListener(new View.OnClickListener() { //Add Card (button)
            public void onClick(View v) {
                if(!editAnswer.getText().toString().isEmpty()){
                    // Uses cardCount as the card number, so it writes to the card just created by
                    // buttonAddQuestion. The question must therefore be added before the answer.
                    database.addCardAnswer(editQuestion.getText().toString(),editAnswer.getText().toString(), chapterNumber, cardCount, 1,getBaseContext().getApplicationContext());
                    Toast.makeText(getBaseContext().getApplicationContext(),getResources().getString(R.string.new_card_saved_msg), Toast.LENGTH_SHORT).show();
                    editAnswer.clearFocus();
                    setEditable(false, false);
                    setEditorWeights(8);

                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editQuestion.getWindowToken(), 0);
                    // Row weights return to 1 and 0, the same values the edit button sets when it
                    // starts.
                    setFirstRowWeights(1);
                    setSecondRowWeights(0);
                    buttonAddAnswer.setBackgroundResource(R.drawable.banswer);

                }else{
                    Toast.makeText(getBaseContext().getApplicationContext(),getResources().getString(R.string.add_answer_msg), Toast.LENGTH_SHORT).show();
                }

            }
        });







        buttonEdit.setOnClickListener(new View.OnClickListener() { //Edit (button)
            public void onClick(View v) {

                setFirstRowWeights(1);
                setSecondRowWeights(0);

                buttonEdit.setImageResource(R.drawable.ccedit);

                // Each tap alternates between the two fields. At editState 1 the question opens
                // for editing with weights 10 and 3, and editState becomes 2. At 2 the answer
                // opens with weights 3 and 8, and editState goes back to 1. Any other value only
                // changes the row weights and the icon.
                if (editState==1) { //Edit Question

                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.editing_q), Toast.LENGTH_SHORT).show();

                    setEditable(true, false);

                    setCommentWeight(0);
                    setQuestionWeight(10);
                    setAnswerWeight(3);

                    buttonSaveQuestion.setBackgroundResource(R.drawable.bquestionsave);
                    buttonSaveAnswer.setBackgroundResource(R.drawable.banswer);

                    editQuestion.setCursorVisible(true);
                    editQuestion.setFocusableInTouchMode(true);
                    editAnswer.setFocusable(true);

                    editQuestion.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editQuestion, InputMethodManager.SHOW_IMPLICIT);

                    // editState is shared with the comment button, so a pending comment toggle
                    // also changes which field the next edit tap opens.
                    editState++;

                }
                else if (editState==2) { // Edit Answer
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.after_editing_msg), Toast.LENGTH_SHORT).show();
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
                    InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editAnswer, InputMethodManager.SHOW_IMPLICIT);

                    editState = 1;
                }
            }
        });



        buttonDisabled.setOnClickListener(new View.OnClickListener() {// deactivated feature (button)
            public void onClick(View v) {
                showToast(getResources().getString(R.string.deactivated));
            }
        });




        buttonMarked.setOnClickListener(new View.OnClickListener() { // Marked (button)
            public void onClick(View v) {
                // toggleMarked's returned state picks the icon: 1 shows the marked icon. Any other
                // value shows the unmarked icon and is appended to the removal message.
                int m = database.toggleMarked(chapterNumber, cardNumber);

                if(m == 1) {
                    buttonMarked.setImageResource(R.drawable.ccmark);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.add_marked_msg), Toast.LENGTH_SHORT).show();
                }
                else {
                    buttonMarked.setImageResource(R.drawable.ccmark0);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.removed_marked_msg) + m, Toast.LENGTH_SHORT).show();
                }
            }
        });





        buttonCorrect.setOnClickListener(new View.OnClickListener() { // Answered Correctly (button)
            public void onClick(View v) {
                // The state code 1 means answered correctly and 2 means answered wrongly; any
                // other code reports the card as not tested.
                int code= database.getAnswerState(chapterNumber, cardNumber);

                if(code == 1){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.answered_correctly_msg), Toast.LENGTH_SHORT).show();
                }
                else if(code == 2){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.answered_wrongly_msg), Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.not_tested), Toast.LENGTH_SHORT).show();
                }
            }
        });

        buttonFavorite.setOnClickListener(new View.OnClickListener() { // Favorite (button)
            public void onClick(View v) {
                // Works like the marked button, with 1 meaning the card is now a favorite. Both
                // toasts append the returned value.
                int favOption = database.toggleFavorite(chapterNumber, cardNumber);
                if(favOption == 1) {
                    buttonFavorite.setImageResource(R.drawable.ccfavorite);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.add_fav_msg)+ favOption, Toast.LENGTH_SHORT).show();
                }
                else {
                    buttonFavorite.setImageResource(R.drawable.ccfavorite0);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.removed_fav_msg)+ favOption, Toast.LENGTH_SHORT).show();

                }
            }
        });


    }


    /**
     * Runs after every card or chapter change and after the first display. It empties the answer
     * and comment, collapses the comment area and then refreshes the comment state for the card
     * now shown.
     */
    private void clearInputs(){
        editAnswer.setText("");
        editComment.setText("");
        setCommentWeight(0);
        refreshCommentText();
    }


    /**
     * Acts only when the card has no comment, that is, when comment is "0". It sets the empty
     * comment icon, collapses the area and rebuilds cardText from the question and answer fields.
     * When called from clearInputs, the answer was just emptied, so cardText ends with an empty
     * answer part.
     */
    public void refreshCommentText() {
            if(comment.equals("0")){
                buttonAddComment.setImageResource(R.drawable.ccaddcomment0);
                setCommentWeight(0);


                cardText = getResources().getString(R.string.question) + ":\n"+ editQuestion.getText().toString() +  "\n."
                        + getResources().getString(R.string.answer) + ":\n" +editAnswer.getText().toString();
            }
    }


    /**
     * Called after every self-assessment and on back navigation. It stores the position,
     * navigationCount, totalCount and wrongCount together with the inherited session values, and
     * those counts are read back into wrongCount and totalCount in onCreate.
     */
    public void saveSessionState(){
        database.saveSession(time, date, chapterNumber, cardNumber, navigationCount, totalCount, wrongCount, sessionMode, savedSessionCount);
    }


}// END PUBLIC CLASS ------------------------
