/*
 * An immutable bundle of nine ad unit id strings, one per slot, all fixed at construction.
 */
package unnamed;

/** The id of each ad slot. */
public final class AdUnitIds {
    public final String banner;
    public final String nativeAd;
    public final String full;
    public final String reward;
    public final String love;
    public final String low;
    public final String newReward;
    public final String remove;
    public final String ads;

    /**
     * All the arguments are positional Strings, so swapping two still compiles; keep the order
     * banner, nativeAd, full, reward, love, low, newReward, remove, ads.
     */
    public AdUnitIds(String banner, String nativeAd, String full, String reward, String love, String low,
            String newReward, String remove, String ads) {
        this.banner = banner;
        this.nativeAd = nativeAd;
        this.full = full;
        this.reward = reward;
        this.love = love;
        this.low = low;
        this.newReward = newReward;
        this.remove = remove;
        this.ads = ads;
    }
}
