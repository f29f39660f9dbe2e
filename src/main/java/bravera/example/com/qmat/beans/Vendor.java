/*
 * Data holder for a vendor's code, name, contact, address, industry type and tax identifiers.
 */
package bravera.example.com.qmat.beans;

public class Vendor {
    public String lifnr;
    public String notkz;
    public String name1;
    public String email;
    public String address;
    public String industry_type;
    public String gst_no;
    public String pan_no;
    public String mobile_no;
}
