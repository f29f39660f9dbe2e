/*
 * Checks the PO screens. A typed PO number opens PO info with header, items and goods receipts,
 * and is saved as a recent visit of type PO. Recreating the info screen while its request is
 * pending must close the old wait dialog, yet the data must still appear once the request ends.
 */
package bravera.example.com.qmat;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class POTest extends JobTest {

    @Test
    public void typedNumberShowsHeaderItemsAndReceipts() {
        POTrackerActivity tracker = Robolectric.setupActivity(POTrackerActivity.class);
        type(tracker, R.id.etpo, "4500001");
        tracker.findViewById(R.id.fab).performClick();
        POInfoActivity po = next(tracker, POInfoActivity.class);
        waitFor(() -> po.findViewById(R.id.poGRsRecycler) != null && list(po, R.id.poGRsRecycler).getAdapter() != null);
        assertEquals("Landed Cost 198000 INR", row(list(po, R.id.poheaderRecycler), 4));
        assertEquals("10 100000123 pump hydraulic 40 lpm 45000.00INR 1 2026-12-10 2/4 EA",
                row(list(po, R.id.poItemsRecycler), 0));
        assertEquals(2, list(po, R.id.poGRsRecycler).getAdapter().getItemCount());
        assertEquals("00010 101 5000002 2026-12-12 1  Inv No: INV-905", row(list(po, R.id.poGRsRecycler), 1));
        assertEquals("PO", app().getRecentlyVisiteListFromPreferences().get(0).item_name);
    }

    @Test
    public void turningTheScreenDuringTheRequestTakesItsDialogAlong() {
        // A paused executor holds the AsyncTask work, so the request is still pending while the
        // activity is recreated.
        PausedExecutorService requests = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(requests);
        // The screen is built without the tracker or an intent, so the number to load is set on
        // the application directly.
        app().requestedPONo = "4500001";
        ActivityController<POInfoActivity> po = Robolectric.buildActivity(POInfoActivity.class).setup();
        Dialog wait = ShadowDialog.getLatestDialog();
        po.recreate();
        assertFalse(wait.isShowing());

        // Only now does the held request run, and its result has to reach the recreated activity
        // that po.get() returns.
        requests.runAll();
        waitFor(() -> list(po.get(), R.id.poheaderRecycler).getAdapter() != null);
        assertEquals("PO Number 4500001", row(list(po.get(), R.id.poheaderRecycler), 0));
    }
}
