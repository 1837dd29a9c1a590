package unnamed;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PairLruCache extends LinkedHashMap {
    public final PairCacheConfig config;

    public PairLruCache(PairCacheConfig config) {
        // Access order, so a read makes an entry the most recently used.
        super(16, 0.75f, true);
        this.config = config;
    }

    // Records the evicted key and value before dropping the eldest entry.
    @Override
    public final boolean removeEldestEntry(Map.Entry oldest) {
        synchronized (this.config) {
            int size = size();
            PairCacheConfig cacheConfig = this.config;
            int maxSize = cacheConfig.maxSize;
            boolean evict = false;
            if (size <= maxSize) {
                return false;
            }
            cacheConfig.evicted.add(new Pair<>((String) oldest.getKey(), (String) ((Pair) oldest.getValue()).second));
            if (size() > this.config.maxSize) {
                evict = true;
            }
            return evict;
        }
    }
}
