/*
 * An immutable notice whose four values are set once in the constructor and read back through
 * getters. isRead is a boxed Integer and may be null, and unboxing a null throws
 * NullPointerException.
 */
package unnamed;

/** A system notice: title, HTML text, creation time, and isRead (1 when read). */
public class Notice {
    private final String title;
    private final String text;
    private final String createTime;
    private final Integer isRead;

    public Notice(String title, String text, String createTime, Integer isRead) {
        this.title = title;
        this.text = text;
        this.createTime = createTime;
        this.isRead = isRead;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getIsRead() {
        return isRead;
    }
}
