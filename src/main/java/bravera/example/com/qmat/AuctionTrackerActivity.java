package bravera.example.com.qmat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;

import bravera.example.com.qmat.beans.Auction;
import bravera.example.com.qmat.beans.PR;
import bravera.example.com.qmat.dbaccess.CallSoap;

/**
 * The server gives an auction only inside its PR: this looks up the PR number typed in etPR and
 * opens AuctionActivity for that PR's auction. A PR with no auction opens nothing.
 */
public class AuctionTrackerActivity extends AppCompatActivity {
    EditText etPR;
    MyApplication myApp;
    // The dialog of the latest request, dismissed with this screen.
    ProgressDialog shownDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_tracker);
        setSupportActionBar(findViewById(R.id.toolbar));
        etPR = findViewById(R.id.etpr);
        myApp = (MyApplication) getApplication();

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new GetAuctionInfoFromServer(etPR.getText().toString()).execute();
            }
        });
    }

    private void callAuctionActivity(Auction currentAuction) {
        myApp.currentAuction = currentAuction;
        startActivity(new Intent(this, AuctionActivity.class));
    }

    /**
     * Fetches the PR with the same request and cache as PRTrackerActivity's lookup.
     */
    private class GetAuctionInfoFromServer extends AsyncTask<Void, Void, String> {
        ProgressDialog pDialog;
        String requestedPR;

        public GetAuctionInfoFromServer(String requestedPR) {
            this.requestedPR = requestedPR;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(AuctionTrackerActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            shownDialog = pDialog;
        }

        @Override
        protected String doInBackground(Void... arg0) {
            if (!myApp.currentRequestedPR.equals(requestedPR) || myApp.requestedPRJsonFromServer == null) {
                myApp.currentRequestedPR = requestedPR;
                String escapedPR = requestedPR.replace("\\", "\\\\").replace("\"", "\\\"");
                myApp.requestedPRJsonFromServer = new CallSoap().getFavouritePRsData("[{\"pr_no\":\"" + escapedPR + "\"}]");
            }
            return myApp.requestedPRJsonFromServer;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (pDialog.isShowing())
                pDialog.dismiss();
            // A failed lookup, an unknown PR or a PR with no auction is only logged.
            try {
                Gson gson = new Gson();
                PR pr = gson.fromJson(result, PR[].class)[0];
                if (pr.auction_no.length() > 0)
                    callAuctionActivity(gson.fromJson(pr.auction_json, Auction.class));
                else
                    Log.d("QMAT", "PR " + pr.pr_no + " has no auction");
            } catch (Exception e) {
                Log.d("error", " " + e.toString());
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
