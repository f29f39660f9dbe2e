/*
 * Data holder for a purchase order's header, vendor and purchase-group contact details. Items, grs
 * and vendor each come with a raw JSON string field as well.
 */
package bravera.example.com.qmat.beans;

public class PO {
    public String po_no;
    public String po_desc;
    public String po_for;
    public String po_value;
    public String currency;
    public String status;
    public String status_text;
    public String created_date;
    public String notification_no;
    public String vendor_code;
    public String vendor_name;
    public String vendor_email;
    public String pur_group;
    public String pur_group_name;
    public String pur_group_mobile;
    public String pur_group_email;
    /**
     * Parsed item lines; items_json holds the same data in unparsed form.
     */
    public POItem []items;
    public String items_json;
    public GR []grs;
    public String grs_json;
    public String vendor_json;
}
