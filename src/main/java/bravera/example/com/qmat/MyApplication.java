/*
 * Screens hand each other work through the public current* fields: one sets a bean, then starts
 * the next activity, which reads it. Fetch tasks keep each server reply in a *JsonFromServer field
 * beside the request key it answers, and reuse it while the key matches. Recent visits and
 * favourites go through load and save. These keep each list as one Gson JSON string under its own
 * preference key, so every add or remove reads the whole list, changes it and writes it back. The
 * alert dialogs are built here too.
 */
package bravera.example.com.qmat;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import bravera.example.com.qmat.beans.AVL;
import bravera.example.com.qmat.beans.AVLInput;
import bravera.example.com.qmat.beans.AppVersion;
import bravera.example.com.qmat.beans.Auction;
import bravera.example.com.qmat.beans.Material;
import bravera.example.com.qmat.beans.Notification;
import bravera.example.com.qmat.beans.PR;
import bravera.example.com.qmat.beans.PRInput;
import bravera.example.com.qmat.beans.RFx;
import bravera.example.com.qmat.beans.RecentVisit;
import bravera.example.com.qmat.beans.RecentVisitMaterial;

/**
 * Holds what the screens hand to each other and the last server replies, and keeps recent visits
 * and favourites in the QMAT_PREFS preferences so that they outlive the process.
 */
public class MyApplication extends Application {

    /**
     * showUpgradeAppPopUp builds its dialog on this context, so a screen has to set it before that
     * call.
     */
    public Context presentContext;
    public String currentVersionName;
    public int currentVersionCode;
    public AppVersion currentVersion;
    public AppVersion latestVersion;
    public String requestedPONo;

    public Material currentMaterial;
    public AVL currentAVL;
    public PR currentPR;
    public RFx currentRFx;
    public Auction currentAuction;
    public Notification currentNotification;

    // Each reply is kept with the request it answers; the tasks call equals on the keys.
    public String currentrequestedMaterialText = "";
    public String currentRequestedPR = "";
    public String currentRequestedAVL = "";
    public String currentRequestedRFx = "";
    public String currentPONo = "";
    public String requestedMaterialJsonFromServer;
    public String requestedPRJsonFromServer;
    public String requestedAVLJsonFromServer;
    public String requestedRFxJsonFromServer;
    public String currentPOJson;
    public String favPRsJsonFromServer;
    public String favAVLsJsonFromServer;

    private static final String RECENT_VISITS = "recent_visits";
    private static final String RECENT_MATERIALS = "recent_materials";
    private static final String FAV_PRS = "fav_prs";
    private static final String FAV_AVLS = "fav_avls";
    /**
     * Both favourite lists share this Gson type because each is stored as a JSON array of strings,
     * for example ["MG02","MG01"].
     */
    private static final Type FAVOURITES = new TypeToken<ArrayList<String>>() {}.getType();
    private final Gson gson = new Gson();

