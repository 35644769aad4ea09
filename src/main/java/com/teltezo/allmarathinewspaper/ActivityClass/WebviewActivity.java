package com.teltezo.allmarathinewspaper.ActivityClass;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.teltezo.allmarathinewspaper.Fragment.WebViewFragment;

/**
 * Shows one page, the "url" extra, inside the app, titled with the "news" extra.
 */
public class WebviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(WebViewFragment.loadPage(this, getIntent().getStringExtra("url")));
        getSupportActionBar().setTitle(getIntent().getStringExtra("news"));
    }
}
