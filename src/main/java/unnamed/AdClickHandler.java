/*
 * A single-method callback; the click arrives with no arguments or details.
 */
package unnamed;

/** What the app does when an ad is clicked. */
public interface AdClickHandler {
    void onAdClicked();
}
