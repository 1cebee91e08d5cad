/*
 * Shows one long page of exam-taking tips assembled from inherited HTML heading and body strings,
 * with controls to restyle it, read it aloud and share it. The style lives in fields (font size,
 * background and text colors, typeface, HTML), and applyStyle pushes all of them onto the text
 * view at once, so each control changes a field and then calls applyStyle. A TextToSpeech engine
 * is created in onCreate with this screen as its init listener, and onInit sets its language. The
 * speaker button toggles reading through speaking3, onPause stops speech, and onBackPressed and
 * onDestroy stop the engine and shut it down.
 */
package com.evvenia.database;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Locale;

public class MCQtips extends AAText implements  TextToSpeech.OnInitListener
{

	/**
	 * Positions in the color and font cycles. Each click increments the index before the switch
	 * reads it, and the last case resets it to 0.
	 */
	int colorIndex=0, fontIndex=0;
	TextView tipsText, titleText2;
	Typeface typeface;
	/**
	 * Current style read by applyStyle. The default background has zero alpha, so the layout's own
	 * background shows through until the color button is pressed.
	 */
	String tipsHtml="", backgroundColor="#00000000",textColor="#000000";
	TextToSpeech textToSpeech;
	String spokenText;
	ImageButton colorButton, exitButton,fontButton;
	/**
	 * True while reading runs, as the speaker button last set it. It drives the toggle and the
	 * speaker icon, and onPause, onBackPressed and onDestroy clear it.
	 */
	boolean speaking3;

