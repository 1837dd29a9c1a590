/*
 * All fields are set by one constructor, which GiftEntityDao's readEntity and GiftRepository's
 * fetchGifts both use. Only id changes afterwards, through setId after an insert. giftType, gift
 * and getType are boxed so that a missing value is null, while week and unlockSeconds are always
 * present.
 */
package unnamed;

/**
 * A gift the server offers (table GIFT): the week or daily list it belongs to, when it unlocks
 * (seconds after the start of its week or day), what it gives (giftType 1: gift VIP days, else
 * gift coins) and how it is got (getType 0 get, 1 share, 2 watch an ad).
 */
public final class GiftEntity {
    private Long id;
    private String eventId;
    private String title;
    private boolean week;
    /**
     * GiftRepository multiplies this by 1000 and adds it to the period start. For example, 3600 on
     * a daily gift unlocks one hour after local midnight.
     */
    private long unlockSeconds;
    /**
     * A null giftType shows as coins, since GiftAdapter treats only a value of 1 as VIP days.
     */
    private Integer giftType;
    private Long gift;
    private Integer getType;

    public GiftEntity(Long id, String eventId, String title, boolean week, long unlockSeconds, Integer giftType, Long gift, Integer getType) {
        this.id = id;
        this.eventId = eventId;
        this.title = title;
        this.week = week;
        this.unlockSeconds = unlockSeconds;
        this.giftType = giftType;
        this.gift = gift;
        this.getType = getType;
    }

    public Long getId() {
        return id;
    }

    /**
     * GiftEntityDao calls this after an insert with the new row id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getEventId() {
        return eventId;
    }

    public String getTitle() {
        return title;
    }

    public boolean getWeek() {
        return week;
    }

    public long getUnlockSeconds() {
        return unlockSeconds;
    }

    public Integer getGiftType() {
        return giftType;
    }

    public Long getGift() {
        return gift;
    }

    public Integer getGetType() {
        return getType;
    }
}
