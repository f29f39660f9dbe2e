/*
 * Shows one material, taken from the application-wide current material, as four lists: a header
 * card, stock per plant and storage location, pending purchase requisitions and pending purchase
 * orders. onCreate builds the lists in that order. The PR and PO steps also total pend_pr_qty and
 * pend_po_qty on the material, which are then formatted into a recent-visit record. Tapping a
 * pending PR fetches that PR in a background task, which reuses the reply cached on the
 * application object when the same PR number was asked for last. It then parses the reply and
 * opens PRInfoActivity on the first PR found.
 */
package bravera.example.com.qmat;

import android.app.ProgressDialog;
import android.content.Intent;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import bravera.example.com.qmat.adapters.HeaderLine;
import bravera.example.com.qmat.adapters.HeaderLineAdapter;
import bravera.example.com.qmat.beans.Material;
import bravera.example.com.qmat.beans.MaterialStock;
import bravera.example.com.qmat.beans.PR;
import bravera.example.com.qmat.beans.RecentVisitMaterial;
import bravera.example.com.qmat.dbaccess.CallSoap;

/**
 * Reads its material from myApp.currentMaterial in onCreate, so the caller must set that before
 * starting this screen.
 */
public class MaterialInfoActivity extends AppCompatActivity {

    MyApplication myApp;
    // The dialog of the latest request, dismissed with this screen.
    ProgressDialog shownDialog;

    /**
     * The same object as myApp.currentMaterial; this screen overwrites its stock, pend_prs,
     * pend_pos, pend_pr_qty and pend_po_qty.
     */
    Material vMaterial;
    /**
     * Parsed reply of the last PR request; only its first element is opened.
     */
    PR[] requestedPRs;


    private RecyclerView headerLineRecycler;
    private HeaderLineAdapter headerLineAdapter;
    /**
     * Each adapter is built on its own list, so rows are added to the list and the adapter is then
     * notified.
     */
    private List<HeaderLine> headerLines = new ArrayList<HeaderLine>();

    private RecyclerView stockLineRecycler;
    private HeaderLineAdapter stockLineAdapter;
    private List<HeaderLine> stockLines = new ArrayList<HeaderLine>();

    private RecyclerView pendPRRecycler;
    private HeaderLineAdapter pendPRLineAdapter;
    private List<HeaderLine> pendPRLines = new ArrayList<HeaderLine>();

