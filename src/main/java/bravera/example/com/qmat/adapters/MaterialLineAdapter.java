/*
 * Fills a RecyclerView with one row per MaterialLine from the list passed to the constructor.
 * onCreateViewHolder inflates the materialline layout and MyViewHolder looks up its seven
 * TextViews once. onBindViewHolder then copies the six text fields into them and reformats the
 * stock figure. getItemCount reads the list size on every call, so the list must stay in step with
 * any notify calls the caller makes.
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

public class MaterialLineAdapter extends RecyclerView.Adapter<MaterialLineAdapter.MyViewHolder> {
    /**
     * The caller's list itself is stored, so outside edits to it change what the adapter reports.
     */
    private List<MaterialLine> materialLines;

    public MaterialLineAdapter(List<MaterialLine> materialLines) {
        this.materialLines = materialLines;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvmaterial_no, tvmaterial_grp, tvuom, tvshorttext, tvoldmatlno, tvmattype, tvtotalstock;

        public MyViewHolder(View view) {
            super(view);
            tvmaterial_no = view.findViewById(R.id.tvmaterialno_materialline);
            tvmaterial_grp = view.findViewById(R.id.tvmgrp_materialline);
            tvuom = view.findViewById(R.id.tvuom_materialline);
            tvshorttext = view.findViewById(R.id.tvshorttext_materialline);
            tvoldmatlno = view.findViewById(R.id.tvmaterialnoold_materialline);
            tvmattype = view.findViewById(R.id.tvmtart_materialline);
            tvtotalstock = view.findViewById(R.id.tvtotalstock);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.materialline, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MaterialLine materialLine = materialLines.get(position);
        holder.tvmaterial_no.setText(materialLine.getMaterial_code());
        holder.tvmaterial_grp.setText(materialLine.getMg());
        holder.tvuom.setText(materialLine.getUom());
        holder.tvshorttext.setText(materialLine.getShort_text());
        holder.tvoldmatlno.setText(materialLine.getOldno());
        holder.tvmattype.setText(materialLine.getMtype());
        // The pattern drops trailing zeros and keeps at most one decimal, so "12.000" shows as
        // "12" and "3.56" as "3.6". Created on each bind with the default locale, which sets the
        // decimal separator.
        DecimalFormat df = new DecimalFormat("0.#");
        // A null total_stock throws NullPointerException and non-numeric text throws
        // NumberFormatException here, so every MaterialLine in the list needs a number in this
        // field.
        String totalStock = df.format(Double.parseDouble(materialLine.getTotal_stock()));
        holder.tvtotalstock.setText("stock: "+totalStock);
    }

    @Override
    public int getItemCount() {
        return materialLines.size();
    }

}
