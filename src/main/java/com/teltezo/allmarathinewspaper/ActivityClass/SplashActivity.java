/*
 * Shows a splash screen with animated loading dots while an interstitial ad loads, then moves to
 * MainActivity with the extra "dir" set to "0". A background thread changes the dot text every
 * second for four seconds. When the ad loads, startLoading starts a 500 ms CountDownTimer whose
 * finish shows the ad, or re-requests it and restarts the timer if it is not loaded. The main
 * screen opens when the ad fails to load, when it is closed, or when the user leaves the app
 * through it. onPause cancels the timer, and onResume restarts it with the remaining time while
 * mIsInProgress is set.
 */
package com.teltezo.allmarathinewspaper.ActivityClass;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.teltezo.allmarathinewspaper.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends AppCompatActivity{

    /**
     * Used both as the countdown length and as its tick interval, so a 500 ms countdown gets about
     * one tick before it finishes.
     */
    private static final long TIMER_LENGTH = 500;
    private InterstitialAd interstitial;

    private CountDownTimer mCountDownTimer;
    /**
     * True from loadAgain until onFinish; onResume reads it to decide whether an interrupted
     * countdown must restart.
     */
    private boolean mIsInProgress;
    private long mTimerMilliseconds;

    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();

        // Animates the loading dots for four seconds.
        Thread splashThread = new Thread() {

            @Override
            public void run() {

                try {
                    int waited = 0;
                    // Forty passes of 100 ms: waited 0 to 900 shows one dot, 1000 to 1900 two,
                    // 2000 to 2900 three, and 3000 to 3900 four; the sleep comes first, so the
                    // first dot appears after 100 ms.
                    while (waited < 4000) {
                        sleep(100);
                        if (waited < 1000) {
                            setText(".");
                        } else if (waited >= 1000 && waited < 2000) {
                            setText("..");
                        } else if (waited >= 2000 && waited < 3000) {
                            setText("...");
                        } else if (waited >= 3000) {
                            setText("....");
                        }
                        waited += 100;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        splashThread.start();
        interstitial = new InterstitialAd(SplashActivity.this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {

            public void onAdLoaded() {
                // The ad is already loaded here, so startLoading sends no new request and only
                // starts the countdown that ends in showInterstitial.
                startLoading();
            }
            public void onAdFailedToLoad(int code) {
                super.onAdFailedToLoad(code);

                finish();
                Intent i =new Intent(SplashActivity.this, MainActivity.class);
                i.putExtra("dir","0");
                startActivity(i);
            }

            public void onAdOpened() {
                super.onAdOpened();
            }

            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                // The main screen opens at once when the user follows the ad out of the app, which
                // is why onAdClosed checks isFinishing before opening it again.
                finish();
                Intent i =new Intent(SplashActivity.this, MainActivity.class);
                i.putExtra("dir","0");
                startActivity(i);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Leaving the app through the ad already opened the main screen.
                if (isFinishing()) return;

                finish();
                Intent i =new Intent(SplashActivity.this, MainActivity.class);
                i.putExtra("dir","0");
                startActivity(i);
            }
        });
    }
    /**
     * Cancels any earlier countdown first, so at most one timer can reach onFinish.
     */
    private void createTimer(long milliseconds) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        mCountDownTimer = new CountDownTimer(milliseconds, TIMER_LENGTH) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the time left so onResume can continue from it, for example a new 300 ms
                // countdown if the pause came with 300 ms left.
                mTimerMilliseconds = millisUntilFinished;
                     }

            @Override
            public void onFinish() {
                // Cleared before showing the ad, so the onResume that follows the ad's close does
                // not start another countdown.
                mIsInProgress = false;
                showInterstitial();
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsInProgress) {
            loadAgain(mTimerMilliseconds);
        }
    }

    @Override
    public void onPause() {
        // Stops onFinish from showing the ad while the activity is in the background; the
        // remaining time stays in mTimerMilliseconds for onResume.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onPause();
    }

    private void showInterstitial() {
        // When the ad is not ready, startLoading re-requests it and restarts the 500 ms countdown,
        // so this retries every half second until the ad loads or fails.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            startLoading();
        }
    }

    private void startLoading() {
        if (interstitial.isLoaded()==false){
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
        loadAgain(TIMER_LENGTH);
    }
    private void loadAgain(long timer) {
        // Set before the timer starts, so a pause that comes before the first tick still lets
        // onResume restart it.
        mIsInProgress = true;
        mTimerMilliseconds = timer;

        createTimer(timer);

        mCountDownTimer.start();
    }

    private void setText(final CharSequence text) {
        // The dots are set from the splash thread, and views may only be changed on the UI thread,
        // so the update is posted there.
        runOnUiThread(new Runnable() {

            public void run() {

                TextView tv = findViewById(R.id.loading_text);

                tv.setText(text);
            }
        });
    }
}
