/*
 * Shows one newspaper's sections as swipeable tabs, with the newspaper chosen by the "newsName"
 * intent extra. onCreate sets that name as the action bar title, finds the TabsFragment placed at
 * R.id.tabs, fills the ViewPager through setupViewPager and then hands the pager to the tabs
 * fragment. setupViewPager picks a fixed page list by a case-insensitive match on the name. One
 * name gets web page fragments and two names get RSS feed fragments, each built by a static
 * factory that packs its URL into the fragment's argument bundle. A name matching none of the
 * three leaves the pager with an empty adapter.
 */
package com.teltezo.allmarathinewspaper.ActivityClass;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.teltezo.allmarathinewspaper.AdapterClass.SmartNewsViewPagerAdapter;
import com.teltezo.allmarathinewspaper.Fragment.RssFeedFragment;
import com.teltezo.allmarathinewspaper.Fragment.TabsFragment;
import com.teltezo.allmarathinewspaper.Fragment.WebViewFragment;
import com.teltezo.allmarathinewspaper.R;

public class SmatNewsTabActivity extends AppCompatActivity {

    /**
     * Set once in onCreate from the intent extra and read by setupViewPager to choose the page
     * list, so it must be non-null before setupViewPager runs.
     */
    String newsName;

    TabLayout tabLayout;
    ViewPager viewPager;

    LinearLayout contentLayout = null;

    /**
     * Static, so it is shared by every instance of this activity. Each newWebViewInstance call
     * overwrites it, so after setup it holds the last web page added, not the visible one.
     */
    static WebViewFragment currentWebFragment;

    private void bindId() {

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
    }

