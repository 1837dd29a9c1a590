/*
 * One click handler class serves two screens, switched by kind. Each constructor fills only the
 * field its screen uses and leaves the other null. Kind 5 forwards the click to the play popup's
 * listener. Any other kind matches the clicked view's id against the browser's option menu.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.obvador.framework.widget.HdPlayPopup;

import movie.free.hd.tvtvd.R;

/**
 * The click handler the build shares between screens; kind picks the screen's handler.
 * Kind 4, the browser's option menu: favourite stores the page, ad closes the banner, download
 * hands the page's address to the system's download manager; the menu then closes.
 * Kind 5, HdPlayPopup's refresh button: handed to the popup's HdPlayListener.
 */
public final class RefreshClickListener implements View.OnClickListener {
    private final WebPageFragment fragment;
    private final HdPlayPopup popup;
    private final int kind;

    public RefreshClickListener(WebPageFragment fragment, int kind) {
        this.fragment = fragment;
        this.popup = null;
        this.kind = kind;
    }

    public RefreshClickListener(HdPlayPopup popup, int kind) {
        this.fragment = null;
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // This is checked first because the popup constructor leaves fragment null, and every
        // later line needs the fragment.
        if (kind == 5) {
            popup.popupListener.onRefresh();
            return;
        }
        int id = view.getId();
        if (id == R.id.opFav) {
            fragment.addFavorite();
        } else if (id == R.id.opAd) {
            AdProvider provider = AdManager.instance.getBannerProvider();
            // When there is no banner provider, the ad view is still hidden.
            if (provider != null) {
                provider.removeAd(fragment.mAdView);
            }
            fragment.mAdView.setVisibility(View.GONE);
        } else if (id == R.id.opDownload) {
            String url = fragment.getAgentWeb().getWebCreator().getWebView().getUrl();
            DownloadManager downloads = (DownloadManager) view.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            // Uses the web view's address at click time and a request with default settings.
            downloads.enqueue(new DownloadManager.Request(Uri.parse(url)));
        }
        // Reached for every id, including unmatched ones, so any click in the menu closes it.
        fragment.getOpMenu().setVisibility(View.GONE);
    }
}
