/*
 * Lists name/value pairs, one PRHeaderLine per row. onCreateViewHolder inflates prheaderline,
 * MyViewHolder keeps the two TextViews, and onBindViewHolder copies getParam_name and
 * getParam_value into them with no formatting. getItemCount follows the size of the list given to
 * the constructor.
 */
package bravera.example.com.qmat.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import bravera.example.com.qmat.R;

public class PRHeaderLineAdapter extends RecyclerView.Adapter<PRHeaderLineAdapter.MyViewHolder> {
    private List<PRHeaderLine> prHeaderLines;

    public PRHeaderLineAdapter(List<PRHeaderLine> prHeaderLines) {
        this.prHeaderLines = prHeaderLines;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvparam_name, tvparam_value;

        public MyViewHolder(View view) {
            super(view);
            tvparam_name = view.findViewById(R.id.tvparam_name);
            tvparam_value = view.findViewById(R.id.tvparam_value);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.prheaderline, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Position comes from RecyclerView and is within 0 to getItemCount minus one, so it
        // indexes the stored list directly.
        PRHeaderLine prHeaderLine = prHeaderLines.get(position);
        holder.tvparam_name.setText(prHeaderLine.getParam_name());
        holder.tvparam_value.setText(prHeaderLine.getParam_value());
    }

    @Override
    public int getItemCount() {
        return prHeaderLines.size();
    }
}