    /**
     * Packs the feed address under "link" and the tab index under "position" as fragment
     * arguments, which the fragment manager keeps when it recreates the fragment.
     */
    public static RssFeedFragment newInstance(String link, int frgPos) {
        RssFeedFragment fragment = new RssFeedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("link", link);
        bundle.putInt("position", frgPos);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same pattern as newInstance with the key "url", plus the side effect of replacing the static
     * currentWebFragment on every call.
     */
    public static WebViewFragment newWebViewInstance(String url) {
        currentWebFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        currentWebFragment.setArguments(bundle);
        return currentWebFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smat_news_tab);

        // Requires the launching intent to carry extras with a "newsName" string; getExtras
        // returns null without extras, and a missing key leaves newsName null, which fails at the
        // first equalsIgnoreCase call in setupViewPager.
        newsName = getIntent().getExtras().getString("newsName");

        // getSupportActionBar returns null when the activity theme has no action bar, so this
        // relies on a theme that provides one.
        getSupportActionBar().setTitle(newsName);

        // The tab strip is a fragment declared in the layout, so it exists once setContentView has
        // returned and can be looked up by its id.
        TabsFragment tabsFragment = (TabsFragment) getSupportFragmentManager().
                findFragmentById(R.id.tabs);

        viewPager = findViewById(R.id.viewpager);

        // The adapter is attached first, so the pager handed to the tabs fragment already holds
        // its pages and titles.
        setupViewPager(viewPager);
        tabsFragment.setViewPager(viewPager);


    }
    private void setupViewPager(ViewPager viewPager) {
        // Pages and their titles are appended in call order, so the order of the addFragment calls
        // below is the tab order.
        SmartNewsViewPagerAdapter adapter=new SmartNewsViewPagerAdapter(getSupportFragmentManager(),SmatNewsTabActivity.this);

        // Matching ignores case, so "SAKAAL" and "sakaal" select the same page list as "Sakaal".
        if (newsName.equalsIgnoreCase("Divya Marathi")) {
            // Eleven web page tabs; each factory call also overwrites currentWebFragment, so after
            // this block it holds the last tab's fragment.
            adapter.addFragment(newWebViewInstance("https://m.divyamarathi.bhaskar.com/maharashtra/"), "महाराष्ट्र");
            adapter.addFragment(newWebViewInstance("https://m.divyamarathi.bhaskar.com/national/"), "देश");
            adapter.addFragment(newWebViewInstance("https://m.divyamarathi.bhaskar.com/international/"), "विदेश");
            adapter.addFragment(newWebViewInstance("https://m.divyamarathi.bhaskar.com/business/"), "बिझनेस");
            adapter.addFragment(newWebViewInstance("https://m.divyamarathi.bhaskar.com/sports/"), "क्रीडा");
            adapter.addFragment(newWebViewInstance("https://m.divyamarathi.bhaskar.com/bollywood/"), "बॉलिवूड");
            adapter.addFragment(newWebViewInstance("https://divyamarathi.bhaskar.com/editorial/"), "संपादकीय");
            adapter.addFragment(newWebViewInstance("https://divyamarathi.bhaskar.com/magazine/"), "फीचर्स");
            adapter.addFragment(newWebViewInstance("https://m.divyamarathi.bhaskar.com/jeevan-mantra/"), "जीवनमंत्र");
            adapter.addFragment(newWebViewInstance("https://m.divyamarathi.bhaskar.com/jokes/"), "जोक्स");
            adapter.addFragment(newWebViewInstance("https://divyamarathi.bhaskar.com/photo/"), "फोटो");
        } else if (newsName.equalsIgnoreCase("Maharashtra Times")) {
            // Fourteen feed tabs whose position argument equals the tab index: the second tab,
            // "Top Stories", gets position 1 and the last gets 13.
            adapter.addFragment(newInstance("https://maharashtratimes.indiatimes.com/rssfeedsdefault.cms", 0), "MT Home");
            adapter.addFragment(newInstance("https://maharashtratimes.indiatimes.com/rssfeedstopstories.cms", 1), "Top Stories");
            adapter.addFragment(newInstance("https://maharashtratimes.indiatimes.com/maharashtra/rssfeedsection/2429066.cms", 2), "महाराष्ट्र");
            adapter.addFragment(newInstance("https://maharashtratimes.indiatimes.com/nation/rssfeedsection/2429064.cms", 3), "देश");
            adapter.addFragment(newInstance("https://maharashtratimes.indiatimes.com/international/rssfeedsection/47416501.cms", 4), "विदेश");
            adapter.addFragment(newInstance("https://maharashtratimes.indiatimes.com/business/rssfeedsection/47416711.cms", 5), "अर्थ");
            adapter.addFragment(newInstance("https://maharashtratimes.indiatimes.com/sports/rssfeedsection/2429056.cms", 6), "क्रीडा");
            adapter.addFragment(newInstance("https://maharashtratimes.indiatimes.com/edit/rssfeedsection/2429054.cms", 7), "संपादकीय");
            adapter.addFragment(newInstance("https://maharashtratimes.indiatimes.com/cinemagic/rssfeedsection/19359255.cms", 8), "सिनेमॅजिक");
            adapter.addFragment(newInstance("https://maharashtratimes.indiatimes.com/career/rssfeedsection/48189591.cms", 9), "करिअर");
            adapter.addFragment(newInstance("https://maharashtratimes.indiatimes.com/lifestyle/rssfeedsection/2429025.cms", 10), "लाइफस्टाइल");
            adapter.addFragment(newInstance("https://maharashtratimes.indiatimes.com/infotech/rssfeedsection/2499221.cms", 11), "इन्फोटेक");
            adapter.addFragment(newInstance("https://maharashtratimes.indiatimes.com//bhavishya/todays-horoscope/rssfeedsection/2429326.cms", 12), "भविष्य");
            adapter.addFragment(newInstance("https://maharashtratimes.indiatimes.com/jokes/rssfeedsection/2428942.cms", 13), "हसा लेको");

        } else if (newsName.equalsIgnoreCase("Sakaal")) {
            // Another fourteen feed tabs, again numbered 0 to 13 in add order, so each fragment's
            // position matches where it sits in the adapter.
            adapter.addFragment(newInstance("www.esakal.com/c03-feeds.xml", 0), "ताज्या बातम्या");
            adapter.addFragment(newInstance("www.esakal.com/c04-feeds.xml", 1), "संपादकीय");
            adapter.addFragment(newInstance("www.esakal.com/c05-feeds.xml", 2), "पुणे");
            adapter.addFragment(newInstance("www.esakal.com/c07-feeds.xml", 3), "पश्चिम महाराष्ट्र");
            adapter.addFragment(newInstance("www.esakal.com/c09-feeds.xml", 4), "उत्तर महाराष्ट्र");
            adapter.addFragment(newInstance("http://www.esakal.com/c15-feeds.xml", 5), "देश");
            adapter.addFragment(newInstance("http://www.esakal.com/c06-feeds.xml", 6), "मुंबई");
            adapter.addFragment(newInstance("www.esakal.com/c10-feeds.xml", 7), "कोकण");
            adapter.addFragment(newInstance("www.esakal.com/c08-feeds.xml", 8), "विदर्भ");
            adapter.addFragment(newInstance("http://www.esakal.com/c14-feeds.xml", 9), "क्रीडा");
            adapter.addFragment(newInstance("http://www.esakal.com/c25-feeds.xml", 10), "मनोरंजन");
            adapter.addFragment(newInstance("www.esakal.com/c16-feeds.xml", 11), "ग्लोबल");
            adapter.addFragment(newInstance("www.esakal.com/c33-feeds.xml", 12), "सिटिझन जर्नालिझम");
            adapter.addFragment(newInstance("www.esakal.com/c34-feeds.xml", 13), "महाराष्ट्र");
        }

        // When no name matched, no addFragment ran and the pager shows no pages.
        viewPager.setAdapter(adapter);

    }



}
