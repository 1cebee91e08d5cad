/*
 * Shows an animated splash screen while a background thread prepares the card database. When the
 * database is empty, the thread fills it, imports cards and then steps a progress bar before
 * opening Tabs and finishing. onCreate opens the helper and counts the cards only to decide
 * whether to show a toast. prepareDatabase repeats the count on the worker thread.
 */
package com.evvenia.database;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

public class SplashScreen extends Activity {

    private CardDatabase dbHelper;
    private SQLiteDatabase database;
    private ProgressBar progressBar;
    String splashMessage;
    String importName;
    String importPath;
    /**
     * A card count in which both 0 and -1 mean the database has no usable cards.
     */
    int rowCount;

    private void prepareDatabase() {
        // open the connection and import values
        try { //make sure to import something if the database is empty.
            rowCount = dbHelper.countCards();
            // The fill runs when the count is 0 or -1, or when lookupChapter of the count returns
            // -1.
            if (dbHelper.lookupChapter(rowCount) == -1 || rowCount == 0 || rowCount == -1) {
                dbHelper.fillDatabase(database);
            }
            // Importing runs only for an empty count, and its return value replaces rowCount.
            if (rowCount == -1 || rowCount == 0) {
                rowCount = dbHelper.importDatabase(importName, importPath, 1, 1, 1);
            }
        } catch (Exception e) {
            // Failures are only printed, and startup still continues to Tabs.
            e.printStackTrace();
        }
        // Sleeps 900 ms in total while the bar moves to 60, 80 and 100.
        try {
            progressBar.setProgress(60);
            Thread.sleep(200);
            progressBar.setProgress(80);
            Thread.sleep(300);
            progressBar.setProgress(100);
            Thread.sleep(400);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openTabs() {
        Intent mainIntent = new Intent(this, Tabs.class);

        SplashScreen.this.startActivity(mainIntent);
    }

    /**
     * The empty body keeps the back key from leaving the splash screen.
     */
    public void onBackPressed() {
        // back navigation is disabled on the splash screen
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        progressBar = findViewById(R.id.splash_screen_progress_bar);
        ImageView iv = findViewById(R.id.im1);
        Animation slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.alltogether);
        iv.startAnimation(slideInAnimation);
        iv.startAnimation(fadeInAnimation);
        splashMessage = getResources().getString(R.string.splashscreen_message);
        dbHelper = new CardDatabase(this);
        dbHelper.open();

        rowCount = dbHelper.countCards();
        // This is the same emptiness test as in prepareDatabase. It runs on the main thread so the
        // message can be shown before the worker starts.
        if ((dbHelper.lookupChapter(rowCount) == -1) || (rowCount == 0) || (rowCount == -1)) {
            Toast.makeText(getApplicationContext(), splashMessage, Toast.LENGTH_SHORT).show();
        }

        // The worker runs prepareDatabase before openTabs and finish, so the splash screen leaves
        // only after the database work is done.
        new Thread(new Runnable() {
            public void run() {
                prepareDatabase();
                openTabs();
                finish();
            }
        }).start();
    }
}
