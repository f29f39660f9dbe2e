/*
 * Holds one material record as seven plain strings, filled either through the all-fields
 * constructor or through the no-argument constructor and setters. MaterialLineAdapter reads it
 * back to draw one list row.
 */
package bravera.example.com.qmat.adapters;

public class MaterialLine {
    private String material_code;
    private String short_text, mg, uom, oldno, mtype;
    /**
     * Kept as text, not a number; MaterialLineAdapter parses it with Double.parseDouble when the
     * row is drawn, so it must hold a numeric string by then.
     */
    private String total_stock;

    public String getTotal_stock() {
        return total_stock;
    }

    public void setTotal_stock(String total_stock) {
        this.total_stock = total_stock;
    }

    public MaterialLine() {
    }

    /**
     * Arguments run in field order, and all are Strings, so swapping two of them still compiles
     * and only shows up as wrong text in the row.
     */
    public MaterialLine(String material_code, String short_text, String mg, String uom, String oldno, String mtype, String total_stock) {
        this.material_code = material_code;
        this.short_text = short_text;
        this.mg = mg;
        this.uom = uom;
        this.oldno = oldno;
        this.mtype = mtype;
        this.total_stock = total_stock;
    }

    public String getMaterial_code() {
        return material_code;
    }

    public void setMaterial_code(String material_code) {
        this.material_code = material_code;
    }

    public String getShort_text() {
        return short_text;
    }

    public void setShort_text(String short_text) {
        this.short_text = short_text;
    }


    public String getMg() {
        return mg;
    }

    public void setMg(String mg) {
        this.mg = mg;
    }


    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }


    public String getMtype() {
        return mtype;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }
    public String getOldno() {
        return oldno;
    }

    public void setOldno(String oldno) {
        this.oldno = oldno;
    }

}
