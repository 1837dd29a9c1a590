/*
 * Immutable flag carrier that the update failure listener reads to decide whether to show any
 * feedback.
 */
package unnamed;

/** A request to check the store for an update of the app. */
public final class UpdateCheckRequest {
    /** Started by the user (shows loading and answers with a message), not by the app itself. */
    public final boolean userInitiated;

    public UpdateCheckRequest(boolean userInitiated) {
        this.userInitiated = userInitiated;
    }
}
