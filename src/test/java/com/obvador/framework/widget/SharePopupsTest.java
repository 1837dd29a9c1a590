/*
 * Drives the three share popups inside a Robolectric MainActivity whose server URL points at
 * StubServer with the share-coin route registered. Each test shows a popup through showWithQr,
 * which waits until the QR image is drawn and both buttons are enabled. It then clicks the
 * image-share and text-share buttons and reads the results back: nextShared unwraps the chooser
 * the activity started, copied reads the clipboard, and ShadowToast gives the last toast. The main
 * looper is paused, so every wait advances it by hand while background work finishes on real
 * threads.
 */
package com.obvador.framework.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.UtilsFileProvider;
import com.lxj.xpopup.core.BasePopupView;
import com.obvador.framework.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import movie.free.hd.tvtvd.R;
import server.ShareCoinRoute;
import server.StubServer;
import unnamed.AppConfig2;
import unnamed.AppGlobal;
import unnamed.KeyValueStore;

@RunWith(RobolectricTestRunner.class)
public class SharePopupsTest {
    private Activity activity;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // FileProvider keeps each authority's roots for the process; Robolectric gives each test new directories.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The manifest's utilcodex provider starts utilcodex at launch on a device; Robolectric makes providers on demand.
        Robolectric.setupContentProvider(UtilsFileProvider.class);
        // Route and URL are set before the activity is built so every request the popups make
        // reaches StubServer.
        ShareCoinRoute.register();
        AppConfig2.serverUrl = StubServer.start();
        AppGlobal.appBaseConfig.isVipFunction = true;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Polls for up to 20 seconds. Each round advances the paused main looper by 50 ms so posted UI
     * work and delayed callbacks run, then sleeps 10 ms so network and capture threads can
     * progress. When time runs out it fails the test instead of returning.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Shows the popup and waits until its QR code is set and the share card captured. */
    private void showWithQr(BasePopupView popup) throws InterruptedException {
        popup.show();
        // One looper step lets the popup attach and lay out before findViewById is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        waitFor(() -> ((ImageView) popup.findViewById(R.id.app_scan_view)).getDrawable() != null
                && popup.findViewById(R.id.shareLogin).isEnabled() && popup.findViewById(R.id.shareText).isEnabled());
    }

    private Intent nextShared() {
        // Consumes one started activity per call, so calls must follow the clicks in order; it
        // expects a chooser and returns the intent wrapped inside it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private String copied() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads only the first item of the primary clip; with nothing copied the chain fails with
        // a NullPointerException.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void newSharePopupSharesTheImageEarnsCoinsAndCopiesTheText() throws InterruptedException {
        NewSharePopup popup = new NewSharePopup(activity, null, 3, "Watch HD movies");
        showWithQr(popup);
        // The share bitmap is captured after the QR code is set, so it has a wait of its own.
        waitFor(() -> popup.getShareBitmap() != null);
        // The URL label shows the site host without its scheme.
        assertEquals("app.example", ((TextView) popup.findViewById(R.id.url_tv)).getText().toString());

        popup.findViewById(R.id.shareLogin).performClick();
        Intent send = nextShared();
        assertEquals("image/png", send.getType());
        assertEquals("Watch HD movies", send.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The coin reward arrives asynchronously, so the balance is polled before the toast is
        // read.
        waitFor(() -> AppConfig2.coinBalance > 0);
        assertEquals("Share coins: 10", ShadowToast.getTextOfLatestToast());

        popup.findViewById(R.id.shareText).performClick();
        assertTrue(copied().endsWith("Invitation code: " + DeviceUtils.getUniqueDeviceId()
                + "\nhttps://app.example?ref=" + DeviceUtils.getUniqueDeviceId()));
        // The text share carries EXTRA_TEXT as its extra, and sharing it dismisses the popup.
        assertEquals(Intent.EXTRA_TEXT, nextShared().getExtras().keySet().iterator().next());
        assertFalse(popup.isShow());
    }

    @Test
    public void newSharePopupCopiesAStoreLinkAsItIs() throws InterruptedException {
        String store = "https://play.google.com/store/apps/details?id=movie.free.hd.tvtvd";
        // A site entry is a label and a URL joined by '#'; a store link is copied unchanged, with
        // no ref parameter appended as the test server's site link gets.
        KeyValueStore.INSTANCE.setStringValue("app_websites", "Store#" + store);
        NewSharePopup popup = new NewSharePopup(activity, null, 3, "Watch HD movies");
        showWithQr(popup);
        popup.findViewById(R.id.shareText).performClick();
        assertTrue(copied().endsWith("\n" + store));
    }

    @Test
    public void sharePopupSavesTheImageAmongTheAppsPicturesAndCopiesTheText() throws InterruptedException {
        SharePopup popup = new SharePopup(activity);
        showWithQr(popup);
        popup.findViewById(R.id.shareLogin).performClick();
        // The image button saves the card into the app's external Pictures directory under a fixed
        // file name; a non-empty file means the bitmap was written.
        File picture = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "HD Movies.png");
        assertTrue(picture.length() > 0);

        popup.findViewById(R.id.shareText).performClick();
        assertTrue(copied().startsWith("Watch free HD movies on [HD Movies]【HD Movies(Website: app.example)"));
        assertEquals("Share text copied", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShow());
    }

    @Test
    public void shareVideoPopupSharesTheMovieAndReportsAFailedCoinRequest() throws InterruptedException {
        // The '/missing' suffix makes the coin request answer 404, so the toast reports the status
        // message with an empty amount between the two spaces.
        AppConfig2.serverUrl = StubServer.start() + "/missing";
        ShareVideoPopup popup = new ShareVideoPopup(activity, "Big Movie", "<b>A long</b> story", null);
        showWithQr(popup);
        // The intro is shown as plain text, with the HTML tags stripped.
        assertEquals("A long story", ((TextView) popup.findViewById(R.id.movie_intro)).getText().toString());

        popup.findViewById(R.id.shareLogin).performClick();
        assertEquals("Big Movie", nextShared().getStringExtra(Intent.EXTRA_TEXT));
        waitFor(() -> "Share coins:  failed:Not Found".equals(ShadowToast.getTextOfLatestToast()));

        popup.findViewById(R.id.shareText).performClick();
        assertTrue(copied().startsWith("I am watching on HD Movies 【Big Movie】"));
    }
}
