package unnamed;

/** A checkable view in a group (Material's checkable chip). */
public interface MaterialCheckable {
    /** Receives an item's check changes for its group; the chip's listener relays them. */
    interface OnCheckedChangeListener<C> {
    }
}
