/*
 * Follows a tapped paper to the screen it opens. tap starts the main list and returns the intent
 * that a row click sends, which the tests then build into WebviewActivity or SmatNewsTabActivity.
 * The tests check the page, title and JavaScript of a web paper, and Divya Marathi's eleven web
 * tabs. They also check the tab counts of two feed papers, and that an unknown name gets no tabs.
 */
package com.teltezo.allmarathinewspaper;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.teltezo.allmarathinewspaper.ActivityClass.MainActivity;
import com.teltezo.allmarathinewspaper.ActivityClass.SmatNewsTabActivity;
import com.teltezo.allmarathinewspaper.ActivityClass.WebviewActivity;
import com.teltezo.allmarathinewspaper.AdapterClass.SmartNewsViewPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.teltezo.allmarathinewspaper.MainActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaperPagesTest {

    /**
     * Each call builds a new main screen with dir "1", so taps in one test never share a screen.
     */
    static Intent tap(int position) {
        MainActivity main = launch("1");
        shadowOf((ListView) main.findViewById(R.id.listview1)).performItemClick(position);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Creates the tabbed screen without laying it out, so that no feed is fetched. */
    static TabLayout tabsOf(String newsName) {
        Intent intent = new Intent().putExtra("newsName", newsName);
        SmatNewsTabActivity activity = Robolectric.buildActivity(SmatNewsTabActivity.class, intent).create().get();
        return activity.findViewById(R.id.tabs);
    }

    @Test
    public void webPaperOpensItsPageTitledWithItsName() {
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, tap(1)).setup().get();
        assertEquals("Loksatta", page.getSupportActionBar().getTitle());
        // WebviewActivity sets the WebView itself as its content, so it is the only child of the
        // content frame.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // Row 1 is Loksatta, whose page is loaded over https.
        assertEquals("https://www.loksatta.com/", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void divyaMarathiShowsItsSectionsAsWebTabs() {
        SmatNewsTabActivity activity = Robolectric.buildActivity(SmatNewsTabActivity.class, tap(0)).setup().get();
        assertEquals("Divya Marathi", activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(11, tabs.getTabCount());
        assertEquals("महाराष्ट्र", tabs.getTabAt(0).getText());
        assertEquals("फोटो", tabs.getTabAt(10).getText());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // After setup, the pager has created its current page, so page 0's view exists. It is a
        // WebView loading the Maharashtra section.
        WebView first = (WebView) ((SmartNewsViewPagerAdapter) pager.getAdapter()).getItem(0).getView();
        assertEquals("https://m.divyamarathi.bhaskar.com/maharashtra/", shadowOf(first).getLastLoadedUrl());
    }

    @Test
    public void feedPapersGetTheirTabsAndAnUnknownNameNone() {
        TabLayout tabs = tabsOf("Maharashtra Times");
        assertEquals(14, tabs.getTabCount());
        assertEquals("हसा लेको", tabs.getTabAt(13).getText());
        tabs = tabsOf("Sakaal");
        assertEquals(14, tabs.getTabCount());
        assertEquals("ताज्या बातम्या", tabs.getTabAt(0).getText());
        // An unknown name adds no pages, so the tab strip is empty rather than failing.
        assertEquals(0, tabsOf("Unknown").getTabCount());
    }
}
