package unnamed;

/** A parameters serializer: the parameters type it serializes and the function that does it. */
public final class vp9 {
    public final Class<?> parametersClass;
    public final wn7 function;

    public vp9(Class<?> parametersClass, wn7 function) {
        this.parametersClass = parametersClass;
        this.function = function;
    }
}
