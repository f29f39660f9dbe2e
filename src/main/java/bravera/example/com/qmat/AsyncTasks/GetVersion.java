/*
 * Fetches the latest app version on a background thread and compares it with the running version
 * on the main thread. doInBackground returns the JSON from CallSoap.getVersion, or null on
 * failure. onPostExecute parses it into AppVersion, stores it as application.latestVersion and
 * shows an upgrade pop-up depending on AppVersion.checkVersion against currentVersion.
 * currentVersion must already be set, which SplashscreenActivity does before it executes this
 * task.
 */
package bravera.example.com.qmat.AsyncTasks;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

import bravera.example.com.qmat.SplashscreenActivity;
import bravera.example.com.qmat.beans.AppVersion;
import bravera.example.com.qmat.dbaccess.CallSoap;

public class GetVersion extends AsyncTask<Void, Void, String> {
    public CallSoap cs;
    SplashscreenActivity ct;

    public GetVersion(SplashscreenActivity ct) {
        this.ct = ct;

    }

    @Override
    protected String doInBackground(Void... params) {
        // Stays null if the SOAP call throws, so onPostExecute receives null.
        String json = null;
        try {
            cs = new CallSoap();
            Log.d("before", "before");
            json = cs.getVersion();
            Log.d("after call", "after");
        } catch (Exception e) {
            Log.d("error", e.toString());
        }
        return json;

    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        Log.d("post", "execute");

        try {
            Gson gson = new Gson();
            // A null result parses to a null latestVersion and the next line throws; a malformed
            // one fails here. Either way the catch at the end swallows the exception and no pop-up
            // appears.
            ct.application.latestVersion = gson.fromJson(result, AppVersion.class);
            Log.d("latest version", ct.application.latestVersion.version_name);
            Log.d("current version", "" + ct.application.currentVersion.version_name);
            AppVersion.VERSION_CHANGE change=AppVersion.checkVersion(ct.application.latestVersion, ct.application.currentVersion);
            // Minor, moderate and major changes all show the same pop-up with the release note;
            // NO_CHANGE only logs.
            switch (change){
                case MINOR_CHANGE:
                    ct.application.showUpgradeAppPopUp("Upgrade App",ct.application.latestVersion.release_note);
                    break;
                case MODERATE_CHANGE:
                    ct.application.showUpgradeAppPopUp("Upgrade App",ct.application.latestVersion.release_note);
                    break;
                case MAJOR_CHANGE:
                    ct.application.showUpgradeAppPopUp("Upgrade App",ct.application.latestVersion.release_note);
                    break;
                case NO_CHANGE:
                    Log.d("VERSION_CHECK", "NO CHANGE");
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
