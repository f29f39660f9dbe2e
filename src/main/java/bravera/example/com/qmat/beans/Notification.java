/*
 * Data holder for one notification: its number, type, status and reference, plus name, mail, phone
 * and designation for both its creator and its next responsible person.
 */
package bravera.example.com.qmat.beans;

public class Notification {
    public String notification_no;
    public String notification_type;
    public String description;
    public String status_text;
    public String ref_no;
    public String created_by;
    public String created_date;
    public String object_no;
    public String crtd_name;
    public String crtd_mail;
    public String crtd_phone;
    public String crtd_desig;
    public String next_responsible;
    public String nrsp_name;
    public String nrsp_mail;
    public String nrsp_phone;
    public String nrsp_desig;
}
