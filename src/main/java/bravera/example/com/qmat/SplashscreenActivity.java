/*
 * Shows the splash screen and records the installed version in the shared MyApplication. If a
 * network is available it starts the server version check; otherwise it shows a blocking network
 * pop-up. Separately, after SPLASH_TIME_OUT milliseconds it reads the stored login flags, opens
 * MainActivity or LoginActivity and finishes itself. GetVersion reads application.currentVersion,
 * so onCreate assigns that field before executing the task.
 */
package bravera.example.com.qmat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import bravera.example.com.qmat.AsyncTasks.GetVersion;
import bravera.example.com.qmat.beans.AppVersion;

public class SplashscreenActivity extends Activity {
    /**
     * The delay in milliseconds before leaving the splash screen, whether or not the version check
     * has finished.
     */
    private static int SPLASH_TIME_OUT = 3000;
    public MyApplication application;

    public SharedPreferences prefs;
    boolean firstRun, validUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        application=(MyApplication) getApplication();
        // Stored so that other code can reach the current activity through the application object.
        application.presentContext=this;

        // get current version name
        try {
            application.currentVersionName=getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            application.currentVersionCode=getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If this package cannot be found, falls back to "1.0.0" and code 1 so currentVersion
            // still gets values.
            application.currentVersionName="1.0.0";
            application.currentVersionCode=1;
            Log.e("tag", e.getMessage());
        }
        application.currentVersion=new AppVersion(application.currentVersionName, application.currentVersionCode);
        Log.d("CurrentVersion", application.currentVersion.version_name+" "+application.currentVersion.version_code);
        ((TextView)findViewById(R.id.sa_appname)).setText("Quick MAT ver "+application.currentVersionName);

        if (application.haveNetworkConnection()) {
            // get latest version via aysnc task
            new GetVersion(this).execute();
        } else {
            // Without a connection no version check runs, but the timer below still navigates away
            // after the delay.
            showNetWorkEnablePopUp("Netwrok Problem..!", "This App Needs Active Internet Connection.\nPlease Enable Internet.");
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The defaults decide a fresh install: firstrun reads true and validuser false, so
                // the user goes to LoginActivity. Only firstrun stored as false together with
                // validuser stored as true opens MainActivity.
                prefs = getSharedPreferences("QMAT_PREFS", MODE_PRIVATE);
                firstRun = prefs.getBoolean("firstrun", true);
                validUser = prefs.getBoolean("validuser", false);
                // This method will be executed once the timer is over
                if (!firstRun && validUser) {
                    // goto main page
                    Intent i = new Intent(SplashscreenActivity.this, MainActivity.class);
                    startActivity(i);

                } else {
                    Log.d("QMAT", "Please Athenticate");
                    // goto login page
                    Intent i = new Intent(SplashscreenActivity.this, LoginActivity.class);
                    startActivity(i);
                }


                // close this activity
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
    /**
     * Back and outside touches cannot close this pop-up; only the OK button does, and its empty
     * listener just lets the dialog close.
     */
    public void showNetWorkEnablePopUp(String title, String text){
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashscreenActivity.this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setMessage(text);
        builder.setTitle(title);
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which){
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * Both buttons have empty listeners and only close the dialog; unlike the network pop-up, this
     * one stays cancelable.
     */
    public void showUpgradeAppPopUp(String title, String text){
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashscreenActivity.this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setMessage(text);
        builder.setTitle(title);
        builder.setNegativeButton("DOWNLOAD", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("NOT NOW", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
