/*
 * Builds its view by hand as a frame holding a list over a hidden message, then starts a FeedTask
 * on the feed address. The task downloads the feed off the UI thread and pulls title and link
 * pairs into lists of its own. Then onPostExecute, on the UI thread, either shows the message or
 * swaps those lists into the fragment and sets the list adapter. The click listener reads the
 * fragment's titles and links by row index, so the two lists must stay in step.
 */
package com.teltezo.allmarathinewspaper.Fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Xml;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltezo.allmarathinewspaper.ActivityClass.WebviewActivity;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * One section tab that lists the item titles of the RSS feed given as its "link" argument. A
 * tapped item opens its page in WebviewActivity. A feed that cannot be had shows a message.
 */
public class RssFeedFragment extends Fragment {
    ListView listView;
    TextView messageView;
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<String> links = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold a "link" string. With no arguments or no link, this line or the
        // scheme check below throws NullPointerException.
        String link = getArguments().getString("link");

        FrameLayout frame = new FrameLayout(getContext());
        listView = new ListView(getContext());
        messageView = new TextView(getContext());
        messageView.setText("Unable to load the news. Please check your connection.");
        messageView.setGravity(Gravity.CENTER);
        // Starts hidden, and onPostExecute shows it only when the fetch returned false.
        messageView.setVisibility(View.GONE);
        frame.addView(listView);
        frame.addView(messageView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // The row index maps straight into links and titles, which come from the same
                // fetch and hold the same count in the same order.
                startActivity(new Intent(getActivity(), WebviewActivity.class)
                        .putExtra("url", links.get(index)).putExtra("news", titles.get(index)));
            }
        });
        // Some feed links have no scheme; those are fetched over http.
        new FeedTask().execute(link.contains("://") ? link : "http://" + link);
        return frame;
    }

    /**
     * A non-static inner class, so onPostExecute can reach the fragment's views. It collects into
     * its own lists so that the background thread never touches the lists the UI reads.
     */
    class FeedTask extends AsyncTask<String, Void, Boolean> {
        ArrayList<String> feedTitles = new ArrayList<>();
        ArrayList<String> feedLinks = new ArrayList<>();

        @Override
        protected Boolean doInBackground(String... urls) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                try {
                    XmlPullParser parser = Xml.newPullParser();
                    // A null encoding leaves the parser to take the encoding from the XML
                    // declaration.
                    parser.setInput(connection.getInputStream(), null);
                    String title = null, itemLink = null;
                    // title doubles as an in-item flag: it is null outside an item, so the
                    // channel's own title and link, which come before any item, are never read as
                    // a row.
                    for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                        String name = parser.getName();
                        // Starting both at empty strings makes an item lacking a title or link
                        // still give a row, with an empty string in place of the missing part.
                        if (event == XmlPullParser.START_TAG && name.equals("item")) {
                            title = "";
                            itemLink = "";
                        } else if (event == XmlPullParser.START_TAG && title != null && name.equals("title")) {
                            title = parser.nextText().trim();
                        } else if (event == XmlPullParser.START_TAG && title != null && name.equals("link")) {
                            itemLink = parser.nextText().trim();
                        } else if (event == XmlPullParser.END_TAG && name.equals("item")) {
                            feedTitles.add(title);
                            feedLinks.add(itemLink);
                            // Only title goes back to null to mark leaving the item. itemLink is
                            // reset when the next item starts.
                            title = null;
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                return true;
            } catch (IOException | XmlPullParserException e) {
                // A network or parse error, even partway through, returns false. In that case the
                // titles collected so far are never shown.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean fetched) {
            if (!fetched) {
                listView.setVisibility(View.GONE);
                messageView.setVisibility(View.VISIBLE);
                return;
            }
            // Both lists are swapped in together, so the click listener's index lookups match the
            // rows in the new adapter.
            titles = feedTitles;
            links = feedLinks;
            listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, titles));
        }
    }
}
