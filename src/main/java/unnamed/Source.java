/*
 * Base class for a movie source keyed by its numeric id. Each fetch method builds a fresh
 * VideoRepository for that id and returns its flow, so a subclass only has to supply its id.
 * Nothing is kept between calls except the id and the name.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;

/**
 * A movie source (one tab of the main screen), known by its id. Its API reads the video API on the
 * app's server for its id.
 */
public abstract class Source {
    /**
     * Fixed for each subclass and passed to every repository this source creates.
     */
    public final long id;
    /** The name the server's source list gives it, once fetched. */
    public String name;

    protected Source(long id) {
        this.id = id;
    }

    /** Prepares the source before App caches it. */
    public void init() {
    }

    /** The catalogue: one VideoType per group (type, class, area, lang, year), its options as childs. */
    public Flow<VideoType> fetchCateLog(int page, Map<String, String> queryParams) {
        return new VideoRepository(id).cateLog(page, queryParams);
    }

    /** The catalogue's options, for a theme of this source. */
    public Flow<Filter> loadCatalog(int page, MovieTheme theme) {
        return new VideoRepository(id).catalog(page);
    }

    /** A page of the videos the theme's filters pick. */
    public Flow<Video> loadFeatureVideos(int page, MovieTheme theme) {
        // A theme with no filters gets an empty list, so the repository always receives a non-null
        // list.
        return new VideoRepository(id).videos(page, theme.getFilter() != null ? theme.getFilter() : Collections.<Filter>emptyList());
    }

    /** How a cached list is read; sources read every key from the cache. */
    public CacheConfig getCacheConfig(String key) {
        // false means the cache fetch is not skipped, whatever the key.
        return new CacheConfig(false);
    }

    public Flow<ItemClickEvent> searchPage(int page, String query, SearchFilter filter) {
        return new VideoRepository(id).search(page, query, filter);
    }

    public Flow<ItemClickEvent> similarPage(ItemClickEvent item, int page, SearchFilter filter) {
        return new VideoRepository(id).similar(item, page, filter);
    }
}