    /**
     * A missing active network, as on a device with no connection, gives false, the same as a
     * network that is not yet connected.
     */
    public boolean haveNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * The only button is OK, and its listener does nothing, so pressing it just closes the dialog.
     * Back and touches outside cannot dismiss it.
     */
    public void showNetWorkEnablePopUp(Context context, String title, String text) {
        AlertDialog dialog = popUp(context, title, text, "OK", null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * DOWNLOAD goes into the negative slot and NOT NOW into the positive slot, and both share the
     * same empty listener here.
     */
    public void showUpgradeAppPopUp(String title, String text) {
        popUp(presentContext, title, text, "DOWNLOAD", "NOT NOW").show();
    }

    /**
     * The shared listener is empty, so each button only closes the dialog. A null positive label
     * leaves the dialog with one button.
     */
    private AlertDialog popUp(Context context, String title, String text, String negative, String positive) {
        DialogInterface.OnClickListener close = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        builder.setMessage(text);
        builder.setTitle(title);
        builder.setNegativeButton(negative, close);
        if (positive != null)
            builder.setPositiveButton(positive, close);
        return builder.create();
    }

    /**
     * Appends the visit as the newest, dropping an earlier visit of the same number.
     */
    public void addToRecentVisits(RecentVisit visit) {
        ArrayList<RecentVisit> visits = getRecentlyVisiteListFromPreferences();
        // A non-negative index marks an earlier visit of the same number. Removing it before
        // appending moves that visit to the end, so [PR 1000456, AVL MG01] plus PR 1000456 again
        // becomes [AVL MG01, PR 1000456].
        int i = visit.ifAlreadyExists(visits);
        if (i >= 0)
            visits.remove(i);
        visits.add(visit);
        save(RECENT_VISITS, visits);
    }

    /**
     * Oldest first.
     */
    public ArrayList<RecentVisit> getRecentlyVisiteListFromPreferences() {
        // The TypeToken carries the element type, so Gson builds RecentVisit objects rather than
        // maps.
        return load(RECENT_VISITS, new TypeToken<ArrayList<RecentVisit>>() {}.getType());
    }

    /**
     * This follows the same move-to-the-end rule, keyed on material_code. The loop stops at the
     * first match, so only one earlier copy is dropped.
     */
    public void addToRecentMaterialVisits(RecentVisitMaterial visit) {
        ArrayList<RecentVisitMaterial> visits = getRecentlyVisitedMatlListFromPreferences();
        for (int i = 0; i < visits.size(); i++) {
            if (visits.get(i).material_code.equals(visit.material_code)) {
                visits.remove(i);
                break;
            }
        }
        visits.add(visit);
        save(RECENT_MATERIALS, visits);
    }

    public ArrayList<RecentVisitMaterial> getRecentlyVisitedMatlListFromPreferences() {
        return load(RECENT_MATERIALS, new TypeToken<ArrayList<RecentVisitMaterial>>() {}.getType());
    }

    /**
     * The number is appended at the end, and a number that is already there is left where it is.
     */
    public void addPRToFavourites(String pr_no) {
        addFavourite(FAV_PRS, pr_no);
    }

    /**
     * Removing a number that is absent changes nothing, but the list is still written back.
     */
    public void removePRFromFavourites(String pr_no) {
        removeFavourite(FAV_PRS, pr_no);
    }

    /**
     * The list comes back in insertion order: adding MG02 and then MG01 gives [MG02, MG01].
     */
    public ArrayList<String> getFavouritePRsFromPreferences() {
        return load(FAV_PRS, FAVOURITES);
    }

    /**
     * The favourites as the server takes them: [{"pr_no":"…"},…].
     */
    public String getFavPRslistJson() {
        // Each number is wrapped in a PRInput, so Gson writes one object per number. No favourites
        // gives "[]".
        ArrayList<PRInput> input = new ArrayList<>();
        for (String pr_no : getFavouritePRsFromPreferences())
            input.add(new PRInput(pr_no));
        return gson.toJson(input);
    }

    public void addToAVLFavourites(String mg) {
        addFavourite(FAV_AVLS, mg);
    }

    public void removeAVLFromFavourites(String mg) {
        removeFavourite(FAV_AVLS, mg);
    }

    public ArrayList<String> getFavouriteAVLsFromPreferences() {
        return load(FAV_AVLS, FAVOURITES);
    }

    /**
     * The favourites as the server takes them: [{"mg":"…"},…].
     */
    public String getFavAVLslistJson() {
        // An empty favourites list gives "[]".
        ArrayList<AVLInput> input = new ArrayList<>();
        for (String mg : getFavouriteAVLsFromPreferences())
            input.add(new AVLInput(mg));
        return gson.toJson(input);
    }

    private void addFavourite(String key, String number) {
        ArrayList<String> favourites = load(key, FAVOURITES);
        // contains compares with String.equals, so a second add of the same number neither
        // duplicates it nor saves.
        if (!favourites.contains(number)) {
            favourites.add(number);
            save(key, favourites);
        }
    }

    private void removeFavourite(String key, String number) {
        ArrayList<String> favourites = load(key, FAVOURITES);
        // ArrayList.remove(Object) drops only the first equal element.
        favourites.remove(number);
        save(key, favourites);
    }

    private SharedPreferences prefs() {
        return getSharedPreferences("QMAT_PREFS", MODE_PRIVATE);
    }

    /**
     * A key that was never saved reads as "[]", so callers get an empty list rather than null. The
     * type must describe an ArrayList of T, because the cast is unchecked.
     */
    private <T> ArrayList<T> load(String key, Type type) {
        return gson.fromJson(prefs().getString(key, "[]"), type);
    }

    private void save(String key, Object list) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a load straight after a save sees the change.
        prefs().edit().putString(key, gson.toJson(list)).apply();
    }
}
