package unnamed;

/** The parsing function for AES-CMAC keys (d: its one instance). */
public final class jk7 {
    public static final jk7 d = new jk7();

    private jk7() {
    }
}
