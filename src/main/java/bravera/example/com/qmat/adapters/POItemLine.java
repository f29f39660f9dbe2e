/*
 * Holds one purchase-order item with its schedule line as nine plain strings. POItemLineAdapter
 * reads them for display, parsing the two quantity fields as numbers and stripping leading zeros
 * from the item number.
 */
package bravera.example.com.qmat.adapters;

public class POItemLine {
    private String item_no;
    private String material_no;
    private String uom;
    /**
     * scheduled_delivery_qty and delivered_qty stay as text but must parse with
     * Double.parseDouble, because the adapter converts both on every bind. short_text must not be
     * null, since the adapter lowercases it.
     */
    private String short_text,scheduled_delivery_no, scheduled_delivery_date, scheduled_delivery_qty, delivered_qty, net_price;

    public POItemLine() {
    }

    /**
     * Argument order differs from field declaration order: net_price comes fifth, after short_text
     * and before the schedule fields. All nine are Strings, so a caller using the wrong order
     * compiles and silently shows values in the wrong row cells.
     */
    public POItemLine(String item_no, String material_no, String uom, String short_text, String net_price, String scheduled_delivery_no, String scheduled_delivery_date, String scheduled_delivery_qty, String delivered_qty) {
        this.item_no = item_no;
        this.material_no = material_no;
        this.uom = uom;
        this.short_text = short_text;
        this.net_price = net_price;
        this.scheduled_delivery_no = scheduled_delivery_no;
        this.scheduled_delivery_date = scheduled_delivery_date;
        this.scheduled_delivery_qty = scheduled_delivery_qty;
        this.delivered_qty = delivered_qty;
    }

    public String getItem_no() {
        return item_no;
    }

    public void setItem_no(String item_no) {
        this.item_no = item_no;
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

    public String getShort_text() {
        return short_text;
    }

    public void setShort_text(String short_text) {
        this.short_text = short_text;
    }

    public String getNet_price() {
        return net_price;
    }

    public void setNet_price(String net_price) {
        this.net_price = net_price;
    }

    public String getScheduled_delivery_no() {
        return scheduled_delivery_no;
    }

    public void setScheduled_delivery_no(String scheduled_delivery_no) {
        this.scheduled_delivery_no = scheduled_delivery_no;
    }

    public String getScheduled_delivery_date() {
        return scheduled_delivery_date;
    }

    public void setScheduled_delivery_date(String scheduled_delivery_date) {
        this.scheduled_delivery_date = scheduled_delivery_date;
    }

    public String getScheduled_delivery_qty() {
        return scheduled_delivery_qty;
    }

    public void setScheduled_delivery_qty(String scheduled_delivery_qty) {
        this.scheduled_delivery_qty = scheduled_delivery_qty;
    }

    public String getDelivered_qty() {
        return delivered_qty;
    }

    public void setDelivered_qty(String delivered_qty) {
        this.delivered_qty = delivered_qty;
    }
}
