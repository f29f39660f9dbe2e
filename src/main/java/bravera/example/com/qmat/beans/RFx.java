/*
 * Data holder for an RFx record: type, tender details, case file, publication, opening and
 * submission date and time strings.
 */
package bravera.example.com.qmat.beans;

public class RFx {
    public String rfx_no;
    public String status;
    public String status_text;
    public String rf_type;
    public String tender_type;
    public String pur_grp;
    public String case_file_no;
    public String nit_type;
    public String published_date;
    public String tender_opening_date;
    public String tender_opening_time;
    public String sub_date;
    public String sub_time;
}
