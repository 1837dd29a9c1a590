package unnamed;

/** The serialization function for AES-CMAC parameters (d: its one instance). */
public final class wn7 {
    public static final wn7 d = new wn7();

    private wn7() {
    }
}
