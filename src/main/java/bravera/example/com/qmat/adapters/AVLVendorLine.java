/*
 * Holds one vendor row as strings set once in the constructor. There are no setters, and the
 * getters return the stored values unchanged, nulls included.
 */
package bravera.example.com.qmat.adapters;

/**
 * One vendor of an approved vendor list; blocked is "X" for a blocked vendor.
 */
public class AVLVendorLine {
    private String vendor_code, email_id, phone_no, blocked, vendor_name;

    public AVLVendorLine(String vendor_code, String email_id, String phone_no, String blocked, String vendor_name) {
        this.vendor_code = vendor_code;
        this.email_id = email_id;
        this.phone_no = phone_no;
        this.blocked = blocked;
        this.vendor_name = vendor_name;
    }

    public String getVendor_code() {
        return vendor_code;
    }

    public String getEmail_id() {
        return email_id;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public String getBlocked() {
        return blocked;
    }

    public String getVendor_name() {
        return vendor_name;
    }
}
