/*
 * Home screen: six cards open tracker screens, and two lists show recent visits read from
 * preferences through MyApplication, newest first. Each card starts its screen only when myApp
 * reports a network connection, and shows a popup otherwise. Tapping a recent PR, AVL or material
 * runs an AsyncTask that fetches JSON through CallSoap off the main thread, parses it with Gson,
 * stores the first record on myApp and starts a detail screen. myApp also keeps the last requested
 * key and its JSON, so asking for the same item again skips the server. shownDialog tracks the
 * latest progress dialog so onDestroy can dismiss it.
 */
package bravera.example.com.qmat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;

import bravera.example.com.qmat.adapters.MaterialCardRecentAdapter;
import bravera.example.com.qmat.adapters.RecentCard;
import bravera.example.com.qmat.adapters.RecentCardAdapter;
import bravera.example.com.qmat.beans.AVL;
import bravera.example.com.qmat.beans.Material;
import bravera.example.com.qmat.beans.PR;
import bravera.example.com.qmat.beans.RecentVisit;
import bravera.example.com.qmat.beans.RecentVisitMaterial;
import bravera.example.com.qmat.dbaccess.CallSoap;

public class MainActivity extends AppCompatActivity {

    /**
     * Carries data between screens: the record to show, the PO number, and the cache keys and JSON
     * of the last requests; assigned in onCreate before any listener or task can use it.
     */
    public MyApplication myApp;
    // The dialog of the latest request, dismissed with this screen.
    ProgressDialog shownDialog;
    RecyclerView recyclerView;
    RecyclerView recyclerViewRecentMatl;
    /**
     * Display rows for the vertical list, built from recentVisitedList in reverse order.
     */
    ArrayList<RecentCard> recentCards;
    ArrayList<RecentVisit> recentVisitedList;
    /**
     * Kept in stored order because the material click handler indexes it directly;
     * recentVisitedMatlListDup holds the reversed copy that the adapter shows.
     */
    ArrayList<RecentVisitMaterial> recentVisitedMatlList;
    ArrayList<RecentVisitMaterial> recentVisitedMatlListDup;

    /**
     * Results of the latest parse; only element 0 of each array is ever opened.
     */
    Material[] requestedMaterials;
    PR[] requestedPRs;
    AVL[] requestedAVLs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        myApp = (MyApplication) this.getApplication();
        // Records this activity on the application object as its present context.
        myApp.presentContext = this;

        CardView macardviewPRTracker = findViewById(R.id.macardviewPRTracker);
        CardView macardviewVendors = findViewById(R.id.macardviewVendors);
        CardView macardviewMaterials = findViewById(R.id.macardviewMaterials);
        CardView macardviewRFx = findViewById(R.id.macardviewRFx);
        CardView macardviewAuction = findViewById(R.id.macardviewAuction);
        CardView macardviewPO = findViewById(R.id.macardviewPO);

