/*
 * Handles sign-in, where saved preference flags can skip straight ahead. Otherwise a button runs
 * Saripaar validation on the two required fields, and on success Login packs credentials and
 * device details into LoginParams and starts CheckLogin. CheckLogin then calls back either
 * callMainActivity or showInvalidLoginPopup. callMainActivity records the user as valid and moves
 * on to the splash screen. The "validuser" flag stored in QMAT_PREFS is what lets later launches
 * bypass the form.
 */
package bravera.example.com.qmat;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Required;

import bravera.example.com.qmat.beans.LoginParams;

public class LoginActivity extends AppCompatActivity implements Validator.ValidationListener{
    public SharedPreferences prefs;
    boolean firstRun,validUser;
    MyApplication application;
    /**
     * The order values decide which required field is checked first, so an empty user id is
     * reported before an empty password.
     */
    @Required(order = 0)
    EditText userId;
    @Required(order = 1)
    EditText password;
    Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        application =(MyApplication) getApplication();
        prefs = getSharedPreferences("QMAT_PREFS",MODE_PRIVATE);
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Both flags are read before firstrun is cleared below, so the very first launch always
        // shows the form whatever validuser holds.
        firstRun=prefs.getBoolean("firstrun",true);
        validUser=prefs.getBoolean("validuser",false);
        if (!firstRun && validUser){
            // finish does not end onCreate here, so the remaining setup still runs before the
            // activity closes.
            callMainActivity();
        } else {
            /* user has not authenticated yet */
            Log.d("QMAT", "Please Athenticate");
        }
        if (firstRun) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstrun",  false);
            editor.commit();
        }
        Button btnLogin=findViewById(R.id.btnLogIn);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Errors from a previous attempt are cleared first so that only the current
                // failure shows.
                clearValidations();
                validator.validate();
            }
        });
        // The fields are looked up before any click can reach the listener, which reads them
        // through clearValidations and Login.
        userId = findViewById(R.id.etEmpNo);
        password =findViewById(R.id.etPass);
    }
    public void callMainActivity(){
        // The flag is written only once, because a launch that skipped the form already has it
        // true.
        if (!validUser){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("validuser",  true);
            editor.commit();
        }

        startActivity(new Intent(this, SplashscreenActivity.class));
        // Finishing removes the login screen, so Back from the splash screen does not return here.
        finish();
    }
    public void Login() {

        LoginParams lp;
        if (application.haveNetworkConnection()){
            Log.d("QMAT", "NETWORK AVAILABLE");
            // initialising LoginParams class
            lp= new LoginParams();
            lp.empno = userId.getText().toString();
            lp.pswd = password.getText().toString();
            lp.app_name = "QMAT";
            try {
                PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
                lp.app_ver = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("QMAT", "error getting version name" + e.getMessage());
                // Falls back to a fixed version string when the package lookup fails.
                lp.app_ver = "1.0.1";
            }
            lp.dvc_name = Build.MODEL;
            lp.dvc_ver = ""+Build.VERSION.SDK_INT;
            TelephonyManager telephonyManager=(TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE, the device id is sent as an empty string and the
            // permission is not requested.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                lp.dvc_uuid ="";
            }
            else {
                lp.dvc_uuid = telephonyManager.getDeviceId();
            }
            lp.dvc_plat = "Android";
            lp.sec_code = "1";
            Log.d("QMAT","NETWORK IS THERE");
            new CheckLogin(this,lp).execute();
        }else {
            Log.d("QMAT","NO NETWORK");
            // No request is made while offline; the user only sees the popup.
            showPopUp("Netwrok Problem..!", "This App Neds Active Internet Connection.\nPlease Enable Internet.");
        }
    }
    public void showPopUp(String title, String message) {
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(LoginActivity.this, AlertDialog.THEME_HOLO_LIGHT);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    public void showInvalidLoginPopup(){
        showPopUp("Invalid Login","Please Enter Valid User Id and Password");
    }
    @Override
    public void onValidationFailed(View failedView, Rule<?> failedRule) {
        // Checkable widgets get a toast because they cannot show an inline error, while text
        // fields take focus and show the message on themselves.
        if (failedView instanceof Checkable) {
            Toast.makeText(getApplicationContext(), failedRule.getFailureMessage(),
                    Toast.LENGTH_SHORT).show();
        } else if (failedView instanceof TextView) {
            TextView et = (TextView) failedView;
            et.requestFocus();
            et.setError(failedRule.getFailureMessage());
        }
    }

    @Override
    public void onValidationSucceeded() {
        Login();
    }
    public void clearValidations() {
        userId.setError(null);
        password.setError(null);
    }
}
