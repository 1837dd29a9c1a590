/*
 * Placements passed to loadRewardedAd; COMMON_REWARD is the only one.
 */
package unnamed;

public enum AdScene {
    COMMON_REWARD
}
