/*
 * Robolectric tests that drive the Login and EditProfile screens through Google, Facebook and
 * Twitter sign-in, then check the outcome in the shared preferences and in the answers that
 * post(...) gets back. Each sign-in is faked by its helper. google clicks the button and feeds a
 * result to the activity that the click started. twitter plants a session on the stub
 * TwitterLoginButton before onActivityResult. facebook calls the app's callback directly with a
 * ready profile. user(...) seeds accounts before a test starts its screen, and the @Before
 * executor swap keeps the Facebook SDK's queued work from running.
 */
package gj.fortentia.askit.UserPackage;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.Base64;

import gj.fortentia.askit.AppTest;
import gj.fortentia.askit.MainScreen;
import gj.fortentia.askit.R;
import gj.fortentia.askit.session.UserSession;
import gj.fortentia.askit.util.RequestQueueManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in with Google, Facebook and Twitter, the profile editor, and logout. */
public class ProfileTest extends AppTest {

    /** The Facebook SDK's background work (settings, Graph calls) would go to Facebook's servers: it never runs. */
    @Before
    public void noFacebookNetwork() {
        // Each task given to the SDK is dropped rather than queued, so no later call can start it.
        FacebookSdk.setExecutor(r -> { });
    }

    /** A user with a password and the given social ids (JSON members, e.g. "TW:'t1'"). */
    private static void user(String id, String social) {
        // The signup call gives the account a password; the edit call that follows sets its name
        // to the id and adds the social members.
        post("/signup", "UserID=" + id + "&Password=pw");
        // The id and name are spliced in unquoted, so they must be bare words; org.json's lenient
        // parser accepts them as strings.
        post("/edit", "{_id:" + id + ",UserName:" + id + "," + social + "}");
    }

