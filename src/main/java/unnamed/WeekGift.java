/*
 * An immutable value for one gift row: the user's gift record id, the gift entity, and one of the
 * four status codes below. The title is read through from the gift.
 */
package unnamed;

/** One gift of the week or daily list: the user's gift, what it gives and where it stands. */
public final class WeekGift {
    /**
     * getStatus returns whatever code the constructor received, with no range check.
     */
    public static final int LOCKED = 0;
    /** Locked, and the next gift of the screen to unlock: it shows the countdown. */
    public static final int NEXT = 1;
    public static final int AVAILABLE = 2;
    public static final int CLAIMED = 3;

    private final long userGiftId;
    private final GiftEntity gift;
    private final int status;

    public WeekGift(long userGiftId, GiftEntity gift, int status) {
        this.userGiftId = userGiftId;
        this.gift = gift;
        this.status = status;
    }

    public long getUserGiftId() {
        return userGiftId;
    }

    public GiftEntity getGift() {
        return gift;
    }

    /**
     * Delegates to the gift, so a null gift throws here.
     */
    public String getTitle() {
        return gift.getTitle();
    }

    public int getStatus() {
        return status;
    }
}
