/*
 * Holds one purchase-requisition item as six plain strings. PRItemLineAdapter shows every field
 * exactly as stored, so any trimming or number formatting has to happen before the values are put
 * here.
 */
package bravera.example.com.qmat.adapters;

public class PRItemLine {
    private String item_no;
    private String material_no;
    private String uom;
    private String short_text,quantity, delivery_date;

    public PRItemLine() {
    }

    /**
     * quantity comes third and delivery_date fifth, which differs from the field declaration
     * order. All six are Strings, so a call with the order mixed up still compiles.
     */
    public PRItemLine(String item_no, String material_no, String quantity, String uom, String delivery_date, String short_text) {
        this.item_no = item_no;
        this.material_no = material_no;
        this.quantity = quantity;
        this.uom = uom;
        this.delivery_date = delivery_date;
        this.short_text = short_text;
    }

    public String getItem_no() {
        return item_no;
    }

    public void setItem_no(String item_no) {
        this.item_no = item_no;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getMaterial_no() {
        return material_no;
    }

    public void setMaterial_no(String material_no) {
        this.material_no = material_no;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getShort_text() {
        return short_text;
    }

    public void setShort_text(String short_text) {
        this.short_text = short_text;
    }


}
