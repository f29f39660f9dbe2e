/*
 * Shows the auction held in the application's currentAuction as a list of label and value rows.
 * onCreate reads the record, and populateCard then wires a RecyclerView to a HeaderLineAdapter
 * over headerLines. prepareData fills that list with four rows and tells the adapter to redraw.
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
import bravera.example.com.qmat.beans.Auction;

public class AuctionActivity extends AppCompatActivity {
    MyApplication myApp;
    Auction vAuction;
    private RecyclerView headerLineRecycler;
    private HeaderLineAdapter headerLineAdapter;
    private List<HeaderLine> headerLines=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction);
        setSupportActionBar(findViewById(R.id.toolbar));
        myApp = (MyApplication) getApplication();
        // Every row dereferences this record, so currentAuction must be set before the activity
        // starts.
        vAuction=myApp.currentAuction;
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button only shows a message and changes no data.
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        populateCard();
    }
    private void populateCard() {
        headerLineRecycler = findViewById(R.id.auctionRecycler);
        headerLineAdapter = new HeaderLineAdapter(headerLines);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        headerLineRecycler.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        headerLineRecycler.addItemDecoration(dividerItemDecoration);
        // A dashed line drawn by MyDividerItemDecoration is layered over the stock vertical
        // divider.
        MyDividerItemDecoration myDividerItemDecoration = new MyDividerItemDecoration(ContextCompat.getDrawable(this,R.drawable.line_dashed));
        headerLineRecycler.addItemDecoration(myDividerItemDecoration);
        headerLineRecycler.setAdapter(headerLineAdapter);
        // Rows are added after setAdapter, so prepareData has to call notifyDataSetChanged for
        // them to appear.
        prepareData();
    }
    private void prepareData() {
        HeaderLine hl = new HeaderLine("Auction Number", vAuction.auction_no);
        headerLines.add(hl);
        // Each time row joins the date text and the time text with " | " between them.
        hl = new HeaderLine("Auction Start Time", vAuction.auction_start_date+" | "+vAuction.auction_start_time);
        headerLines.add(hl);
        // The bidder count is fixed at "-" and is not read from the record.
        hl = new HeaderLine("Bidders count","-");
        headerLines.add(hl);
        hl = new HeaderLine("Auction End Time",vAuction.auction_end_date+" | "+vAuction.auction_end_time);
        headerLines.add(hl);
        headerLineAdapter.notifyDataSetChanged();
    }

}
