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
