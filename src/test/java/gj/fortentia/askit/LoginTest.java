/*
 * Exercises the sign-in, sign-up and forgot-password screens: accounts are seeded with post, each
 * test types into fields and clicks, and next(...) follows into the activity that was launched.
 * Outcomes are read from toasts, shared preferences, the activity started next and later calls to
 * the server. The private signUp helper fills the three NewAC fields and presses the sign-up
 * button.
 */
package gj.fortentia.askit;

import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import gj.fortentia.askit.UserPackage.ForgotPassword;
import gj.fortentia.askit.UserPackage.Login;
import gj.fortentia.askit.UserPackage.NewAC;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Signing in with user ID and password, signing up (NewAC) and the forgotten password. */
public class LoginTest extends AppTest {

    @Test
    public void signInStoresUserFetchesDetailsAndOpensMain() {
        post("/signup", "UserID=ada&UserName=Ada&Password=pw");
        Login login = start(Login.class);
        signIn(login, "ada", "pw");
        next(login, MainScreen.class);
        SharedPreferences prefs = prefs();
        // The flag and the ID are stored by the time MainScreen starts; the user name arrives
        // later, so it is waited for.
        assertTrue(prefs.getBoolean("loginCheck", false));
        assertEquals("ada", prefs.getString("LoggedUserId", null));
        waitFor(() -> "Ada".equals(prefs().getString("LoggedUserName", null)));
        assertTrue(login.isFinishing());

        // With loginCheck stored, a fresh Login passes straight on to MainScreen.
        next(start(Login.class), MainScreen.class); // a later start
    }

    @Test
    public void signInFlagsEmptyFieldsAndTellsWhyItFails() {
        post("/signup", "UserID=ada&UserName=Ada&Password=pw");
        // sam's account is made without a password, so a password sign-in is refused with the
        // social-account message.
        post("/edit", "NewID=sam&UserName=Sam&GP=g1"); // made through a Google sign-in
        Login login = start(Login.class);
        // Empty fields are caught locally, so the toast is there at once; the server-side cases in
        // the loop need waitForToast.
        signIn(login, "", "pw");
        assertEquals("Enter User ID", ShadowToast.getTextOfLatestToast());
        signIn(login, "ada", "");
        assertEquals("Enter Password", ShadowToast.getTextOfLatestToast());
        String[][] cases = {{"bob", "pw", "User Not Found"}, {"ada", "px", "UserId-Password Combination not correct"},
                {"sam", "pw", "Sign In with your Social Account"}};
        for (String[] c : cases) {
            signIn(login, c[0], c[1]);
            waitForToast(c[2]);
        }
        // None of the failures starts an activity or stores a user.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(prefs().getString("LoggedUserId", null));
    }

    @Test
    public void signUpMakesAnAccountThatCanSignIn() {
        Login login = start(Login.class);
        login.findViewById(R.id.signup).performClick();
        // Sign-up opens NewAC and closes Login, so going back does not return to the sign-in form.
        NewAC signUp = next(login, NewAC.class);
        assertTrue(login.isFinishing());
        signUp(signUp, "Ada", "ada", "pw");
        next(signUp, MainScreen.class);
        // Unlike sign-in, both the ID and the name are stored before MainScreen starts, with no
        // wait.
        assertEquals("ada", prefs().getString("LoggedUserId", null));
        assertEquals("Ada", prefs().getString("LoggedUserName", null));
        assertEquals("True", post("/login", "UserID=ada&Password=pw"));
    }

    @Test
    public void signUpRefusesTakenOrMalformedIds() {
        post("/signup", "UserID=ada&UserName=Ada&Password=pw");
        NewAC signUp = start(NewAC.class);
        // ID checks in the order tried: empty, colon, space, length (21 characters is too long),
        // then an ID already taken on the server.
        String[][] cases = {{"", "User ID is Mandatory"}, {"a:b", "Colon(:) not Allowed in User-ID"},
                {"a b", "Space not Allowed in User-ID"}, {"abcdefghijklmnopqrstu", "Keep User-ID small"},
                {"ada", "Try Other User-ID"}};
        for (String[] c : cases) {
            signUp(signUp, "Bo", c[0], "pw");
            waitForToast(c[1]);
        }
        // A valid ID with no password is refused locally, with no server reply to wait for.
        signUp(signUp, "Bo", "bo", "");
        assertEquals("Enter Password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(signUp).getNextStartedActivity());
        // No account was created by any attempt.
        assertEquals("Invalid username", post("/login", "UserID=bo&Password=pw"));
    }

    @Test
    public void forgotPasswordMailsOnlyTheSavedAddress() {
        post("/signup", "UserID=ada&UserName=Ada&Password=pw");
        post("/edit", "{_id:ada,UserName:Ada,Email:'ada@x.y'}");
        Login login = start(Login.class);
        login.findViewById(R.id.forgot).performClick();
        ForgotPassword forgot = next(login, ForgotPassword.class);
        // ForgotPassword opens over Login instead of replacing it.
        assertFalse(login.isFinishing());
        type(forgot, R.id.user_id, "ada");
        type(forgot, R.id.mail_id, "bob@x.y");
        forgot.findViewById(R.id.go).performClick();
        waitForToast("User ID and Mail ID do not match");
        // A mismatched address sends no mail; the matching one records a single entry holding the
        // address and the user ID.
        assertTrue(server.mails.isEmpty());
        type(forgot, R.id.mail_id, "ada@x.y");
        forgot.findViewById(R.id.go).performClick();
        waitForToast("You will Receive the Mail Soon");
        assertEquals("[ada@x.y ada]", server.mails.toString());
    }

    private static void signUp(NewAC signUp, String name, String id, String password) {
        type(signUp, R.id.signUpName, name);
        type(signUp, R.id.signUpId, id);
        type(signUp, R.id.signUpPassword, password);
        signUp.findViewById(R.id.signUpButton).performClick();
    }
}
