/*
 * Hooks the framework calls into the app for refresh, navigation, update checks, login, opening
 * URLs and finished downloads.
 */
package unnamed;

import java.io.File;

/** The app's answers to the framework's screens (BaseApplication.callbacks). */
public interface AppCallbacks {
    void refresh();

    void openFragmentPage();

    void openWebSourceSearch();

    void checkUpdate(UpdateCheckRequest request);

    void openLogin();

    void openUrl(String url);

    void onDownloaded(String url, File file);
}
