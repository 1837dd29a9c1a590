/*
 * Row entity for daily video counts per source. Only id and fStatus can change after construction;
 * day, sourceId and num stay as built.
 */
package unnamed;

/** One row of STATISTICS_VIDEO: how many videos were watched from a source on a day. */
public class StatisticsVideo {
    /**
     * Nullable Long, so a row can be built without an id and have it filled later through setId.
     */
    private Long id;
    private String day;
    private long sourceId;
    private long num;
    private int fStatus;

    public StatisticsVideo(Long id, String day, long sourceId, long num, int fStatus) {
        this.id = id;
        this.day = day;
        this.sourceId = sourceId;
        this.num = num;
        this.fStatus = fStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDay() {
        return day;
    }

    public long getSourceId() {
        return sourceId;
    }

    public long getNum() {
        return num;
    }

    public int getFStatus() {
        return fStatus;
    }

    public void setFStatus(int fStatus) {
        this.fStatus = fStatus;
    }
}
