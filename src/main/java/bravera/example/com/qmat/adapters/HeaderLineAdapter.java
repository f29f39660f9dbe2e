/*
 * Shows a list of HeaderLine name/value pairs, one row per pair inflated from R.layout.headerline,
 * with the name and the value in separate TextViews.
 */
package bravera.example.com.qmat.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import bravera.example.com.qmat.R;

public class HeaderLineAdapter extends RecyclerView.Adapter<HeaderLineAdapter.MyViewHolder> {

    /**
     * Held by reference and only read at bind time, so the row count and order come straight from
     * the caller's list.
     */
    private List<HeaderLine> headerLines;



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvparam_name;
        public TextView tvparam_value;

        public MyViewHolder(View view) {
            super(view);
            tvparam_name = view.findViewById(R.id.tvhparam_name);
            tvparam_value = view.findViewById(R.id.tvhparam_value);

        }
    }

    public HeaderLineAdapter(List<HeaderLine> headerLines) {
        this.headerLines = headerLines;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.headerline, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both texts are set on every bind, so a reused row never keeps the previous pair's text.
        HeaderLine headerLine = headerLines.get(position);
        holder.tvparam_name.setText(headerLine.getParam_name());
        holder.tvparam_value.setText(headerLine.getParam_value());
    }

    @Override
    public int getItemCount() {
        return headerLines.size();
    }

}
