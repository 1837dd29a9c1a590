/*
 * Implemented by the page's host: taps arrive as a type code plus the event, ad taps arrive with
 * their AdInfo, and watched videos arrive by id.
 */
package unnamed;

/** Clicks and watch events of a short-video page. */
public interface TikTokListener {
    /** type: 0 user, 1 like, 2 movie card, 3 share, 4 add, 5 download. */
    void onItemClick(int type, ItemClickEvent item);

    void onAdClick(AdInfo adInfo);

    /** The video has played for a while (the timer of TiktokVideoInfoControlView) while its screen was alive. */
    void onVideoWatched(String videoId);
}
