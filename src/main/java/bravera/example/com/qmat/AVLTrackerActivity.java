package bravera.example.com.qmat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;

import bravera.example.com.qmat.adapters.AVLCard;
import bravera.example.com.qmat.adapters.AVLCardAdapter;
import bravera.example.com.qmat.beans.AVL;
import bravera.example.com.qmat.dbaccess.CallSoap;

/**
 * Lists favourite AVLs as swipeable cards and looks up a single material group typed into etAVL.
 * Both paths fetch JSON through CallSoap and pass an AVL to AVLInfoActivity via myApp.currentAVL.
 */
public class AVLTrackerActivity extends AppCompatActivity implements RecyclerItemTouchHelperAVL.RecyclerItemTouchHelperListener{
    EditText etAVL;
    public MyApplication myApp;
    // The dialog of the latest request, dismissed with this screen.
    ProgressDialog shownDialog;
    AVL[] favAVLs;
    AVL[] requestedAVLs;
    RecyclerView recyclerView;
    AVLCardAdapter adapter;
    private CoordinatorLayout coordinatorLayout;
    ArrayList<AVLCard> favAVLCards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avltracker);
        setSupportActionBar(findViewById(R.id.toolbaravl));
        etAVL = findViewById(R.id.etmgp);
        coordinatorLayout = findViewById(R.id.coordinator_layout);

        FloatingActionButton fab = findViewById(R.id.fabavl);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //fab callback on clicking fab button
                String avn=etAVL.getText().toString();
                // Each tap starts a new task. A repeated lookup of the same group reuses the
                // cached reply kept on myApp.
                new GetAVLInfoFromServer(avn).execute();
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        myApp = (MyApplication) getApplication();
        // The favourites fetch runs only when at least one favourite is stored, so favAVLs stays
        // null when there are none.
        if (myApp.getFavouriteAVLsFromPreferences().size()>0) {
            new GetFavouriteAVLs().execute();
        }
        recyclerView = findViewById(R.id.recyclerViewAvl);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Drag flags are 0, so only left swipes are handled.
        ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new  RecyclerItemTouchHelperAVL(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(recyclerView);

        favAVLCards = new ArrayList<>();
        adapter = new AVLCardAdapter(this, favAVLCards);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                Toast.makeText(AVLTrackerActivity.this, "current position"+position, Toast.LENGTH_SHORT).show();
                    // The record is found by the card's group: after a swipe, favAVLs no longer
                    // lines up with the cards.
                    for (AVL avl : favAVLs)
                        if (avl.mg.equals(favAVLCards.get(position).getMgp()))
                            callAVLInfoActivity(avl);
            }

            @Override public void onLongItemClick(View view, int position) {
            }
        }));
    }
    /**
     * The AVL is handed over through the application object, not the intent. AVLInfoActivity reads
     * it from there.
     */
    public void callAVLInfoActivity(AVL currentAVL){
        myApp.currentAVL=currentAVL;
        startActivity(new Intent(this, AVLInfoActivity.class));
    }
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if (viewHolder instanceof AVLCardAdapter.ProductViewHolder) {
            // get the removed item name to display it in snack bar
            String name = favAVLCards.get(viewHolder.getAdapterPosition()).getMgp();

            // backup of removed item for undo purpose
            final AVLCard deletedItem = favAVLCards.get(viewHolder.getAdapterPosition());
            // The index is captured before removeItem. The undo action restores the card at this
            // same index.
            final int deletedIndex = viewHolder.getAdapterPosition();

            // remove the item from recycler view
            adapter.removeItem(viewHolder.getAdapterPosition());
            // The group comes from the card: after an earlier swipe, favAVLs no longer lines up
            // with the cards.
            myApp.removeAVLFromFavourites(deletedItem.getMgp());
            // showing snack bar with Undo option
            Snackbar snackbar = Snackbar.make(coordinatorLayout, name + " removed from cart!", Snackbar.LENGTH_LONG);
            snackbar.setAction("UNDO", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // undo is selected, restore the deleted item
                    adapter.restoreItem(deletedItem, deletedIndex);
                    // undo is selected, add back to favourites
                    myApp.addToAVLFavourites(deletedItem.getMgp());
                }
            });
            snackbar.setActionTextColor(Color.YELLOW);
            snackbar.show();
        }
    }
    private class GetAVLInfoFromServer extends AsyncTask<Void, Void, String > {

        public CallSoap cs;
        ProgressDialog pDialog;
        String requestedAVL;
        public GetAVLInfoFromServer(String requestedAVL) {
            this.requestedAVL=requestedAVL;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //pDialog shown while the AVL data is retrieved
            pDialog = new ProgressDialog(AVLTrackerActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            shownDialog = pDialog;
        }
        /**
         * Runs off the UI thread and writes the cache fields on myApp. It calls equals on
         * myApp.currentRequestedAVL, so that field must already be non-null.
         */
        @Override
        protected String doInBackground(Void... params) {
            //reuse the cached response if the same material group was already fetched successfully
            if(!myApp.currentRequestedAVL.equals(requestedAVL)
                    || myApp.requestedAVLJsonFromServer == null) {
                // store the requested material group in the app and make webservice call

                myApp.currentRequestedAVL = requestedAVL;
                try {
                    cs = new CallSoap();
                    // The request body is a one-element JSON array. For input 1000 it is
                    // [{"mg":"1000"}].
                    String inputString = "[{\"mg\":\"" + requestedAVL + "\"}]";
                    // inputString which is passed to webservice
                    Log.d("QMAT","input string:"+inputString);
                    myApp.requestedAVLJsonFromServer = cs.getAVLData(inputString);
                }catch (Exception e) {
                    // A failed call leaves the cache null, so the next lookup of the same group
                    // goes to the server again.
                    myApp.requestedAVLJsonFromServer = null;
                }
            }
            //String recieved from the webservice
            return myApp.requestedAVLJsonFromServer;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is closed before parsing, so it also closes when parsing fails.
            if (pDialog.isShowing())
                pDialog.dismiss();

            // A parse failure or an empty reply array (requestedAVLs[0]) is only logged. No
            // activity starts and the user sees no message.
            try {
                Log.d("lower case", result);
                Gson gson = new Gson();
                //converting json string recieved from the webserice to pojo requestedAVL
                requestedAVLs = gson.fromJson(result, AVL[].class);
                //calling avl info activity
                callAVLInfoActivity(requestedAVLs[0]);
            } catch (Exception e) {
                Log.d("error", " " + e.toString());
                e.printStackTrace();
            }
        }
    }
    /**
     * Fetches all favourite AVLs in one call and keeps the raw reply in
     * myApp.favAVLsJsonFromServer.
     */
    private class GetFavouriteAVLs extends AsyncTask<Void, Void, String> {

        public CallSoap cs;
        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(AVLTrackerActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            shownDialog = pDialog;
        }

        @Override
        protected String doInBackground(Void... params) {
            // While that field is non-null, the stored reply is returned and the server is not
            // called, even if favourites have changed since.
            if (myApp.favAVLsJsonFromServer == null) {

                try {
                    cs = new CallSoap();
                    String inputString= myApp.getFavAVLslistJson();
                    Log.d("QMAT","input string:"+inputString);
                    myApp.favAVLsJsonFromServer = cs.getAVLData(inputString);
                }catch (Exception e) {
                    myApp.favAVLsJsonFromServer = null;
                }
            }
            return myApp.favAVLsJsonFromServer;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (pDialog.isShowing())
                pDialog.dismiss();

            try {
                Log.d("lower case", result);
                Gson gson = new Gson();
                favAVLs = gson.fromJson(result,  AVL[].class);
                Log.d("PRs Array Length",""+favAVLs.length);
                // Cards are appended in favAVLs order; the click and swipe handlers match them by
                // group, as a swipe removes only the card.
                for (int i = 0; i < favAVLs.length; i++) {
                    favAVLCards.add(new AVLCard(favAVLs[i].mg,favAVLs[i].pur_grp,favAVLs[i].short_desc,favAVLs[i].matrls_count,favAVLs[i].avl_count));
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                Log.d("error", " " + e.toString());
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