        // The network check runs at click time, not in onCreate, so a connection restored after
        // the screen opened is picked up on the next tap.
        macardviewPRTracker.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(myApp.haveNetworkConnection()) {
                    callPRTrackerActivity();
                }else
                    myApp.showNetWorkEnablePopUp(MainActivity.this, "Netwrok Problem..!","This App Needs Active Internet Connection.\nPlease Enable Internet.");
            }
        });
        macardviewVendors.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(myApp.haveNetworkConnection()) {
                    callAVLTrackerActivity();
                }else
                    myApp.showNetWorkEnablePopUp(MainActivity.this, "Netwrok Problem..!","This App Needs Active Internet Connection.\nPlease Enable Internet.");
            }
        });
        macardviewMaterials.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(myApp.haveNetworkConnection()) {
                    callMaterialsTrackerActivity();
                }
                else
                    myApp.showNetWorkEnablePopUp(MainActivity.this, "Netwrok Problem..!","This App Needs Active Internet Connection.\nPlease Enable Internet.");
            }
        });
        macardviewRFx.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(myApp.haveNetworkConnection()) {
                    callRFxTrackerActivity();
                }else
                    myApp.showNetWorkEnablePopUp(MainActivity.this, "Netwrok Problem..!","This App Needs Active Internet Connection.\nPlease Enable Internet.");
            }
        });
        macardviewAuction.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(myApp.haveNetworkConnection()) {
                    callAuctionTrackerActivity();
                }else
                    myApp.showNetWorkEnablePopUp(MainActivity.this, "Netwrok Problem..!","This App Needs Active Internet Connection.\nPlease Enable Internet.");
            }
        });
        macardviewPO.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(myApp.haveNetworkConnection()) {
                    callPOTrackerActivity();
                }else
                    myApp.showNetWorkEnablePopUp(MainActivity.this, "Netwrok Problem..!","This App Needs Active Internet Connection.\nPlease Enable Internet.");
            }
        });

        // Materials appear as a horizontal row, and other visits as a vertical list with dividers.
        recyclerViewRecentMatl = findViewById(R.id.recyclerViewRecentMatl);

        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewRecentMatl.setLayoutManager(horizontalLayoutManagaer);


        recyclerView = findViewById(R.id.recyclerViewRecent);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        recentCards = new ArrayList<>();
        // Both recent lists come from preferences through myApp, so onCreate shows what was saved
        // at the time this screen is created.
        recentVisitedList = myApp.getRecentlyVisiteListFromPreferences();

        recentVisitedMatlListDup = new ArrayList<>();
        recentVisitedMatlList = myApp.getRecentlyVisitedMatlListFromPreferences();
        // Walking from the last index down to 0 reverses the order: stored [A, B, C] becomes cards
        // C, B, A, so the latest stored visit is on top; an empty list leaves the list blank.
        if(recentVisitedList.size()>0) {
            for (int i = recentVisitedList.size() - 1; i >= 0; i--) {
                RecentVisit rvi = recentVisitedList.get(i);
                RecentCard rc = new RecentCard(rvi.item_name, rvi.item_number, rvi.item_descr, rvi.item_status, rvi.item_number_lbl);
                recentCards.add(rc);
            }
        }
        // The same reversal fills the copy, leaving recentVisitedMatlList untouched because its
        // original order is needed to map a tapped position back to an item.
        if(recentVisitedMatlList.size()>0) {
            for (int i = recentVisitedMatlList.size() - 1; i >= 0; i--) {
                RecentVisitMaterial rvi = recentVisitedMatlList.get(i);

                recentVisitedMatlListDup.add(rvi);
            }

        }
        // The card adapter takes this activity, while the material adapter gets only the reversed
        // list.
        RecentCardAdapter recentAdapter = new RecentCardAdapter(this,recentCards);
        MaterialCardRecentAdapter recentMaterialAdapter = new MaterialCardRecentAdapter(recentVisitedMatlListDup);

        recyclerView.setAdapter(recentAdapter);


        recyclerViewRecentMatl.setAdapter(recentMaterialAdapter);

        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, recyclerView ,new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, final int position) {
                        // Cards are shown newest first, so map the position back to the stored order
                        RecentVisit recent_i = recentVisitedList.get(recentVisitedList.size()-1-position);
                        // item_name picks the path: "PR" and "AVL" fetch their record first, "PO"
                        // opens at once with just the number, and any other name only shows a
                        // toast with the name, position and number.
                        switch (recent_i.item_name){
                            case "PR": callPRActivity(recent_i.item_number); break;
                            case "PO": callPOActivity(recent_i.item_number); break;
                            case "AVL": callAVLActivity(recent_i.item_number); break;
                            default: Toast.makeText(MainActivity.this,recent_i.item_name +" no match at "+position+" no: "+recent_i.item_number,Toast.LENGTH_SHORT).show();

                        }

                    }

                    @Override public void onLongItemClick(View view, final int position) {
                    }
                })
        );
        recyclerViewRecentMatl.addOnItemTouchListener(
                new RecyclerItemClickListener(this, recyclerViewRecentMatl ,new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, final int position) {
                        // With three stored materials, position 0 maps to index 3-1-0 = 2, the
                        // last stored item, which is the one the reversed copy shows first.
                        RecentVisitMaterial recent_i = recentVisitedMatlList.get(recentVisitedMatlList.size()-1-position);
                        // A new task per tap, since an AsyncTask instance can only be executed
                        // once.
                        new GetMaterialsInfoFromServer(recent_i.material_code).execute();

                    }

                    @Override public void onLongItemClick(View view, final int position) {
                    }
                })
        );

    }
    /**
     * The number travels through myApp rather than as an Intent extra, so it must be set before
     * startActivity.
     */
    private void callPOActivity(String requestedPONo){
        myApp.requestedPONo = requestedPONo;
        Log.d("QMAT", "PO Number is:"+ requestedPONo);
        Intent i_ast_PO_activity = new Intent(this, POInfoActivity.class);
        startActivity(i_ast_PO_activity);
    }

    /**
     * Starts the fetch from the UI thread; the PR screen opens only after the task parses a
     * result.
     */
    private void callPRActivity(String requestedPR){

        new GetPRInfoFromServer(requestedPR).execute();
    }
    private void callAVLActivity(String requestedAVL){
        new GetAVLInfoFromServer(requestedAVL).execute();
    }

    /**
     * Called from onPostExecute on the main thread once a material is parsed; the record is handed
     * over through myApp.currentMaterial.
     */
    public void callMaterialInfoActivity(Material currentMaterial){
        myApp.currentMaterial = currentMaterial;
        Intent i_ast_Materials_activity = new Intent(this, MaterialInfoActivity.class);
        startActivity(i_ast_Materials_activity);
    }

    /**
     * Reached only through the card listener, after the network check passes.
     */
    public void callPRTrackerActivity(){
        //PR: Purchase Requisition;
        Intent i_ast_pr_activity = new Intent(this, PRTrackerActivity.class);
        startActivity(i_ast_pr_activity);
    }
    public void callAVLTrackerActivity(){
        //Approved Vendor List (AVL)
        Intent i_ast_avl_activity = new Intent(this, AVLTrackerActivity.class);
        startActivity(i_ast_avl_activity);
    }
    public void callMaterialsTrackerActivity(){
        //Materials
        Intent i_ast_avl_materials_activity = new Intent(this, MaterialsTrackerActivity.class);
        startActivity(i_ast_avl_materials_activity);
    }
    public void callRFxTrackerActivity(){
        //RFx: Request for X (RFQ/RFI/RFP/)
        Intent i_ast_rfx_activity = new Intent(this, RFxTrackerActivity.class);
        startActivity(i_ast_rfx_activity);
    }
    public void callAuctionTrackerActivity(){
        Intent i_ast_rfx_activity = new Intent(this, AuctionTrackerActivity.class);
        startActivity(i_ast_rfx_activity);
    }
    public void callPOTrackerActivity(){
        //PO: Purchase Order
        Intent i_ast_po_activity = new Intent(this, POTrackerActivity.class);
        startActivity(i_ast_po_activity);
    }


    /**
     * Used by the AVL task after parsing; the selected record is passed through myApp.currentAVL,
     * not the Intent.
     */
    public void callAVLInfoActivity(AVL currentAVL){
        myApp.currentAVL = currentAVL;
        Intent i_ast_avl_activity = new Intent(this, AVLInfoActivity.class);
        startActivity(i_ast_avl_activity);
    }

    /**
     * Used by the PR task after parsing; the record goes to myApp.currentPR before the screen
     * starts.
     */
    public void callPRDetailsActivity(PR currentPR){
        myApp.currentPR = currentPR;
        Intent i_ast_PR_activity = new Intent(this, PRInfoActivity.class);
        startActivity(i_ast_PR_activity);
    }
    /**
     * Shows a blocking dialog in onPreExecute, fetches or reuses cached JSON in doInBackground,
     * then in onPostExecute parses it and opens the first material.
     */
    private class GetMaterialsInfoFromServer extends AsyncTask<Void, Void, String> {

        public CallSoap cs;
        ProgressDialog pDialog;
        String requestedMaterialText;


        public GetMaterialsInfoFromServer(String requestedMaterialText){
            this.requestedMaterialText = requestedMaterialText;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user cannot act on this screen until onPostExecute dismisses
            // it.
            pDialog = new ProgressDialog(MainActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            // Each new task overwrites this field, so it always points at the latest dialog.
            shownDialog = pDialog;

        }

        @Override
        protected String doInBackground(Void... arg0) {

            // Only query the server when the material changed or nothing is cached yet
            if(!myApp.currentrequestedMaterialText.equals(requestedMaterialText) || myApp.requestedMaterialJsonFromServer==null) {
                // The key is saved before the call; if the call throws, the JSON is set to null,
                // and the null check makes the next request for the same code go to the server
                // again.
                myApp.currentrequestedMaterialText=requestedMaterialText;
                try {
                    cs = new CallSoap();
                    // The cache compares the raw text but the server gets it uppercased, so "abc"
                    // after "ABC" counts as a new key and fetches again.
                    String inputString = requestedMaterialText.toUpperCase();

                    Log.d("QMAT", "input string:" + inputString);

                    // A blocking network call, allowed here because doInBackground runs off the
                    // main thread.
                    myApp.requestedMaterialJsonFromServer = cs.getMaterialsData(inputString);

                }catch(Exception ex){
                    myApp.requestedMaterialJsonFromServer = null;
                }
            }
            // Returns fresh JSON, the cached JSON for a repeated key, or null after a failure.
            return myApp.requestedMaterialJsonFromServer;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();
            /**
             * Parsing the JSON
             */
            try {
                // Any failure from here on is caught below: a null result makes Gson return null,
                // and an empty array makes index 0 throw, so the error is logged and no screen
                // opens.
                Log.d("lower case", result);
                Gson gson = new Gson();

                requestedMaterials= gson.fromJson(result, Material[].class);
                // Only the first material is shown even when the server returns several.
                callMaterialInfoActivity(requestedMaterials[0]);

            } catch (final Exception e) {
                Log.d("error", " "+ e.toString());
                e.printStackTrace();

            }
        }

    }
    /**
     * Same flow as the materials task, keyed on the PR number and cached in
     * myApp.requestedPRJsonFromServer.
     */
    private class GetPRInfoFromServer extends AsyncTask<Void, Void, String> {

        public CallSoap cs;
        ProgressDialog pDialog;
        String requestedPR;


        public GetPRInfoFromServer(String pr){
            this.requestedPR = pr;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MainActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            shownDialog = pDialog;

        }

        @Override
        protected String doInBackground(Void... arg0) {

            // Reuses the cached JSON only when the same PR is requested again and the last fetch
            // did not fail.
            if(!myApp.currentRequestedPR.equals(requestedPR) || myApp.requestedPRJsonFromServer==null) {
                myApp.currentRequestedPR=requestedPR;
                try {
                    cs = new CallSoap();
                    // The number is wrapped as a one-element JSON array: "123" becomes
                    // [{"pr_no":"123"}].
                    String json = "[{\"pr_no\":\""+
                            requestedPR + "\"}]";
                    Log.d("QMAT", "input string:" + json);

                    // The result string is stored on myApp, which lets later requests for the same
                    // number skip this call.
                    myApp.requestedPRJsonFromServer = cs.getFavouritePRsData(json);

                }catch(Exception ex){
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
            /**
             * Parsing the JSON
             */
            try {
                Log.d("lower case", result);
                Gson gson = new Gson();

                // A null or empty result leads into the catch below and no screen opens.
                requestedPRs= gson.fromJson(result, PR[].class);
                // Opens only the first PR of the returned array.
                callPRDetailsActivity(requestedPRs[0]);

            } catch (final Exception e) {
                Log.d("error", " "+ e.toString());
                e.printStackTrace();

            }
        }
    }

    /**
     * Same flow for AVL entries, keyed on the requested value and cached in
     * myApp.requestedAVLJsonFromServer.
     */
    private class GetAVLInfoFromServer extends AsyncTask<Void, Void, String> {

        public CallSoap cs;
        ProgressDialog pDialog;
        String requestedAVL;


        public GetAVLInfoFromServer(String avl){
            this.requestedAVL = avl;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MainActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            shownDialog = pDialog;

        }

        @Override
        protected String doInBackground(Void... arg0) {

            // A cache hit needs both the same key and non-null JSON, as in the other two tasks.
            if(!myApp.currentRequestedAVL.equals(requestedAVL) || myApp.requestedAVLJsonFromServer==null) {
                myApp.currentRequestedAVL = requestedAVL;
                try {
                    cs = new CallSoap();
                    // Sent as a one-element array under the key "mg": "X1" becomes [{"mg":"X1"}].
                    String json = "[{\"mg\":\""+
                            requestedAVL + "\"}]";
                    Log.d("QMAT", "input string:" + json);

                    myApp.requestedAVLJsonFromServer = cs.getAVLData(json);

                }catch(Exception ex){
                    // Clearing the JSON on failure forces the next request for this key to try the
                    // server again.
                    myApp.requestedAVLJsonFromServer = null;
                }
            }
            return myApp.requestedAVLJsonFromServer;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();
            /**
             * Parsing the JSON
             */
            try {
                Log.d("lower case", result);
                Gson gson = new Gson();

                // Parsed into the activity's array, so a later AVL request replaces it.
                requestedAVLs= gson.fromJson(result, AVL[].class);
                // Only element 0 is opened; an empty array throws here and is only logged.
                callAVLInfoActivity(requestedAVLs[0]);

            } catch (final Exception e) {
                Log.d("error", " "+ e.toString());
                e.printStackTrace();

            }
        }
    }

    /**
     * Only the dialog held in shownDialog is dismissed; a dialog from an earlier task replaced in
     * that field is left to its own onPostExecute.
     */
    @Override
    protected void onDestroy() {
        // A request can outlive this screen, as on a rotation; its dialog must not.
        if (shownDialog != null)
            shownDialog.dismiss();
        super.onDestroy();
    }
}
