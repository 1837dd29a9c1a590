/*
 * Reacts to a star choice in the review popup. It shows the loading view, then either opens the
 * popup's URL or shows a thank-you toast, and always closes the popup afterwards.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import com.obvador.framework.widget.gift.AppReviewPopup;

import movie.free.hd.tvtvd.R;
import timber.log.Timber;

/**
 * The review popup's rating: 4 stars or more opens the popup's url (the store page), a lower
 * rating is thanked; either way the popup closes.
 */
public final class RatingListener implements RatingBar.OnRatingBarChangeListener {
    private final AppReviewPopup popup;
    private final View loading;

    public RatingListener(AppReviewPopup popup, View loading) {
        this.popup = popup;
        this.loading = loading;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // fromUser is not consulted, so a rating set in code takes this same path.
        loading.setVisibility(View.VISIBLE);
        // Exactly 4.0 opens the link, while 3.5 counts as a low rating.
        if (rating >= 4) {
            try {
                popup.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(popup.getUrl())));
            } catch (ActivityNotFoundException e) {
                Timber.w(e);
            }
        } else {
            ToastUtils.show(R.string.gift_review_thanks);
        }
        popup.dismiss();
    }
}
