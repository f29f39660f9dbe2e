/*
 * Data holder for one transaction tied to a purchase-order item, with its quantity, received date
 * and invoice details, all kept as strings.
 */
package bravera.example.com.qmat.beans;

public class GR {
    public String po_item_no;
    public String trans_no;
    public String trans_date;
    public String trans_type;
    public String qunatity;
    public String recieved_date;
    public String invoice_no;
    public String invoice_date;
}
