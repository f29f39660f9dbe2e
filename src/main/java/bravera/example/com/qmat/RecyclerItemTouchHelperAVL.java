/*
 * Gives the same swipe handling as RecyclerItemTouchHelper for lists built with AVLCardAdapter.
 * Only each card's foreground slides under the finger, and a finished swipe is forwarded to the
 * listener with its adapter position. Whoever constructs it sets the drag and swipe directions.
 * Every holder must be an AVLCardAdapter.ProductViewHolder, because each drawing method casts to
 * that type.
 */
package bravera.example.com.qmat;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.RelativeLayout;

import bravera.example.com.qmat.adapters.AVLCardAdapter;

public class RecyclerItemTouchHelperAVL extends ItemTouchHelper.SimpleCallback {

    /**
     * Receives every finished swipe. Its type is this class's own nested interface, separate from
     * the one in RecyclerItemTouchHelper.
     */
    private RecyclerItemTouchHelperListener listener;

    public RecyclerItemTouchHelperAVL(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Called only during a drag, which requires a drag direction at construction. It returns
        // true without moving any data.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The adapter position is taken at the end of the swipe, so the listener gets the item's
        // current place in the list.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // only the foreground view moves, revealing the background
        final RelativeLayout viewForeground = ((AVLCardAdapter.ProductViewHolder) viewHolder).viewForeground;
        // The foreground is passed instead of the whole item, so dX and dY move only that layout
        // and the background stays put.
        getDefaultUIUtil().onDraw(c, recyclerView, viewForeground, dX, dY,
                actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final RelativeLayout viewForeground = ((AVLCardAdapter.ProductViewHolder) viewHolder).viewForeground;

        // Runs when the gesture ends and clears the offset, so a reused holder is not drawn
        // shifted.
        getDefaultUIUtil().clearView(viewForeground);
    }
    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final RelativeLayout viewForeground = ((AVLCardAdapter.ProductViewHolder) viewHolder).viewForeground;

        getDefaultUIUtil().onDrawOver(c, recyclerView, viewForeground, dX, dY,
                actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Null arrives when the gesture is released. The foreground is passed to onSelected only
        // when an item is picked up.
        if (viewHolder != null) {
            final RelativeLayout viewForeground = ((AVLCardAdapter.ProductViewHolder) viewHolder).viewForeground;

            getDefaultUIUtil().onSelected(viewForeground);
        }
    }
    public interface RecyclerItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
