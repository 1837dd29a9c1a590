package unnamed;

import android.content.Context;

/** Provides a service's inputs: the context, its settings and the extra value it is built with. */
public final class cs8 {
    public final Object b;
    public final Context c;
    public final y29 d;

    public cs8(Context c, y29 d, Object b) {
        this.c = c;
        this.d = d;
        this.b = b;
    }

    public Object a() {
        return b;
    }
}
