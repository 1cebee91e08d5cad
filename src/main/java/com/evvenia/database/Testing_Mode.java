/*
 * Runs a multiple-choice quiz over the cards of one chapter stored in CardDatabase. onCreate binds
 * the views and reads the chapter, mode, starting card and earlier counters from the intent. It
 * then calls loadQuestion, which shows the card's question and mixes its answer with the answers
 * of three cards drawn at random. A tap on a choice goes through choiceN, which locks the card
 * with answeredFlag and asks the matching checkN whether that choice's text equals the stored
 * answer, then calls onCorrectAnswer or onWrongAnswer to record the result and update the score.
 * The next button and the go-to dialog clear the styles and the lock before loading another card,
 * and onBackPressed saves the session through saveSessionState before returning to Tabs.
 */
package com.evvenia.database;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Uses fields and helpers from ParentClass, such as database, chapterNumber, cardNumber,
 * cardCount, navigationCount and the update methods. onCreate must assign the view fields before
 * any handler runs, since the handlers dereference them.
 */
public class Testing_Mode extends ParentClass {
    
    
    /**
     * Turns green after a correct answer and pink after a wrong one; resetAnswerStyles leaves it
     * alone, so it keeps the colour of the last answer when a new card loads.
     */
    LinearLayout statusLayout;
    LinearLayout answerLayout1, answerLayout2, answerLayout3, answerLayout4, resultButton, nextButton;
    TextView answerText1, answerText2, messageText, correctCountText, scoreText, answerText3, answerText4, responseText1, responseText2, responseText3, responseText4, questionView;
    ImageButton answerIcon1, answerIcon2, answerIcon3, answerIcon4;
    /**
     * answeredFlag is 0 while the card is open and 1 once a choice was taken. answeredCount and
     * wrongCount drive the tally and score and start from the intent values. correctCount counts
     * only this screen's correct picks and is not used in the score. lastPercent holds the last
     * result worked out by the result button.
     */
    int correctCount = 0, wrongCount = 0, answeredFlag = 0, answeredCount = 0, lastPercent = 0;
    /**
     * Filled by captureTexts just before sharing: the question as shown and the answer read from
     * the database.
     */
    String savedQuestion, savedAnswer;
    /**
     * Read from the intent in onCreate, 6 when the extra is absent, and passed on unchanged by
     * saveSessionState.
     */
    int sessionCount;


    /**
     * Shows card number card of chapter lesson: the question goes to questionView, and four
     * answers, the card's own plus three drawn from the same chapter, are shuffled into the four
     * choice texts. The position of the right answer is not stored; the checks later find it by
     * comparing each choice's text with the stored answer. On any failure the activity is left
     * through onBackPressed.
     */
    private void loadQuestion(int lesson, int card){
        // Every choice is overwritten first, so no text of the previous card stays on screen if
        // the load fails part way.
        answerText1.setText("sliti");
        answerText2.setText("sliti");
        answerText3.setText("sliti");
        answerText4.setText("sliti");

        // cardCount is filled in onCreate from database.getCardCount before the first call here.
        int totalCards = cardCount;
        Cursor c = null;
        ArrayList<String> choices = new ArrayList<String>();
        // Card numbers already used: the card asked and each distractor drawn so far.
        ArrayList<Integer> drawn = new ArrayList<Integer>();
        drawn.add(card);

        c = database.getCard(lesson,card);

        Random generator = new Random();
        int rndInt;

        // Both Exception and Error are caught below, so a missing card or a failed draw ends in
        // onBackPressed rather than a crash.
        try {
            questionView.setText(c.getString(c.getColumnIndex("Question")));

            String answer = c.getString(c.getColumnIndex("Answer"));
            choices.add(answer);

            // Distractors are drawn from card numbers 1 to totalCards. A number already used is
            // drawn again while the chapter still has an unused one, so a chapter of four or more
            // cards shows four different cards. If the chapter has 0 cards, nextInt throws and the
            // catch below leaves the activity.
            do {
                // With totalCards 5 and card 3, a draw of 3 is repeated. With totalCards 2 and
                // card 1 the first draw settles on 2; from then drawn.size() equals totalCards, so
                // later draws keep whatever number comes and answers repeat.
                rndInt = generator.nextInt(totalCards) + 1;
            } while (drawn.contains(rndInt) && drawn.size() < totalCards);
            // Recording the number before the next loop keeps the later distractors from reusing
            // it.
            drawn.add(rndInt);
            Cursor ca = database.getCard(lesson,rndInt);
            answer = ca.getString(c.getColumnIndex("Answer"));
            ca.close();
            choices.add(answer);

            do {
                rndInt = generator.nextInt(totalCards) + 1;
            } while (drawn.contains(rndInt) && drawn.size() < totalCards);
            drawn.add(rndInt);
            ca = database.getCard(lesson,rndInt);
            answer = ca.getString(c.getColumnIndex("Answer"));
            ca.close();
            choices.add(answer);

            do {
                rndInt = generator.nextInt(totalCards) + 1;
            } while (drawn.contains(rndInt) && drawn.size() < totalCards);
            drawn.add(rndInt);
            ca = database.getCard(lesson,rndInt);
            answer = ca.getString(c.getColumnIndex("Answer"));
            ca.close();
            // The question cursor c stays open until all three distractors have been read.
            c.close();
            choices.add(answer);

        } catch (Exception e) {
            onBackPressed();
            return;
        }catch (Error e){
            onBackPressed();
            return;
        }


        // Shuffling makes the slot of the correct answer random; in a chapter with fewer than four
        // cards some choices show the same text.
        Collections.shuffle(choices);

        answerText1.setText(choices.get(0));
        answerText2.setText(choices.get(1));
        answerText3.setText(choices.get(2));
        answerText4.setText(choices.get(3));
    }

