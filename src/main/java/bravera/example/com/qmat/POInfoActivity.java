/*
 * Loads one purchase order from the server and shows it in three lists: header fields, item lines
 * and goods receipts. onCreate takes the PO number from MyApplication.requestedPONo and starts
 * GetPOInfoFromServer. That task fetches the PO JSON in the background unless MyApplication
 * already caches it for that number. onPostExecute decodes the JSON and hands the first PO to
 * populatePOInfoActivity, which records a recent visit and fills each list. Items and receipts
 * arrive as nested JSON strings inside the PO and are decoded by their prepare methods.
 */
package bravera.example.com.qmat;

import android.app.ProgressDialog;
import android.os.AsyncTask;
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

import bravera.example.com.qmat.adapters.GRLine;
import bravera.example.com.qmat.adapters.GRLineAdapter;
import bravera.example.com.qmat.adapters.HeaderLine;
import bravera.example.com.qmat.adapters.HeaderLineAdapter;
import bravera.example.com.qmat.adapters.POItemLine;
import bravera.example.com.qmat.adapters.POItemLineAdapter;
import bravera.example.com.qmat.beans.GR;
import bravera.example.com.qmat.beans.PO;
import bravera.example.com.qmat.beans.POItem;
import bravera.example.com.qmat.beans.RecentVisit;
import bravera.example.com.qmat.dbaccess.CallSoap;

public class POInfoActivity extends AppCompatActivity {

    /**
     * Each recycler and adapter is assigned in its populate method, which runs only once a PO has
     * arrived; until then these stay null.
     */
    private RecyclerView headerLineRecycler;
    private HeaderLineAdapter headerLineAdapter;
    private RecyclerView poItemsRecycler;
    private POItemLineAdapter poItemLineAdapter;
    private RecyclerView grRecycler;
    private GRLineAdapter grLineAdapter;

    /**
     * Backing lists for the three adapters; the prepare methods append rows to them and then
     * notify the matching adapter.
     */
    private List<HeaderLine> headerLines = new ArrayList<>();
    private List<POItemLine> poItemLines = new ArrayList<>();
    private List<GRLine> grLines = new ArrayList<>();

    MyApplication myApp;
    // The dialog of the latest request, dismissed with this screen.
    ProgressDialog shownDialog;

