/*
 * Holds the five text values of one card as Strings, exactly as given, with a constructor and
 * plain getters and setters. AVLCardAdapter reads them through the getters when it binds a row.
 */
package bravera.example.com.qmat.adapters;

public class AVLCard {

    private String mgp;
    private String pur_group;
    private String mgp_desc;
    /**
     * The counts are Strings, so they are shown as received with no parsing or arithmetic; a null
     * is passed straight on to TextView.setText.
     */
    private String matrls_count;
    private String avl_count;

    public AVLCard(String mgp, String pur_group, String mgp_desc, String matrls_count, String avl_count) {
        this.mgp = mgp;
        this.pur_group = pur_group;
        this.mgp_desc = mgp_desc;
        this.matrls_count = matrls_count;
        this.avl_count = avl_count;
    }

    public String getMgp() {
        return mgp;
    }

    public void setMgp(String mgp) {
        this.mgp = mgp;
    }

    public String getPur_group() {
        return pur_group;
    }

    public void setPur_group(String pur_group) {
        this.pur_group = pur_group;
    }

    public String getMgp_desc() {
        return mgp_desc;
    }

    public void setMgp_desc(String mgp_desc) {
        this.mgp_desc = mgp_desc;
    }

    public String getMatrls_count() {
        return matrls_count;
    }

    public void setMatrls_count(String matrls_count) {
        this.matrls_count = matrls_count;
    }

    public String getAvl_count() {
        return avl_count;
    }

    public void setAvl_count(String avl_count) {
        this.avl_count = avl_count;
    }
}
