/*
 * Binds RecentVisitMaterial objects to cards inflated from R.layout.materialrecentcard. Each card
 * shows the stock in a colored circle whose text size depends on its length, the material code
 * followed by its mgp after a slash, the short text in lower case, and the pending PR and PO
 * quantities. The list is read by position and kept by reference.
 */
package bravera.example.com.qmat.adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import bravera.example.com.qmat.R;
import bravera.example.com.qmat.beans.FlatColors;
import bravera.example.com.qmat.beans.RecentVisitMaterial;

public class MaterialCardRecentAdapter extends RecyclerView.Adapter<MaterialCardRecentAdapter.MyViewHolder> {

    /**
     * Taken as given by the constructor and only read by the adapter, so adding or removing
     * entries needs a notify call from the list's owner.
     */
    private List<RecentVisitMaterial> rvms;



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvmaterial_no;
        public TextView tvstock;
        public TextView tvshort_text;
        public TextView tvold_catalogno;
        public TextView tvpend_prpoqty;

        public MyViewHolder(View view) {
            super(view);
            tvmaterial_no = view.findViewById(R.id.tvmatlcode_matl);
            tvstock = view.findViewById(R.id.tvstock_matl);
            tvshort_text = view.findViewById(R.id.tvshorttext_matl);
            tvold_catalogno = view.findViewById(R.id.tvoldcat_matl);
            tvpend_prpoqty = view.findViewById(R.id.tvpendprpoqty_matl);

        }
    }

    public MaterialCardRecentAdapter(List<RecentVisitMaterial> m) {
        this.rvms = m;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.materialrecentcard, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        RecentVisitMaterial rvm = rvms.get(position);
        holder.tvstock.setText(rvm.stock);
        // Stock text longer than four characters drops to 10dp so it fits the circle: "12345" is
        // shrunk, "1234" gets the usual 14sp back on a reused card. stock must not be null.
        if(rvm.stock.length()>4){
            holder.tvstock.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }else{
            holder.tvstock.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        holder.tvstock.setBackgroundResource(R.drawable.circle);
        GradientDrawable bgShape = (GradientDrawable)holder.tvstock.getBackground().getCurrent().mutate();
        // The color is picked by position with getReversedColor. The radii and stroke match
        // AVLCardAdapter: 30px rounding except bottom-right, and a 2px cyan dashed border.
        bgShape.setColor(FlatColors.getReversedColor(position));
        bgShape.setCornerRadii(new float[] { 30, 30, 30, 30, 0, 0, 30, 30 });
        bgShape.setStroke(2, Color.parseColor("#00FFFF"), 5, 6);

        // The fields are read directly from RecentVisitMaterial rather than through getters.
        holder.tvmaterial_no.setText(rvm.material_code);
        // Prefixes the mgp with "/ ", so an mgp of "A12" appears as "/ A12" next to the code.
        holder.tvold_catalogno.setText("/ "+rvm.mgp);
        // Lower-cased for display only; short_text must not be null.
        holder.tvshort_text.setText(rvm.short_text.toLowerCase());
        // Both quantities go on one line with three spaces between them, for example "PR qty:5
        // PO qty:2".
        holder.tvpend_prpoqty.setText("PR qty:"+rvm.pend_pr_qty+"   PO qty:"+rvm.pend_po_qty);


    }

    @Override
    public int getItemCount() {
        // One card per entry; an empty list shows no cards.
        return  rvms.size();
    }
}
