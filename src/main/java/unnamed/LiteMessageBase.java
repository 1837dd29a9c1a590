/*
 * A lite message with one int field. The default instance is registered with the base class when
 * the class is loaded. dynamicMethod supplies the base class with the schema info, new instances,
 * builders and the default instance. setValue and getValue write and read the field directly.
 */
package unnamed;

public final class LiteMessageBase extends GeneratedLiteMessage implements LiteMessageOrBuilder {
    private static final LiteMessageBase DEFAULT_INSTANCE = new LiteMessageBase();
    // Field name is kept as is: the message schema resolves fields by name.
    private int zzd;

    static {
        GeneratedLiteMessage.registerDefaultInstance(LiteMessageBase.class, DEFAULT_INSTANCE);
    }

    public static void setValue(LiteMessageBase message, int value) {
        message.zzd = value;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg) {
        // Each handled code returns a fixed kind of object: 1 returns the byte 1, 3 returns schema
        // info built on the default instance, 4 returns a fresh message, 5 returns a new builder,
        // and 6 returns the shared default. Any other code returns null.
        switch (method) {
            case 1: {
                return Byte.valueOf((byte) 1);
            }
            case 3: {
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{""});
            }
            case 4: {
                return new LiteMessageBase();
            }
            case 5: {
                return new LiteMessageBaseBuilder(null);
            }
            case 6: {
                return DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    public static LiteMessageBase getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LiteMessageBaseBuilder newBuilder() {
        // The builder comes from the default instance through the base class, then is cast to this
        // message's builder type.
        return (LiteMessageBaseBuilder) DEFAULT_INSTANCE.newBuilderInstance();
    }

    public final int getValue() {
        return this.zzd;
    }

    public static LiteMessageBase defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
