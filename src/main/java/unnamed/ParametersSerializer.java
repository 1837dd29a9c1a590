/*
 * Built from a parameters Class and an AesCmacParametersSerializeFunction, and declares no fields.
 */
package unnamed;

/** A parameters serializer: the parameters type it serializes and the function that does it. */
public final class ParametersSerializer {
    public ParametersSerializer(Class<?> parametersClass, AesCmacParametersSerializeFunction function) {
    }
}
