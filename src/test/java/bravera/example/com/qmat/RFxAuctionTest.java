/*
 * Checks the RFx tracker, which opens the typed RFx, and the auction tracker, which looks up a PR
 * and opens its auction. For a PR without an auction, the auction tracker must start nothing.
 */
package bravera.example.com.qmat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RFxAuctionTest extends JobTest {

    @Test
    public void rfxTrackerOpensTheRFx() {
        RFxTrackerActivity tracker = Robolectric.setupActivity(RFxTrackerActivity.class);
        type(tracker, R.id.etrfx, "7002");
        tracker.findViewById(R.id.fab).performClick();
        RFxActivity rfx = next(tracker, RFxActivity.class);
        assertEquals("RFx Type Limited | RFP", row(list(rfx, R.id.rfxRecycler), 2));
    }

    /**
     * Returns the tracker right after the click, leaving the caller to wait for the outcome.
     */
    private static AuctionTrackerActivity lookUpAuction(String prNo) {
        AuctionTrackerActivity tracker = Robolectric.setupActivity(AuctionTrackerActivity.class);
        type(tracker, R.id.etpr, prNo);
        tracker.findViewById(R.id.fab).performClick();
        return tracker;
    }

    @Test
    public void auctionTrackerOpensThePRsAuction() {
        AuctionActivity auction = next(lookUpAuction("1000123"), AuctionActivity.class);
        // Row 3 of the auction list holds the end time, with date and time joined by a bar.
        assertEquals("Auction End Time 2026-10-25 | 12:00", row(list(auction, R.id.auctionRecycler), 3));
    }

    @Test
    public void prWithoutAuctionOpensNothing() {
        AuctionTrackerActivity tracker = lookUpAuction("1000456");
        // the lookup has ended when its progress dialog is gone
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // PR 1000456 has an empty auction number, so the tracker only logs it and no intent is
        // queued.
        assertNull(shadowOf(tracker).getNextStartedActivity());
    }
}
