package gj.fortentia.askit;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import gj.fortentia.askit.UserPackage.Login;
import gj.fortentia.askit.UserPackage.MeActivity;
import gj.fortentia.askit.session.UserSession;
import server.AskServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the replacement server runs in the test JVM at the app's `url` address and
 * starts empty for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static AskServer server;

    @Before
    public void startServer() {
        if (server == null) {
            server = AskServer.start(Uri.parse(url()).getPort());
        }
        server.reset();
        UserSession.clear();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the activity to start another one of the given class, and starts it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The server's address (the app's `url`). */
    public static String url() {
        return RuntimeEnvironment.getApplication().getString(R.string.url);
    }

    /** Posts a body to the server and returns its reply; the server reads JSON and form bodies alike. */
    public static String post(String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url() + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(UTF_8));
            return new String(c.getInputStream().readAllBytes(), UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userDetailSharedPref", 0);
    }

    /** Stores what a successful login stores. */
    public static void login(String id) {
        prefs().edit().putString("LoggedUserId", id).putBoolean("loginCheck", true).commit();
        UserSession.clear();
    }

    /** Signs up the users (named id + " B") and logs the first in. */
    public static void signUpAndLogin(String... ids) {
        for (String u : ids) post("/signup", "{UserID:" + u + ",Password:pw,UserName:'" + u + " B'}");
        login(ids[0]);
    }

    /** Types the user ID and password into Login and taps to sign in. */
    public static void signIn(Login login, String id, String password) {
        type(login, R.id.username, id);
        type(login, R.id.password, password);
        login.findViewById(R.id.login).performClick();
    }

    /** Opens a profile as the app does (MainScreen's menu for one's own, a feed's name for another's). */
    public static MeActivity profile(String id, boolean redirect) {
        return Robolectric.buildActivity(MeActivity.class, new Intent().putExtra("redirect", redirect).putExtra("id", id)).setup().get();
    }

    /** Logs the user in and opens the own profile as MainScreen does. */
    public static MeActivity profile(String id) {
        login(id);
        return profile(id, false);
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(TextView v) {
        return v.getText().toString();
    }

    public static String text(View v, int id) {
        return text((TextView) v.findViewById(id));
    }

    /** Clicks a button of the dialog showing now; the dialog posts the click to the main looper. */
    public static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
