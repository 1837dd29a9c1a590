/*
 * Checks how QCache and the flows built on it serve cached video lists from CacheRoutes, with
 * VideoRoutes supplying fresh pages. store posts a one-item list with a chosen timestamp under
 * /s/<key>, stored reads a key back and keeps each item's first tag, and titles collects a flow
 * with runBlocking into first tags. A stored list is stale when its ts is below the cache's
 * minimum timestamp. A stale list is refetched and replaced unless the fresh page is empty or
 * fails. These tests run on plain JUnit, without Robolectric.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.CacheRoutes;
import server.VideoRoutes;

public class CachedListsTest {
    private QCache cache;
    private String base;

    @Before
    public void setUp() {
        AppConfig2.serverUrl = VideoRoutes.register();
        base = CacheRoutes.register();
        // The 8 matches the source written into stored JSON and the first number of the
        // similar-list keys.
        cache = new QCache(new DefaultSource(8), base);
    }

    private List<String> titles(Flow<ItemClickEvent> flow) throws InterruptedException {
        List<?> items = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.toList(flow, new ArrayList<ItemClickEvent>(), (Continuation) continuation));
        List<String> titles = new ArrayList<>();
        // Each item is reduced to its first tag, the same field stored reads from the JSON.
        items.forEach(item -> titles.add(((ItemClickEvent) item).getTags().get(0)));
        return titles;
    }

    private void store(String key, long ts, String title) {
        String json = "{\"items\":[{\"id\":\"old\",\"source\":8,\"tags\":[\"" + title + "\"]}],\"ts\":" + ts + "}";
        cache.execute(new Request.Builder().url(base + "/s/" + key).post(RequestBody.create(json, MediaType.get("application/json"))).build());
    }

    private List<String> stored(String key) {
        String json = cache.execute(new Request.Builder().url(base + "/s/" + key).build());
        // The lazy prefix skips to each item's tags, the group takes the first tag, and the
        // trailing class runs up to the next '{'; each match becomes 'tag;'. For the JSON store
        // writes with title Old this yields 'Old;', split to [Old]. The result is null when
        // nothing is stored.
        return json == null ? null : Arrays.asList(json.replaceAll(".*?\"tags\":\\[\"([^\"]*)\"[^{]*", "$1;").split(";"));
    }

    private List<String> search(String query) throws InterruptedException {
        return titles(new SearchFlow(query, 1, cache, new SearchFilter()).search());
    }

    @Test
    public void searchServesFreshCacheAndRefetchesStaleOnes() throws Exception {
        store("search-iron-1", 0, "Cached");
        // A ts of 0 is not stale under the default minimum, so the stored list is served without a
        // fetch.
        assertEquals(Arrays.asList("Cached"), search("iron"));

        store("search-harbor-1", 100, "Old");
        // Raising the minimum to 150 makes the ts 100 list stale, so the fresh page is fetched,
        // returned and written over it.
        cache.setMinTimestamp(150);
        assertEquals(Arrays.asList("Iron Harbor", "Harbor Lights", "Iron Harbor II"), search("harbor"));
        assertEquals(Arrays.asList("Iron Harbor", "Harbor Lights", "Iron Harbor II"), stored("search-harbor-1"));

        // A stale list whose fresh page is empty gives its old items, and is kept.
        store("search-nothing-1", 100, "Old");
        assertEquals(Arrays.asList("Old"), search("nothing"));
        assertEquals(Arrays.asList("Old"), stored("search-nothing-1"));
    }

    @Test
    public void aFreshPageThatFailsMidwayReachesTheCallerAndLeavesTheStoredPage() throws Exception {
        ItemClickEvent first = new Video("9", "8", "Partial", 0, "7.0", null).toItem();
        // One item is emitted before the failure, so the error arrives midway.
        Flow<ItemClickEvent> failing = FlowKt.onCompletion(FlowKt.flowOf(first), (c, e, k) -> {
            throw new IllegalStateException("offline");
        });
        QCache partial = new QCache(new Source(8) {
            @Override
            public Flow<ItemClickEvent> searchPage(int page, String query, SearchFilter filter) {
                return failing;
            }

            @Override
            public Flow<ItemClickEvent> similarPage(ItemClickEvent item, int page, SearchFilter filter) {
                return failing;
            }
        }, base);
        partial.setMinTimestamp(150);
        store("search-lane-1", 100, "Old");
        // Similar keys are 'similar-', then the video's second and first constructor values, then
        // the page: Video("9", "8") on page 1 gives similar-8-9-1.
        store("similar-8-9-1", 100, "Old");
        for (Flow<ItemClickEvent> flow : Arrays.asList(new SearchFlow("lane", 1, partial, new SearchFilter()).search(),
                new SimilarityFlow(first, 1, partial, new SearchFilter()).similar())) {
            try {
                titles(flow);
                // Reaching this line means the flow completed normally and swallowed the failure.
                throw new AssertionError("the failure was dropped");
            } catch (IllegalStateException expected) {
            }
        }
        // The partial fresh page is not written, so both stored lists still hold the old item.
        assertEquals(Arrays.asList("Old"), stored("search-lane-1"));
        assertEquals(Arrays.asList("Old"), stored("similar-8-9-1"));
    }

    @Test
    public void withoutStaleEntriesFreshPagesPassStraightThrough() throws Exception {
        cache.setAllowStale(false);
        assertEquals(Arrays.asList("Steel Rain"), search("steel"));
        // With stale entries disallowed, the fresh page is not stored at all.
        assertNull(stored("search-steel-1"));
    }

    @Test
    public void similarListsAreStoredUnderTheVideosPermanentId() throws Exception {
        ItemClickEvent item = new Video("2", "8", "Night Shift", 0, "7.1", null).toItem();
        List<String> drama = Arrays.asList("Quiet Rooms", "Harbor Lights", "Gold Coast", "Long Road");
        assertEquals(drama, titles(new SimilarityFlow(item, 1, cache, new SearchFilter()).similar()));
        assertEquals(drama, stored("similar-8-2-1"));
    }

    /** A web list as SearchFlow joins its pieces: the stored list read back, the fresh one caught, gathered and stored. */
    private List<?> webList(String key, Flow<WebVideoItem> fresh) throws Exception {
        String json = cache.execute(new Request.Builder().url(base + "/s/" + key).build());
        // The stored list is read before the fresh flow runs, so the emitter can fall back to it
        // when the fresh one fails.
        Ref.ObjectRef<CacheList<WebVideoItem>> old = new Ref.ObjectRef<>();
        old.element = json == null ? null : CacheUtils.INSTANCE.getGson().fromJson(json, new WebCacheTypeToken().getType());
        CacheList<WebVideoItem> list = new CacheList<>();
        WebCacheCollector collector = new WebCacheCollector(list);
        WebCacheEmitter emitter = new WebCacheEmitter(list, cache, key, old);
        Function3<FlowCollector<WebVideoItem>, Throwable, Continuation<? super Unit>, Object> handler = new WebCacheErrorHandler()::handle;
        // catch is a Java keyword: the operator is reached by name.
        Flow<WebVideoItem> caught = (Flow<WebVideoItem>) FlowKt.class.getMethod("catch", Flow.class, Function3.class).invoke(null, fresh, handler);
        // onEach gathers each fresh item into list as it passes; on completion the emitter gets
        // the collector and the continuation but not the cause.
        Flow<WebVideoItem> flow = FlowKt.onCompletion(FlowKt.onEach(caught, collector::collect), (c, e, k) -> emitter.emit(c, k));
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.toList(flow, new ArrayList<WebVideoItem>(), (Continuation) continuation));
    }

    @Test
    public void webListIsStoredAndGivenBackWhenTheFreshOneFails() throws Exception {
        List<WebVideoItem> items = Arrays.asList(new WebVideoItem("Dune", "https://w.example/d.png", "https://w.example/d", "W", 8.5, null),
                new WebVideoItem("Heat", "", "https://w.example/h", "W", 10.0, "HD"));
        // With nothing stored, the fresh items pass through unchanged and are stored, which the
        // second call depends on.
        assertEquals(items, webList("web-1", FlowKt.asFlow(items)));
        Flow<WebVideoItem> failing = FlowKt.flow((collector, continuation) -> {
            throw new IllegalStateException("offline");
        });
        // The handler catches the failure, and the emitter then gives the list stored by the first
        // call.
        assertEquals(items, webList("web-1", failing));
    }

    @Test
    public void saveCacheRequestPostsToItsKey() throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new SaveCacheRequest(base + "/s/saved",
                RequestBody.create("{\"items\":[{\"tags\":[\"Saved\"]}]}", MediaType.get("application/json")), cache).save(continuation));
        assertEquals(Arrays.asList("Saved"), stored("saved"));
        try {
            // OkHttp rejects a URL without a scheme with IllegalArgumentException before anything
            // is posted.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new SaveCacheRequest("saved",
                    RequestBody.create("{}", MediaType.get("application/json")), cache).save(continuation));
            throw new AssertionError("a key that is not a URL was posted");
        } catch (IllegalArgumentException expected) {
        }
    }
}