    private RecyclerView pendPORecycler;
    private HeaderLineAdapter pendPOLineAdapter;
    private List<HeaderLine> pendPOLines = new ArrayList<HeaderLine>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materialinfo);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        myApp = (MyApplication)getApplication();
        vMaterial = this.myApp.currentMaterial;


        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        // The recent-visit record built below needs the pending totals, so these calls must run
        // first.
        populateCard();

        populateStock();

        populatePendPRs();

        populatePendPOs();

        // "0.#" keeps at most one decimal, so 12.0 shows as "12" and 12.34 as "12.3".
        DecimalFormat dcf = new DecimalFormat("0.#");
        // total_stock is a string and is parsed here; a non-numeric value throws and stops
        // onCreate.
        String total_stock = dcf.format(Double.parseDouble(vMaterial.total_stock));
        String pend_pr_qty = dcf.format(vMaterial.pend_pr_qty);
        String pend_po_qty = dcf.format(vMaterial.pend_po_qty);
        // Saves the quantities computed above in this onCreate, not values stored earlier.
        this.myApp.addToRecentMaterialVisits(new RecentVisitMaterial("", vMaterial.material_code, vMaterial.oldno, vMaterial.short_text, total_stock, pend_pr_qty, pend_po_qty, vMaterial.mg));

    }

    private void populateCard() {
        headerLineRecycler = findViewById(R.id.materialinfoHeaderRecycler);
        headerLineAdapter = new HeaderLineAdapter(headerLines);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        headerLineRecycler.setLayoutManager(mLayoutManager);
        // The header card gets a plain divider and the dashed-line drawable as well; the other
        // lists get only the plain divider.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        headerLineRecycler.addItemDecoration(itemDecoration);
        MyDividerItemDecoration dividerItemDecoration = new MyDividerItemDecoration(ContextCompat.getDrawable(this, R.drawable.line_dashed));
        headerLineRecycler.addItemDecoration(dividerItemDecoration);
        headerLineRecycler.setAdapter(headerLineAdapter);
        prepareData();

    }

    /**
     * Fills the header card with the material's basic data
     */
    private void prepareData() {
        HeaderLine o;

        o = new HeaderLine("Material Code", vMaterial.material_code);
        headerLines.add(o);

        o = new HeaderLine("", vMaterial.short_text);
        headerLines.add(o);

        o = new HeaderLine("Material Type & Group", vMaterial.mtype + " / " + vMaterial.mg);
        headerLines.add(o);

        o = new HeaderLine("UOM", vMaterial.uom);
        headerLines.add(o);

        o = new HeaderLine("Old Catalogue No", vMaterial.oldno);
        headerLines.add(o);

        // notify adapter about data set changes
        // so that it will render the list with new data
        headerLineAdapter.notifyDataSetChanged();
    }

    private void populateStock() {
        stockLineRecycler = findViewById(R.id.materialinfoStockRecycler);
        stockLineAdapter = new HeaderLineAdapter(stockLines);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        stockLineRecycler.setLayoutManager(mLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        stockLineRecycler.addItemDecoration(itemDecoration);

        stockLineRecycler.setAdapter(stockLineAdapter);
        prepareStockData();

    }

    private void prepareStockData() {
        HeaderLine o;
        Gson gson = new Gson();
        // Re-parses stock_json on each call; Gson returns null for a null or empty string, and
        // then no stock rows are shown.
        vMaterial.stock = gson.fromJson(vMaterial.stock_json, MaterialStock[].class);
        if(vMaterial.stock != null) {
            for (int i = 0; i < vMaterial.stock.length; i++) {
                // Plant and storage location are joined into one label over two lines, with the
                // quantity and unit as the value.
                o = new HeaderLine("Plant: " + vMaterial.stock[i].werks + ";\n sloc: " + vMaterial.stock[i].lgort, "Quant: " + vMaterial.stock[i].labst + " (" + vMaterial.uom + ")");
                stockLines.add(o);
            }
            stockLineAdapter.notifyDataSetChanged();
        }
    }

    private void populatePendPRs() {
        pendPRRecycler = findViewById(R.id.rvPendPRs);
        pendPRLineAdapter = new HeaderLineAdapter(pendPRLines);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        pendPRRecycler.setLayoutManager(mLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        pendPRRecycler.addItemDecoration(itemDecoration);

        pendPRRecycler.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), pendPRRecycler, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // The position can index pend_prs directly because pendPRLines is filled from that
                // array in the same order, one row per entry.
                callPRActivity(vMaterial.pend_prs[position].banfn);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        pendPRRecycler.setAdapter(pendPRLineAdapter);
        populatePendPRsData();
    }

    private void populatePendPRsData() {

        vMaterial.getPendPRsFromJson(vMaterial.pend_prs_json);
        // Reset before summing, so the total covers only the PRs listed on this screen.
        vMaterial.pend_pr_qty = 0;
        if(vMaterial.pend_prs != null) {
            for (int i = 0; i < vMaterial.pend_prs.length; i++) {
                HeaderLine o = new HeaderLine("PR No: " + vMaterial.pend_prs[i].banfn + ";\n Dept: " + vMaterial.pend_prs[i].zzdeptxt,
                        "Quant: " + vMaterial.pend_prs[i].menge + " (" + vMaterial.uom + ")");
                pendPRLines.add(o);
                // menge is parsed as a double; for example, PRs of "5" and "2.5" give a pending
                // total of 7.5, and a non-numeric quantity throws.
                vMaterial.pend_pr_qty += Double.parseDouble(vMaterial.pend_prs[i].menge);
            }
            pendPRLineAdapter.notifyDataSetChanged();
        }
    }

    private void populatePendPOs() {
        pendPORecycler = findViewById(R.id.rvPendPOs);
        pendPOLineAdapter = new HeaderLineAdapter(pendPOLines);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        pendPORecycler.setLayoutManager(mLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        pendPORecycler.addItemDecoration(itemDecoration);

        pendPORecycler.setAdapter(pendPOLineAdapter);
        populatePendPOsData();
    }

    private void populatePendPOsData() {

        vMaterial.getPendPOsFromJson(vMaterial.pend_pos_json);

        // Reset for the same reason as the PR total, before the outstanding amounts are added.
        vMaterial.pend_po_qty = 0;
        if(vMaterial.pend_pos != null) {
            for (int i = 0; i < vMaterial.pend_pos.length; i++) {
                HeaderLine o = new HeaderLine("PO No: " + vMaterial.pend_pos[i].ebeln + ";\n ordered: " + vMaterial.pend_pos[i].menge, "delivered: " + vMaterial.pend_pos[i].wemng);
                pendPOLines.add(o);
                // Adds the amount still to be delivered: ordered "10" with delivered "4" adds 6.
                vMaterial.pend_po_qty += Double.parseDouble(vMaterial.pend_pos[i].menge)-Double.parseDouble(vMaterial.pend_pos[i].wemng);
            }
        pendPOLineAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Looks the PR up on the server instead of using the pend_prs entry, so PRInfoActivity gets
     * the full PR record.
     */
    private void callPRActivity(String prNo) {
        new GetPRInfoFromServer(prNo).execute();
    }

    public void callPRDetailsActivity(PR prInfoToDisplay){
        // The PR is handed over through the application object, not through the intent.
        myApp.currentPR=prInfoToDisplay;
        Intent intent=new Intent(this, PRInfoActivity.class);
        startActivity(intent);
    }


    /**
     * onPreExecute shows a dialog that cannot be cancelled, doInBackground fetches or reuses the
     * PR JSON off the UI thread, and onPostExecute closes the dialog, then parses and opens the
     * PR.
     */
    private class GetPRInfoFromServer extends AsyncTask<Void, Void, String> {
        public CallSoap cs;
        String requestedPR;

        ProgressDialog pDialog;
        public GetPRInfoFromServer(String requestedPR){
            this.requestedPR = requestedPR;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(MaterialInfoActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            // Kept on the activity so onDestroy can dismiss it.
            shownDialog = pDialog;

        }

        @Override
        protected String doInBackground(Void... arg0) {

            // Fetches only when the PR number differs from the last one asked for or the cached
            // reply is null. Tapping the same PR twice therefore reuses the first reply, while a
            // failed fetch leaves null and so is retried on the next tap.
            if(!myApp.currentRequestedPR.equals(requestedPR) || myApp.requestedPRJsonFromServer == null){
                myApp.currentRequestedPR = requestedPR;
                try{
                    cs=new CallSoap();
                    // Wraps the PR number in a one-element JSON array, so PR "100" is sent as
                    // [{"pr_no":"100"}].
                    String inputString = "[{\"pr_no\":\""+requestedPR+"\"}]";
                    Log.d("QMAT", "input string:"+inputString);
                    myApp.requestedPRJsonFromServer = cs.getFavouritePRsData(inputString);
                }catch(Exception e)
                {
                    // A failure leaves the cache empty, and the null is passed on to
                    // onPostExecute.
                    myApp.requestedPRJsonFromServer = null;
                }
            }
            return myApp.requestedPRJsonFromServer;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();
            try{
                Log.d("lower case", result);
                Gson gson =new Gson();//instance of Gson
                requestedPRs=gson.fromJson(result,PR[].class);
                // A null or empty parse result makes this index throw; the catch only logs it, so
                // no PR screen opens.
                callPRDetailsActivity(requestedPRs[0]);
            }catch(Exception e){
                Log.d("error"," "+e.toString());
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
