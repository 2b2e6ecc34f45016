package android.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.fenvinor.admobmanager.AppTest;
import com.fenvinor.admobmanager.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class PrivacyDialogTest extends AppTest {
    /**
     * Fields initialise in order before each test: the activity's setup shows the dialog that the
     * next field picks up.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

    private void press(int button) {
        dialog.getButton(button).performClick();
        // Runs the click's posted work before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void yesSavesTheAgreement() {
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        // Clears the latest dialog, so null afterwards means no new dialog once the user has
        // agreed.
        ShadowAlertDialog.reset();
        PrivacyDialog.showPrivacyDialog(activity);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void noFinishesTheActivity() {
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void policyOpensThePageAndLeavesTheDialogUp() {
        press(AlertDialog.BUTTON_NEUTRAL);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://privacy-policy.example/2017/02/privacy-policy.html", intent.getDataString());
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
