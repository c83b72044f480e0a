package gj.fortentia.askit;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import gj.fortentia.askit.SettingPackage.SettingActivity;
import gj.fortentia.askit.UserPackage.EditProfile;
import gj.fortentia.askit.UserPackage.Login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    /** Signs bob up on the server, signs him in through Login and opens the settings. */
    private static SettingActivity open() {
        post("/signup", "UserID=bob&Password=secret1");
        Login login = start(Login.class);
        signIn(login, "bob", "secret1");
        // Login finishes only once the sign-in has gone through.
        waitFor(login::isFinishing);
        return start(SettingActivity.class);
    }

    private static void answer(SettingActivity s, int button) {
        s.findViewById(R.id.deleteAC).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    @Test
    public void linksOpenEditorMailTermsAndFaq() {
        SettingActivity s = open();
        s.findViewById(R.id.edit).performClick();
        next(s, EditProfile.class);

        s.findViewById(R.id.feedback).performClick();
        // Feedback starts a chooser wrapping an intent with a mailto URI.
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("mailto", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData().getScheme());

        s.findViewById(R.id.tandc).performClick();
        assertEquals(s.getString(R.string.terms_and_conditions), text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));

        s.findViewById(R.id.faq).performClick();
        // The FAQ list is created after the click, so it is waited for.
        waitFor(() -> s.findViewById(R.id.listFAQ) != null);
        ListAdapter faq = ((ListView) s.findViewById(R.id.listFAQ)).getAdapter();
        String[] q = s.getResources().getStringArray(R.array.faq_question), a = s.getResources().getStringArray(R.array.faq_answer);
        // One row per question; the last row is checked against the same index in the question and
        // answer arrays.
        assertEquals(q.length, faq.getCount());
        View row = faq.getView(q.length - 1, null, null);
        assertEquals(q[q.length - 1], text(row, R.id.question));
        assertEquals(a[q.length - 1], text(row, R.id.answer));
    }

    @Test
    public void passwordChangeNeedsBothFieldsSixCharactersAndTheOldPassword() {
        SettingActivity s = open();
        s.findViewById(R.id.pass).performClick();
        View save = s.findViewById(R.id.savePassword);
        assertEquals(View.VISIBLE, save.getVisibility());
        EditText old = s.findViewById(R.id.previousPassword), neu = s.findViewById(R.id.newPassword);
        // Tried in order: a missing value, a new password under six characters, a wrong old
        // password, then a valid change.
        String[][] tries = {{"", "newpass1", "Enter Both Values"}, {"secret1", "short", "Password is short"},
                {"wrong1", "newpass1", "Wrong Old Password"}, {"secret1", "newpass1", "Password Changed"}};
        for (String[] t : tries) {
            old.setText(t[0]);
            neu.setText(t[1]);
            save.performClick();
            waitForToast(t[2]);
        }
        // A successful change hides the form again and moves the server to the new password.
        assertEquals(View.GONE, save.getVisibility());
        assertEquals(View.GONE, neu.getVisibility());
        assertEquals("Invalid password", post("/login", "UserID=bob&Password=secret1"));
        assertEquals("True", post("/login", "UserID=bob&Password=newpass1"));
    }

    @Test
    public void deleteAccountOnlyAfterYesThenLoginAlone() {
        SettingActivity s = open();
        // "No" keeps the account, which can still sign in.
        answer(s, DialogInterface.BUTTON_NEGATIVE);
        waitForToast("Thank You!");
        assertEquals("True", post("/login", "UserID=bob&Password=secret1"));

        answer(s, DialogInterface.BUTTON_POSITIVE);
        waitFor(s::isFinishing);
        // Login is started with NEW_TASK and CLEAR_TASK, so the settings are not left behind it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, shadowOf(s).peekNextStartedActivity().getFlags());
        // Login stays open rather than passing on, since the account and its sign-in are gone.
        assertFalse(next(s, Login.class).isFinishing());
        assertEquals("Invalid username", post("/login", "UserID=bob&Password=secret1"));
    }
}
