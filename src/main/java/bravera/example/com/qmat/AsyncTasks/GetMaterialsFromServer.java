/*
 * Runs a material search off the main thread. onPreExecute shows a "Please wait..." dialog that
 * cannot be cancelled, and doInBackground upper-cases the search text and sends it through
 * CallSoap.getMaterialsData. onPostExecute then closes the dialog and logs the returned JSON.
 */
package bravera.example.com.qmat.AsyncTasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import bravera.example.com.qmat.dbaccess.CallSoap;

public class GetMaterialsFromServer extends AsyncTask<Void, Void, String> {
    public CallSoap cs;
    ProgressDialog pDialog;
    String requestedMaterialJsonFromServer="";
    Context ct;
    String requestedMaterialText;
    public GetMaterialsFromServer(Context ct, String text){
        super();
        this.ct=ct;
        this.requestedMaterialText=text;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = new ProgressDialog(ct);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            cs = new CallSoap();
            // The text is upper-cased before sending, so "bolt" and "BOLT" send the same query; a
            // null text throws here and is caught below.
            String input = requestedMaterialText.toUpperCase();
            Log.d("QMAT","input string:"+input);
            requestedMaterialJsonFromServer= cs.getMaterialsData(input);
            return requestedMaterialJsonFromServer;

        } catch (Exception e) {
            // Any failure, including one inside CallSoap, gives a null result rather than an
            // exception.
            requestedMaterialJsonFromServer=null;

        }
        return requestedMaterialJsonFromServer;

    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (pDialog.isShowing())
            pDialog.dismiss();

        // A null result from a failed call reaches Log.d here; the catch keeps any exception from
        // logging inside onPostExecute.
        try {
            Log.d("lower case", result);
        } catch (Exception e) {
            Log.d("error"," "+e.toString());
            e.printStackTrace();
        }
    }
}
