/*
 * Looks up one RFx by the number typed into a text field and opens RFxActivity on the first record
 * the server returns. Tapping the button starts GetRFxInfoFromServer. That task shows a blocking
 * progress dialog, fetches JSON off the main thread through CallSoap, and then parses the reply
 * with Gson on the main thread. The requested number and its reply are stored in the application
 * object, so asking for the same number again reuses the stored reply. The chosen record reaches
 * RFxActivity through myApp.currentRFx.
 */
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

import bravera.example.com.qmat.beans.RFx;
import bravera.example.com.qmat.dbaccess.CallSoap;

public class RFxTrackerActivity extends AppCompatActivity {
    EditText etRFx;
    /**
     * Holds the parsed reply of the latest request; only element 0 is used.
     */
    RFx[] requestedRFxs;
    MyApplication myApp;
    // The dialog of the latest request, dismissed with this screen.
    ProgressDialog shownDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rfx_tracker);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        etRFx=findViewById(R.id.etrfx);
        myApp= (MyApplication)getApplication();

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String requestedRFx = etRFx.getText().toString();
                new GetRFxInfoFromServer(requestedRFx).execute();
            }
        });
    }
    private void callRFxActivity(RFx currentRFx){
        // This must be set before startActivity, because RFxActivity reads it in onCreate.
        myApp.currentRFx=currentRFx;
        startActivity(new Intent(this, RFxActivity.class));
    }
    private class GetRFxInfoFromServer extends AsyncTask<Void, Void, String> {
        ProgressDialog pDialog;
        public CallSoap cs;
        String requestedRFx;

        public GetRFxInfoFromServer(String requestedRFx) {
            this.requestedRFx=requestedRFx;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(RFxTrackerActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            // Stored in the activity field so that onDestroy can reach the dialog of the newest
            // task.
            shownDialog = pDialog;
        }

        @Override
        protected String doInBackground(Void... arg0) {
            // The network is used only when the number differs from the stored one or no reply is
            // stored. currentRequestedRFx must be non-null here, or equals throws before the try
            // block is reached.
            if(!myApp.currentRequestedRFx.equals(requestedRFx) || myApp.requestedRFxJsonFromServer==null)// if user requests a new RFx or if no RFx data has been fetched so far
            {
                // The number is stored before the call. If the call fails, the reply stays null,
                // so the same number is fetched again next time.
                myApp.currentRequestedRFx=requestedRFx;

                try {
                    cs = new CallSoap();
                    // escape the user input so it stays a single JSON string value
                    String escapedRFx = requestedRFx.replace("\\", "\\\\").replace("\"", "\\\"");
                    // The escape above doubles backslashes before it escapes quotes. Input a"b
                    // becomes a\"b, and the body reads [{"rfx_no":"a\"b"}]. In the reverse order,
                    // the backslash added for the quote would itself be doubled.
                    String INPUTSTRING = "[{\"rfx_no\":\""+escapedRFx+"\"}]";
                    Log.d("QMAT", "input string:" + INPUTSTRING);
                    myApp.requestedRFxJsonFromServer = cs.getRFxsData(INPUTSTRING);
                } catch (Exception e) {
                    // A failed call clears the stored reply, so null is returned and the parsing
                    // step in onPostExecute fails.
                    myApp.requestedRFxJsonFromServer = null;
                }


            }

            return  myApp.requestedRFxJsonFromServer;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();

            try {
                //OPEN ACTIVITY
                Log.d("lower case", result);

                Gson gson = new Gson();
                // A reply that parses to null or to an empty array makes the next line throw. The
                // catch logs the error and no screen opens.
                requestedRFxs = gson.fromJson(result, RFx[].class);
                callRFxActivity(requestedRFxs[0]);

            }catch(Exception e){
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
