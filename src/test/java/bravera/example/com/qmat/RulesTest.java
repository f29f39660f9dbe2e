/*
 * Tests rules that need no server: how app versions are compared, how login parameters are encoded
 * and how recent visits are matched. It also checks that recent visits and favourites last into a
 * fresh MyApplication, and that a disconnected network counts as none. It does not extend JobTest
 * but uses its app() accessor.
 */
package bravera.example.com.qmat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import bravera.example.com.qmat.beans.AppVersion;
import bravera.example.com.qmat.beans.LoginParams;
import bravera.example.com.qmat.beans.RecentVisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Only the version strings vary between calls; the second constructor argument is fixed at 2
     * for latest and 1 for current.
     */
    private static AppVersion.VERSION_CHANGE change(String latest, String current) {
        return AppVersion.checkVersion(new AppVersion(latest, "2"), new AppVersion(current, "1"));
    }

    @Test
    public void versionChangeIsTheFirstPartThatDiffers() {
        assertEquals(AppVersion.VERSION_CHANGE.NO_CHANGE, change("1.0.0", "1.0.0"));
        assertEquals(AppVersion.VERSION_CHANGE.MINOR_CHANGE, change("1.0.1", "1.0.0"));
        assertEquals(AppVersion.VERSION_CHANGE.MODERATE_CHANGE, change("1.1.1", "1.0.0"));
        assertEquals(AppVersion.VERSION_CHANGE.MAJOR_CHANGE, change("2.1.1", "1.0.0"));
        // Part counts that differ, two against three here, give INCOMPATIBLE rather than a change
        // level.
        assertEquals(AppVersion.VERSION_CHANGE.INCOMPATIBLE, change("1.0", "1.0.0"));
    }

    @Test
    public void loginParamsEncodeThePasswordAndGiveNothingForAMissingField() {
        LoginParams lp = new LoginParams();
        lp.empno = "10001";
        lp.pswd = "ab";
        lp.dvc_name = "phone one";
        lp.dvc_plat = lp.dvc_ver = lp.dvc_uuid = lp.sec_code = lp.app_ver = lp.app_name = "";
        // The password ab is sent Base64-encoded as YWI= and then URL-encoded, so = becomes %3D
        // and the space in the device name becomes +.
        assertEquals("empno=10001&pswd=YWI%3D&dvc_name=phone+one&dvc_plat=&dvc_ver=&dvc_uuid=&sec_code=&app_ver=&app_name=",
                lp.toString());
        lp.app_name = null;
        // A single null field makes the whole string empty, rather than leaving that one field
        // blank.
        assertEquals("", lp.toString());
    }

    @Test
    public void recentVisitIsFoundIgnoringCase() {
        ArrayList<RecentVisit> visits = new ArrayList<>(Arrays.asList(visit("PR01"), visit("MG02")));
        // ifAlreadyExists gives the index of the match, 1 for MG02, or -1 when there is none.
        assertEquals(1, visit("mg02").ifAlreadyExists(visits));
        assertEquals(-1, visit("MG03").ifAlreadyExists(visits));
    }

    private static RecentVisit visit(String number) {
        return new RecentVisit("", "AVL", "", number, "", "");
    }

    @Test
    public void repeatedVisitMovesToTheNewestPlaceAndAllOutliveTheProcess() {
        MyApplication app = JobTest.app();
        app.addToRecentVisits(visit("MG01"));
        app.addToRecentVisits(visit("MG02"));
        // mg01 matches MG01 ignoring case, so it replaces that entry and moves to the end: two
        // visits, with the newest last.
        app.addToRecentVisits(visit("mg01"));
        app.addPRToFavourites("1000123");
        app.addPRToFavourites("1000456");
        // Adding 1000123 again leaves two favourites, kept in the order they were first added.
        app.addPRToFavourites("1000123");
        app.addToAVLFavourites("MG01");

        // A new MyApplication attached to the same base context sees only what was saved to
        // preferences, as after a process restart.
        MyApplication restarted = new MyApplication();
        ReflectionHelpers.callInstanceMethod(restarted, "attachBaseContext",
                ReflectionHelpers.ClassParameter.from(Context.class, app.getBaseContext()));
        ArrayList<RecentVisit> visits = restarted.getRecentlyVisiteListFromPreferences();
        assertEquals(2, visits.size());
        assertEquals("mg01", visits.get(1).item_number);
        assertEquals("[{\"pr_no\":\"1000123\"},{\"pr_no\":\"1000456\"}]", restarted.getFavPRslistJson());
        assertEquals("[{\"mg\":\"MG01\"}]", restarted.getFavAVLslistJson());
    }

    @Test
    public void aNetworkThatIsNotConnectedCountsAsNone() {
        ConnectivityManager cm = (ConnectivityManager) JobTest.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(JobTest.app().haveNetworkConnection());
    }
}
