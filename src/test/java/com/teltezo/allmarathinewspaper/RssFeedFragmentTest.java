/*
 * Runs RssFeedFragment against local addresses. show adds the fragment made by
 * SmatNewsTabActivity.newInstance to a bare activity, then polls until the list has an adapter or
 * is hidden. One test serves a three-item RSS body from an in-process HTTP server and checks the
 * listed titles and the intent a tapped item sends. The other points at a port with no listener
 * and checks that the message replaces the list.
 */
package com.teltezo.allmarathinewspaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.teltezo.allmarathinewspaper.ActivityClass.SmatNewsTabActivity;
import com.teltezo.allmarathinewspaper.ActivityClass.WebviewActivity;
import com.teltezo.allmarathinewspaper.Fragment.RssFeedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RssFeedFragmentTest {
    /**
     * The channel's own title and link come before any item and must not become rows. The CDATA
     * title checks that its text is read like plain text.
     */
    static final String FEED = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>"
            + "<title>Feed</title><link>http://news.example/</link>"
            + "<item><title>पहिली बातमी</title><link>http://news.example/1</link></item>"
            + "<item><title><![CDATA[Second story]]></title><link>http://news.example/2</link></item>"
            + "<item><title>Third story</title><link>http://news.example/3</link></item>"
            + "</channel></rss>";

    /** Shows the tab for the link and waits until its fetch has ended; returns its list and message. */
    static ViewGroup show(String link) throws InterruptedException {
        RssFeedFragment fragment = SmatNewsTabActivity.newInstance(link, 0);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs onCreateView at once, so the view and its FeedTask exist when this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ViewGroup frame = (ViewGroup) fragment.getView();
        ListView list = (ListView) frame.getChildAt(0);
        // The fetch runs on a background thread. Sleeping gives it time, and idling the main
        // looper delivers onPostExecute. The loop runs at most 200 rounds of 50 ms, about ten
        // seconds, and then returns the frame as it stands.
        for (int i = 0; i < 200 && list.getAdapter() == null && list.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return frame;
    }

    @Test
    public void listsTheFeedTitlesAndOpensATappedItem() throws Exception {
        // Port 0 asks for any free port, which is read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/feed.xml", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = FEED.getBytes(StandardCharsets.UTF_8);
                // The length sent is the byte count of the UTF-8 body, not its character count,
                // since each character of the Devanagari title takes several bytes.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        try {
            // Like the Sakaal links, this one has no scheme.
            ListView list = (ListView) show("127.0.0.1:" + server.getAddress().getPort() + "/feed.xml").getChildAt(0);
            assertEquals(3, list.getAdapter().getCount());
            assertEquals("पहिली बातमी", list.getAdapter().getItem(0));
            assertEquals("Second story", list.getAdapter().getItem(1));
            assertEquals("Third story", list.getAdapter().getItem(2));

            shadowOf(list).performItemClick(1);
            // The list's context is the host activity, which records the intent started by the
            // click.
            Intent opened = shadowOf((Activity) list.getContext()).getNextStartedActivity();
            assertEquals(WebviewActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("http://news.example/2", opened.getStringExtra("url"));
            assertEquals("Second story", opened.getStringExtra("news"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aFeedThatCannotBeHadShowsAMessage() throws Exception {
        // Binding to port 0 and closing at once gives a port with nothing listening, so the fetch
        // fails to connect and the message is shown.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        ViewGroup frame = show("http://127.0.0.1:" + port + "/feed.xml");
        assertEquals(View.GONE, frame.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, frame.getChildAt(1).getVisibility());
        assertEquals("Unable to load the news. Please check your connection.", ((TextView) frame.getChildAt(1)).getText());
    }
}
