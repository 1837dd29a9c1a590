package unnamed;

/** A checkable view in a group (Material's checkable chip). */
public interface CheckableItem {
    /** Receives an item's check changes for its group; the chip's listener relays them. */
    interface CheckedListener<C> {
    }
}
