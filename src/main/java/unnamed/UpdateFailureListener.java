/*
 * Registered on an UpdateTask. Checks started by the app fail silently, while a user-started check
 * first hides the loading view and then shows the error toast.
 */
package unnamed;

import movie.free.hd.tvtvd.R;

/** A failed update check: a user-started one ends its loading with the network-error message. */
public final class UpdateFailureListener {
    public final UpdateCheckRequest request;
    public final BaseApplication app;

    public UpdateFailureListener(UpdateCheckRequest request, BaseApplication app, int id) {
        this.request = request;
        this.app = app;
    }

    public void onFailure(Exception exception) {
        if (request.userInitiated) {
            app.hideLoading();
            ToastUtils.showError(app.getString(R.string.net_error));
        }
    }
}
