/*
 * Holds one video's fields and exposes them through getters only. Instances come from the
 * no-argument constructor, where the field defaults stand for any key the JSON leaves out, or from
 * the four-argument one, which leaves cover as an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A video item of the lists and the short-video pages, as the server's JSON gives it (read with Gson). */
public class ItemClickEvent {
    private String id;
    private int source;
    private List<String> tags = new ArrayList<>();
    private String rate = "";
    private List<String> cover = new ArrayList<>();

    public ItemClickEvent() {
    }

    /** A video of the search and similar lists; tags[0] is its title. */
    public ItemClickEvent(String id, int source, List<String> tags, String rate) {
        this.id = id;
        this.source = source;
        // The caller's list is stored as given, not copied, so later changes the caller makes to
        // it show up here.
        this.tags = tags;
        this.rate = rate;
    }

    /** The id that names the video across sources: "<source>-<id>". */
    public String initPermId() {
        // For example, source 3 and id "abc" give "3-abc", and a null id gives "3-null" through
        // string concatenation.
        return source + "-" + id;
    }

    public String getId() {
        return id;
    }

    public int getSource() {
        return source;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getRate() {
        return rate;
    }

    public List<String> getCover() {
        return cover;
    }
}
