/*
 * Data holder for one purchase-order item line with price, unit and schedule delivery number, date
 * and quantities.
 */
package bravera.example.com.qmat.beans;

public class POItem {
    public String item_no;
    public String material_no;
    public String short_text;
    public String net_price;
    public String uom;
    public String sch_del_no;
    public String sch_del_date;
    public String sch_del_qty;
    public String del_qty;
}
