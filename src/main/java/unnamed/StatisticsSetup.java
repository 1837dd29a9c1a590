/*
 * Row entity for daily setting usage counts. Only id and fStatus can change after construction;
 * day, name, childName and num stay as built. id is a nullable Long, so a row can exist without
 * one and have it set later.
 */
package unnamed;

/** One row of STATISTICS_SETUP: how often a setting's child value was used on a day. */
public class StatisticsSetup {
    private Long id;
    private String day;
    private String name;
    private String childName;
    private long num;
    private int fStatus;

    public StatisticsSetup(Long id, String day, String name, String childName, long num, int fStatus) {
        this.id = id;
        this.day = day;
        this.name = name;
        this.childName = childName;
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

    public String getName() {
        return name;
    }

    public String getChildName() {
        return childName;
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
