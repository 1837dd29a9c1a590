/*
 * An immutable pairing of a gift and its countdown text. Both are fixed at construction, so a new
 * countdown needs a new item.
 */
package unnamed;

/** A row of the gift lists: the gift and the countdown text shown while it waits (null for none). */
public final class WeekGiftItem {
    private final WeekGift weekGift;
    private final String countdownText;

    public WeekGiftItem(WeekGift weekGift, String countdownText) {
        this.weekGift = weekGift;
        this.countdownText = countdownText;
    }

    public WeekGift getWeekGift() {
        return weekGift;
    }

    public String getCountdownText() {
        return countdownText;
    }
}
