/*
 * Binds a list of AVLCard objects to RecyclerView rows inflated from R.layout.avlcard. Each row
 * shows the card's texts, and the first label gets a rounded, colored background whose color
 * depends on the row position. removeItem and restoreItem change the list in place and notify the
 * RecyclerView, which animates the change.
 */
package bravera.example.com.qmat.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import bravera.example.com.qmat.R;
import bravera.example.com.qmat.beans.FlatColors;

public class AVLCardAdapter extends RecyclerView.Adapter<AVLCardAdapter.ProductViewHolder> {

    private Context mCtx;
    /**
     * The list is used directly, not copied, so the caller's edits and those made by removeItem
     * and restoreItem affect each other; a caller that changes it must notify the adapter.
     */
    private List<AVLCard> mgpList;

    public AVLCardAdapter(Context mCtx, List<AVLCard> mgpList) {
        this.mCtx = mCtx;
        this.mgpList = mgpList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.avlcard, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, int position) {
        final AVLCard prodRec =  mgpList.get(position);
        holder.tvMgp.setText(prodRec.getMgp());

        holder.tvMgp.setBackgroundResource(R.drawable.circle);
        // mutate() gives this view its own drawable state, so recoloring one row does not recolor
        // other rows that share the circle resource.
        GradientDrawable bgShape = (GradientDrawable)holder.tvMgp.getBackground().getCurrent().mutate();

        bgShape.setColor(FlatColors.getColor(position));
        // The radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so every
        // corner is rounded by 30px except the bottom-right.
        bgShape.setCornerRadii(new float[] { 30, 30, 30, 30, 0, 0, 30, 30 });
        // Draws a 2px cyan border as dashes 5px long with 6px gaps.
        bgShape.setStroke(2, Color.parseColor("#00FFFF"), 5, 6);
        holder.tvMgpDesc.setText(prodRec.getMgp_desc());
        holder.tvPurGrp.setText(prodRec.getPur_group());

        holder.tvMatrlsCount.setText(prodRec.getMatrls_count());
        holder.tvAvlCount.setText(prodRec.getAvl_count());
    }

    @Override
    public int getItemCount() {
        return mgpList.size();
    }
    public void removeItem(int position) {
        mgpList.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        notifyItemRemoved(position);
    }

    /**
     * Inverse of removeItem: putting an item back at the position it was removed from restores the
     * original order. The position must be between 0 and the current size.
     */
    public void restoreItem(AVLCard item, int position) {
        mgpList.add(position, item);
        // notify item added by position
        notifyItemInserted(position);
    }
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView tvMgp, tvMgpDesc, tvPurGrp, tvMatrlsCount, tvAvlCount;
        public RelativeLayout viewBackground, viewForeground;
        public ProductViewHolder(View itemView) {
            super(itemView);

            tvMgp = itemView.findViewById(R.id.tvMatlGrpavlcard);
            tvMgpDesc = itemView.findViewById(R.id.tvMgpDescravlcard);
            tvPurGrp = itemView.findViewById(R.id.tvPurGrpavlcard);
            tvMatrlsCount = itemView.findViewById(R.id.tvMatrlsCountavlcard);
            tvAvlCount = itemView.findViewById(R.id.tvAvlCountavlcard);

            viewBackground = itemView.findViewById(R.id.view_background);
            viewForeground = itemView.findViewById(R.id.view_foreground);
        }
    }
}
