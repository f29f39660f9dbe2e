/*
 * Shows each POItemLine as one RecyclerView row built from the poitemline layout. MyViewHolder
 * caches eight TextViews when the row is created. onBindViewHolder fills them from the item at
 * that position, trimming the item number, formatting both quantities and joining them into one
 * "delivered/scheduled" cell. getItemCount follows the size of the list handed to the constructor.
 */
package bravera.example.com.qmat.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import bravera.example.com.qmat.R;

public class POItemLineAdapter extends RecyclerView.Adapter<POItemLineAdapter.MyViewHolder> {
    private List<POItemLine> poItemLines;

    public POItemLineAdapter(List<POItemLine> poItemLines) {
        this.poItemLines = poItemLines;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvpo_itemno,tvpo_matlno,tvpo_schqty,tvpo_uom,tvpo_schdeldate,tvpo_shorttext, tvpo_schno, tvpo_netprice;
        public MyViewHolder(View view) {
            super(view);
            tvpo_itemno = view.findViewById(R.id.tvpo_itemno);
            tvpo_matlno = view.findViewById(R.id.tvpo_matlno);
            tvpo_schqty = view.findViewById(R.id.tvpo_schqty);
            tvpo_uom = view.findViewById(R.id.tvpo_uom);
            tvpo_schdeldate = view.findViewById(R.id.tvpo_schdeldate);
            tvpo_shorttext = view.findViewById(R.id.tvpo_shorttext);
            tvpo_schno = view.findViewById(R.id.tvpo_schno);
            tvpo_netprice = view.findViewById(R.id.tvpo_netprice);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.poitemline, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        POItemLine poItemLine = poItemLines.get(position);
        // The regex removes every leading zero: "00010" becomes "10", while an all-zero "0000"
        // becomes an empty string.
        holder.tvpo_itemno.setText(poItemLine.getItem_no().replaceFirst("^0*", ""));
        holder.tvpo_matlno.setText(poItemLine.getMaterial_no());
        // Up to four decimals with trailing zeros dropped, so "2.5000" shows as "2.5" and "10.000"
        // as "10".
        DecimalFormat df = new DecimalFormat("0.####");
        String scheduledQty = df.format(Double.parseDouble(poItemLine.getScheduled_delivery_qty()));
        String deliveredQty = df.format(Double.parseDouble(poItemLine.getDelivered_qty()));
        // Delivered first, then scheduled: delivered "3.000" and scheduled "10.000" show as
        // "3/10".
        holder.tvpo_schqty.setText(deliveredQty+"/"+scheduledQty);
        holder.tvpo_uom.setText(poItemLine.getUom());
        holder.tvpo_schdeldate.setText(poItemLine.getScheduled_delivery_date());
        // Lowercased with the default locale; a null short_text throws here.
        holder.tvpo_shorttext.setText(poItemLine.getShort_text().toLowerCase());
        holder.tvpo_schno.setText(poItemLine.getScheduled_delivery_no());
        holder.tvpo_netprice.setText(poItemLine.getNet_price());
    }

    @Override
    public int getItemCount() {
        return poItemLines.size();
    }

}
