/*
 * Covers the PR screens: opening a typed PR, favourites shown as cards with progress states, swipe
 * to remove a favourite with undo, and the info screen's header, items and links. It also checks
 * that each link opens its own screen. openPR is the shared path from the tracker to
 * PRInfoActivity.
 */
package bravera.example.com.qmat;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.kofigyan.stateprogressbar.StateProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PRTest extends JobTest {

    /**
     * Types the number, presses the button and returns the info screen the tracker starts;
     * app().currentPR then holds the loaded record.
     */
    static PRInfoActivity openPR(String prNo) {
        PRTrackerActivity tracker = Robolectric.setupActivity(PRTrackerActivity.class);
        type(tracker, R.id.etpr, prNo);
        tracker.findViewById(R.id.fab).performClick();
        return next(tracker, PRInfoActivity.class);
    }

    @Test
    public void typedNumberOpensThatPR() {
        openPR("1000456");
        assertEquals("1000456", app().currentPR.pr_no);
    }

    @Test
    public void favouritesLoadAsCardsThatOpenTheirPR() {
        // Favourites are stored before the tracker is set up, so it shows them as cards when it
        // starts.
        app().addPRToFavourites("1000456");
        app().addPRToFavourites("1000123");
        PRTrackerActivity tracker = Robolectric.setupActivity(PRTrackerActivity.class);
        RecyclerView cards = list(tracker, R.id.recyclerView);
        assertTrue(row(cards, 0).contains("1000456"));
        assertTrue(row(cards, 1).contains("Hydraulic pumps for line 2"));
        // getCurrentStateNumber counts from 1: the first card is at its first state, the second at
        // its fourth.
        assertEquals(1, ((StateProgressBar) cards.getChildAt(0).findViewById(R.id.progress_bar)).getCurrentStateNumber());
        assertEquals(4, ((StateProgressBar) cards.getChildAt(1).findViewById(R.id.progress_bar)).getCurrentStateNumber());

        tap(cards, 1);
        next(tracker, PRInfoActivity.class);
        assertEquals("1000123", app().currentPR.pr_no);
    }

    @Test
    public void swipeRemovesAFavouriteAndUndoPutsItBack() {
        app().addPRToFavourites("1000456");
        app().addPRToFavourites("1000123");
        PRTrackerActivity tracker = Robolectric.setupActivity(PRTrackerActivity.class);
        RecyclerView cards = list(tracker, R.id.recyclerView);
        // Waits until the second card is laid out, so both holders exist before the first is
        // swiped.
        row(cards, 1);
        swipeFirst(tracker, cards);
        // Swiping the first card, 1000456, leaves only 1000123 in the stored favourites.
        assertEquals(Arrays.asList("1000123"), app().getFavouritePRsFromPreferences());
        assertEquals(1, cards.getAdapter().getItemCount());

        undo(tracker);
        assertEquals(2, cards.getAdapter().getItemCount());
        assertTrue(app().getFavouritePRsFromPreferences().contains("1000456"));

        // Two swipes at position 0 empty the list, because after the first swipe the remaining
        // card moves up to position 0.
        swipeFirst(tracker, cards);
        swipeFirst(tracker, cards);
        assertEquals(0, app().getFavouritePRsFromPreferences().size());
    }

    private static void swipeFirst(PRTrackerActivity tracker, RecyclerView cards) {
        waitFor(() -> cards.findViewHolderForAdapterPosition(0) != null);
        // Calls the activity's swipe callback directly with the first holder and a left direction,
        // skipping a drag gesture.
        tracker.onSwiped(cards.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT, 0);
    }

    static void undo(Activity activity) {
        // The undo action appears with the snackbar, so the wait covers the time until the
        // snackbar is shown.
        waitFor(() -> activity.findViewById(android.support.design.R.id.snackbar_action) != null);
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
    }

    @Test
    public void infoShowsTheRecordAndMarksItFavourite() {
        PRInfoActivity info = openPR("1000123");
        assertEquals("PR Number 1000123", row(list(info, R.id.prheader_recycler), 0));
        assertTrue(row(list(info, R.id.pritems_recycler), 1).contains("SEAL KIT PUMP"));
        RecyclerView links = list(info, R.id.prlinks_recycler);
        // PR 1000123 has seven link rows, while PR 1000456 has none, as the last test checks.
        assertEquals(7, links.getAdapter().getItemCount());
        assertEquals("MD Notification No 300003 Open", row(links, 2));
        assertEquals("PO Number 4500002 Released", row(links, 6));

        info.findViewById(R.id.fab).performClick();
        // The info screen's button adds the shown PR to the favourites.
        assertEquals(Arrays.asList("1000123"), app().getFavouritePRsFromPreferences());
    }

    @Test
    public void eachLinkOpensItsScreen() {
        PRInfoActivity info = openPR("1000123");
        RecyclerView links = list(info, R.id.prlinks_recycler);
        // The taps run in turn on one info screen; each next call takes its started intent off the
        // queue, so the following call sees only the newer one.
        tap(links, 1);
        next(info, NotificationActivity.class);
        assertEquals("300002", app().currentNotification.notification_no);
        tap(links, 3);
        next(info, RFxActivity.class);
        assertEquals("7001", app().currentRFx.rfx_no);
        tap(links, 4);
        AuctionActivity auction = next(info, AuctionActivity.class);
        assertEquals("Auction Number 5001", row(list(auction, R.id.auctionRecycler), 0));
        tap(links, 6);
        POInfoActivity po = next(info, POInfoActivity.class);
        waitFor(() -> list(po, R.id.poheaderRecycler).getAdapter() != null);
        assertEquals("PO Number 4500002", row(list(po, R.id.poheaderRecycler), 0));
    }

    @Test
    public void prWithoutLinksShowsNone() {
        PRInfoActivity info = openPR("1000456");
        assertEquals(0, list(info, R.id.prlinks_recycler).getAdapter().getItemCount());
    }
}