    /**
     * vPONo is the number read at creation, vPO is the PO on display, and requestedPOs is the
     * whole array decoded from the server response.
     */
    String vPONo;
    PO vPO;
    PO[] requestedPOs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_po);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        myApp = (MyApplication)getApplication();
        // The PO number comes through the shared application object rather than the launching
        // Intent, so the caller must set requestedPONo before starting this screen.
        vPONo = myApp.requestedPONo;

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        // The lists stay empty until the task's onPostExecute runs on the UI thread and calls
        // populatePOInfoActivity.
        new GetPOInfoFromServer(vPONo).execute();
    }


    public void populatePOInfoActivity(PO po){
        vPO = po;
        myApp.addToRecentVisits(new RecentVisit("","PO", "Purchase Order: ", vPO.po_no,
                vPO.po_desc, "Vendor: " + vPO.vendor_name + "(" + vPO.vendor_code +")"));
        populateHeader();
        populateItems();
        populateGRs();
    }

    /**
     * Sets up the header recycler with a vertical layout, a standard divider and a dashed divider,
     * attaches the adapter built on headerLines, and then fills that list; the other two populate
     * methods follow the same steps.
     */
    private void populateHeader(){
        headerLineRecycler = findViewById(R.id.poheaderRecycler);
        headerLineAdapter = new HeaderLineAdapter(headerLines);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        headerLineRecycler.setLayoutManager(mLayoutManager);
        headerLineRecycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        headerLineRecycler.addItemDecoration(new MyDividerItemDecoration(ContextCompat.getDrawable(this, R.drawable.line_dashed)));
        headerLineRecycler.setAdapter(headerLineAdapter);
        prepareHeaderData();
    }

    private void populateItems(){
        poItemsRecycler = findViewById(R.id.poItemsRecycler);
        poItemLineAdapter = new POItemLineAdapter(poItemLines);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        poItemsRecycler.setLayoutManager(mLayoutManager);
        poItemsRecycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        poItemsRecycler.addItemDecoration(new MyDividerItemDecoration(ContextCompat.getDrawable(this, R.drawable.line_dashed)));
        poItemsRecycler.setAdapter(poItemLineAdapter);
        preparePOItemsData();
    }

    private void populateGRs(){
        grRecycler = findViewById(R.id.poGRsRecycler);
        grLineAdapter = new GRLineAdapter(grLines);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        grRecycler.setLayoutManager(mLayoutManager);
        grRecycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        grRecycler.addItemDecoration(new MyDividerItemDecoration(ContextCompat.getDrawable(this, R.drawable.line_dashed)));
        grRecycler.setAdapter(grLineAdapter);
        prepareGRData();
    }

    private void prepareHeaderData(){
        HeaderLine hl;

        // Eight rows in fixed order; the landed cost joins value and currency with a space, and
        // the vendor row uses the vendor name as its label and the email as its value.
        hl = new HeaderLine("PO Number", vPO.po_no);
        headerLines.add(hl);
        hl = new HeaderLine("Desc:", vPO.po_desc);
        headerLines.add(hl);
        hl = new HeaderLine("Created Date", vPO.created_date);
        headerLines.add(hl);
        hl = new HeaderLine("Purchase Group", vPO.pur_group);
        headerLines.add(hl);
        hl = new HeaderLine("Landed Cost", vPO.po_value + " " + vPO.currency);
        headerLines.add(hl);
        hl = new HeaderLine("Vendor Code", vPO.vendor_code);
        headerLines.add(hl);
        hl = new HeaderLine(vPO.vendor_name, vPO.vendor_email);
        headerLines.add(hl);
        hl = new HeaderLine("FOR", vPO.po_for);
        headerLines.add(hl);

        headerLineAdapter.notifyDataSetChanged();
    }

    private void preparePOItemsData(){
        POItemLine hl;

        Gson gson = new Gson();
        // Decodes items_json into vPO.items, one POItem per array element, each time this runs.
        vPO.items = gson.fromJson(vPO.items_json, POItem[].class);

        for (int i = 0; i < vPO.items.length; i++) {
            // The price cell joins net_price and the currency with no separator, unlike the landed
            // cost in the header.
            hl = new POItemLine(vPO.items[i].item_no, vPO.items[i].material_no, vPO.items[i].uom,
                    vPO.items[i].short_text, vPO.items[i].net_price + vPO.currency, vPO.items[i].sch_del_no,
                    vPO.items[i].sch_del_date, vPO.items[i].sch_del_qty, vPO.items[i].del_qty);
            poItemLines.add(hl);
        }

        poItemLineAdapter.notifyDataSetChanged();
    }

    private void prepareGRData(){
        GRLine hl;

        Gson gson = new Gson();
        // Same pattern as the items: grs_json becomes vPO.grs, and each receipt becomes one GRLine
        // in array order.
        vPO.grs = gson.fromJson(vPO.grs_json, GR[].class);

        for (int i = 0; i < vPO.grs.length; i++) {
            hl = new GRLine(vPO.grs[i].po_item_no, vPO.grs[i].trans_no, vPO.grs[i].trans_type,
                    vPO.grs[i].trans_date, vPO.grs[i].qunatity, vPO.grs[i].invoice_no);
            grLines.add(hl);
        }

        grLineAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the PO JSON off the UI thread; the dialog covers the screen from onPreExecute until
     * onPostExecute dismisses it.
     */
    private class GetPOInfoFromServer extends AsyncTask<Void, Void, String> {
        public CallSoap cs;

        String requestedPONo;
        ProgressDialog pDialog;

        public GetPOInfoFromServer(String requestedPONo){
            this.requestedPONo = requestedPONo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(POInfoActivity.this);
            pDialog.setMessage("Please wait...");
            // Not cancelable, so the user cannot close it with the back key while the request
            // runs; recording it in shownDialog lets onDestroy close it.
            pDialog.setCancelable(false);
            pDialog.show();
            shownDialog = pDialog;
        }

        @Override
        protected String doInBackground(Void... unused) {
            // Get data only if not already in cache
            if(!myApp.currentPONo.equals(requestedPONo) ||
                    myApp.currentPOJson==null) {

                // The number is recorded before the call, so after a failure the cache holds this
                // number with a null JSON, and the null check above makes the next request for it
                // fetch again.
                myApp.currentPONo = requestedPONo;

                try {
                    cs = new CallSoap();
                    // Builds a one-element JSON array; for example, PO 4500 gives
                    // [{"po_no":"4500"}].
                    String PORequest = "{\"po_no\":\""+requestedPONo+"\"}";
                    String inputString = "[" + PORequest + "]";
                    Log.d("QMAT", "input string:" + inputString);

                    myApp.currentPOJson = cs.getPOsData(inputString);
                }
                catch (Exception e){
                    myApp.currentPOJson = null;
                }
            }

            // Returns the cached JSON when the check above skipped the fetch, otherwise the fresh
            // response, or null after a failure.
            return myApp.currentPOJson;

        }

        @Override
        protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }

        try {
            Log.d("lower case", result);

            Gson gson = new Gson();
            // The response is decoded as an array of POs; only the first one is shown, whatever
            // the count.
            requestedPOs = gson.fromJson(result, PO[].class);

            populatePOInfoActivity(requestedPOs[0]);

        } catch (Exception e) {
            // Any exception from logging, decoding or populating, such as indexing an empty array,
            // is caught here and logged, so the screen keeps whatever rows were filled before it.
            Log.d("error", " " + e.toString());
            e.printStackTrace();
        }
    }
    }

    @Override
    protected void onDestroy() {
        // A request can outlive this screen, as on a rotation; its dialog must not.
        if (shownDialog != null)
            shownDialog.dismiss();
        super.onDestroy();
    }
}
