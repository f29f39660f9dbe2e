/*
 * Holds one receipt row as strings set once in the constructor. There are no setters, so nothing
 * like the quantity or the date is parsed or checked here. The getters return exactly what was
 * passed, nulls included.
 */
package bravera.example.com.qmat.adapters;

/**
 * One goods receipt of a purchase order, kept as received text.
 */
public class GRLine {
    private String po_item_no, transaction_no, transaction_type, transaction_date, qunatity, invoice_no;

    public GRLine(String po_item_no, String transaction_no, String transaction_type, String transaction_date, String qunatity, String invoice_no) {
        this.po_item_no = po_item_no;
        this.transaction_no = transaction_no;
        this.transaction_type = transaction_type;
        this.transaction_date = transaction_date;
        this.qunatity = qunatity;
        this.invoice_no = invoice_no;
    }

    public String getPo_item_no() {
        return po_item_no;
    }

    public String getTransaction_no() {
        return transaction_no;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public String getTransaction_date() {
        return transaction_date;
    }

    public String getQunatity() {
        return qunatity;
    }

    public String getInvoice_no() {
        return invoice_no;
    }
}
