/*
 * Shows the details of one RFx record as a list of label and value rows. The record comes from the
 * application object's currentRFx, which RFxTrackerActivity sets just before it starts this
 * screen, so that field must be non-null when onCreate runs. onCreate calls populateCard, which
 * connects the recycler to an adapter over headerLines and then calls prepareData to fill that
 * list and refresh the view.
 */
package bravera.example.com.qmat;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import bravera.example.com.qmat.adapters.HeaderLine;
import bravera.example.com.qmat.adapters.HeaderLineAdapter;
import bravera.example.com.qmat.beans.RFx;

public class RFxActivity extends AppCompatActivity {
    private HeaderLineAdapter headerLineAdapter;

    private RecyclerView headerLineRecycler;
    /**
     * The adapter is given this same list object, so rows appended later appear after
     * notifyDataSetChanged. The list must not be replaced with a new one.
     */
    private List<HeaderLine> headerLines = new ArrayList<>();
    RFx vRFx;
    MyApplication myApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rfx);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        myApp = (MyApplication) getApplication();

        // The record is read once here, so later changes to myApp.currentRFx do not reach this
        // screen.
        vRFx = myApp.currentRFx;

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        populateCard();
    }

    private void populateCard()
    {
        headerLineRecycler = findViewById(R.id.rfxRecycler);

        headerLineAdapter = new HeaderLineAdapter(headerLines);
        LinearLayoutManager verticalLayoutmanager
                = new LinearLayoutManager(getApplicationContext());
        headerLineRecycler.setLayoutManager(verticalLayoutmanager);

        // Two decorations are added and both are drawn between rows: first the plain vertical
        // divider, then the dashed drawable.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        headerLineRecycler.addItemDecoration(itemDecoration);

        MyDividerItemDecoration itemDecorationDash = new MyDividerItemDecoration(
                ContextCompat.getDrawable(this, R.drawable.line_dashed));
        headerLineRecycler.addItemDecoration(itemDecorationDash);
        headerLineRecycler.setAdapter(headerLineAdapter);

        prepareData();
    }
    /**
     * Appends nine rows in a fixed display order. Three rows join two fields with " | ": a
     * sub_date of "A" and a sub_time of "B" show as "A | B". Each call appends again, so a second
     * call would list every row twice.
     */
    private void prepareData() {
        HeaderLine header = new HeaderLine("RFx Number",vRFx.rfx_no);
        headerLines.add(header);

        header = new HeaderLine("NIT Type",vRFx.nit_type);
        headerLines.add(header);

        header = new HeaderLine("RFx Type",vRFx.tender_type+" | "+vRFx.rf_type);
        headerLines.add(header);

        header = new HeaderLine("Case File No:",vRFx.case_file_no);
        headerLines.add(header);

        header = new HeaderLine("Purchase Group",vRFx.pur_grp);
        headerLines.add(header);

        header = new HeaderLine("Published Date",vRFx.published_date);
        headerLines.add(header);

        header = new HeaderLine("Submission Date",vRFx.sub_date+" | "+vRFx.sub_time);
        headerLines.add(header);

        header = new HeaderLine("Tender Opening Date",vRFx.tender_opening_date+" | "+vRFx.tender_opening_time);
        headerLines.add(header);

        header = new HeaderLine("Status",vRFx.status);
        headerLines.add(header);

        // A single refresh after all nine rows are added draws them together.
        headerLineAdapter.notifyDataSetChanged();
    }

}
