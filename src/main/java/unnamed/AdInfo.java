package unnamed;

/** The ad shown with a short video; handed back to TikTokListener.onAdClick when its button is clicked. */
public class AdInfo {
}
