package unnamed;

/** A movie source (one tab of the main screen), known by its id. */
public abstract class Source {
    public final long id;

    protected Source(long id) {
        this.id = id;
    }

    /** Prepares the source before App caches it. */
    public void init() {
    }
}