    @Override
    public void shareCard() {

        String message;
        captureTexts();

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/html");

        // The message joins the greeting, the card number, the question, the answer and the app
        // link, with blank lines between them.
        message = getResources().getString(R.string.hi)+"\n\n"
                + getResources().getString(R.string.share_card) + cardNumber + ")"+"\n\n"
                + getResources().getString(R.string.question) + ": " + savedQuestion + "\n\n"
                + getResources().getString(R.string.answer) + ": " + savedAnswer + "\n\n"
                + getResources().getString(R.string.from_app) + "\n " + appUrl;

        // The subject is the chapter title shown on screen, then the from_app text and the app
        // name.
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                titleText + getResources().getString(R.string.from_app) + appName);

        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);


        startActivity(sharingIntent);

    }

    @Override
    public void setTextSize(int n) {
        questionView.setTextSize(n);
        answerText1.setTextSize(n - 2);
        answerText2.setTextSize(n - 2);
        answerText3.setTextSize(n - 2);
        answerText4.setTextSize(n - 2);
    }


	/**
	 * Takes the first icon's LayoutParams, changes its weight and sets that one object on all four
	 * icons, so they share a single weight. It is called with 0 when a card is reset and with 1
	 * when a choice is tapped.
	 */
	public void setIconWeight(Integer value) {

		LinearLayout.LayoutParams layoutParametersIcon = (LinearLayout.LayoutParams) answerIcon1
				.getLayoutParams();

		layoutParametersIcon.weight = value;

		answerIcon1.setLayoutParams(layoutParametersIcon);
		answerIcon2.setLayoutParams(layoutParametersIcon);
		answerIcon3.setLayoutParams(layoutParametersIcon);
		answerIcon4.setLayoutParams(layoutParametersIcon);

	}
	
    /**
     * Records the miss in the database, counts it, and refreshes the message, the right/answered
     * tally and the score. answeredCount is raised before the division, so it is at least 1 there.
     */
    public void onWrongAnswer() {
    	
		database.recordWrongAnswer(this.chapterNumber, this.cardNumber);

		updateCorrectIcon();

		wrongCount+=1;
		answeredCount+=1;

		messageText.setText(getResources().getString(R.string.missed_quiz));
		
		correctCountText.setText(getResources().getString(R.string.correct_answers) + ": "+ (answeredCount - wrongCount)+"/"+answeredCount);

		// Example: 2 answered with 1 wrong earlier, one more miss gives 3 answered and 2 wrong, a
		// tally of 1/3 and a score of 100/3 = 33%, integer division dropping the fraction.
		scoreText.setText(getResources().getString(R.string.score)+": "+(answeredCount - wrongCount)*100/answeredCount+"%");

		statusLayout
				.setBackgroundColor(Color.parseColor("#e91e63"));
		
    }


	/**
	 * Undoes what a pick changed: sets the icon weight back to 0, reopens the card through
	 * answeredFlag, and restores each choice's text colour, normal typeface, background, and
	 * response colour and size 16, which the checks grey out or raise to 20. The icon images are
	 * left as they are.
	 */
	public void resetAnswerStyles() {
		setIconWeight(0);
		answeredFlag = 0;

		answerText1.setTextColor(getResources().getColor(R.color.textcolor));
		answerText1.setTypeface(null, Typeface.NORMAL);
		answerLayout1.setBackgroundColor(getResources().getColor(R.color.answerbackground));
		responseText1.setTextColor(getResources().getColor(R.color.butterflyblue));

		answerText2.setTextColor(getResources().getColor(R.color.textcolor));
		answerText2.setTypeface(null, Typeface.NORMAL);
		answerLayout2.setBackgroundColor(getResources().getColor(R.color.answerbackground));
		responseText2.setTextColor(getResources().getColor(R.color.butterflyblue));

		answerText3.setTextColor(getResources().getColor(R.color.textcolor));
		answerText3.setTypeface(null, Typeface.NORMAL);
		answerLayout3.setBackgroundColor(getResources().getColor(R.color.answerbackground));
		responseText3.setTextColor(getResources().getColor(R.color.butterflyblue));

		answerText4.setTextColor(getResources().getColor(R.color.textcolor));
		answerText4.setTypeface(null, Typeface.NORMAL);
		answerLayout4.setBackgroundColor(getResources().getColor(R.color.answerbackground));
		responseText4.setTextColor(getResources().getColor(R.color.butterflyblue));

		responseText1.setTextSize(16);
		responseText2.setTextSize(16);
		responseText3.setTextSize(16);
		responseText4.setTextSize(16);

	}
	
		
	/**
	 * Persists the position and the answered and wrong counters together with the session count
	 * taken from the intent.
	 */
	public void saveSessionState() {
		
		// Called when the screen is left, after a failed load, and from each check whose choice
		// matches the answer.
		database
				.saveSession(time,
						 date, chapterNumber,
						cardNumber, navigationCount,
						answeredCount,
						wrongCount,sessionMode,sessionCount);
	}


	// Each check returns the choice number when that choice holds the correct answer, 5 otherwise.
   public int  checkFirstAnswer(){
	    // The answer is read fresh from the database for each check, because the screen holds only
	    // the shuffled texts.
	    Cursor c=database.getCard(chapterNumber, cardNumber);
	boolean trueAnswer=answerText1.getText().toString().equals(c.getString(c.getColumnIndex("Answer")));
	c.close();
	if(trueAnswer){
		// saveSessionState runs inside the check, before the caller updates counters. On a correct
		// pick it stores the counts without this answer, since onCorrectAnswer adds it afterwards.
		// On a wrong pick, onWrongAnswer has already counted it before the other checks run.
		saveSessionState(); 
		// A match marks this choice with the correct icon and the other three with the wrong icon,
		// greys their response texts and highlights this one in green with a larger response text,
		// so the right answer is shown whichever choice was tapped.
		answerIcon1.setImageResource(R.drawable.cccorrect);
			answerIcon2.setImageResource(R.drawable.ccwrong0);
		responseText2.setTextColor(getResources().getColor(R.color.graycloud));
			answerIcon3.setImageResource(R.drawable.ccwrong0);
			responseText3.setTextColor(getResources().getColor(R.color.graycloud));
			answerIcon4.setImageResource(R.drawable.ccwrong0);
			responseText4.setTextColor(getResources().getColor(R.color.graycloud));
			answerText1.setTypeface(null, Typeface.BOLD);
	    	answerLayout1.setBackgroundColor(Color.parseColor("#b2ff59"));
	    	responseText1.setTextSize(20);
 		   return 1;}
    else
    	return 5;
	}
    
   /**
    * Same test as checkFirstAnswer for the second choice; a match returns 2 and marks the second
    * choice as the right one.
    */
   public int  checkSecondAnswer(){
	    Cursor c=database.getCard(chapterNumber, cardNumber);
	boolean trueAnswer=answerText2.getText().toString().equals(c.getString(c.getColumnIndex("Answer")));
	c.close();
	if(trueAnswer){
		saveSessionState(); 
				answerIcon1.setImageResource(R.drawable.ccwrong0);
		responseText1.setTextColor(getResources().getColor(R.color.graycloud));
				answerIcon2.setImageResource(R.drawable.cccorrect);
				answerIcon3.setImageResource(R.drawable.ccwrong0);
				responseText3.setTextColor(getResources().getColor(R.color.graycloud));

				responseText4.setTextColor(getResources().getColor(R.color.graycloud));
				answerIcon4.setImageResource(R.drawable.ccwrong0);

				answerLayout2.setBackgroundColor(Color.parseColor("#b2ff59"));
		    	answerText2.setTypeface(null, Typeface.BOLD);
		    		responseText2.setTextSize(20);
    	return 2;
    	
	}else
    	return 5;}
    
    /**
     * Same test for the third choice; a match returns 3.
     */
    public int  checkThirdAnswer(){
    	 Cursor c=database.getCard(chapterNumber, cardNumber);
    	       boolean trueAnswer=answerText3.getText().toString().equals(c.getString(c.getColumnIndex("Answer")));
    	       c.close();
    	if(trueAnswer){
					saveSessionState();
								answerIcon1.setImageResource(R.drawable.ccwrong0);
								responseText1.setTextColor(getResources().getColor(R.color.graycloud));

								answerIcon2.setImageResource(R.drawable.ccwrong0);
							answerIcon3.setImageResource(R.drawable.cccorrect);
								answerIcon4.setImageResource(R.drawable.ccwrong0);
							    responseText2.setTextColor(getResources().getColor(R.color.graycloud));

								responseText4.setTextColor(getResources().getColor(R.color.graycloud));
								answerLayout3.setBackgroundColor(Color.parseColor("#b2ff59"));
    	    	answerText3.setTypeface(null, Typeface.BOLD);
    	    	responseText3.setTextSize(20);
    	 	            return 3;
    	      }
    	       else
				return 5;
       }
    
    
    
      	    /**
      	     * Same test for the fourth choice; a match returns 4.
      	     */
      	    public int  checkFourthAnswer(){
      	    	  Cursor c=database.getCard(chapterNumber, cardNumber);
      	    	 boolean trueAnswer=answerText4.getText().toString().equals(c.getString(c.getColumnIndex("Answer")));
      	    	 c.close();
		       
    	   if(trueAnswer){
				   saveSessionState();  
								answerIcon1.setImageResource(R.drawable.ccwrong0);
							responseText1.setTextColor(getResources().getColor(R.color.graycloud));
							responseText3.setTextColor(getResources().getColor(R.color.graycloud));
							responseText2.setTextColor(getResources().getColor(R.color.graycloud));

							answerIcon2.setImageResource(R.drawable.ccwrong0);
								answerIcon3.setImageResource(R.drawable.ccwrong0);
								answerIcon4.setImageResource(R.drawable.cccorrect);
								answerLayout4.setBackgroundColor(Color.parseColor("#b2ff59"));
							answerText4.setTypeface(null, Typeface.BOLD);
							responseText4.setTextSize(20);
    	    	return 4;
    	    	}
       	    	else
    	    		return 5;
       	    }
  

	/**
	 * Records the hit, counts it, refreshes the message, tally and score, and turns the status bar
	 * green. Example: after 4 answered with 1 wrong, a hit gives 5 answered, a tally of 4/5 and a
	 * score of 400/5 = 80%.
	 */
	public void onCorrectAnswer() {

		database.recordCorrectAnswer(chapterNumber, cardNumber);
		
		updateCorrectIcon();
		
		correctCount+=1;
		answeredCount+=1;
		
		messageText.setText(getResources().getString(R.string.well_done));
				
		correctCountText.setText(getResources().getString(R.string.correct_answers)+": "+(answeredCount - wrongCount)+"/"+answeredCount);
		
		scoreText.setText(getResources().getString(R.string.score)+": "+(answeredCount - wrongCount)*100/answeredCount+"%");
		
		statusLayout
				.setBackgroundColor(Color.parseColor("#2e7d32"));
		
		
	}
	


	
	/**
	 * The first pick sets answeredFlag to 1; any later tap on any choice only shows the
	 * already-responded toast until a new card clears the flag.
	 */
	public void choice1(View view) {
		
	    setIconWeight(1);
		
		if( answeredFlag == 0){
			answeredFlag = 1;
	
		// On a hit the check has already painted the choice, and this adds the green text colour.
		// On a miss, onWrongAnswer counts the error first, then the three other checks run so the
		// one holding the answer gets marked, and the tapped choice is painted pink.
		if(checkFirstAnswer()==1){onCorrectAnswer();
			answerText1.setTextColor(Color
					.parseColor("#2e7d32"));
			answerText1.setTypeface(null, Typeface.BOLD);
			answerLayout1.setBackgroundColor(Color.parseColor("#b2ff59"));
			responseText1.setTextColor(Color.parseColor("#2e7d32"));
		}
		
	   else {onWrongAnswer();
		checkSecondAnswer();           checkThirdAnswer();           checkFourthAnswer();  
		
		answerText1.setTextColor(Color
				.parseColor("#e91e63"));
		answerText1.setTypeface(null, Typeface.BOLD);
		answerLayout1.setBackgroundColor(Color.parseColor("#f8bbd0"));
		responseText1.setTextColor(Color.parseColor("#e91e63"));
		
	}
	}else{
		showToast(getResources().getString(R.string.already_responded));
	}
		
	}

	/**
	 * Same flow as choice1 for the second choice, running the other three checks on a miss.
	 */
	public void choice2(View view) {
	    setIconWeight(1);
		if( answeredFlag == 0){
			answeredFlag = 1;
	
		
	if(checkSecondAnswer()==2){onCorrectAnswer();
			answerText2.setTextColor(Color
					.parseColor("#2e7d32"));
		answerText2.setTypeface(null, Typeface.BOLD);
		answerLayout2.setBackgroundColor(Color.parseColor("#b2ff59"));
		responseText2.setTextColor(Color.parseColor("#2e7d32"));
	}else{ onWrongAnswer();		checkFirstAnswer();           checkThirdAnswer();           checkFourthAnswer();  
	answerText2.setTextColor(Color
			.parseColor("#e91e63"));
	answerText2.setTypeface(null, Typeface.BOLD);
	answerLayout2.setBackgroundColor(Color.parseColor("#f8bbd0"));
	responseText2.setTextColor(Color.parseColor("#e91e63"));
	
	}	}
	else{
		showToast(getResources().getString(R.string.already_responded));
	}
		
	}
	
	/**
	 * Same flow as choice1 for the third choice.
	 */
	public void choice3(View view) {    setIconWeight(1);

		if( answeredFlag == 0){
			answeredFlag = 1;
	
		
		if(checkThirdAnswer()==3){
			onCorrectAnswer();answerText3.setTextColor(Color
					.parseColor("#2e7d32"));
			answerText3.setTypeface(null, Typeface.BOLD);
			answerLayout3.setBackgroundColor(Color.parseColor("#b2ff59"));
			responseText3.setTextColor(Color.parseColor("#2e7d32"));
		}else  { onWrongAnswer();		checkFirstAnswer();checkSecondAnswer();           checkFourthAnswer();  
		answerText3.setTextColor(Color
				.parseColor("#e91e63"));
		answerText3.setTypeface(null, Typeface.BOLD);
		answerLayout3.setBackgroundColor(Color.parseColor("#f8bbd0"));
		responseText3.setTextColor(Color.parseColor("#e91e63"));
		
		}
		}
		else{
			showToast(getResources().getString(R.string.already_responded));
		}
		
	
	}
	
	/**
	 * Same flow as choice1 for the fourth choice.
	 */
	public void choice4(View view) {

	    setIconWeight(1);
		if( answeredFlag == 0){
			answeredFlag = 1;
	
		
		
		if(checkFourthAnswer()==4){ 
			onCorrectAnswer();answerText4.setTextColor(Color
					.parseColor("#2e7d32"));
			answerText4.setTypeface(null, Typeface.BOLD);
			answerLayout4.setBackgroundColor(Color.parseColor("#b2ff59"));
			responseText4.setTextColor(Color.parseColor("#2e7d32"));
		}
		else{ onWrongAnswer();		checkFirstAnswer();checkSecondAnswer();           checkThirdAnswer();   
		answerText4.setTextColor(Color
				.parseColor("#e91e63"));
		answerText4.setTypeface(null, Typeface.BOLD);
		answerLayout4.setBackgroundColor(Color.parseColor("#f8bbd0"));
		responseText4.setTextColor(Color.parseColor("#e91e63"));}
	

		}else{
			showToast(getResources().getString(R.string.already_responded));
		}
	}
	
	

	@Override
	public void captureTexts() {
		savedQuestion = questionView.getText().toString();
		Cursor c = database.getCard(chapterNumber, cardNumber);
		savedAnswer = c.getString(c.getColumnIndex("Answer"));
		c.close();
		titleText = textTitle.getText().toString();
	}


	@Override
	public void showCardDefault(int cardNumber) {

		answeredFlag = 0;
		loadTitle();
		updateFavoriteIcon();
		updateSeenTimes();
		updateMarkedIcon();
		updateCorrectIcon();
		setCardNumberText(cardNumber);
		saveProgress();
	}

	@Override
	public void showGotoDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle(getResources().getString(R.string.goto_card));
		alert.setMessage(getResources().getString(R.string.add_card)
				+ cardCount);
		final EditText input = new EditText(this);
		input.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		input.setInputType(InputType.TYPE_CLASS_PHONE);
		alert.setView(input);
		alert.setIcon(R.drawable.ccgoto);

		alert.setPositiveButton(getResources().getString(R.string.enter),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						String value = input.getText().toString();

						// Empty input keeps the previous gotoCardNumber, so Enter on a blank field
						// goes back to the last target.
						if (value.equals(""))
							value = "" + gotoCardNumber;

						// Input that does not parse as a number shows a hint with the card count
						// and falls back to card 1.
						try {
							gotoCardNumber = Integer.parseInt(value);
						} catch (Exception e) {
							showToast(getResources().getString(
									R.string.type_card_msg)
									+ cardCount);
							gotoCardNumber = 1;
						}

						if (gotoCardNumber == 0) {
							showToast(getResources().getString(
									R.string.type_card_msg)
									+ cardCount);
							gotoCardNumber = 1;
						}

						// Too large a number is cut to the last card; with cardCount 20, typing 35
						// loads card 20. A negative number passes these checks and fails the range
						// test below, so nothing loads.
						if (gotoCardNumber > cardCount) {

							showToast(getResources().getString(
									R.string.type_card_msg)
									+ cardCount);
							gotoCardNumber = cardCount;

						}

						if (gotoCardNumber > 0 && gotoCardNumber <= cardCount) {
							// Styles and the answer lock are reset only when a card is loaded, so
							// cancelling the dialog leaves an answered card answered.
							resetAnswerStyles();
							setIconWeight(0);
							answeredFlag = 0;
							// The checks, captureTexts and saveSessionState read cardNumber, so it
							// is set to the card about to be loaded.
							cardNumber = gotoCardNumber;
							loadQuestion(chapterNumber, gotoCardNumber);
							navigationCount++;
							updateFavoriteIcon();
							updateSeenTimes();
							updateMarkedIcon();
							updateCorrectIcon();
							setCardNumberText(cardNumber);
						}


					}
				});

		alert.show();
	}

	@Override
	public void onBackPressed() {

		saveSessionState();

		Intent intent = new Intent(this, Tabs.class);
		startActivity(intent);
		overridePendingTransition(R.anim.pushin, R.anim.pushout);
		finish();

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {



		// The title bar is removed before super.onCreate and setContentView, because Android
		// rejects window features requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.exam_page);

		textSeenTimes = findViewById(R.id.seen_times);

		editCardNumber = findViewById(R.id.flashNbers);
		// The card number field is not focusable but is clickable, so a tap opens the go-to dialog
		// wired below instead of a keyboard.
		editCardNumber.setFocusable(false);
		editCardNumber.setClickable(true);

		textTitle = findViewById(R.id.title);

		layoutGotoQuiz = findViewById(R.id.gotoquiz1);
		textGotoQuiz = findViewById(R.id.gotoquiz);

		buttonCorrect = findViewById(R.id.correct);

		buttonMarked = findViewById(R.id.marked);
		buttonFavorite = findViewById(R.id.favorite);
		buttonShare = findViewById(R.id.i2);

		buttonFontUp = findViewById(R.id.i6);
		buttonFontDown = findViewById(R.id.i7);

		nextButton = findViewById(R.id.but3);
		statusLayout = findViewById(R.id.lt);

		messageText = findViewById(R.id.textT1);
		correctCountText = findViewById(R.id.textT2);
		scoreText = findViewById(R.id.textT3);
		layoutQuestion = findViewById(R.id.lquestion);
		layoutMainRow = findViewById(R.id.l1);

		layoutPanel = findViewById(R.id.ll1);
		layoutTop = findViewById(R.id.toptop);
		layoutTitle = findViewById(R.id.ltitle);
		layoutQuestionA = findViewById(R.id.lq1);
		layoutQuestionB = findViewById(R.id.lq2);
		layoutAnswerA = findViewById(R.id.lans1);
		layoutAnswerB = findViewById(R.id.lans2);

		appName = getResources().getString(R.string.app_name);
		email = getResources().getString(R.string.email);
		appUrl = getResources().getString(R.string.root_address)
				+ getPackageName();

		// The database is opened before any count, card or mark is read below, and the handlers
		// use it afterwards.
		database = new CardDatabase(this);

		database.open();

		// The extras give the chapter, the session mode and the starting card, each defaulting to
		// 1, plus the restored counters and session count.
		chapterNumber = getIntent().getIntExtra("somekey2", 1);

		sessionMode = getIntent().getIntExtra("somekey3", 1);
		cardNumber = getIntent().getIntExtra("somekey4", 1);
		
		savedRespondedCount = getIntent().getIntExtra("somekey5", 0);
		savedWrongCount = getIntent().getIntExtra("somekey6", 0);

		sessionCount=getIntent().getIntExtra("somekey8", 6);

		// cardCount bounds the next button, the go-to dialog and the distractor draw in
		// loadQuestion.
		cardCount = database.getCardCount(chapterNumber);

		chapterCount = database.getChapterCount();

		saveProgress();

		initialMarkState = database.getMarked(chapterNumber, cardNumber);

		// Starting size; the choices get 12 through the same two-unit rule as setTextSize.
		fontSize = 14;



        buttonCorrect = findViewById(R.id.correct);


        responseText1 = findViewById(R.id.b_response1);
        responseText2 = findViewById(R.id.b_response2);
        responseText3 = findViewById(R.id.b_response3);
        responseText4 = findViewById(R.id.b_response4);
        resultButton = findViewById(R.id.but1);
	nextButton = findViewById(R.id.but3);
        answerLayout1 = findViewById(R.id.lanswer);
        answerLayout2 = findViewById(R.id.lanswer22);
        answerLayout3 = findViewById(R.id.lanswer33);
        answerLayout4 = findViewById(R.id.lanswer44);
        answerText1 = findViewById(R.id.ans);
        answerText2 = findViewById(R.id.ans2);
        answerText3 = findViewById(R.id.ans3);
        answerText4 = findViewById(R.id.ans4);
        questionView = findViewById(R.id.q);
        answerIcon1 = findViewById(R.id.correct1);
        answerIcon2 = findViewById(R.id.correct2);
        answerIcon3 = findViewById(R.id.correct3);
        answerIcon4 = findViewById(R.id.correct4);
        
        questionView.setTextSize(fontSize);
    	answerText1.setTextSize(fontSize - 2);
    	answerText2.setTextSize(fontSize - 2);
    	answerText3.setTextSize(fontSize - 2);
    	answerText4.setTextSize(fontSize - 2);
		setIconWeight(0);

		// showCardDefault clears answeredFlag and saves progress before the question is loaded.
		showCardDefault(cardNumber);

        // Counters are restored from the launching intent before the first card loads, so a failed
        // load saves them unchanged. The score continues from savedRespondedCount answered and
        // savedWrongCount wrong, which default to 0.
        wrongCount=savedWrongCount;
        answeredCount=savedRespondedCount;

		loadQuestion(chapterNumber,cardNumber);

        

        // Shows the running score as a long toast graded by percentage: under 20 low, under 50
        // medium, under 75 good, otherwise very good with a congratulations prefix. With no
        // answers yet it only asks for one, which also avoids dividing by zero. Example: 7
        // answered with 2 wrong gives 500/7 = 71%, the good message.
        resultButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(answeredCount==0){showToast(getResources().getString(R.string.respond_to_question));}
			else{lastPercent=((answeredCount - wrongCount)*100/answeredCount);
				
			if (lastPercent<20){
	        Toast.makeText(getApplicationContext(), getResources().getString(R.string.your_result)+ lastPercent+"%"+"\n"+"\n"+getResources().getString(R.string.low_result),
	        	    Toast.LENGTH_LONG).show();}
			
				
				
				else     if(lastPercent<50){
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.your_result)+ lastPercent+"%"+"\n"+"\n"+getResources().getString(R.string.medium_result),
        	    Toast.LENGTH_LONG).show();}
		
			     else      if(lastPercent<75){
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.your_result)+ lastPercent+"%"+"\n"+"\n"+getResources().getString(R.string.good_result),
            	    Toast.LENGTH_LONG).show();}
    		else{
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.congratulations1)+getResources().getString(R.string.your_result)+ lastPercent+"%"+"\n"+"\n"+getResources().getString(R.string.very_good_result),
                	    Toast.LENGTH_LONG).show();


    	}}}
        });

      

        // ---------font size up---------
        buttonFontUp.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
                increaseFontSize();

 			}
 		});

        // ---------font size down---------
        buttonFontDown.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
                decreaseFontSize();

 			}
 		});

        // ---------share question start---------
        buttonShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareCard();
           // Reloading after sharing picks new random distractors and reshuffles the choices. An
           // answered card keeps its choices, which its highlights mark.
           if (answeredFlag == 0)
               loadQuestion(chapterNumber,cardNumber);

			}
		});

        // The go-to dialog opens from the quiz layout, its label and the card number field.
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


        // ---------Next question start---------
        nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// At the last card the number stays and a toast says so; otherwise the styles and
				// lock are cleared before the number advances and the next card loads.
				if (cardNumber < cardCount) {
                    resetAnswerStyles();

                    answeredFlag = 0;
 					cardNumber +=1;
 					// navigationCount counts moves between cards and is stored by
 					// saveSessionState.
 					navigationCount++;
				
                    setIconWeight(0);
                    showCardDefault(cardNumber);
                	loadQuestion(chapterNumber,cardNumber);
 				} else
 					showToast(getResources().getString(R.string.last_card_msg));
			}
		});


		buttonMarked.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {



				// toggleMarked returns the new state; 1 shows the marked icon, any other value the
				// unmarked one.
				int markState = database.toggleMarked(chapterNumber, cardNumber);
				if (markState == 1) {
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
				// State 1 is reported as answered correctly, 2 as answered wrongly, and any other
				// value as not tested.
				int answerState = database.getAnswerState(chapterNumber, cardNumber);
				if (answerState == 1) {
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(
									R.string.answered_correctly_msg),
							Toast.LENGTH_SHORT).show();
			
				} else if (answerState == 2) {
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(
									R.string.answered_wrongly_msg),
							Toast.LENGTH_SHORT).show();
				
				} else {
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(R.string.not_tested),
							Toast.LENGTH_SHORT).show();
					
				}
			}
		});
       

        // ---------set favorite state---------
		buttonFavorite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// toggleFavorite returns the new state, which picks the icon and is also appended
				// to the toast text.
				int favoriteState = database.toggleFavorite(chapterNumber, cardNumber);
				if (favoriteState == 1) {
					buttonFavorite.setImageResource(R.drawable.ccfavorite);
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(R.string.add_fav_msg)
									+ favoriteState, Toast.LENGTH_SHORT).show();

				} else {
					buttonFavorite.setImageResource(R.drawable.ccfavorite0);
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(R.string.removed_fav_msg)
									+ favoriteState, Toast.LENGTH_SHORT).show();
				}

			}
		});

	}


}
