package unnamed;

public final class AesCmacKeyTemplates {
    public static final vp9 aesCmacPrimitive;
    public static final tp9 aesCmacKeyTemplate;
    public static final fp9 aesCmacKeyManager;
    public static final cp9 aesCmacKeyTemplateFull;

    static {
        // Both templates below share this type URL, so they describe the same AES-CMAC key type.
        qv9 typeUrl = rq9.a("type.googleapis.com/google.crypto.tink.AesCmacKey");
        aesCmacPrimitive = new vp9(ar9.class, wn7.d);
        aesCmacKeyTemplate = new tp9(typeUrl);
        aesCmacKeyManager = new fp9(tq9.class);
        aesCmacKeyTemplateFull = new cp9(typeUrl, jk7.d);
    }
}
