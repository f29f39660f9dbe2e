/*
 * Robolectric tests for the approved vendor list screens. They run against the stub server set up
 * by JobTest and drive the real activities with clicks, taps and swipes. They cover the lookup and
 * favouriting, calling a vendor with and without the phone permission, favourite cards with swipe
 * and undo, and the per-card colours.
 */
package bravera.example.com.qmat;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import bravera.example.com.qmat.beans.FlatColors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AVLTest extends JobTest {

    /**
     * Types the group into the tracker, presses its button and waits for the info screen, which is
     * returned already set up.
     */
    static AVLInfoActivity openAVL(String mg) {
        AVLTrackerActivity tracker = Robolectric.setupActivity(AVLTrackerActivity.class);
        type(tracker, R.id.etmgp, mg);
        tracker.findViewById(R.id.fabavl).performClick();
        return next(tracker, AVLInfoActivity.class);
    }

    @Test
    public void lookupShowsTheGroupAndItsVendors() {
        AVLInfoActivity info = openAVL("MG01");
        assertEquals("Material Group MG01", row(list(info, R.id.avlheader_recycler), 0));
        RecyclerView vendors = list(info, R.id.avlvendros_recycler);
        // row joins the row's texts with spaces, so a blocked vendor's row ends with the word
        // Blocked.
        assertEquals("V1002 Old Pumps Co info@oldpumps.example.com \u27069811100002 Blocked", row(vendors, 1));
        assertEquals("V1003 Seal Works orders@sealworks.example.com", row(vendors, 2));

        // The info screen's button adds the open group to the stored AVL favourites.
        info.findViewById(R.id.fabavlinfo).performClick();
        assertEquals(Arrays.asList("MG01"), app().getFavouriteAVLsFromPreferences());
    }

    @Test
    public void tapOnAVendorCallsItOnlyWithThePermission() {
        AVLInfoActivity info = openAVL("MG01");
        RecyclerView vendors = list(info, R.id.avlvendros_recycler);
        // Without CALL_PHONE the tap starts nothing. After the grant, the same tap starts
        // ACTION_CALL with a tel: URI of row 0's phone number.
        tap(vendors, 0);
        assertNull(shadowOf(info).getNextStartedActivity());

        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(vendors, 0);
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9811100001", call.getDataString());
    }

    @Test
    public void favouritesLoadAsCardsWithSwipeAndUndo() {
        // The favourites are stored as [MG02, MG01], and the cards follow that order, which is why
        // MG01 is at position 1.
        app().addToAVLFavourites("MG02");
        app().addToAVLFavourites("MG01");
        AVLTrackerActivity tracker = Robolectric.setupActivity(AVLTrackerActivity.class);
        RecyclerView cards = list(tracker, R.id.recyclerViewAvl);
        assertEquals("REMOVE MG01 Pumps and spares P01 42 3", row(cards, 1));

        // Swiping position 0 removes MG02 from preferences at once, leaving MG01 as the only card,
        // so the next tap on position 0 opens MG01.
        tracker.onSwiped(cards.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT, 0);
        assertEquals(Arrays.asList("MG01"), app().getFavouriteAVLsFromPreferences());
        tap(cards, 0);
        next(tracker, AVLInfoActivity.class);
        assertEquals("MG01", app().currentAVL.mg);

        // Undo puts MG02 back in both the adapter and the stored favourites.
        PRTest.undo(tracker);
        assertEquals(2, cards.getAdapter().getItemCount());
        assertTrue(app().getFavouriteAVLsFromPreferences().contains("MG02"));
    }

    @Test
    public void eachCardKeepsItsOwnColour() {
        app().addToAVLFavourites("MG02");
        app().addToAVLFavourites("MG01");
        AVLTrackerActivity tracker = Robolectric.setupActivity(AVLTrackerActivity.class);
        RecyclerView cards = list(tracker, R.id.recyclerViewAvl);
        // Reading row 1 waits until both cards are laid out before their view holders are looked
        // up.
        row(cards, 1);
        for (int i = 0; i < 2; i++) {
            GradientDrawable circle = (GradientDrawable) cards.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.tvMatlGrpavlcard).getBackground();
            // Card i's circle uses FlatColors.getColor(i), so colours follow the position.
            assertEquals(FlatColors.getColor(i), circle.getColor().getDefaultColor());
        }
    }
}
