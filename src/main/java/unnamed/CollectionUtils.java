/*
 * Array-to-list helpers that differ in whether the result shares the array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** A read-only list of the elements. */
    public static <T> List<T> listOf(T[] elements) {
        // The list is backed by the array: set writes through to it, while add and remove throw
        // UnsupportedOperationException.
        return Arrays.asList(elements);
    }

    /** A new list holding the elements. */
    public static <T> ArrayList<T> fromArray(T[] elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }
}
