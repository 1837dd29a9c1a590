package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Where a coroutine block came from: class, file, suspension lines and method. */
@Retention(RetentionPolicy.RUNTIME)
public @interface SuspendDebugInfo {
    String c();

    String f();

    int[] l();

    String m();
}
