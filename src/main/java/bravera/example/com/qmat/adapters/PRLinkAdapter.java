/*
 * Shows each PRLink as one prlinksline row with three TextViews. onBindViewHolder copies the link
 * value, status and name into them unchanged, and getItemCount follows the size of the list given
 * to the constructor.
 */
package bravera.example.com.qmat.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import bravera.example.com.qmat.R;

public class PRLinkAdapter extends RecyclerView.Adapter<PRLinkAdapter.MyViewHolder> {
    private List<PRLink> prLinks;

    public PRLinkAdapter(List<PRLink> prLinks) {
        this.prLinks = prLinks;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvprlink_no, tvprlink_text, tvprlink_name;
        public MyViewHolder(View view) {
            super(view);
            tvprlink_no = view.findViewById(R.id.tvprlink_no);
            tvprlink_text = view.findViewById(R.id.tvprlink_text);
            tvprlink_name = view.findViewById(R.id.tvprlink_name);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.prlinksline, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PRLink prLink = prLinks.get(position);
        // getLink_value goes into the view with the _no id and getLink_status into the _text view,
        // so the view names do not match the getters.
        holder.tvprlink_no.setText(prLink.getLink_value());
        holder.tvprlink_text.setText(prLink.getLink_status());
        holder.tvprlink_name.setText(prLink.getLink_name());
    }

    @Override
    public int getItemCount() {
        return prLinks.size();
    }

}
