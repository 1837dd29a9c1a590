/*
 * Boots the whole app as it starts on a device and records the resulting screen. createProviders
 * reads the provider list from the installed package info and instantiates each class by name, so
 * every provider class must be on the test classpath. start then points the app at the local
 * routes, builds MainActivity, lets loading settle for a fixed time and dumps the decor view as
 * text and as a PNG.
 */
package movie.free.hd.tvtvd;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvador.framework.activity.MainActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import server.CacheRoutes;
import server.StatsRoute;
import server.VideoRoutes;
import unnamed.AppConfig2;

/**
 * The app's start in its host: Robolectric creates the application from the manifest, the
 * manifest's providers are created as on a device, it launches MainActivity, idles the main
 * looper, prints the texts on the screen and writes target/screen.png.
 * Run by the README's start command; left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Creates the manifest's content providers, as a device does for the app (Robolectric creates none); utilcodex's
     * starts utilcodex, which DeviceUtils needs. Tests that start the app call this too.
     */
    public static void createProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // GET_PROVIDERS is required; without it the package info's providers array is null.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class));
        }
    }

    @Test
    public void start() throws Exception {
        createProviders();
        // The app's servers: the stand-ins on this machine.
        AppConfig2.serverUrl = VideoRoutes.register();
        CacheRoutes.register();
        StatsRoute.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first tab's grid loads on IO threads and is filled on the main looper.
        for (int i = 0; i < 300; i++) {
            // A fixed 300 rounds, about three seconds or more, with no completion check, so a
            // slower load shows up as a partly filled grid.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        printTexts(root);
        // The decor view's size comes from the layout done in setup(); a zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/screen.png");
    }

    private static void printTexts(View view) {
        // Hidden or gone views are skipped with their whole subtree, so only text that could be on
        // screen is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses print too, while empty texts are skipped; children
        // are visited depth first in index order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
