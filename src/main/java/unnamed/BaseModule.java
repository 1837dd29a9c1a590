/*
 * Fades rows in only as the list reaches new positions: after rows 0 to 5 have shown, scrolling
 * back to row 3 leaves it unanimated, since 3 is not above 5.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Fades each row in the first time its position is shown; rows shown again are not animated. */
public class BaseModule {
    private int lastAnimatedPosition = -1;

    public void onRowShown(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300).start();
        }
    }
}
