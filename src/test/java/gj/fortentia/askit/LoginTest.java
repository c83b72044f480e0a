package gj.fortentia.askit;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import gj.fortentia.askit.UserPackage.ForgotPassword;
import gj.fortentia.askit.UserPackage.Login;
import gj.fortentia.askit.UserPackage.NewAC;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Signing in with user ID and password, signing up (NewAC) and the forgotten password. */
public class LoginTest extends AppTest {

    @Test
    public void signInStoresUserFetchesDetailsAndOpensMain() throws IOException {
        post("/signup", "UserID=ada&UserName=Ada&Password=pw");
        Login login = start(Login.class);
        enter(login, "ada", "pw");
        next(login, MainScreen.class);
        SharedPreferences prefs = prefs();
        assertTrue(prefs.getBoolean("loginCheck", false));
        assertEquals("ada", prefs.getString("LoggedUserId", null));
        waitFor(() -> "Ada".equals(prefs().getString("LoggedUserName", null)));
        assertTrue(login.isFinishing());

        next(start(Login.class), MainScreen.class); // a later start
    }

    @Test
    public void signInFlagsEmptyFieldsAndTellsWhyItFails() throws IOException {
        post("/signup", "UserID=ada&UserName=Ada&Password=pw");
        post("/edit", "NewID=sam&UserName=Sam&GP=g1"); // made through a Google sign-in
        Login login = start(Login.class);
        enter(login, "", "pw");
        assertEquals("Enter User ID", ShadowToast.getTextOfLatestToast());
        enter(login, "ada", "");
        assertEquals("Enter Password", ShadowToast.getTextOfLatestToast());
        String[][] cases = {{"bob", "pw", "User Not Found"}, {"ada", "px", "UserId-Password Combination not correct"},
                {"sam", "pw", "Sign In with your Social Account"}};
        for (String[] c : cases) {
            enter(login, c[0], c[1]);
            waitFor(() -> c[2].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(prefs().getString("LoggedUserId", null));
    }

    @Test
    public void signUpMakesAnAccountThatCanSignIn() throws IOException {
        Login login = start(Login.class);
        login.findViewById(R.id.signup).performClick();
        NewAC signUp = next(login, NewAC.class);
        assertTrue(login.isFinishing());
        signUp(signUp, "Ada", "ada", "pw");
        next(signUp, MainScreen.class);
        assertEquals("ada", prefs().getString("LoggedUserId", null));
        assertEquals("Ada", prefs().getString("LoggedUserName", null));
        assertEquals("True", post("/login", "UserID=ada&Password=pw"));
    }

    @Test
    public void signUpRefusesTakenOrMalformedIds() throws IOException {
        post("/signup", "UserID=ada&UserName=Ada&Password=pw");
        NewAC signUp = start(NewAC.class);
        String[][] cases = {{"", "User ID is Mandatory"}, {"a:b", "Colon(:) not Allowed in User-ID"},
                {"a b", "Space not Allowed in User-ID"}, {"abcdefghijklmnopqrstu", "Keep User-ID small"},
                {"ada", "Try Other User-ID"}};
        for (String[] c : cases) {
            signUp(signUp, "Bo", c[0], "pw");
            waitFor(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        signUp(signUp, "Bo", "bo", "");
        assertEquals("Enter Password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(signUp).getNextStartedActivity());
        assertEquals("Invalid username", post("/login", "UserID=bo&Password=pw"));
    }

    @Test
    public void forgotPasswordSaysAMailIsComing() {
        Login login = start(Login.class);
        login.findViewById(R.id.forgot).performClick();
        ForgotPassword forgot = next(login, ForgotPassword.class);
        assertFalse(login.isFinishing());
        forgot.findViewById(R.id.go).performClick();
        assertEquals("You will Receive the Mail Soon", ShadowToast.getTextOfLatestToast());
    }

    private static void enter(Login login, String id, String password) {
        type(login, R.id.username, id);
        type(login, R.id.password, password);
        login.findViewById(R.id.login).performClick();
    }

    private static void signUp(NewAC signUp, String name, String id, String password) {
        type(signUp, R.id.signUpName, name);
        type(signUp, R.id.signUpId, id);
        type(signUp, R.id.signUpPassword, password);
        signUp.findViewById(R.id.signUpButton).performClick();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userDetailSharedPref", Context.MODE_PRIVATE);
    }

    /** Posts a form to the server, as the app's requests do, and returns its reply. */
    private static String post(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(R.string.url) + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(UTF_8));
        return new String(c.getInputStream().readAllBytes(), UTF_8);
    }
}
