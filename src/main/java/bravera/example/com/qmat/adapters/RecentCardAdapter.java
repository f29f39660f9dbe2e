/*
 * Binds a list of RecentCard items to RecyclerView rows inflated from the recentcard layout. The
 * adapter keeps the list it is given by reference, so getItemCount and binding always read that
 * same list. ProductViewHolder looks up the five TextViews once for each inflated row.
 * onBindViewHolder fills those views and restyles the name label's background, with a fill colour
 * picked from FlatColors by row position.
 */
package bravera.example.com.qmat.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import bravera.example.com.qmat.R;
import bravera.example.com.qmat.beans.FlatColors;

public class RecentCardAdapter extends RecyclerView.Adapter<RecentCardAdapter.ProductViewHolder>{

    private Context mCtx;
    private List<RecentCard> recentCardList;

    public RecentCardAdapter(Context mCtx, List<RecentCard> productList) {
        this.mCtx = mCtx;
        this.recentCardList = productList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself, while the
        // parent still supplies layout params for the inflated root.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.recentcard, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        RecentCard p = recentCardList.get(position);

        holder.tvItemName.setText(p.getItemName());

        // Resetting the background on every bind means a recycled row starts again from the circle
        // drawable before it is restyled.
        holder.tvItemName.setBackgroundResource(R.drawable.circle);
        // mutate() gives this view its own drawable state, so the colour set below does not spread
        // to other rows that share the same resource; the cast requires the drawable to be a
        // GradientDrawable.
        GradientDrawable shape = (GradientDrawable) holder.tvItemName.getBackground().getCurrent().mutate();
        // The colour cycles with position: for example, row 10 uses entry 10 % 8 = 2 of
        // FlatColors.flatColors.
        shape.setColor(FlatColors.getColor(position));
        // The radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // every corner is rounded by 30 except bottom-right, which stays square.
        shape.setCornerRadii(new float[] { 30, 30, 30, 30, 0, 0, 30, 30 });
        // A dashed border 2 px wide, with dashes 5 long and gaps 6 long.
        shape.setStroke(2,  Color.parseColor("#00FFFF"), 5, 6);


        holder.tvItemNolbl.setText(p.getItemNoLbl());
        holder.tvItemNo.setText(p.getItemNo());
        holder.tvItemDescr.setText(p.getItemDescr());
        holder.tvItemOtherInfo.setText(p.getItemOthers());




    }


    @Override
    public int getItemCount() {
        return recentCardList.size();
    }


    class ProductViewHolder extends RecyclerView.ViewHolder {


        TextView tvItemNolbl,tvItemNo, tvItemName, tvItemDescr, tvItemOtherInfo;

        public ProductViewHolder(View itemView) {
            super(itemView);


            tvItemName = itemView.findViewById(R.id.tvitemNamerecent);
            tvItemNolbl = itemView.findViewById(R.id.tvitemnamelbl_recent);
            tvItemNo = itemView.findViewById(R.id.tvitemno_recent);
            tvItemDescr = itemView.findViewById(R.id.tvItemDescr_recent);
            tvItemOtherInfo = itemView.findViewById(R.id.tvItemOtherinfo_recent);

        }

    }
}
