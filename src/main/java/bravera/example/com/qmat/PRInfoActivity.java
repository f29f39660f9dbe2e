/*
 * Shows a purchase requisition already stored in MyApplication.currentPR as three lists: header
 * fields, items and links to related documents. onCreate records a recent visit, builds the lists,
 * then attaches a tap handler to the links list. Each link carries a numeric id set in
 * preparePRLinkData. A tap switches on that id, stores the related bean or PO number in
 * MyApplication and starts the matching screen. Items and links arrive as nested JSON strings on
 * the PR and are decoded while the lists are filled.
 */
package bravera.example.com.qmat;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import bravera.example.com.qmat.adapters.PRHeaderLine;
import bravera.example.com.qmat.adapters.PRHeaderLineAdapter;
import bravera.example.com.qmat.adapters.PRItemLine;
import bravera.example.com.qmat.adapters.PRItemLineAdapter;
import bravera.example.com.qmat.adapters.PRLink;
import bravera.example.com.qmat.adapters.PRLinkAdapter;
import bravera.example.com.qmat.beans.Auction;
import bravera.example.com.qmat.beans.Notification;
import bravera.example.com.qmat.beans.POLite;
import bravera.example.com.qmat.beans.PR;
import bravera.example.com.qmat.beans.PRItem;
import bravera.example.com.qmat.beans.RFx;
import bravera.example.com.qmat.beans.RecentVisit;

public class PRInfoActivity extends AppCompatActivity {


    private RecyclerView headerLineRecycler;
    private PRHeaderLineAdapter prHeaderLineAdapter;
    private RecyclerView itemLineRecycler;
    private PRItemLineAdapter prItemLineAdapter;
    private RecyclerView prLinkRecycler;
    private PRLinkAdapter prLinkAdapter;
    private MyApplication myApp;

    /**
     * Backing lists for the three adapters; the prepare methods append to them.
     */
    private List<PRHeaderLine> prHeaderLines = new ArrayList<>();
    private List<PRItemLine> prItemLines = new ArrayList<>();
    private List<PRLink> prLinks = new ArrayList<>();

