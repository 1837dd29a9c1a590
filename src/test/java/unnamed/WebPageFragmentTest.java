/*
 * Robolectric tests for WebPageFragment hosted in WebSourceSearchActivity, with pages served by a
 * local StubServer route. setUp registers a route that returns a page titled after its path. Each
 * test starts the server and opens the activity with the address in the "url_key" extra, then
 * polls until the fragment reports the page title. The tests cover the title bar, storing a
 * favourite, searching to another page, the order of back-key handling, and how buildUrl turns
 * input into an address.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.obvador.framework.activity.WebSourceSearchActivity;

import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import movie.free.hd.tvtvd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebPageFragmentTest {
    private WebSourceSearchActivity activity;

    @Before
    public void setUp() {
        // Each page /web/NAME has the title NAME.
        StubServer.route("/web/", exchange -> {
            // The first five characters are "/web/", so a request for /web/start gets the name
            // "start".
            String name = exchange.getRequestURI().getPath().substring(5);
            byte[] html = ("<html><head><title>" + name + "</title></head><body>" + name + "</body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            // The length header is the byte count of the UTF-8 body, so the client reads exactly
            // the page.
            exchange.sendResponseHeaders(200, html.length);
            exchange.getResponseBody().write(html);
            exchange.close();
        });
    }

    private WebPageFragment open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebSourceSearchActivity.class).putExtra("url_key", url);
        activity = Robolectric.buildActivity(WebSourceSearchActivity.class, intent).setup().get();
        // One idle lets the fragment transaction run, so the fragment can be found in the content
        // container.
        shadowOf(Looper.getMainLooper()).idle();
        return (WebPageFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Like MovieGridTest.waitUntil, but each round sleeps before idling the looper, and a timeout
     * fails without a message.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void showsTheServedStartPageAndStoresItAsFavourite() throws Exception {
        String start = StubServer.start() + "/web/start";
        WebPageFragment fragment = open(start);
        waitFor(() -> "start".equals(fragment.mTitle));
        // The title bar shows the address, while mTitle holds the page's title. On the first page,
        // the close icon and the divider stay hidden.
        assertEquals(start, fragment.titleTextView.getText().toString());
        assertEquals(View.GONE, fragment.finishImageView.getVisibility());
        assertEquals(View.GONE, fragment.lineView.getVisibility());

        // The tap stores the favourite as a row in the database. loadAll().get(0) assumes it is
        // the only row stored.
        fragment.mOpFav.performClick();
        assertTrue(fragment.isFavorite);
        WebFavDb stored = AppConfig2.daoSession.getWebFavDbDao().loadAll().get(0);
        assertEquals("start", stored.getTitle());
        assertEquals(start, stored.getUrl());
    }

    @Test
    public void searchOpensAnotherPageAndBackClosesTheSearchFirst() throws Exception {
        String base = StubServer.start();
        WebPageFragment fragment = open(base + "/web/start");
        waitFor(() -> "start".equals(fragment.mTitle));
        fragment.mOpFav.performClick();

        activity.findViewById(R.id.iv_search).performClick();
        EditText field = activity.findViewById(R.id.searchEditText);
        field.setText(base + "/web/next");
        // The GO action submits the field, and the fragment loads the address that was typed.
        field.onEditorAction(EditorInfo.IME_ACTION_GO);
        waitFor(() -> "next".equals(fragment.mTitle));
        // On a second page, the close icon and divider appear. The favourite flag is false because
        // only the start page was stored.
        assertEquals(View.VISIBLE, fragment.finishImageView.getVisibility());
        assertEquals(View.VISIBLE, fragment.lineView.getVisibility());
        assertFalse(fragment.isFavorite);

        activity.findViewById(R.id.iv_search).performClick();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is used to close the search view and leaves the page where it is.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(fragment.mSimpleSearchView.isSearchOpen);
        assertEquals(base + "/web/next", fragment.getAgentWeb().getWebCreator().getWebView().getUrl());
        // The second back press goes back in the WebView's history to the start page. On that
        // page, onBackKey returns false, leaving the key to the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        waitFor(() -> "start".equals(fragment.mTitle));
        assertFalse(fragment.onBackKey(KeyEvent.KEYCODE_BACK, back));
    }

    @Test
    public void buildUrlKeepsAddressesAndSearchesTheRest() {
        WebPageFragment fragment = new WebPageFragment();
        assertEquals("https://www.google.com/", fragment.buildUrl(""));
        assertEquals("http://a.example/x", fragment.buildUrl("http://a.example/x"));
        assertEquals("http://a.example", fragment.buildUrl("a.example"));
        assertEquals("https://www.google.com/search?q=cats%20%26%20dogs%20%231", fragment.buildUrl("cats & dogs #1"));
    }
}
