/*
 * Shows an information screen with styled HTML text and a row of animated buttons, each of which
 * hands off to another screen or app through an Intent. onCreate reads the app name, store link,
 * store name, contact email and social page link from string resources into fields. It then sets
 * the font, starts the entry animations and attaches click handlers that read those fields. Back,
 * close and the system back key all go through onBackPressed, which returns to Tabs and finishes
 * this screen.
 */
package com.evvenia.database;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

//===========================================================================================
//Info.java
//===========================================================================================
		public class Info extends ParentClass 
		{
			
			//global variables
			String appName4;
			/**
			 * Store link read from R.string.market in onCreate and opened by the rate button; it
			 * stays null until onCreate has run.
			 */
			String marketUrl;
			String marketName ;
			String facebookUrl;
			/**
			 * One address serves two uses: the single recipient of the contact email and the last
			 * piece of the rendered info text.
			 */
			String contactEmail; 
			Button shareButton, storeButton;
			TextView infoText;

			ImageButton tabsButton, backButton, emailButton, rateButton, closeButton, facebookButton;

			
			
			/**
			 * Starts Tabs, applies the push-in/push-out transition and then finishes, so this
			 * screen is removed from the back stack instead of staying under Tabs.
			 * overridePendingTransition has to come right after startActivity to apply to that
			 * switch.
			 */
			@Override
			public void onBackPressed()  {

				//implement custom transition effect 
				Intent intent = new Intent(this, Tabs.class);
				startActivity(intent);
				overridePendingTransition(R.anim.pushin, R.anim.pushout); 

				finish();
			}
			
            @Override
			protected void onCreate(Bundle savedInstanceState)
			{
				// The no-title feature must be requested before setContentView adds content,
				// otherwise Android throws.
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				super.onCreate(savedInstanceState);
				setContentView(R.layout.info);
                
                //initialize buttons
				tabsButton =findViewById(R.id.i1);
				backButton=findViewById(R.id.i2);
				emailButton=findViewById(R.id.i3);
				rateButton=findViewById(R.id.i4);
				closeButton =findViewById(R.id.i5);
				facebookButton=findViewById(R.id.i6);
				shareButton =findViewById(R.id.im3);
				storeButton=findViewById(R.id.im2);
				infoText= findViewById(R.id.t1);	
				
				//declare string variables
				appName4=getResources().getString(R.string.app_name);
				marketUrl=getResources().getString(R.string.market);
				marketName =getResources().getString(R.string.market_name);
				
				contactEmail=getResources().getString(R.string.email);
				facebookUrl=getResources().getString(R.string.facebook);
				
				//set font type for selectable text
				Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/myriad.otf");
				infoText.setTypeface(typeface);
				
				//Animation
				Animation animation1 = AnimationUtils.loadAnimation(Info.this,R.anim.push_up_in);
				tabsButton.startAnimation(animation1);

				Animation animation2 = AnimationUtils.loadAnimation(Info.this,R.anim.push_down_in);
				backButton.startAnimation(animation2);

				Animation animation3 = AnimationUtils.loadAnimation(Info.this,R.anim.push_up_in);
				emailButton.startAnimation(animation3);
				
				Animation animation4 = AnimationUtils.loadAnimation(Info.this,R.anim.push_down_in);
				rateButton.startAnimation(animation4);
				
				Animation animation5 = AnimationUtils.loadAnimation(Info.this,R.anim.push_up_in);
				closeButton.startAnimation(animation5);
				
				Animation animation6 = AnimationUtils.loadAnimation(Info.this,R.anim.push_up_in);
				facebookButton.startAnimation(animation6);
				
				Animation animation7 = AnimationUtils.loadAnimation(Info.this,R.anim.push_up_in);
				shareButton.startAnimation(animation7);
				
				Animation animation8 = AnimationUtils.loadAnimation(Info.this,R.anim.push_up_in);
				storeButton.startAnimation(animation8);
				
				
				// The email address is appended after the HTML resource, so it is shown at the
				// very end once Html.fromHtml renders the combined markup.
				String infoHtml= getResources().getString(R.string.html)+contactEmail;
			
				infoText.setText(Html.fromHtml(infoHtml));
				
				//Go to Tabs
				tabsButton.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View v) 
					{
						// Unlike onBackPressed, this does not call finish, so this screen stays in
						// the back stack under Tabs.
						Intent myIntent = new Intent(getApplicationContext(), Tabs.class);
						startActivity(myIntent);
						overridePendingTransition(R.anim.pushinright, R.anim.pushoutright);
					}
				});

				//Go to Home
				backButton.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						onBackPressed();
					} 
				});
				//Contact us
				emailButton.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View v) 
					{  
						String emailText="";
						// The body greets the startup name and quotes the app name and the store
						// name, with blank lines between the parts.
						emailText=getResources().getString(R.string.dear)+getResources().getString(R.string.Startup_Name)+", \n\n"+getResources().getString(R.string.quick_comment)+" \""+appName4+getResources().getString(R.string.from)+marketName+"\n\n";				
						Intent i = new Intent(Intent.ACTION_SEND);
						i.putExtra(Intent.EXTRA_EMAIL  ,new String[]{contactEmail});
						i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.regarding_app)+appName4+getResources().getString(R.string.from)+marketName);
						i.putExtra(Intent.EXTRA_TEXT   ,emailText);
						// The message/rfc822 type narrows the chooser to apps that handle email.
						// EXTRA_EMAIL takes an array, which here holds the one contact address.
						i.setType("message/rfc822");
						startActivity(i);
					}
				});

				//rate this app
				rateButton.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						Intent rateIntent = new Intent(Intent.ACTION_VIEW);
						rateIntent.setData(Uri.parse(marketUrl));
						startActivity(rateIntent);
						overridePendingTransition(R.anim.pushinright, R.anim.pushoutright);
					} 
				});

				//Go to Home
				closeButton.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View v) 
					{ 
						onBackPressed(); 
					}
				});

				//Go to facebook page
				facebookButton.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View v) 
					{ 
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(facebookUrl));
						startActivity(intent);

					}
				});
				//Share ths app
				shareButton.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) 
					{ 
						Intent i=new Intent(Intent.ACTION_SEND);
						i.setType("text/html"); 
						String message=getResources().getString(R.string.hi)+" \n\n ";
						message+=getResources().getString(R.string.excellent_app)+marketName+getResources().getString(R.string.strongly_rec);
						message+="\n"+"\""+appName4+"\""+"\n\n";
						message+=getResources().getString(R.string.link);
						// The store link is built from getPackageName, so it follows the installed
						// package id rather than the market resource.
						message +="\n\nhttps://play.google.com/store/apps/details?id="+getPackageName()+"\n\n";
						message +=getResources().getString(R.string.all_best);
						i.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.subject) );
						i.putExtra(Intent.EXTRA_TEXT,message);

						startActivity(i);

					}
				});
				//Go to Google Store
				storeButton.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) 
					{ 
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// This uses the same package-based link as the share message, independent
						// of the URL the rate button opens.
						intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName()));
                        startActivity(intent);

					}    
				});
				
			}//End Of OnCreate
			
			@Override
			protected void onPause() 
			{
				super.onPause();

			}
            @Override  
			public void onDestroy() 
			{
				super.onDestroy();

			}
			
		}//End Of Class Info
//===========================================================================================
//End Of Class Info
//===========================================================================================
