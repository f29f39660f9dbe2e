/*
 * Describes a material with its stock, its pending requisitions and orders, and master-data
 * fields. Pending entries arrive as JSON strings in the *_json fields; the two helper methods
 * parse such a string into the matching nested-class array with Gson.
 */
package bravera.example.com.qmat.beans;

import com.google.gson.Gson;

public class Material {
    public String mg;
    public String short_text;
    public String uom;
    public String lop;
    public String pur_grp;
    public String total_stock;
    public MaterialStock[] stock;
    public double pend_pr_qty;
    public double pend_po_qty;
    public MaterialPendPR[] pend_prs;
    public MaterialPendPO[] pend_pos;
    public String stock_json;
    public String pend_prs_json;
    public String pend_pos_json;
    public String oldno;
    public String emg;
    public String material_code;
    public String mtype;
    public String map;
    public String fsn_ind;
    public String useful_life;

    /**
     * These nested classes are inner classes, not static, so they are tied to an enclosing
     * Material instance; Gson builds them when parsing.
     */
    public class MaterialPendPR {
        public String banfn;
        public String bnfpo;
        public String bsart;
        public String matnr;
        public String menge;
        public String badat;
        public String zzdeptsec;
        public String zzdeptxt;
    }

    public class MaterialPendPO {
        public String ebeln;
        public String ebelp;
        public String matnr;
        public String menge;
        public String bsart;
        public String wemng;
        public String netpr;
        public String bedat;
        public String lifnr;
    }

    /**
     * Replaces pend_prs with the array parsed from s, which must be a JSON array of objects whose
     * keys match the MaterialPendPR field names.
     */
    public void getPendPRsFromJson(String s) {
        Gson gson = new Gson();
        pend_prs = gson.fromJson(s, MaterialPendPR[].class);
    }

    /**
     * Replaces pend_pos in the same way, parsing s as a JSON array of MaterialPendPO objects.
     */
    public void getPendPOsFromJson(String s) {
        Gson gson = new Gson();
        pend_pos = gson.fromJson(s, MaterialPendPO[].class);
    }
}
