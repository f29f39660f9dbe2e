/*
 * A recently viewed entry with label, name, number, description and status. It can find its own
 * position in a list of such entries by item number.
 */
package bravera.example.com.qmat.beans;

import java.util.ArrayList;

public class RecentVisit {
    public String item_number_lbl;
    public String item_name;
    public String item_number;
    public String item_descr;
    public String item_status;

    public RecentVisit(String item_id, String item_name, String item_number_lbl, String item_number,
                       String item_descr, String item_status) {
        this.item_number_lbl = item_number_lbl;
        this.item_name = item_name;
        this.item_number = item_number;
        this.item_descr = item_descr;
        this.item_status = item_status;
    }

    /**
     * Returns the index of the first entry whose item_number equals this one, ignoring case, so
     * "ab1" matches "AB1". An empty list or no match gives -1.
     */
    public int ifAlreadyExists(ArrayList<RecentVisit> recent_visits) {
        int i = -1;
        for (RecentVisit r : recent_visits) {
            i++;
            if (r.item_number.equalsIgnoreCase(this.item_number))
                return i;
        }
        return -1;
    }



}
