/*
 * Checks material search against the stub server. A search for pump lists matches, and a tapped
 * match opens material info with its stock, pending POs and pending PRs and records a recent
 * visit. A pending PR row there opens that PR. A second search over the same list must leave one
 * item decoration, and one tap must start one screen.
 */
package bravera.example.com.qmat;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import bravera.example.com.qmat.beans.RecentVisitMaterial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MaterialsTest extends JobTest {

    @Test
    public void searchListsMatchesThatOpenTheirInfoAndPendingPRs() {
        MaterialsTrackerActivity tracker = Robolectric.setupActivity(MaterialsTrackerActivity.class);
        type(tracker, R.id.etmaterial, "pump");
        tracker.findViewById(R.id.fab).performClick();
        // The list gets its adapter when the search result arrives, so rows are counted only after
        // that.
        waitFor(() -> list(tracker, R.id.recyclerViewMaterialSearch).getAdapter() != null);
        RecyclerView matches = list(tracker, R.id.recyclerViewMaterialSearch);
        assertEquals(2, matches.getAdapter().getItemCount());
        assertEquals("100000456 SEAL KIT PUMP MG01 ERSA SET SK-40 stock: 12", row(matches, 1));

        tap(matches, 0);
        MaterialInfoActivity info = next(tracker, MaterialInfoActivity.class);
        assertEquals("Material Code 100000123", row(list(info, R.id.materialinfoHeaderRecycler), 0));
        assertEquals("Plant: 2000;\n sloc: S002 Quant: 1.000 (EA)", row(list(info, R.id.materialinfoStockRecycler), 1));
        assertEquals("PO No: 4500001;\n ordered: 4.000 delivered: 2.000", row(list(info, R.id.rvPendPOs), 0));
        RecentVisitMaterial recent = app().getRecentlyVisitedMatlListFromPreferences().get(0);
        // Joins code, pending PR quantity and pending PO quantity so that one assertion checks the
        // whole recent entry, 4 and 2 here.
        assertEquals("100000123 4 2", recent.material_code + " " + recent.pend_pr_qty + " " + recent.pend_po_qty);

        tap(list(info, R.id.rvPendPRs), 0);
        next(info, PRInfoActivity.class);
        assertEquals("1000123", app().currentPR.pr_no);
    }

    @Test
    public void aTapAfterASecondSearchOpensOneScreen() {
        MaterialsTrackerActivity tracker = Robolectric.setupActivity(MaterialsTrackerActivity.class);
        type(tracker, R.id.etmaterial, "pump");
        tracker.findViewById(R.id.fab).performClick();
        waitFor(() -> list(tracker, R.id.recyclerViewMaterialSearch).getAdapter() != null);
        RecyclerView matches = list(tracker, R.id.recyclerViewMaterialSearch);
        // Searches again while the first result is on screen; the wait dialog closing marks the
        // second result's arrival.
        tracker.findViewById(R.id.fab).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        waitFor(() -> !wait.isShowing());
        // The repeated search must not have added a second item decoration to the same list.
        assertEquals(1, matches.getItemDecorationCount());

        tap(matches, 1);
        next(tracker, MaterialInfoActivity.class);
        // next has already taken the one started screen, so an empty queue here means the tap
        // opened exactly one.
        assertNull(shadowOf(tracker).getNextStartedActivity());
    }
}
