/*
 * Checks where the splash screen goes. A fresh install shows the app name and version, offers the
 * newer version from the stub server and moves on to login. A stored login goes to main. With no
 * network, the splash shows the network dialog and still routes to login.
 */
package bravera.example.com.qmat;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends JobTest {

    @Test
    public void freshInstallGoesFromSplashToLoginAndOffersTheNewerVersion() {
        SplashscreenActivity splash = Robolectric.setupActivity(SplashscreenActivity.class);
        assertEquals("Quick MAT ver 1.0.0", ((TextView) splash.findViewById(R.id.sa_appname)).getText().toString());
        // The upgrade offer follows a version request, so the test waits for the dialog to appear.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Upgrade App", shadowOf(upgrade).getTitle().toString());
        assertEquals("Faster PR search and an auction tracker.", shadowOf(upgrade).getMessage().toString());
        next(splash, LoginActivity.class);
    }

    @Test
    public void startAfterALoginGoesToMain() {
        // firstrun false together with validuser true is the saved state of a user who has already
        // logged in.
        app().getSharedPreferences("QMAT_PREFS", Context.MODE_PRIVATE).edit()
                .putBoolean("firstrun", false).putBoolean("validuser", true).commit();
        next(Robolectric.setupActivity(SplashscreenActivity.class), MainActivity.class);
    }

    @Test
    public void withoutNetworkTheSplashPromptsAndStillRoutes() {
        noNetwork();
        SplashscreenActivity splash = Robolectric.setupActivity(SplashscreenActivity.class);
        // The title has to match the app's text exactly as written.
        assertEquals("Netwrok Problem..!", dialogTitle());
        next(splash, LoginActivity.class);
    }
}