    //Speaks the text in chunks of 1500 characters, the last chunk when the end is reached
	private void speakInChunks(String text)
	{
		// Chunks are cut with substring(start, end) and queued with QUEUE_ADD, so they play in
		// order. The loop ends when end passes the text length and substring throws; the catch
		// then speaks from start to the end. For a 3200-character text, 0–1500 and 1500–3000 are
		// queued, substring(3000, 4500) throws, and 3000–3200 is spoken last. A text under 1500
		// characters is spoken whole from the catch.
		int start=0;
		int end=1500; 

		while(true) 
		{ 
			Log.e("in loop", ""+start);
			try{ 
				String tempString = text.substring(start, end); 

				HashMap<String, String> myHashRender = new HashMap<String, String>(); 
				// Each chunk's own text serves as its utterance ID in the legacy params map.
				myHashRender.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, tempString); 

				textToSpeech.speak(tempString, TextToSpeech.QUEUE_ADD, myHashRender); 
				start+=1500;
				end+=1500;
			}catch(Exception e){ 
				String remainingText = text.substring(start, text.length()); 
				textToSpeech.speak(remainingText, TextToSpeech.QUEUE_ADD, null); 

				return; 
			}        
		}        
	}


	/**
	 * Shares only the first tip section, the taking-exams heading and body. Each is passed through
	 * Html.fromHtml, so concatenation yields its text without tags. The store link is built from
	 * the package name, the inherited email goes in as BCC, and the user picks the target app from
	 * a chooser.
	 */
	@Override
	public void shareCard() 
	{
	
		Intent i=new Intent(Intent.ACTION_SEND);
		i.setType("text/html"); 
		String message=getResources().getString(R.string.hi)+"\n\nJust I would like to share with you these exam taking tips :\n\n"
				+Html.fromHtml(takingExamsHeading)+"\n\n"+Html.fromHtml(takingExamsBody)+"\n\n\nIf you wanna "
				+"Get more exam taking tips & tricks and also plenty of outstanding study notes download this app "
				+" from Google Play  App Store:\n \""+appName+"\"\n\n"+getResources().getString(R.string.link)
				+"\n\nhttps://play.google.com/store/apps/details?id="+getPackageName()+"\n\n"
				+getResources().getString(R.string.all_best);
		
		// The subject is the title text shown in titleText2, followed by the app name.
		i.putExtra(Intent.EXTRA_SUBJECT, titleText2.getText()+getResources().getString(R.string.from_app)+appName);
		i.putExtra(Intent.EXTRA_TEXT, message);
		i.putExtra(Intent.EXTRA_BCC,email);
		startActivity(Intent.createChooser(i,"Share via"));

	}
	
	
	@Override
	public void speakCard()
	{
		// Reads the inherited cardText, not the tips text. API 21 and later use the four-argument
		// speak with a string utterance ID, and older versions use the deprecated map form; both
		// flush anything already queued.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP ) 
		{
			speakModern(cardText);
		}
		else
		{
			speakLegacy(cardText);
		}
	}

	@Override
	public void increaseFontSize()
	{
		// Steps of 3 from the starting size 18 reach at most 90: 87 passes the check and becomes
		// 90, and at 90 only the toast shows.
		if(fontSize<90)
		{

			fontSize+=3;
			applyStyle();
		}else
		{
			showToast(this.getResources().getString(R.string.max_font_size_msg));
		}

	}


	@Override
	public void decreaseFontSize()
	{
			
			// Going down from 18 in steps of 3 stops at 6: 9 passes and becomes 6, and at 6 only
			// the minimum-size toast shows.
			if(fontSize>6)
			{
				fontSize-=3;
				applyStyle();
			}else
			{
					showToast(this.getResources().getString(R.string.min_font_size_msg));
			}
		
	}

	/**
	 * Reapplies size, colors, typeface and text together, so a change to any one style field takes
	 * effect. parseColor accepts the #RRGGBB and #AARRGGBB strings kept in the color fields and
	 * throws on anything else. The HTML is parsed again on every call.
	 */
	public void applyStyle()
	{
		tipsText.setTextSize(fontSize);
		tipsText.setBackgroundColor(Color.parseColor(backgroundColor));
		tipsText.setTextColor(Color.parseColor(textColor));	
		tipsText.setTypeface(typeface);
		tipsText.setText(Html.fromHtml(tipsHtml));
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void speakModern(String textStr)
	{
		// The utterance ID is this activity's hash code as a string. QUEUE_FLUSH drops anything
		// already queued, including chunks added by speakInChunks.
		String myHash = "" + this.hashCode();
		textToSpeech.speak(textStr, TextToSpeech.QUEUE_FLUSH, null, myHash);

	}

	@SuppressWarnings("deprecation")
	public void 
	speakLegacy(String textStr) 
	{
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");	 
		textToSpeech.speak(textStr,TextToSpeech.QUEUE_FLUSH, map);		
	}
	
	/**
	 * Stops speech, shuts the engine down and resets the icon before leaving. It then starts Tabs
	 * with the transition and finishes, so this screen leaves the back stack.
	 */
	@Override
	public void onBackPressed()  
	{
		
		//speaker
		if(textToSpeech !=null) 
		{
			textToSpeech.stop(); 
			textToSpeech.shutdown(); 
			speaking3=false;
			buttonSpeaker.setImageResource(R.drawable.ccspeaker0);	
		}

		Intent intent = new Intent(this, Tabs.class);
		startActivity(intent);
		overridePendingTransition(R.anim.pushin, R.anim.pushout); 
		finish();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.handout_new);

		// Starting size for the 3-point steps in increaseFontSize and decreaseFontSize; it is set
		// before applyStyle first runs.
		fontSize=18;
		tipsText=findViewById(R.id.t2);
		titleText2=findViewById(R.id.title);
		buttonSpeaker=findViewById(R.id.speaker);
		buttonShare=findViewById(R.id.i2);
		colorButton=findViewById(R.id.i3);
		fontButton=findViewById(R.id.i4);
		this.buttonFontUp=findViewById(R.id.i6);
		buttonFontDown=findViewById(R.id.i7);
		imagePrevChapter=findViewById(R.id.i8);
		exitButton=findViewById(R.id.i9);
		imageNextChapter=findViewById(R.id.i10);
	
		//initialize TTS
		textToSpeech = new TextToSpeech(getApplicationContext(),this); 

		//zero width and zero weight hide the chapter buttons
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0);
		imageNextChapter.setLayoutParams(params); 
		imagePrevChapter.setLayoutParams(params); 


		// Gothic is the starting typeface, and it is also case 2 of the font cycle.
		typeface  = Typeface.createFromAsset(getAssets(), "fonts/gothic.ttf");
		// initViews, which sets appName for the other screens, is not called here; shareCard needs it.
		appName=getResources().getString(R.string.app_name);
		titleText2.setText(getResources().getString(R.string.exam_taking_title));

		// Headings and bodies are joined in this order into one HTML string. applyStyle renders
		// it, and the speaker reads the rendered text.
		tipsHtml= takingExamsHeading + takingExamsBody +answeringQuestionsHeading+ answeringQuestionsBody+
				generalRulesHeading+ generalRulesBody+ testStrategiesHeading+ testStrategiesBody+ 
				difficultQuestionsHeading+ difficultQuestionsBody+ studyExamHeading+ studyExamBody+ 
				multipleChoiceTestingHeading+ multipleChoiceTestingBody+focusStudyingHeading+ 
				focusStudyingBody+ focusDuringExamsHeading+ focusDuringExamsBody+ goodGradesHeading+ 
				goodGradesBody+ overwhelmedHeading+ overwhelmedBody+ stressFreeHeading+ 
				stressFreeBody+ productiveDayHeading+ productiveDayBody+ effectiveStudyHeading+ 
				effectiveStudyBody+ examCramHeading+ examCramBody;

		applyStyle();


		/*******************************/	
		//Text To Speech Section
		/******************************/
		if(textToSpeech !=null) 
		{
			textToSpeech.stop(); 
		}
		// Reads the rendered view text through toString, so HTML tags are not spoken.
		spokenText= tipsText.getText().toString();

		// On a new instance speaking3 is still false here, so the else branch runs and only stops
		// the engine.
		if(speaking3)
		{
			speakInChunks(spokenText);
		}

		else  //if not Speaking 
		{
			if(textToSpeech != null)  
			{   
				textToSpeech.stop(); 
			}  
		}


		//Speaker
		buttonSpeaker.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{ 
				// The engine is stopped first in either case. When idle, the tips are queued in
				// chunks and the icon shows active; otherwise reading is stopped and the icon
				// returns to idle.
				if(textToSpeech !=null) 
				{
					textToSpeech.stop(); 
				}
				spokenText= tipsText.getText().toString();

				if(!speaking3) 
				{ 
					speakInChunks(spokenText);
					speaking3=true;
					buttonSpeaker.setImageResource(R.drawable.ccspeaker);
				}
				else              
				{   
					textToSpeech.stop(); 
					speaking3=false; 
					buttonSpeaker.setImageResource(R.drawable.ccspeaker0);
				}
			} 
		});
		/****************************************************************************************
		 * colorButton handler
		 * **************************************************************************************/

		
		colorButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{  
				// Fourteen colors per cycle: clicks 1 to 13 hit their cases, and the 14th hits
				// default, which sets the last color and resets the index so the next click is
				// case 1 again. Cases 3 to 11 leave textColor unchanged, so they keep the black
				// text set by case 2.
				colorIndex+=1;
				switch (colorIndex)
				{
				case 1:
					backgroundColor ="#000000";
					textColor ="#FFFFFF";
					tipsText.setBackgroundColor(Color.parseColor("#000000") );	
					applyStyle();
					Toast.makeText(MCQtips.this.getApplicationContext(),MCQtips.this.getResources().getString(R.string.night_mode1), 
							Toast.LENGTH_SHORT).show();
					
					break;
				case 2:
					backgroundColor ="#F5A9E1";
					textColor ="#000000";	
					applyStyle();
					Toast.makeText(MCQtips.this.getApplicationContext(),MCQtips.this.getResources().getString(R.string.night_mode2), 
							Toast.LENGTH_SHORT).show();
					break;

				case 3:
					backgroundColor ="#30A9D0F5";
					applyStyle();
					break;
				case 4:
					backgroundColor ="#81F7D8";
					applyStyle();
					break;
				case 5:
					backgroundColor ="#A9F5A9";
					applyStyle();
					break;
				case 6:
					backgroundColor ="#D8F781";
					applyStyle();
					break;
				case 7:
					backgroundColor ="#F3F781";	
					applyStyle();
					break;
				case 8:
					backgroundColor ="#F7BE81";	
					applyStyle();
					break;
				case 9:
					backgroundColor ="#F5A9A9";	
					applyStyle();
					Toast.makeText(MCQtips.this.getApplicationContext(),MCQtips.this.getResources().getString(R.string.playing_msg), 
							Toast.LENGTH_SHORT).show();
					break;
				case 10:
					backgroundColor ="#D0A9F5";	
					applyStyle();
					break;
				case 11:
					backgroundColor ="#e6ccff";	
					applyStyle();
					break;
				case 12:
					backgroundColor ="#8000ff";	
					textColor="#FFFFFF";
					applyStyle();
					break;
				case 13:
					backgroundColor ="#ffcce6";	
					textColor="#000000";
					applyStyle();
					break;
				default:
					backgroundColor ="#ff1a8c";	
					textColor="#FFFFFF";
					applyStyle();
					Toast.makeText(MCQtips.this.getApplicationContext(),MCQtips.this.getResources().getString(R.string.playing_msg), 
							Toast.LENGTH_SHORT).show();
					applyStyle();
					colorIndex=0;
					break;

				}
				
			}  

		});

		fontButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{  
				// Seven fonts per cycle. Case 7 restores the myriad font and resets the index, so
				// the next click loads barbie again. Each click creates the Typeface from its
				// asset anew.
				fontIndex+=1;
				switch (fontIndex)
				{

				case 1:
					typeface  = Typeface.createFromAsset(getAssets(), "fonts/barbie.ttf");
					applyStyle();
					break;
				case 2:
					typeface  = Typeface.createFromAsset(getAssets(), "fonts/gothic.ttf"); 
					applyStyle();
					break;
				case 3:
					typeface  = Typeface.createFromAsset(getAssets(), "fonts/bold.ttf"); 
					applyStyle();
					break;
				case 4:
					typeface  = Typeface.createFromAsset(getAssets(), "fonts/chalkdust.ttf"); 
					applyStyle();
					break;
				case 5:
					typeface  = Typeface.createFromAsset(getAssets(), "fonts/frank.ttf"); 
					applyStyle();
					break;
				case 6:
					typeface  = Typeface.createFromAsset(getAssets(), "fonts/pristina.ttf"); 
					applyStyle();
					break;
				case 7:
					typeface  = Typeface.createFromAsset(getAssets(), "fonts/myriad.otf");
					applyStyle();
					Toast.makeText(MCQtips.this.getApplicationContext(),MCQtips.this.getResources().getString(R.string.concentrate_msg), 
							Toast.LENGTH_SHORT).show();
					fontIndex=0;
					break;

				}

			}  

		});

		buttonFontUp.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{  
				increaseFontSize();
				applyStyle();

			}  

		});

		buttonFontDown.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{  

				decreaseFontSize();
				applyStyle();
			}  

		});
		
		//Go back
		exitButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{  

				
				// The exit button takes the same path as the back key, shutting down speech before
				// returning to Tabs.
				onBackPressed();
			}  

		});

		//--------------------------------
		//Share my button handler
		//---------------------------------
		buttonShare.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) 
			{ 
				shareCard();
			}									
		});


	}//End Of onCreate



	//TTS Initializing Procedure
	@Override
	public void onInit(int status) 
	{    
		// The language tag comes from a string resource. If init does not succeed, no language is
		// set.
		if (status == TextToSpeech.SUCCESS)
		{
			textToSpeech.setLanguage(new Locale(getResources().getString(R.string.language)));
		}
	}

	@Override
	public void onPause() 
	{
		if(textToSpeech !=null) 
		{
			// Speech stops whenever the screen pauses, and the speaker icon goes back to idle. The
			// engine is shut down in onDestroy, so it still speaks when the screen returns.
			textToSpeech.stop(); 
			speaking3=false; 
			buttonSpeaker.setImageResource(R.drawable.ccspeaker0);	
		} 

		super.onPause();

	}

	@Override  
	public void onDestroy() 
	{
		// Stops the engine and shuts it down, then resets the speaker state and icon before the
		// activity is destroyed.
		if(textToSpeech !=null) 
		{
			textToSpeech.stop(); 
			textToSpeech.shutdown(); 
			speaking3=false; 
			buttonSpeaker.setImageResource(R.drawable.ccspeaker0);	
		} 

		super.onDestroy();
	}



}//End of MCQ Tips
