package unnamed;

/** A service's settings; e is the repository the service reads. */
public final class y29 {
    public final xma e;

    public y29(xma e) {
        this.e = e;
    }
}
