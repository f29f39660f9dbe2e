/*
 * Searches materials by free text. The floating button sends the field's text, upper-cased, to the
 * server from a background task, and the JSON reply is cached on the application object. The reply
 * is parsed into requestedMaterials, which fills the result list. The list is set up on the first
 * reply and only refilled on later ones. Tapping a row stores that material as
 * myApp.currentMaterial and opens MaterialInfoActivity.
 */
package bravera.example.com.qmat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import bravera.example.com.qmat.adapters.MaterialLine;
import bravera.example.com.qmat.adapters.MaterialLineAdapter;
import bravera.example.com.qmat.beans.Material;
import bravera.example.com.qmat.dbaccess.CallSoap;

public class MaterialsTrackerActivity extends AppCompatActivity {

    EditText etMaterialText;

    private RecyclerView materialRecycler;
    private MaterialLineAdapter materialLineAdapter;
    /**
     * Cleared and refilled from requestedMaterials on each reply, so row positions match array
     * indexes.
     */
    private List<MaterialLine> materialLines = new ArrayList<MaterialLine>();

   public MyApplication myApp;
    // The dialog of the latest request, dismissed with this screen.
    ProgressDialog shownDialog;

    /**
     * Latest parsed reply; row taps index into it.
     */
    Material[] requestedMaterials;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materials);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        etMaterialText = findViewById(R.id.etmaterial);

        myApp = (MyApplication)getApplication();

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read at tap time, and each tap starts a new task.
                String s = etMaterialText.getText().toString();
                new GetMaterialsInfoFromServer(s).execute();
            }
        });
    }

    /**
     * Must run after requestedMaterials is set, because prepareMaterialLineData reads its length.
     */
    private void populateMaterialsRecycler(){
        // A later search refills the list that the first one set up with its divider and tap
        // listener.
        if (materialRecycler != null) {
            prepareMaterialLineData();
            return;
        }
        materialRecycler = findViewById(R.id.recyclerViewMaterialSearch);
        materialLineAdapter = new MaterialLineAdapter(materialLines);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        materialRecycler.setLayoutManager(mLayoutManager);
        materialRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        materialRecycler.setAdapter(materialLineAdapter);
        prepareMaterialLineData();
        // The listener reads requestedMaterials at tap time, so a single listener serves all later
        // replies.
        materialRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, materialRecycler,new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                callMaterialInfoActivity(requestedMaterials[position]);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

    }
    public void callMaterialInfoActivity(Material materialInfoToDisplay) {

        // Set before startActivity because MaterialInfoActivity reads it in onCreate.
        this.myApp.currentMaterial=materialInfoToDisplay;
        Intent intent=new Intent(this, MaterialInfoActivity.class);
        startActivity(intent);
    }


    private void prepareMaterialLineData() {
        // Without this, each search would append its results after the previous ones.
        materialLines.clear();
        // A null array throws here; the catch in onPostExecute logs it.
        for(int i=0; i<requestedMaterials.length; i++){
            MaterialLine o = new MaterialLine(requestedMaterials[i].material_code, requestedMaterials[i].short_text, requestedMaterials[i].mg, requestedMaterials[i].uom, requestedMaterials[i].oldno, requestedMaterials[i].mtype, requestedMaterials[i].total_stock);
            materialLines.add(o);
        }
        materialLineAdapter.notifyDataSetChanged();
    }

    private class GetMaterialsInfoFromServer extends AsyncTask<Void, Void, String> {
        public CallSoap cs;
        String requestedMaterialText;

        ProgressDialog pDialog;

        public GetMaterialsInfoFromServer(String requestedMaterialText){
            this.requestedMaterialText = requestedMaterialText;
        }


        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(MaterialsTrackerActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            // Kept on the activity so onDestroy can dismiss it.
            shownDialog = pDialog;

        }

        @Override
        protected String doInBackground(Void... arg0) {

            // The cache key is the raw text, but the server gets it upper-cased. So "abc" after
            // "ABC" fetches again for the same query, while repeating the same text reuses the
            // stored reply unless it is null.
            if(!myApp.currentrequestedMaterialText.equals(requestedMaterialText) || myApp.requestedMaterialJsonFromServer == null){
                myApp.currentrequestedMaterialText = requestedMaterialText;
                try{
                    cs=new CallSoap();
                    String inputString = requestedMaterialText.toUpperCase();
                    Log.d("QMAT", "input string:"+inputString);
                    myApp.requestedMaterialJsonFromServer = cs.getMaterialsData(inputString);
                }catch(Exception e)
                {
                    // Null stays cached as a miss, so the same search is retried next time.
                    myApp.requestedMaterialJsonFromServer = null;
                }
            }
            return myApp.requestedMaterialJsonFromServer;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();
            try{
                Log.d("lower case", result);
                Gson gson =new Gson();//instance of Gson
                // A reply that is not a JSON array of materials throws and is logged, leaving the
                // list as it was.
                requestedMaterials=gson.fromJson(result,Material[].class);
                populateMaterialsRecycler();
            }catch(Exception e){
                Log.d("error"," "+e.toString());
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
