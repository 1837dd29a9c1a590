/*
 * A mutable holder for one favourite's id, title and address. The id is a boxed Long and may be
 * null, and each accessor reads or writes its field directly.
 */
package unnamed;

/** A favourite page of the in-app browser: its title and address. */
public class WebFavDb {
    private Long id;
    private String title;
    private String url;

    public WebFavDb(Long id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
