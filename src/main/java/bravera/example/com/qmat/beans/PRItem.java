/*
 * One item line of a purchase request. The constructor sets every field to "", so a new item has
 * no nulls.
 */
package bravera.example.com.qmat.beans;

public class PRItem {
    public String item_no;
    public String material_no;
    public String short_text;
    public String uom;
    public String quantity;
    public String delivery_date;

    public PRItem() {
        item_no = "";
        material_no = "";
        short_text = "";
        uom = "";
        quantity = "";
        delivery_date = "";
    }
}
