/*
 * Binds AVLVendorLine objects to rows inflated from R.layout.avl_vendor_line, one row per list
 * entry. Each row shows the vendor code, name, email, phone and a blocked marker. The list is kept
 * by reference, so changes to it appear only after the caller notifies the adapter.
 */
package bravera.example.com.qmat.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import bravera.example.com.qmat.R;

public class AVLVendorLineAdapter extends RecyclerView.Adapter<AVLVendorLineAdapter.MyViewHolder> {

    private List<AVLVendorLine> vendorLines;



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_vendorcode;
        public TextView tv_email;
        public TextView tv_phone;
        public TextView tv_blocked;
        public TextView tv_vendorname;

        public MyViewHolder(View view) {
            super(view);
            tv_vendorcode = view.findViewById(R.id.tvavlvendor_code);
            tv_email = view.findViewById(R.id.tvavlvendor_email);
            tv_phone = view.findViewById(R.id.tvavlvendor_phone);
            tv_blocked = view.findViewById(R.id.tvavlvendor_blocked);
            tv_vendorname = view.findViewById(R.id.tvavlvendor_name);

        }
    }

    public AVLVendorLineAdapter(List<AVLVendorLine> vendorLines) {
        this.vendorLines = vendorLines;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.avl_vendor_line, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AVLVendorLine vendorLine = vendorLines.get(position);
        holder.tv_vendorcode.setText(vendorLine.getVendor_code());
        holder.tv_email.setText(vendorLine.getEmail_id());
        // A non-empty phone number gets a phone glyph in front of it; an empty one stays empty, so
        // no bare symbol appears. getPhone_no must not return null.
        if(vendorLine.getPhone_no().length()>0)
            holder.tv_phone.setText("\u2706" +vendorLine.getPhone_no());
        else
            holder.tv_phone.setText(vendorLine.getPhone_no());
        // Only the exact value "X" reads as blocked; anything else, including "x" or a blank,
        // shows nothing. A null value throws here.
        holder.tv_blocked.setText(vendorLine.getBlocked().equals("X")?"Blocked":"");
        holder.tv_vendorname.setText(vendorLine.getVendor_name());
    }

    @Override
    public int getItemCount() {
        return vendorLines.size();
    }
}
