package bravera.example.com.qmat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    @Test
    public void auctionTrackerOpensThePRsAuction() {
        AuctionTrackerActivity tracker = Robolectric.setupActivity(AuctionTrackerActivity.class);
        type(tracker, R.id.etpr, "1000123");
        tracker.findViewById(R.id.fab).performClick();
        AuctionActivity auction = next(tracker, AuctionActivity.class);
        assertEquals("Auction End Time 2026-10-25 | 12:00", row(list(auction, R.id.auctionRecycler), 3));
    }

    @Test
    public void prWithoutAuctionOpensNothing() {
        AuctionTrackerActivity tracker = Robolectric.setupActivity(AuctionTrackerActivity.class);
        type(tracker, R.id.etpr, "1000456");
        tracker.findViewById(R.id.fab).performClick();
        waitFor(() -> "1000456".equals(app().currentRequestedPR) && app().requestedPRJsonFromServer != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(tracker).getNextStartedActivity());
    }
}
