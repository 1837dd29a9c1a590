/*
 * The size limit is fixed at construction. evicted starts empty and is a plain ArrayList with no
 * synchronisation.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/** PairLruCache's size limit and the (key, second value) pairs it has evicted, oldest first. */
public final class PairCacheConfig {
    public final int maxSize;
    public final List<Pair<String, String>> evicted = new ArrayList<>();

    public PairCacheConfig(int maxSize) {
        this.maxSize = maxSize;
    }
}
