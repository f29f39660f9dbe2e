/*
 * Binds GRLine objects to rows inflated from R.layout.grline. Each row shows the item number,
 * transaction type, number and date, a formatted quantity and an invoice label. Each bind reads
 * one list entry by position, and the list is kept by reference, not copied.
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

public class GRLineAdapter extends RecyclerView.Adapter<GRLineAdapter.MyViewHolder> {

    private List<GRLine> grLines;



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvgr_itemno;
        public TextView tvgr_transtype;
        public TextView tvgr_transno;
        public TextView tvgr_transdate;
        public TextView tvgr_qty;
        public TextView tvgr_uom;
        public TextView tvgr_invoiceno;

        public MyViewHolder(View view) {
            super(view);
            tvgr_itemno = view.findViewById(R.id.tvgr_itemno);
            tvgr_transtype = view.findViewById(R.id.tvgr_transtype);
            tvgr_transno = view.findViewById(R.id.tvgr_transno);
            tvgr_transdate = view.findViewById(R.id.tvgr_transdate);
            tvgr_qty = view.findViewById(R.id.tvgr_qty);
            tvgr_uom = view.findViewById(R.id.tvgr_uom);
            tvgr_invoiceno = view.findViewById(R.id.tvgr_invoiceno);

        }
    }

    public GRLineAdapter(List<GRLine> grLines) {
        this.grLines = grLines;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grline, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GRLine grLine = grLines.get(position);
        holder.tvgr_itemno.setText(grLine.getPo_item_no());
        holder.tvgr_transtype.setText(grLine.getTransaction_type());
        holder.tvgr_transno.setText(grLine.getTransaction_no());
        holder.tvgr_transdate.setText(grLine.getTransaction_date());

        // The quantity arrives as text and is reformatted with "0.####", which drops trailing
        // zeros and keeps at most four decimals. So "12.500" shows as 12.5, "3.000" as 3 and
        // "0.123456" as 0.1235. Text that is not a number, or null, makes parseDouble throw while
        // binding.
        String quantity = grLine.getQunatity();
        DecimalFormat df = new DecimalFormat("0.####");
        String quantityShown = df.format(Double.parseDouble(quantity));
        holder.tvgr_qty.setText(quantityShown);

        // The invoice number gets a fixed prefix, so "5001" is shown as "Inv No: 5001".
        holder.tvgr_invoiceno.setText("Inv No: "+grLine.getInvoice_no());

    }

    @Override
    public int getItemCount() {
        return grLines.size();
    }
}
