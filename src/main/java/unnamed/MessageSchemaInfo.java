package unnamed;

/** A message's schema as the runtime reads it: its default instance, field info string and field objects. */
public final class MessageSchemaInfo {
    public final GeneratedLiteMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageSchemaInfo(GeneratedLiteMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
