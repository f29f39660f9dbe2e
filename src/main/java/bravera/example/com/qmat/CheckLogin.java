/*
 * Runs one login check off the UI thread. A blocking dialog shows first, and CallSoap.checkLogin
 * then runs in the background with the given LoginParams. The outcome goes back to the
 * LoginActivity that started the task, which opens the main flow on success or shows the
 * invalid-login popup otherwise.
 */
package bravera.example.com.qmat;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import bravera.example.com.qmat.beans.LoginParams;
import bravera.example.com.qmat.dbaccess.CallSoap;

public class CheckLogin extends AsyncTask<Void, Void, Boolean> {

    public CallSoap cs;
    ProgressDialog pDialog;
    /**
     * Starts false, so an exception thrown by the call leaves the outcome as a failed login.
     */
    Boolean result = false;
    LoginActivity ct;
    LoginParams lp;

    public CheckLogin(LoginActivity ct, LoginParams lp) {
        this.ct = ct;
        this.lp = lp;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = new ProgressDialog(ct);
        pDialog.setMessage("Logging in.Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            cs = new CallSoap();
            Log.d("PDS","inside logincheck asynctask");
            result = cs.checkLogin(lp);
            Log.d("result",result.toString());
        } catch (Exception e) {
            Log.d("PDS", "Error in logincheck" + e.toString());
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (pDialog.isShowing())
            pDialog.dismiss();
        Log.d("PDS", "LOGIN RESULT:" + result);

        // Runs on the UI thread, so calling back into the activity's dialogs and navigation is
        // allowed here.
        if (result) {
            ct.callMainActivity();
        } else {
           ct.showInvalidLoginPopup();
        }
    }
}
