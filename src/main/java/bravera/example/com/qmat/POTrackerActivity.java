/*
 * Takes a PO number typed by the user and opens POInfoActivity for it, passing the number through
 * MyApplication.requestedPONo rather than the Intent.
 */
package bravera.example.com.qmat;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

public class POTrackerActivity extends AppCompatActivity {

    EditText etPO;
    MyApplication myApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_potracker);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        etPO = findViewById(R.id.etpo);

        myApp = (MyApplication)getApplication();

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The text is taken as typed; an empty field still sets requestedPONo and opens
                // the PO screen.
                String po = etPO.getText().toString();
                myApp.requestedPONo = po;
                callPOActivity(po);

            }
        });
    }

    private void callPOActivity(String PONo){

        // Must be set before startActivity, since POInfoActivity reads it in its own onCreate.
        myApp.requestedPONo = PONo;

        Log.d("QMAT", "PO Number is:"+PONo);

        Intent i = new Intent(this, POInfoActivity.class);
        startActivity(i);
    }

}
