/*
 * Adapts a ClickListener to RecyclerItemClickListener by wrapping it in an OnItemClickListener.
 * Each row tap or long press is forwarded unchanged, with the same view and position.
 */
package bravera.example.com.qmat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The same row taps as RecyclerItemClickListener, reported as onClick and onLongClick.
 */
public class RecyclerTouchListener extends RecyclerItemClickListener {

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, final ClickListener clickListener) {
        super(context, recyclerView, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clickListener.onClick(view, position);
            }

            @Override
            public void onLongItemClick(View view, int position) {
                clickListener.onLongClick(view, position);
            }
        });
    }
}
