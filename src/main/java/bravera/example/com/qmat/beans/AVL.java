/*
 * Plain data holder for a material group's descriptions, purchase-group contact details and
 * counts, with the raw avl_json kept beside the parsed vendors array.
 */
package bravera.example.com.qmat.beans;

public class AVL {

    public String mg;
    public String short_desc;
    public String long_desc;
    public String pur_grp;
    public String pur_group_name;
    public String pur_group_mobile;
    public String pur_group_email;
    public String avl_count;
    public String matrls_count;
    public String avl_json;
    public Vendor []vendors;

}
