/*
 * Draws each PRCard as a prcard row with text fields, a coloured purchase-group badge and a
 * five-step StateProgressBar. onCreateViewHolder labels the bar once per created view, and
 * onBindViewHolder fills the text, restyles the badge and moves the bar to the step given by
 * status_code. removeItem and restoreItem change the shared list and send the matching notify
 * call, so rows animate without a full rebind.
 */
package bravera.example.com.qmat.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kofigyan.stateprogressbar.StateProgressBar;

import java.util.List;

import bravera.example.com.qmat.R;
import bravera.example.com.qmat.beans.FlatColors;

public class PRCardAdapter extends RecyclerView.Adapter<PRCardAdapter.ProductViewHolder> {

    /**
     * Used for inflating rows instead of the parent's context.
     */
    private Context mCtx;
    private List<PRCard> productList;

    public PRCardAdapter(Context mCtx, List<PRCard> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
    }

    @Override
    public PRCardAdapter.ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.prcard, parent, false);
        // The labels are the same for every row, so they are set when the view is created, not on
        // each bind.
        String[] descriptionData = {"PR","RFx","Auction","PO","GR"};
        StateProgressBar stateProgressBar = view.findViewById(R.id.progress_bar);
        stateProgressBar.setStateDescriptionData(descriptionData);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PRCardAdapter.ProductViewHolder holder, int position) {
        PRCard product = productList.get(position);

        holder.tvPRNo.setText(product.getPr_no());
        holder.tvPRDesc.setText(product.getPr_desc());
        holder.tvDept.setText(product.getDept());
        holder.tvStatus.setText(product.getStatus());

        holder.tvPurGrpCrcle.setText(product.getPur_group());
        holder.tvPurGrpCrcle.setBackgroundResource(R.drawable.circle);
        // getCurrent picks the active drawable, and mutate gives this view its own copy, so the
        // colour and stroke set below do not leak into other rows that share the circle resource.
        // The cast throws ClassCastException unless that drawable is a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) holder.tvPurGrpCrcle.getBackground().getCurrent().mutate();
        // The colour depends on row position, not on the purchase group, so one group can get
        // different colours in different rows.
        drawable.setColor(FlatColors.getColor(position));
        // Eight values are x/y radius pairs for top-left, top-right, bottom-right and bottom-left,
        // so every corner is rounded by 30 except bottom-right, which stays square.
        drawable.setCornerRadii(new float[] {30,30,30,30,0,0,30,30});
        // A 2-pixel cyan border drawn as 5-pixel dashes with 6-pixel gaps.
        drawable.setStroke(2,Color.parseColor("#00FFFF"),5.0f,6.0f);
        // Prefixes the value with the rupee sign, U+20B9.
        holder.tvPRValue.setText("\u20B9" + product.getPr_value());

        //setting pr_status
        int stateNumber;
        // Codes "1" to "5", after trimming, map to steps 0 to 4; any other code gives -1. A null
        // status_code throws here.
        switch (product.getStatus_code().trim()){
            case "1": stateNumber = 0;
                break;
            case "2": stateNumber = 1;
                break;
            case "3": stateNumber = 2;
                break;
            case "4": stateNumber = 3;
                break;
            case "5": stateNumber = 4;
                break;
            default:
                stateNumber = -1;
        }

        // For -1 no case matches and the bar is left as it was, so a recycled holder keeps the
        // step set for whichever row it showed before.
        switch (stateNumber){
            case 0: holder.spb.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                break;
            case 1: holder.spb.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                break;
            case 2: holder.spb.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                break;
            case 3: holder.spb.setCurrentStateNumber(StateProgressBar.StateNumber.FOUR);
                break;
            case 4: holder.spb.setCurrentStateNumber(StateProgressBar.StateNumber.FIVE);
                break;
        }
    }


    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * position must lie within the list. The list entry is removed first, so the count matches
     * when RecyclerView handles the removal.
     */
    public void removeItem(int position) {
        productList.remove(position);
        // notify the item removed by position
        notifyItemRemoved(position);
    }

    /**
     * position may be 0 up to the current size. Calling it with the item and index removeItem took
     * puts the list back as it was.
     */
    public void restoreItem(PRCard product, int position) {
        productList.add(position, product);
        // notify item added by position
        notifyItemInserted(position);
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        /**
         * Package-private, filled once in the constructor and reused on every bind of this holder.
         */
        TextView tvPRNo, tvPRDesc, tvDept, tvStatus, tvPurGrpCrcle, tvPRValue;
        StateProgressBar spb;
        ImageView imageView;
        public RelativeLayout viewBackground, viewForeground;

        public ProductViewHolder(View itemView) {
            super(itemView);
            tvPRNo = itemView.findViewById(R.id.tvPRNo);
            tvPRDesc = itemView.findViewById(R.id.tvPRDesc);
            tvDept = itemView.findViewById(R.id.tvDept);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvPurGrpCrcle = itemView.findViewById(R.id.tvPurGrpCircle);
            tvPRValue = itemView.findViewById(R.id.tvPRValue);
            spb = itemView.findViewById(R.id.progress_bar);

            viewBackground = itemView.findViewById(R.id.view_background);
            viewForeground = itemView.findViewById(R.id.view_foreground);
        }
    }
}
