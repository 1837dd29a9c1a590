/*
 * Creates, once when the class loads, the serializer and parser objects for AES-CMAC parameters
 * and keys. Both parsers share one type URL, which is turned into bytes from printable ASCII. The
 * parameters serializer and the key parser each get a shared function instance.
 */
package unnamed;

public final class AesCmacKeyTemplates {
    public static final ParametersSerializer parametersSerializer;
    public static final ParametersParser parametersParser;
    public static final KeySerializer keySerializer;
    public static final KeyParser keyParser;

    static {
        Bytes typeUrl = Util.toBytesFromPrintableAscii("type.googleapis.com/google.crypto.tink.AesCmacKey");
        parametersSerializer = new ParametersSerializer(AesCmacParameters.class, AesCmacParametersSerializeFunction.INSTANCE);
        parametersParser = new ParametersParser(typeUrl);
        keySerializer = new KeySerializer(AesCmacKey.class);
        keyParser = new KeyParser(typeUrl, AesCmacKeyParseFunction.INSTANCE);
    }
}
