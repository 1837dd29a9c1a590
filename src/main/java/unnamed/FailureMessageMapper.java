/*
 * Maps its input, cast to Throwable, to one fixed failure string; the throwable's contents are
 * never read.
 */
package unnamed;

import com.google.common.base.Function;

public final class FailureMessageMapper implements Function<Object, Object> {
    public static final FailureMessageMapper INSTANCE = new FailureMessageMapper();

    @Override
    public final Object apply(Object value) {
        // An input that is not a Throwable fails here with ClassCastException.
        Throwable throwable = (Throwable) value;
        return "failure_click_attok";
    }
}
