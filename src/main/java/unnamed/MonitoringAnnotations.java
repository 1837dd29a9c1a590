/*
 * Copies the given map at construction and wraps the copy read-only, so later changes to the
 * caller's map have no effect. Equality, hash code and text form all come from that copy.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A keyset's monitoring annotations (name to value), compared by value. */
public final class MonitoringAnnotations {
    public final Map<String, String> entries;

    public MonitoringAnnotations(Map<String, String> entries) {
        this.entries = Collections.unmodifiableMap(new HashMap<>(entries));
    }

    @Override
    public boolean equals(Object obj) {
        // Two instances with the same entries are equal whatever the type or order of the maps
        // they were built from.
        return obj instanceof MonitoringAnnotations && entries.equals(((MonitoringAnnotations) obj).entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
