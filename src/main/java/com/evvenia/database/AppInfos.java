/*
 * Shows a static information screen. onCreate inflates the layout, fills thirty-one text views
 * from string resources, and starts entry animations on a container and on five image buttons. It
 * then wires the buttons: one composes an email to the support address, one opens Info, and three
 * share the back path, which starts Tabs and finishes this activity. The name, market and email
 * strings are read from resources once in onCreate and stored in fields, and the click listeners
 * read those fields when a button is pressed.
 */
package com.evvenia.database;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

public class AppInfos extends ParentClass  {
    /**
     * Filled in declaration order with one offset: textLine4a takes textapp5, so each later
     * textLineN shows textappN+1, e.g. textLine5 shows textapp6 and textLine30 shows textapp31.
     */
    TextView textLine1,textLine2,textLine3,textLine4,textLine4a,textLine5,textLine6,textLine7,textLine8,textLine9;
    TextView textLine10,textLine11,textLine12,textLine13,textLine14,textLine15,textLine16,textLine17,textLine18,textLine19;
    TextView textLine20,textLine21,textLine22,textLine23,textLine24,textLine25,textLine26,textLine27,textLine28,textLine29;
    TextView textLine30;
    /**
     * All three back buttons are wired to the same onBackPressed path in onCreate.
     */
    ImageButton backButton;
    ImageButton backButtonTwo;
    ImageButton backButtonThree;

    @Override
    public void onBackPressed() {
        // Back does not pop the stack; it starts Tabs explicitly, so the tab screen appears even
        // if this activity was reached some other way.
        Intent intent = new Intent(this, Tabs.class);
        startActivity(intent);
        // overridePendingTransition applies to the startActivity just before it, so it must follow
        // that call rather than precede it.
        overridePendingTransition(R.anim.pushin, R.anim.pushout);
        // Finishing after starting Tabs removes this activity from the back stack, so pressing
        // back from Tabs does not return here.
        finish();
    }

    /**
     * Set in onCreate before any listener is registered; the email listener reads appName2,
     * supportEmail and marketName only when clicked.
     */
    String appName2;
    ImageButton emailButton;
    ImageButton infoButton;
    String supportEmail;
    String marketName;

    /**
     * Builds the screen from R.layout.appinfos. Every id looked up below must exist in that layout
     * with the type it is assigned to, or the assignment or a later setText call fails.
     */
    @Override    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before setContentView, or Android throws, so this
        // call stays ahead of the layout being set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appinfos);

        // Ids i1 to i5 map in order to email, info and the three back buttons; the layout must
        // declare each as an ImageButton.
        emailButton = findViewById(R.id.i1);
        infoButton = findViewById(R.id.i2);
        backButton = findViewById(R.id.i3);
        backButtonTwo = findViewById(R.id.i4);
        backButtonThree = findViewById(R.id.i5);

        textLine1 = findViewById(R.id.tv1);
        textLine2 = findViewById(R.id.tv2);
        textLine3 = findViewById(R.id.tv3);
        textLine4 = findViewById(R.id.tv4);
        textLine4a = findViewById(R.id.tv4a);
        textLine5 = findViewById(R.id.tv5);
        textLine6 = findViewById(R.id.tv6);
        textLine7 = findViewById(R.id.tv7);
        textLine8 = findViewById(R.id.tv8);
        textLine9 = findViewById(R.id.tv9);
        textLine10 = findViewById(R.id.tv10);
        textLine11 = findViewById(R.id.tv11);
        textLine12 = findViewById(R.id.tv12);
        textLine13 = findViewById(R.id.tv13);
        textLine14 = findViewById(R.id.tv14);
        textLine15 = findViewById(R.id.tv15);
        textLine16 = findViewById(R.id.tv16);
        textLine17 = findViewById(R.id.tv17);
        textLine18 = findViewById(R.id.tv18);
        textLine19 = findViewById(R.id.tv19);
        textLine20 = findViewById(R.id.tv20);
        textLine21 = findViewById(R.id.tv21);
        textLine22 = findViewById(R.id.tv22);
        textLine23 = findViewById(R.id.tv23);
        textLine24 = findViewById(R.id.tv24);
        textLine25 = findViewById(R.id.tv25);
        textLine26 = findViewById(R.id.tv26);
        textLine27 = findViewById(R.id.tv27);
        textLine28 = findViewById(R.id.tv28);
        textLine29 = findViewById(R.id.tv29);
        textLine30 = findViewById(R.id.tv30);

        // Resolved once here; changing these resources takes effect only the next time the
        // activity is created.
        appName2 = this.getResources().getString(R.string.app_name);
        marketName = this.getResources().getString(R.string.market_name);
        supportEmail = this.getResources().getString(R.string.email);

