/*
 * Snapshot of a recently viewed material with its code, old catalogue number, text, stock, pending
 * quantities and mgp, all kept as strings. The constructor copies its parameters into the matching
 * fields.
 */
package bravera.example.com.qmat.beans;

public class RecentVisitMaterial {

    public String material_code;
    public String old_catlogno;
    public String short_text;
    public String stock;
    public String pend_pr_qty;
    public String pend_po_qty;
    public String mgp;

    public RecentVisitMaterial(String item_ref, String material_code, String old_catlogno,
                               String short_text,
                               String stock, String pend_pr_qty, String pend_po_qty, String mgp
                               ) {
        this.material_code = material_code;
        this.old_catlogno = old_catlogno;
        this.short_text = short_text;
        this.stock = stock;
        this.pend_pr_qty = pend_pr_qty;
        this.pend_po_qty = pend_po_qty;
        this.mgp = mgp;
    }
}
