/*
 * Immutable value that holds monitoring annotations, a list of keyset entries and an optional
 * primary key id. Two instances are equal when all three fields match, and two null primary ids
 * count as a match. hashCode covers only annotations and entries, which stays consistent with
 * equals because equal objects also share those two fields.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class KeysetMetadata {
    public final MonitoringAnnotations annotations;

    public KeysetMetadata(MonitoringAnnotations annotations, List entries, Integer primaryKeyId) {
        this.annotations = annotations;
        this.entries = entries;
        this.primaryKeyId = primaryKeyId;
    }

    public final List entries;
    public final Integer primaryKeyId;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof KeysetMetadata)) {
            return false;
        }
        KeysetMetadata keysetMetadata = (KeysetMetadata) obj;
        // The ids are boxed Integers: == matches the same reference or two nulls, and otherwise
        // equals compares the values.
        return annotations.equals(keysetMetadata.annotations) && entries.equals(keysetMetadata.entries) && (primaryKeyId == keysetMetadata.primaryKeyId || (primaryKeyId != null && primaryKeyId.equals(keysetMetadata.primaryKeyId)));
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{annotations, entries});
    }

    @Override
    public final String toString() {
        return String.format("(annotations=%s, entries=%s, primaryKeyId=%s)", annotations, entries, primaryKeyId);
    }
}
