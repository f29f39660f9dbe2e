/*
 * Aggregates a purchase request with its header, release details, items, notifications, RFx,
 * auction and linked orders. Each linked record comes as a parsed object and as a raw JSON string.
 * The constructor gives most fields a non-null default, and main prints the Gson JSON of such an
 * empty instance.
 */
package bravera.example.com.qmat.beans;

import com.google.gson.Gson;

import java.util.ArrayList;

public class PR {
    public String pr_no;
    public String pr_desc;
    public String pr_value;
    public String dept_code;
    public String dept_desc;
    public String pur_org;
    public String pur_group;
    public String pur_group_name;
    public String pur_group_mobile;
    public String pur_group_email;

    public String status_code;
    public String status;
    public String release_indicator;
    public String release_group;
    public String release_strategy;

    public String pr_type;
    public String pr_type_desc;


    public ArrayList<Release> releases;
    public PRItem[] items;

    public String pr_notification_no;
    public String rf_notification_no;
    public String md_notification_no;
    public String pr_notification_json;
    public String rf_notification_json;
    public String md_notification_json;
    public Notification pr_notification;
    public Notification rf_notification;
    public Notification md_notification;

    public String rfx_no;
    public String auction_no;
    public String rfx_json;
    public String po_nos_json;
    public POLite[] pos;
    public RFx rfx;
    public Auction auction;

    public String items_json;
    public String auction_json;

    /**
     * Most strings start as "" and nested objects start as empty instances, so reading them needs
     * no null checks. By default Gson skips null fields, so items, pos, items_json and
     * auction_json are left out of the printed JSON.
     */
    public PR() {
        pr_no = "";
        pr_desc = "";
        pr_value = "";
        dept_code = "";
        dept_desc = "";
        pur_org = "";
        pur_group = "";
        pur_group_name = "";
        pur_group_mobile = "";
        pur_group_email = "";
        status = "";
        status_code = "";
        release_indicator = "";
        release_group = "";
        release_strategy = "";
        pr_type = "";
        pr_type_desc = "";
        releases = new ArrayList<Release>();
        items = null;
        pr_notification_no = "";
        rf_notification_no = "";
        md_notification_no = "";
        pr_notification_json = "";
        rf_notification_json = "";
        md_notification_json = "";
        pr_notification = new Notification();
        rf_notification = new Notification();
        md_notification = new Notification();
        rfx_no = "";
        auction_no = "";
        rfx_json = "";
        auction_no = "";
        po_nos_json = "";
        pos = null;
        rfx = new RFx();
        auction = new Auction();
    }

    /**
     * Prints the JSON shape that a default PR serializes to.
     */
    public static void main(String [] args) {
        PR pr = new PR();
        Gson gson = new Gson();
        System.out.println(gson.toJson(pr));
    }
}
