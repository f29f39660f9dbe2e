/*
 * Shows each PRItemLine as one row of the pritemline layout. MyViewHolder finds the six TextViews
 * once per created view, and onBindViewHolder copies the matching getters into them unchanged.
 * getItemCount follows the size of the list passed to the constructor.
 */
package bravera.example.com.qmat.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import bravera.example.com.qmat.R;

public class PRItemLineAdapter extends RecyclerView.Adapter<PRItemLineAdapter.MyViewHolder> {
    private List<PRItemLine> prItemLines;

    public PRItemLineAdapter(List<PRItemLine> prItemLines) {
        this.prItemLines = prItemLines;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvpr_itemno, tvpr_matlno, tvpr_qty, tvpr_uom, tvpr_deldate, tvpr_shorttext;

        public MyViewHolder(View view) {
            super(view);
            tvpr_itemno = view.findViewById(R.id.tvpr_itemno);
            tvpr_matlno = view.findViewById(R.id.tvpr_matlno);
            tvpr_qty = view.findViewById(R.id.tvpr_qty);
            tvpr_uom = view.findViewById(R.id.tvpr_uom);
            tvpr_deldate = view.findViewById(R.id.tvpr_deldate);
            tvpr_shorttext = view.findViewById(R.id.tvpr_shorttext);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pritemline, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PRItemLine prItemLine = prItemLines.get(position);
        // Shown as stored: unlike the purchase-order rows, leading zeros are not stripped here.
        holder.tvpr_itemno.setText(prItemLine.getItem_no());
        holder.tvpr_matlno.setText(prItemLine.getMaterial_no());
        // Quantity is shown as raw text and is never parsed, so a non-numeric value displays
        // without error.
        holder.tvpr_qty.setText(prItemLine.getQuantity());
        holder.tvpr_uom.setText(prItemLine.getUom());
        holder.tvpr_deldate.setText(prItemLine.getDelivery_date());
        holder.tvpr_shorttext.setText(prItemLine.getShort_text());
    }

    @Override
    public int getItemCount() {
        return prItemLines.size();
    }

}