    PR vPR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prinfo);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        myApp = (MyApplication)getApplication();
        // currentPR must already be set by the launching screen; every later step reads vPR.
        vPR = myApp.currentPR;

        // A recent visit is recorded on every creation of this screen, including recreation.
        myApp.addToRecentVisits(new RecentVisit("","PR","Purchase Requisition: ",vPR.pr_no, vPR.pr_desc, "Purchase Group:" + vPR.pur_group));

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                myApp.addPRToFavourites(vPR.pr_no);
                Snackbar.make(view, "PR marked as favourite", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        // Order matters: populatePRLinks assigns prLinkRecycler, which the listener below is added
        // to.
        populateHeader();
        populateItems();
        populatePRLinks();

        prLinkRecycler.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), prLinkRecycler, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // position is looked up in prLinks, the list the links adapter was built on.
                PRLink prl = prLinks.get(position);

                // The ids match those given in preparePRLinkData; an id with no case does nothing.
                // Except for POs, the target bean was decoded from JSON when its link was made, so
                // it is set whenever its link exists.
                switch(prl.getLink_id()){
                    case 2: // RFx no
                        callRFxActivity();
                        break;
                    case 3: // Auction no
                        callAuctionActivity();
                        break;
                    case 4: // PO no
                        // A PR can link several POs, so the number comes from the tapped row
                        // rather than from vPR.
                        callPOActivity(prl.link_value);
                        break;
                    case 11: // PR Notification No
                        callPRNotificationActivity();
                        break;
                    case 12: // RF Notification No
                        callRFNotificationActivity();
                        break;
                    case 13: // MD Notification No
                        callMDNotificationActivity();
                        break;
                }
            }

            @Override
            public void onLongClick(View view, int position) {



            }
        }));
    }

    private void callPRNotificationActivity(){

        // The notification bean decoded in preparePRLinkData is handed over through the
        // application object before the screen starts; the RF and MD variants differ only in which
        // bean they pass.
        myApp.currentNotification = vPR.pr_notification;
        Intent i = new Intent(this, NotificationActivity.class);
        startActivity(i);
    }

    private void callRFNotificationActivity(){

        myApp.currentNotification = vPR.rf_notification;
        Intent i = new Intent(this, NotificationActivity.class);
        startActivity(i);
    }

    private void callMDNotificationActivity(){

        myApp.currentNotification = vPR.md_notification;
        Intent i = new Intent(this, NotificationActivity.class);
        startActivity(i);
    }

    private void callRFxActivity(){
        // The RFx and auction screens receive their bean the same way, through a shared field set
        // just before startActivity.
        myApp.currentRFx = vPR.rfx;
        Intent i = new Intent(this, RFxActivity.class);
        startActivity(i);
    }

    private void callAuctionActivity(){
        myApp.currentAuction = vPR.auction;
        Intent i = new Intent(this, AuctionActivity.class);
        startActivity(i);
    }

    private void callPOActivity(String PONo){

        // Same hand-off as POTrackerActivity: POInfoActivity reads requestedPONo when it is
        // created.
        myApp.requestedPONo = PONo;
        Log.d("QMAT", "PO Number is:"+PONo);

        Intent i = new Intent(this, POInfoActivity.class);
        startActivity(i);
    }

    /**
     * Sets up the header recycler with a vertical layout, a standard divider and a dashed divider;
     * the items and links recyclers add only the standard one. Each populate method then calls its
     * prepare method, which fills the list and notifies the adapter.
     */
    private void populateHeader(){
        headerLineRecycler = findViewById(R.id.prheader_recycler);
        prHeaderLineAdapter = new PRHeaderLineAdapter(prHeaderLines);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        headerLineRecycler.setLayoutManager(mLayoutManager);
        headerLineRecycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        headerLineRecycler.addItemDecoration(new MyDividerItemDecoration(ContextCompat.getDrawable(this, R.drawable.line_dashed)));
        headerLineRecycler.setAdapter(prHeaderLineAdapter);
        preparePRHeaderData();
    }

    private void populateItems(){
        itemLineRecycler = findViewById(R.id.pritems_recycler);
        prItemLineAdapter = new PRItemLineAdapter(prItemLines);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        itemLineRecycler.setLayoutManager(mLayoutManager);
        itemLineRecycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        itemLineRecycler.setAdapter(prItemLineAdapter);
        preparePRItemsData();
    }

    private void populatePRLinks(){
        prLinkRecycler = findViewById(R.id.prlinks_recycler);
        prLinkAdapter = new PRLinkAdapter(prLinks);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        prLinkRecycler.setLayoutManager(mLayoutManager);
        prLinkRecycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        prLinkRecycler.setAdapter(prLinkAdapter);
        preparePRLinkData();
    }

    private void preparePRHeaderData(){
        PRHeaderLine phl;

        // Seven rows in fixed order.
        phl = new PRHeaderLine("PR Number", vPR.pr_no);
        prHeaderLines.add(phl);
        phl = new PRHeaderLine("Description", vPR.pr_desc);
        prHeaderLines.add(phl);
        phl = new PRHeaderLine("PR Type", vPR.pr_type_desc);
        prHeaderLines.add(phl);
        phl = new PRHeaderLine("Department", vPR.dept_desc);
        prHeaderLines.add(phl);
        // The value is prefixed with the rupee sign; for example, 1500 shows as ₹1500.
        phl = new PRHeaderLine("PR Value", "\u20B9" + vPR.pr_value);
        prHeaderLines.add(phl);

        // Code and name are joined with "| "; for example, P01 and Civil give "P01| Civil".
        phl = new PRHeaderLine("Purchase Group", vPR.pur_group + "| " + vPR.pur_group_name);
        prHeaderLines.add(phl);

        // The contact row uses the mobile number as its label and the email as its value.
        phl = new PRHeaderLine(vPR.pur_group_mobile, vPR.pur_group_email);
        prHeaderLines.add(phl);

        prHeaderLineAdapter.notifyDataSetChanged();
    }

    private void preparePRItemsData(){
        PRItemLine pil;

        Gson gson = new Gson();
        // items_json is decoded into vPR.items, and each PRItem becomes one row in array order.
        vPR.items = gson.fromJson(vPR.items_json, PRItem[].class);

        for (int i = 0; i < vPR.items.length; i++) {
            pil = new PRItemLine(vPR.items[i].item_no, vPR.items[i].material_no, vPR.items[i].quantity, vPR.items[i].uom,
                    vPR.items[i].delivery_date, vPR.items[i].short_text);
            prItemLines.add(pil);
        }

        prItemLineAdapter.notifyDataSetChanged();
    }

    private void preparePRLinkData(){
        PRLink prl;

        Gson gson = new Gson();

        // Each single link is added only when its number string is non-empty, and only then is its
        // JSON decoded here into the matching vPR field.
        if(vPR.pr_notification_no.length()>0){
            vPR.pr_notification = gson.fromJson(vPR.pr_notification_json, Notification.class);
            // The row shows the number and status text from the decoded bean, not the
            // pr_notification_no field checked above.
            prl = new PRLink(11, "PR Notification No", vPR.pr_notification.notification_no, vPR.pr_notification.status_text);
            prLinks.add(prl);
        }

        if(vPR.rf_notification_no.length()>0){
            vPR.rf_notification = gson.fromJson(vPR.rf_notification_json, Notification.class);
            prl = new PRLink(12, "RF Notification No", vPR.rf_notification.notification_no,
                    vPR.rf_notification.status_text);
            prLinks.add(prl);
        }

        if(vPR.md_notification_no.length()>0){
            vPR.md_notification = gson.fromJson(vPR.md_notification_json, Notification.class);
            prl = new PRLink(13, "MD Notification No", vPR.md_notification.notification_no,
                    vPR.md_notification.status_text);
            prLinks.add(prl);
        }



        // Links are listed in this order: notifications, then RFx, then auction, then POs.
        if(vPR.rfx_no.length()>0){
            vPR.rfx = gson.fromJson(vPR.rfx_json, RFx.class);
            prl = new PRLink(2, "RFx Number", vPR.rfx.rfx_no, vPR.rfx.status_text);
            prLinks.add(prl);
        }

        if(vPR.auction_no.length()>0){
            vPR.auction = gson.fromJson(vPR.auction_json, Auction.class);
            prl = new PRLink(3, "Auction Number", vPR.auction.auction_no, vPR.auction.status_text);
            prLinks.add(prl);
        }

        // A PO list string of three characters or fewer is skipped, so an empty JSON array "[]"
        // (two characters) adds no rows; otherwise each POLite becomes one link with id 4.
        if(vPR.po_nos_json.length()>3){
            vPR.pos = gson.fromJson(vPR.po_nos_json, POLite[].class);
            for (int i = 0; i < vPR.pos.length; i++) {
                prl = new PRLink(4, "PO Number", vPR.pos[i].po_no, vPR.pos[i].po_status_text);
                prLinks.add(prl);
            }
        }

        prLinkAdapter.notifyDataSetChanged();
    }

}
