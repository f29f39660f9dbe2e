/*
 * Shows the material group record held in the application's currentAVL. onCreate logs it as a
 * recent visit, builds a header list and a vendor list, and then lets a tap on a vendor dial that
 * vendor's phone. populateHeader and populateVendors each wire a RecyclerView to an adapter over a
 * field list and then fill that list. The adapters and the click handler therefore all read the
 * same headerLines and vendorLines. The vendor rows are parsed from the record's JSON text on each
 * onCreate.
 */
package bravera.example.com.qmat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import bravera.example.com.qmat.adapters.AVLVendorLine;
import bravera.example.com.qmat.adapters.AVLVendorLineAdapter;
import bravera.example.com.qmat.adapters.HeaderLine;
import bravera.example.com.qmat.adapters.HeaderLineAdapter;
import bravera.example.com.qmat.beans.AVL;
import bravera.example.com.qmat.beans.RecentVisit;
import bravera.example.com.qmat.beans.Vendor;

public class AVLInfoActivity extends AppCompatActivity {

    /**
     * Read once in onCreate and dereferenced by every later step, so currentAVL must be set before
     * this activity starts.
     */
    AVL vAVL;
    private MyApplication myApp;
    private RecyclerView headerLineRecycler,vendorLineRecycler;
    private HeaderLineAdapter headerLineAdapter;
    private AVLVendorLineAdapter vendorLineAdapter;
    private List<HeaderLine> headerLines=new ArrayList<>();
    /**
     * Backs the vendor adapter, and the tapped row's position indexes straight into it to find the
     * phone number.
     */
    private List<AVLVendorLine> vendorLines=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avlinfo);
        setSupportActionBar(findViewById(R.id.toolbar));
        myApp = (MyApplication) getApplication();
        vAVL=myApp.currentAVL;
        // The summary line joins both counts, so with 12 materials and 3 vendors it reads
        // "Materials Count:12     Vendors Count:3".
        myApp.addToRecentVisits(new RecentVisit("","AVL","Material Group: ",vAVL.mg,vAVL.short_desc,"Materials Count:" +vAVL.matrls_count+"     Vendors Count:"+vAVL.avl_count));
        FloatingActionButton fab = findViewById(R.id.fabavlinfo);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the group code is stored as a favourite, not the whole record.
                myApp.addToAVLFavourites(vAVL.mg);
                Snackbar.make(view, "AVL marked as favourite", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        populateHeader();
        populateVendors();
        // Attached after populateVendors because that call assigns vendorLineRecycler; attaching
        // it earlier would dereference a null field.
        vendorLineRecycler.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), vendorLineRecycler, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                final String phone_no=vendorLines.get(position).getPhone_no();
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phone_no));
                // Without CALL_PHONE granted, the tap returns without dialling and without asking
                // for the permission.
                if (ActivityCompat.checkSelfPermission(AVLInfoActivity.this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(callIntent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }
    private void populateHeader() {
        headerLineRecycler = findViewById(R.id.avlheader_recycler);
        headerLineAdapter = new HeaderLineAdapter(headerLines);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        headerLineRecycler.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        headerLineRecycler.addItemDecoration(dividerItemDecoration);
        // Two decorations are stacked here: the stock vertical divider and a dashed line drawn by
        // MyDividerItemDecoration.
        MyDividerItemDecoration myDividerItemDecoration = new MyDividerItemDecoration(ContextCompat.getDrawable(this,R.drawable.line_dashed));
        headerLineRecycler.addItemDecoration(myDividerItemDecoration);
        headerLineRecycler.setAdapter(headerLineAdapter);
        // The rows are added after setAdapter, and prepareHeaderData then calls
        // notifyDataSetChanged so the attached adapter redraws all six of them.
        prepareHeaderData();
    }
    private void populateVendors() {
        vendorLineRecycler = findViewById(R.id.avlvendros_recycler);
        vendorLineAdapter = new AVLVendorLineAdapter(vendorLines);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        vendorLineRecycler.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        vendorLineRecycler.addItemDecoration(dividerItemDecoration);
        vendorLineRecycler.setAdapter(vendorLineAdapter);
        prepareVendorsData();
    }
    private void prepareHeaderData() {
        HeaderLine hl = new HeaderLine("Material Group", vAVL.mg);
        headerLines.add(hl);
        hl = new HeaderLine("Description", vAVL.short_desc);
        headerLines.add(hl);
        // Code and name share one value, so group P01 named Steel shows as "P01| Steel".
        hl = new HeaderLine("Pur. Group",vAVL.pur_grp+"| "+ vAVL.pur_group_name);
        headerLines.add(hl);
        // This row has no title: the buyer's email sits in the label column and the mobile number
        // in the value column.
        hl = new HeaderLine(vAVL.pur_group_email,vAVL.pur_group_mobile);
        headerLines.add(hl);
        hl = new HeaderLine("Total Materials", vAVL.matrls_count);
        headerLines.add(hl);
        hl = new HeaderLine("Total Vendors", vAVL.avl_count);
        headerLines.add(hl);
        headerLineAdapter.notifyDataSetChanged();

    }
    private void prepareVendorsData() {

        Gson gson = new Gson();
        // The parsed array is also stored back on the shared record, replacing any vendors array
        // it held.
        vAVL.vendors = gson.fromJson(vAVL.avl_json, Vendor[].class);
        // When the JSON text yields no array, the list stays empty and no refresh is sent.
        if (vAVL.vendors!= null) {
            for (int i=0; i<vAVL.vendors.length; i++) {
                // Each parsed vendor becomes one row, in the order of the JSON array.
                AVLVendorLine vl = new AVLVendorLine(vAVL.vendors[i].lifnr, vAVL.vendors[i].email, vAVL.vendors[i].mobile_no,vAVL.vendors[i].notkz,vAVL.vendors[i].name1);
                vendorLines.add(vl);
            }
            vendorLineAdapter.notifyDataSetChanged();
        }
    }
}
