/*
 * greenDAO entity for one USER_GIFT row, read and written by UserGiftDbDao through this
 * constructor and these accessors. id is null until the row is inserted and then holds the new row
 * id. giftId may be null, while the primitive fields map to NOT NULL columns. Only availableTime
 * and claimed can change after construction, which matches the fields the DAO refreshes.
 */
package unnamed;

/**
 * The user's copy of a gift for one week or day (table USER_GIFT): when it unlocks and whether it
 * was claimed.
 */
public final class UserGiftDb {
    private Long id;
    private Long giftId;
    private boolean week;
    private long periodStart;
    private long availableTime;
    private boolean claimed;

    public UserGiftDb(Long id, Long giftId, boolean week, long periodStart, long availableTime, boolean claimed) {
        this.id = id;
        this.giftId = giftId;
        this.week = week;
        this.periodStart = periodStart;
        this.availableTime = availableTime;
        this.claimed = claimed;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGiftId() {
        return giftId;
    }

    public boolean getWeek() {
        return week;
    }

    public long getPeriodStart() {
        return periodStart;
    }

    public long getAvailableTime() {
        return availableTime;
    }

    public void setAvailableTime(long availableTime) {
        this.availableTime = availableTime;
    }

    public boolean getClaimed() {
        return claimed;
    }

    public void setClaimed(boolean claimed) {
        this.claimed = claimed;
    }
}
