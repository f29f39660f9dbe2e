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

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import bravera.example.com.qmat.adapters.PRCard;
import bravera.example.com.qmat.adapters.PRCardAdapter;
import bravera.example.com.qmat.beans.PR;
import bravera.example.com.qmat.dbaccess.CallSoap;

/**
 * Lists the user's favourite PRs as swipeable cards. The button looks up the PR number typed in
 * etPR and opens PRInfoActivity for it.
 */
public class PRTrackerActivity extends AppCompatActivity
        implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    public MyApplication myApp;
    // The dialog of the latest request, dismissed with this screen.
    ProgressDialog shownDialog;
    PRCardAdapter adapter;
    RecyclerView recyclerView;
    List<PRCard> favPRCards;
    /**
     * Parsed server records for the favourites. Cards are built from this array in order, but a
     * swipe removes only the card, so the two are matched by PR number.
     */
    PR[] favPRs;
    PR[] requestedPRs;
    EditText etPR;
    private CoordinatorLayout coordinatorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prtracker);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        etPR=findViewById(R.id.etpr);
        coordinatorLayout = findViewById(R.id.coordinator_layout);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String requestedPR = etPR.getText().toString();
                // A new task is needed for every click, because an AsyncTask can run only once.
                // The task reuses cached JSON when the same PR number is asked for again.
                new GetPRInfoFromServer(requestedPR).execute();
            }
        });

        myApp= (MyApplication)getApplication();

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // adding item touch helper
        // only ItemTouchHelper.LEFT added to detect Right to Left swipe
        ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new
                RecyclerItemTouchHelper(0,ItemTouchHelper.LEFT,this );
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        favPRCards = new ArrayList<>();
        // The server is asked only when preferences hold at least one favourite. Otherwise the
        // list stays empty and favPRs stays null.
        if (myApp.getFavouritePRsFromPreferences().size()>0)//check if local List is not empty
        {
            // This runs asynchronously, and its cards are appended later to the same favPRCards
            // list that the adapter below is given.
            new GetFavouritePRs().execute();
        }
        adapter = new PRCardAdapter(this, favPRCards);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        // The record is found by the card's number: after a swipe, favPRs no longer
                        // lines up with the cards.
                        for (PR pr : favPRs)
                            if (pr.pr_no.equals(favPRCards.get(position).getPr_no()))
                                callPRDetailsActivity(pr);
                    }

                    @Override public void onLongItemClick(View view, int position) {
                    }
                })
        );

    }

    /**
     * The PR is handed over through the application object, not an Intent extra, so it must be set
     * before startActivity.
     */
    public void callPRDetailsActivity(PR currentPR){
        myApp.currentPR=currentPR;
        startActivity(new Intent(this, PRInfoActivity.class));
    }
    /**
     * Callback when an item has been swiped
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if (viewHolder instanceof PRCardAdapter.ProductViewHolder) {
            // get the removed item name to display it in snack bar
            String name = favPRCards.get(viewHolder.getAdapterPosition()).getPr_no();

            // backup of removed item for undo purpose
            final PRCard deletedItem = favPRCards.get(viewHolder.getAdapterPosition());
            // The index is captured before removeItem so the undo listener can put the card back
            // in the same row.
            final int deletedIndex = viewHolder.getAdapterPosition();

            // remove the item from recycler view
            adapter.removeItem(viewHolder.getAdapterPosition());

            // The number comes from the card: after an earlier swipe, favPRs no longer lines up
            // with the cards.
            myApp.removePRFromFavourites(deletedItem.getPr_no());
            // showing snack bar with Undo option
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, name + " removed from cart!", Snackbar.LENGTH_LONG);
            // Undo restores both the card and the favourite entry, undoing the two steps above.
            snackbar.setAction("UNDO", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // undo is selected, restore the deleted item
                    adapter.restoreItem(deletedItem, deletedIndex);
                    myApp.addPRToFavourites(deletedItem.getPr_no());
                }
            });
            snackbar.setActionTextColor(Color.YELLOW);
            snackbar.show();
        }

    }
    /**
     * Fetches JSON for all saved favourites and caches it in myApp.favPRsJsonFromServer. Later
     * runs reuse the cache instead of calling the server.
     */
    private class GetFavouritePRs extends AsyncTask<Void, Void, String> {
        ProgressDialog pDialog;
        public CallSoap cs;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(PRTrackerActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            shownDialog = pDialog;
        }

        @Override
        protected String doInBackground(Void... arg0) {
            // Only a missing cache triggers a call. A failed call leaves null, so the next run
            // tries again.
            if(myApp.favPRsJsonFromServer==null)
            {
                try {
                    cs = new CallSoap();
                    String INPUTSTRING = myApp.getFavPRslistJson();
                    Log.d("QMAT", "input string:" + INPUTSTRING);
                    myApp.favPRsJsonFromServer= cs.getFavouritePRsData(INPUTSTRING);
                } catch (Exception e) {
                    // A null result makes onPostExecute fail inside its try block, where the error
                    // is only logged.
                    myApp.favPRsJsonFromServer = null;
                }


            }

            return  myApp.favPRsJsonFromServer;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();

            // Any parse failure is logged, and the cards already in the list are kept.
            try {
                Log.d("lower case", result);

                Gson gson = new Gson();
                // Expects a top-level JSON array of PR objects.
                favPRs = gson.fromJson(result, PR[].class);
                Log.d("PRs Array Length", ""+favPRs.length);

                // Cards are appended in array order.
                for(int i=0;i<favPRs.length;i++)
                    favPRCards.add(new PRCard(favPRs[i].pr_no,favPRs[i].pur_group,favPRs[i].pr_desc,favPRs[i].dept_desc,favPRs[i].status,favPRs[i].pr_value,favPRs[i].status_code));
                adapter.notifyDataSetChanged();

            }catch(Exception e){
                Log.d("error", " " + e.toString());
                e.printStackTrace();
            }
        }


    }
    /**
     * Looks up a single PR number and opens the details screen for the first record returned.
     */
    private class GetPRInfoFromServer extends AsyncTask<Void, Void, String> {
        ProgressDialog pDialog;
        public CallSoap cs;
        String requestedPR;

        public GetPRInfoFromServer(String requestedPR) {
            this.requestedPR=requestedPR;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(PRTrackerActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            shownDialog = pDialog;
        }

        @Override
        protected String doInBackground(Void... arg0) {
            // The cache is keyed by the last requested number, so repeating it skips the server.
            // myApp.currentRequestedPR must not be null, because equals is called on it.
            if(!myApp.currentRequestedPR.equals(requestedPR) || myApp.requestedPRJsonFromServer==null)// if user requests a new PR or if no PR data has been fetched so far
            {
                // The number is recorded before the call, so a failed call still updates it. The
                // null JSON then forces a retry on the next request.
                myApp.currentRequestedPR=requestedPR;

                try {
                    cs = new CallSoap();
                    // escape the user input so it stays a single JSON string value
                    String escapedPR = requestedPR.replace("\\", "\\\\").replace("\"", "\\\"");
                    // Backslashes are doubled before quotes are escaped; the reverse order would
                    // double the backslashes added for quotes. Example: 12"3 becomes
                    // [{"pr_no":"12\"3"}].
                    String INPUTSTRING = "[{\"pr_no\":\""+escapedPR+"\"}]";
                    Log.d("QMAT", "input string:" + INPUTSTRING);
                    // Uses the same service method as the favourites list, with a one-element
                    // list.
                    myApp.requestedPRJsonFromServer = cs.getFavouritePRsData(INPUTSTRING);
                } catch (Exception e) {
                    myApp.requestedPRJsonFromServer = null;
                }


            }

            return  myApp.requestedPRJsonFromServer;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();

            try {
                //OPEN ACTIVITY
                Log.d("lower case", result);

                Gson gson = new Gson();
                requestedPRs = gson.fromJson(result, PR[].class);
                // Only the first record is opened. An empty array throws here, the exception is
                // logged, and nothing opens.
                callPRDetailsActivity(requestedPRs[0]);

            }catch(Exception e){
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
