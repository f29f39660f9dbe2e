/*
 * Robolectric tests for the home screen. They check that each card opens its tracker and that with
 * no network a card shows a prompt and opens nothing. They also check that recent visits, stored
 * oldest first, are listed newest first, and that tapping one reopens that item with the right
 * shared field set in MyApplication.
 */
package bravera.example.com.qmat;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bravera.example.com.qmat.beans.RecentVisit;
import bravera.example.com.qmat.beans.RecentVisitMaterial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends JobTest {

    @Test
    public void eachCardOpensItsTracker() {
        // The two arrays are matched by index, so the card at position i must open the tracker at
        // position i.
        int[] cards = {R.id.macardviewPRTracker, R.id.macardviewPO, R.id.macardviewVendors,
                R.id.macardviewMaterials, R.id.macardviewRFx, R.id.macardviewAuction};
        Class<?>[] trackers = {PRTrackerActivity.class, POTrackerActivity.class, AVLTrackerActivity.class,
                MaterialsTrackerActivity.class, RFxTrackerActivity.class, AuctionTrackerActivity.class};
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            // next removes the started intent it checks, so each turn of the loop sees only the
            // intent from its own click.
            next(main, trackers[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void withoutNetworkACardPromptsAndStays() {
        // With the active network cleared, haveNetworkConnection returns false.
        noNetwork();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.macardviewPRTracker).performClick();
        // The title is compared exactly as the app writes it.
        assertEquals("Netwrok Problem..!", dialogTitle());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void recentVisitsShowNewestFirstAndReopen() {
        // The visits are stored as PR, AVL, PO, oldest first. The screen lists them reversed, so
        // PO is at position 0, AVL at 1 and PR at 2.
        app().addToRecentVisits(new RecentVisit("", "PR", "Purchase Requisition: ", "1000456", "Office chairs", ""));
        app().addToRecentVisits(new RecentVisit("", "AVL", "Material Group: ", "MG01", "Pumps and spares", ""));
        app().addToRecentVisits(new RecentVisit("", "PO", "Purchase Order: ", "4500002", "Pump spares", ""));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(row(list(main, R.id.recyclerViewRecent), 0).contains("4500002"));

        tap(list(main, R.id.recyclerViewRecent), 0);
        next(main, POInfoActivity.class);
        // A recent PO reopens through requestedPONo, while the AVL and PR visits below fill
        // currentAVL and currentPR.
        assertEquals("4500002", app().requestedPONo);
        tap(list(main, R.id.recyclerViewRecent), 1);
        next(main, AVLInfoActivity.class);
        assertEquals("MG01", app().currentAVL.mg);
        tap(list(main, R.id.recyclerViewRecent), 2);
        next(main, PRInfoActivity.class);
        assertEquals("1000456", app().currentPR.pr_no);
    }

    @Test
    public void recentMaterialReopensThatMaterial() {
        // The later material is listed first, so position 1 is the earlier one, 100000123.
        app().addToRecentMaterialVisits(new RecentVisitMaterial("", "100000123", "HP-40", "PUMP", "3", "4", "2", "MG01"));
        app().addToRecentMaterialVisits(new RecentVisitMaterial("", "200000789", "", "CHAIR", "0", "12", "0", "MG02"));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(row(list(main, R.id.recyclerViewRecentMatl), 0).contains("200000789"));
        tap(list(main, R.id.recyclerViewRecentMatl), 1);
        next(main, MaterialInfoActivity.class);
        assertEquals("100000123", app().currentMaterial.material_code);
    }
}