    /** Clicks the view, then hands back what Google's sign-in screen would: the account (its picture /dp/pic.png), or (null id) a cancel. */
    private static void google(Activity a, View button, String id) throws Exception {
        button.performClick();
        // A null id builds a cancelled Status (12501) answered with RESULT_CANCELED. Otherwise an
        // account is built from JSON whose photoUrl points at the picture stored for user "pic".
        Intent data = id == null ? new Intent().putExtra("googleSignInStatus", new Status(12501))
                : new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa("{id:" + id
                + ",email:'g@x.y',displayName:Gus,photoUrl:'" + url() + "/dp/pic.png',expirationTime:9999999999,obfuscatedIdentifier:o,grantedScopes:[]}"));
        // The result is paired with the intent the click started, so the click must launch an
        // activity first.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), id == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
    }

    /** Twitter's sign-in screen returning a session for the handle (140: Twitter Kit's request code). */
    private static void twitter(Activity a, int button, String handle) {
        ((TwitterLoginButton) a.findViewById(button)).setSession(new TwitterSession(1, handle));
        // The stub button clears its session after one use, so each sign-in needs its own
        // setSession.
        shadowOf(a).callOnActivityResult(140, Activity.RESULT_OK, null);
    }

    /** Facebook's login handing the app's callback its result, the profile being known. */
    private static void facebook(Login login, String id) {
        Profile.setCurrentProfile(null); // the SDK's Profile.equals fails on a profile with nulls
        // The profile id matches the token's user id built by result(id).
        Profile.setCurrentProfile(new Profile(id, "Fay", null, "Lee", "Fay Lee", null));
        // The callback is given the Login activity directly instead of going through a button
        // click.
        new LoginFacebookCallback(login).onSuccess(result(id));
    }

    private static LoginResult result(String id) {
        // A token for user id; the other token fields are left null.
        return new LoginResult(new AccessToken("t", "000000000000000", id, null, null, null, null, null, null), null, null);
    }

    @Test
    public void facebookSignInAndLinkingWaitForAProfileThatArrivesLate() {
        Login login = start(Login.class);
        // With no current profile at onSuccess, the callback must wait for the profile set just
        // after.
        Profile.setCurrentProfile(null);
        new LoginFacebookCallback(login).onSuccess(result("f9"));
        Profile.setCurrentProfile(new Profile("f9", "Fay", null, "Lee", "Fay Lee", null));
        // The editor opens anyway and shows the full name of the late profile.
        EditProfile edit = next(login, EditProfile.class);
        assertEquals("Fay Lee", text(edit.userNameField));
        assertEquals("f9", prefs().getString("LoggedUserFb", null));

        // The same late-profile case, this time linking from the editor through
        // FacebookLoginCallback.
        Profile.setCurrentProfile(null);
        new FacebookLoginCallback(edit).onSuccess(result("f8"));
        Profile.setCurrentProfile(new Profile("f8", "Flo", null, "Ray", "Flo Ray", null));
        // Linking stores the new profile's full name as the logged user's name.
        waitFor(() -> "Flo Ray".equals(prefs().getString("LoggedUserName", null)));
    }

    @Test
    public void googleSignInOfANewAccountCreatesItInTheEditorWithItsPicture() throws Exception {
        // A 300×300 blue JPEG is uploaded as user pic's picture, which the Google account below
        // uses as its photo.
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        post("/signup", "UserID=pic&Password=pw");
        post("/me/dpupload", "{UserID:pic,DPFile:'" + Base64.getEncoder().encodeToString(jpeg.toByteArray()) + "'}");
        Login login = start(Login.class);
        View button = ((ViewGroup) login.findViewById(R.id.google_login_button)).getChildAt(0);
        // A cancel comes first and must only toast; the real sign-in follows on the same button.
        google(login, button, null);
        waitForToast("Sign In Failed");
        google(login, button, "g1");
        EditProfile edit = next(login, EditProfile.class);
        assertEquals("Gus", text(edit.userNameField));
        // A new account has no user id yet, so one is typed before saving.
        type(edit, R.id.EditId, "gus");
        edit.findViewById(R.id.EditSave).performClick();
        next(edit, MainScreen.class);
        // The Google id g1 is now linked to the new user gus.
        assertEquals("gus", post("/check", "ID=g1&Type=GP"));
        waitFor(() -> "0".equals(prefs().getString("LoggedUserFollower", null)));
        Intent intent;
        // The editor may start other services too, so started intents are pulled until the
        // uploadSocialDP one.
        do intent = shadowOf(edit).getNextStartedService(); while (!uploadSocialDP.class.getName().equals(intent.getComponent().getClassName()));
        // Robolectric only records started services, so this one is created and started by hand.
        ServiceController<uploadSocialDP> upload = Robolectric.buildService(uploadSocialDP.class, intent).create().startCommand(0, 1);
        waitFor(() -> shadowOf(upload.get()).isStoppedBySelf());
        Bitmap dp = BitmapFactory.decodeStream(new URL(url() + "/dp/gus.png").openStream());
        // The 300-pixel picture comes back 150 wide, so it was scaled before upload. Its centre is
        // still mostly blue, within a tolerance because JPEG shifts colours.
        assertEquals(150, dp.getWidth());
        assertTrue(Color.blue(dp.getPixel(75, 75)) > 200 && Color.red(dp.getPixel(75, 75)) < 50);
    }

    @Test
    public void facebookAndTwitterSignInTheirHolderAndLogoutClearsTheSession() throws Exception {
        user("bob", "FB:f1,TW:bobtw");
        Login login = start(Login.class);
        facebook(login, "f1");
        MainScreen main = next(login, MainScreen.class);
        assertEquals("bob", prefs().getString("LoggedUserId", null));
        // A one-slot array lets the listener lambda hand back the request it sees.
        Request<?>[] iid = {null};
        RequestQueueManager.getInstance(main).getRequestQueue().addRequestFinishedListener(r -> {
            if (r.getUrl().endsWith("/removeiid")) iid[0] = r;
        });
        shadowOf(main).clickMenuItem(R.id.logout);
        login = next(main, Login.class);
        // Logout must leave a live Login screen, not one that is closing.
        assertFalse(login.isFinishing());
        assertNull(UserSession.loggedUserId);
        assertNull(prefs().getString("LoggedUserId", null));
        waitFor(() -> iid[0] != null);
        // Volley's form encoding ends each pair with '&', so this is the whole body for one
        // parameter.
        assertEquals("UserID=bob&", new String(iid[0].getBody()));
        // The same Login screen signs bob in again, this time by his Twitter handle.
        twitter(login, R.id.twitter_login_button, "bobtw");
        next(login, MainScreen.class);
        assertEquals("bob", prefs().getString("LoggedUserId", null));
    }

    @Test
    public void editorRefusesBadUserIdsAndNamesAndATakenId() throws Exception {
        user("bob", "GP:g0");
        Login login = start(Login.class);
        // newtw is linked to no user, so the sign-in opens the editor for a new account.
        twitter(login, R.id.twitter_login_button, "newtw");
        EditProfile edit = next(login, EditProfile.class);
        // Each row is id, name and the toast expected. The ids are 21 characters and the names 26
        // where too long, and "bob" is already taken.
        String[][] cases = {{"", "Ann", "User ID is Mandatory"}, {"ann", "", "User Name is Mandatory"},
                {"a:n", "Ann", "Colon(:) not Allowed in User-ID"}, {"a n", "Ann", "Space not Allowed in User-ID"},
                {"a23456789012345678901", "Ann", "Keep User-ID small"}, {"ann", "A2345678901234567890123456", "Keep name small"},
                {"bob", "Ann", "Try Other User-ID"}};
        for (String[] c : cases) {
            type(edit, R.id.EditId, c[0]);
            type(edit, R.id.EditName, c[1]);
            edit.findViewById(R.id.EditSave).performClick();
            waitForToast(c[2]);
        }
        // No case may move past the editor.
        assertNull(shadowOf(edit).peekNextStartedActivity());
    }

    @Test
    public void editorSavesTheProfileAndUnlinksAccountsAfterConfirmation() throws Exception {
        user("bob", "FB:f1,GP:g1,TW:bobtw");
        Login login = start(Login.class);
        twitter(login, R.id.twitter_login_button, "bobtw");
        next(login, MainScreen.class);
        // Waiting for g1 means the links have been loaded before the editor opens.
        waitFor(() -> "g1".equals(prefs().getString("LoggedUserGp", null)));
        EditProfile edit = start(EditProfile.class);
        // An existing user's id cannot be changed in the editor.
        assertEquals(View.GONE, edit.userIdField.getVisibility());
        for (int account : new int[]{R.id.EditFBAccount, R.id.EditGPAccount, R.id.EditTWAccount}) {
            edit.findViewById(account).performClick();
            // Each unlink needs the dialog's positive button.
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        }
        type(edit, R.id.EditName, "Bob B");
        type(edit, R.id.EditBio, "hi");
        type(edit, R.id.EditEmail, "b@x.y");
        edit.findViewById(R.id.EditSave).performClick();
        next(edit, MainScreen.class);
        JSONObject me = new JSONObject(post("/me", "UserID=bob"));
        assertEquals("Bob B hi b@x.y", me.getString("UserName") + " " + me.getString("Description") + " " + me.getString("Email"));
        // Saving after the three confirmations removed every linked account.
        assertFalse(me.has("FB") || me.has("GP") || me.has("TW"));
    }

    @Test
    public void editorLinksAFreeAccountAndRefusesAUsedOne() throws Exception {
        user("bob", "FB:f1");
        user("carl", "TW:carltw");
        Login login = start(Login.class);
        facebook(login, "f1");
        next(login, MainScreen.class);
        EditProfile edit = start(EditProfile.class);
        // The editor's Google button links g2 to the signed-in bob.
        google(edit, edit.findViewById(R.id.EditGPAccount), "g2");
        waitFor(() -> "g2".equals(prefs().getString("LoggedUserGp", null)));
        edit.findViewById(R.id.EditTWAccount).performClick();
        // carltw already belongs to carl, so the link is refused with a toast.
        twitter(edit, R.id.EditTwitterButton, "carltw");
        waitForToast("Already Used Account");
        edit.findViewById(R.id.EditSave).performClick();
        next(edit, MainScreen.class);
        // After saving, g2 answers bob and carltw still answers carl.
        assertEquals("bob carl", post("/check", "ID=g2&Type=GP") + " " + post("/check", "ID=carltw&Type=TW"));
    }
}
