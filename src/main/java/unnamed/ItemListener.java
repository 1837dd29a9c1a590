/*
 * A single-method callback that receives the ItemClickEvent of the row that was clicked.
 */
package unnamed;

/** Hears a click on a list row. */
public interface ItemListener {
    void onItemClick(ItemClickEvent e);
}
