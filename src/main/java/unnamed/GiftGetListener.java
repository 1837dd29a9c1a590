/*
 * One callback carries the chosen action as an int; the codes match GiftEntity's getType.
 */
package unnamed;

/** What the user chose in a gift popup: 0 get the gift, 1 share, 2 watch an ad. */
public interface GiftGetListener {
    void onSelect(int type);
}
