/*
 * link_id, link_name and link_status are fixed at construction. link_value is public, though, and
 * can be changed later; its getter returns the current value.
 */
package bravera.example.com.qmat.adapters;

/**
 * A PR's link to a related document; link_id tells PRInfoActivity which screen it opens.
 */
public class PRLink {
    private int link_id;
    private String link_name, link_status;
    public String link_value;

    public PRLink(int link_id, String link_name, String link_value, String link_status) {
        this.link_id = link_id;
        this.link_name = link_name;
        this.link_value = link_value;
        this.link_status = link_status;
    }

    public int getLink_id() {
        return link_id;
    }

    public String getLink_name() {
        return link_name;
    }

    public String getLink_value() {
        return link_value;
    }

    public String getLink_status() {
        return link_status;
    }
}