        textLine1.setText(this.getResources().getString(R.string.textapp1));
        textLine2.setText(this.getResources().getString(R.string.textapp2));
        textLine3.setText(this.getResources().getString(R.string.textapp3));
        textLine4.setText(this.getResources().getString(R.string.textapp4));
        // Here the numbering shifts: the view tv4a receives textapp5, which is why every later
        // view is one number behind its string.
        textLine4a.setText(this.getResources().getString(R.string.textapp5));
        textLine5.setText(this.getResources().getString(R.string.textapp6));
        textLine6.setText(this.getResources().getString(R.string.textapp7));
        textLine7.setText(this.getResources().getString(R.string.textapp8));
        textLine8.setText(this.getResources().getString(R.string.textapp9));
        textLine9.setText(this.getResources().getString(R.string.textapp10));
        textLine10.setText(this.getResources().getString(R.string.textapp11));
        textLine11.setText(this.getResources().getString(R.string.textapp12));
        textLine12.setText(this.getResources().getString(R.string.textapp13));
        textLine13.setText(this.getResources().getString(R.string.textapp14));
        textLine14.setText(this.getResources().getString(R.string.textapp15));
        textLine15.setText(this.getResources().getString(R.string.textapp16));
        textLine16.setText(this.getResources().getString(R.string.textapp17));
        textLine17.setText(this.getResources().getString(R.string.textapp18));
        textLine18.setText(this.getResources().getString(R.string.textapp19));
        textLine19.setText(this.getResources().getString(R.string.textapp20));
        textLine20.setText(this.getResources().getString(R.string.textapp21));
        textLine21.setText(this.getResources().getString(R.string.textapp22));
        textLine22.setText(this.getResources().getString(R.string.textapp23));
        textLine23.setText(this.getResources().getString(R.string.textapp24));
        textLine24.setText(this.getResources().getString(R.string.textapp25));
        textLine25.setText(this.getResources().getString(R.string.textapp26));
        textLine26.setText(this.getResources().getString(R.string.textapp27));
        textLine27.setText(this.getResources().getString(R.string.textapp28));
        textLine28.setText(this.getResources().getString(R.string.textapp29));
        textLine29.setText(this.getResources().getString(R.string.textapp30));
        textLine30.setText(this.getResources().getString(R.string.textapp31));
        
        // adds animations
        Animation anim1;
        // The container l1 is animated by id and not kept in a field, so it needs no further
        // handling after this call.
        anim1 = AnimationUtils.loadAnimation(this, R.anim.pushinhorizontal);
        findViewById(R.id.l1).startAnimation(anim1);

        // emailButton
        Animation anim4;
        // Each button loads its own Animation instance, alternating push_up_in and push_down_in:
        // email, back and backThree slide up; info and backTwo slide down.
        anim4 = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
        emailButton.startAnimation(anim4);

        // infoButton
        Animation anim5;
        anim5 = AnimationUtils.loadAnimation(this, R.anim.push_down_in);
        infoButton.startAnimation(anim5);

        // backButton
        Animation anim6;
        anim6 = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
        backButton.startAnimation(anim6);

        // backButtonTwo
        Animation anim7;
        anim7 = AnimationUtils.loadAnimation(this, R.anim.push_down_in);
        backButtonTwo.startAnimation(anim7);

        // backButtonThree
        Animation anim9;
        anim9 = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
        backButtonThree.startAnimation(anim9);

        emailButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
                // EXTRA_EMAIL expects an array of recipient addresses, so the single support
                // address is wrapped in a one-element array.
                String[] TO = {supportEmail};
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, TO);
                // The subject and body are built at click time from the stored app name and market
                // name.
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Regarding ur app:" + appName2);
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hi there, \n\n Just a quick comment about your application: \""+appName2+ "from: " + marketName +"\n\n");
                // The message/rfc822 type limits ACTION_SEND to apps that accept email; with no
                // such app installed, startActivity throws ActivityNotFoundException.
                emailIntent.setType("message/rfc822");
                startActivity(emailIntent);
            }
        });


        infoButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
                // Info is started without finishing this activity, so back from Info returns here,
                // unlike the back path that goes to Tabs.
                Intent intent = new Intent(AppInfos.this, Info.class);
                startActivity(intent);
                overridePendingTransition(R.anim.pushin, R.anim.pushout);
            }
        });

        backButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
                // Calls the overridden onBackPressed directly, so a tap behaves exactly like the
                // system back key, including the transition and finish.
                onBackPressed();
            }
        });

        backButtonTwo.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        backButtonThree.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Only delegates to the superclass; there is no extra state to release.
     */
    @Override    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only delegates to the superclass; nothing is saved or paused here.
     */
    @Override    protected void onPause() {
        super.onPause();
    }

}
