/*
 * Drives the login screen against the stub server. A right password must lead through the splash
 * screen to the main screen and store the validuser flag. A wrong one must bring up the Invalid
 * Login dialog. An empty field must be marked, with nothing sent.
 */
package bravera.example.com.qmat;

import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends JobTest {

    /**
     * Fills both fields and presses the button, then returns at once, so callers wait for the
     * outcome with next or waitFor.
     */
    private LoginActivity logIn(String empNo, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.etEmpNo, empNo);
        type(login, R.id.etPass, password);
        login.findViewById(R.id.btnLogIn).performClick();
        return login;
    }

    @Test
    public void rightPasswordLeadsToTheMainScreen() {
        LoginActivity login = logIn("10002", "Pa55+word/2");
        SplashscreenActivity splash = next(login, SplashscreenActivity.class);
        assertTrue(app().getSharedPreferences("QMAT_PREFS", Context.MODE_PRIVATE).getBoolean("validuser", false));
        next(splash, MainActivity.class);
    }

    @Test
    public void wrongPasswordShowsInvalidLogin() {
        logIn("10001", "secret2");
        waitFor(() -> "Invalid Login".equals(dialogTitle()));
    }

    @Test
    public void emptyFieldIsMarkedAndNothingIsSent() {
        LoginActivity login = logIn("10001", "");
        assertNotNull(((EditText) login.findViewById(R.id.etPass)).getError());
        assertNull(((EditText) login.findViewById(R.id.etEmpNo)).getError());
        // Any request would show a progress dialog, so having no dialog at all shows that nothing
        // was sent.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
