/*
 * Built from a default instance, an info string and an object array, and declares no fields.
 */
package unnamed;

/** A message's schema as the runtime reads it: its default instance, field info string and field objects. */
public final class MessageSchemaInfo {
    public MessageSchemaInfo(GeneratedLiteMessage defaultInstance, String info, Object[] objects) {
    }
}
