/*
 * Holds seven String values for one material card, with a getter and a setter for each. Nothing is
 * parsed or checked, so quantities stay in whatever text form they were given and may be null.
 */
package bravera.example.com.qmat.adapters;

public class MaterialCardRecent {
    private String material_code;
    private String short_text;
    private String qty;
    private String pend_prs_qty;
    private String pend_pos_qty;
    private String mg;
    private String uom;


    /**
     * Leaves every field null until the setters fill it; the getters then return null, which
     * callers must handle before calling String methods.
     */
    public MaterialCardRecent() {
    }

    /**
     * Arguments are stored in the order given. All three quantity strings share the type String,
     * so swapping two of them at a call site goes unnoticed.
     */
    public MaterialCardRecent(String material_code, String short_text, String qty, String pend_prs_qty, String pend_pos_qty, String mg, String uom) {
        this.material_code = material_code;
        this.short_text = short_text;
        this.qty = qty;
        this.pend_prs_qty = pend_prs_qty;
        this.pend_pos_qty = pend_pos_qty;
        this.mg = mg;
        this.uom = uom;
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

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getPend_prs_qty() {
        return pend_prs_qty;
    }

    public void setPend_prs_qty(String pend_prs_qty) {
        this.pend_prs_qty = pend_prs_qty;
    }

    public String getPend_pos_qty() {
        return pend_pos_qty;
    }

    public void setPend_pos_qty(String pend_pos_qty) {
        this.pend_pos_qty = pend_pos_qty;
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
}
