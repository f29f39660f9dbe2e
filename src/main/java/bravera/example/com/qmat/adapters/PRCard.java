/*
 * Read-only record for one purchase-requisition card. The constructor sets all seven strings and
 * there are no setters, so a card never changes after it is built. PRCardAdapter reads every
 * field, including status_code, which drives the progress bar.
 */
package bravera.example.com.qmat.adapters;

public class PRCard {
    private String pr_no,pur_group,pr_desc,dept,status,pr_value,status_code;

    /**
     * Arguments are all Strings in this order; status is display text, while status_code is the
     * trimmed "1" to "5" value the adapter maps to a progress step.
     */
    public PRCard(String pr_no, String pur_group, String pr_desc, String dept, String status, String pr_value, String status_code) {
        this.pr_no = pr_no;
        this.pur_group = pur_group;
        this.pr_desc = pr_desc;
        this.dept = dept;
        this.status = status;
        this.pr_value = pr_value;
        this.status_code = status_code;
    }

    public String getPr_no() {
        return pr_no;
    }


    public String getPur_group() {
        return pur_group;
    }

    public String getPr_desc() {
        return pr_desc;
    }

    public String getDept() {
        return dept;
    }

    public String getStatus() {
        return status;
    }

    public String getPr_value() {
        return pr_value;
    }

    public String getStatus_code() {
        return status_code;
    }
}
