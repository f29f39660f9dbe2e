/*
 * Minimal purchase-order reference holding only number and status.
 */
package bravera.example.com.qmat.beans;

public class POLite {
    public String po_no;
    public String po_status;
    public String po_status_text;
}
