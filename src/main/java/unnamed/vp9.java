package unnamed;

/** A parameters serializer: the parameters type it serializes and the function that does it. */
public final class vp9 {
    public vp9(Class<?> parametersClass, wn7 function) {
    }
}
