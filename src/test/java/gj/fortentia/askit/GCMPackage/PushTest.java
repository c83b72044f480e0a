/*
 * Tests push registration and incoming push messages under Robolectric. The registration tests
 * sign in or save a new profile; register() then runs the registration service the app queued,
 * catches its token request on the shared Volley queue and returns the posted form, which must
 * hold the user id and the InstanceID token. The message tests pass JSON to the listener service
 * through deliver() and read the posted notifications by id: 1 for questions, 2 for follow and
 * group messages and 3 for join requests, whose Accept action adds the requester to the group.
 */
package gj.fortentia.askit.GCMPackage;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.iid.InstanceID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import gj.fortentia.askit.AppTest;
import gj.fortentia.askit.MainScreen;
import gj.fortentia.askit.R;
import gj.fortentia.askit.UserPackage.EditProfile;
import gj.fortentia.askit.UserPackage.Login;
import gj.fortentia.askit.UserPackage.MeActivity;
import gj.fortentia.askit.util.RequestQueueManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Push registration and push messages. */
public class PushTest extends AppTest {
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the service the app started as Android would; returns the form it posted to /postid. */
    private static String register() throws Exception {
        // Started services are taken in order, and any intent without a component is dropped until
        // the app's own service intent comes.
        Intent intent;
        do { // past the advertising-id service that the Facebook SDK starts
            waitFor(() -> shadowOf(app()).peekNextStartedService() != null);
            intent = shadowOf(app()).getNextStartedService();
        } while (intent.getComponent() == null);
        List<Request<?>> done = new ArrayList<>();
        RequestQueue queue = RequestQueueManager.getInstance(app()).getRequestQueue();
        // Only TokenRequest instances are kept, so other requests finishing on the shared queue
        // don't end the wait.
        RequestQueue.RequestFinishedListener<String> listener = r -> {
            if (r instanceof TokenRequest) done.add(r);
        };
        queue.addRequestFinishedListener(listener);
        // Calling onHandleIntent directly runs the registration on this thread with the intent the
        // app started.
        Robolectric.buildService(RegistrationIntentService.class, intent).create().get().onHandleIntent(intent);
        waitFor(() -> !done.isEmpty());
        // The listener is removed so that it doesn't outlive this call and add to a stale list.
        queue.removeRequestFinishedListener(listener);
        assertTrue(done.get(0).getUrl().endsWith("/postid"));
        // Besides posting, the service must record in preferences that the token was sent.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean(app().getString(R.string.SENT_TOKEN_TO_SERVER), false));
        return new String(done.get(0).getBody());
    }

    private static String token() {
        // Builds the IID=<token> pair the posted form must hold, asking InstanceID for the token
        // of the app's sender id with scope GCM.
        return "IID=" + InstanceID.getInstance(app()).getToken(app().getString(R.string.gcm_defaultSenderId), "GCM", null);
    }

    /**
     * Installs Google Play services and the Play Store, signed with the first certificate the
     * library checks for, so that the app finds Play services as on a device.
     */
    private static void installPlayServices() throws Exception {
        Field certs = Class.forName("com.google.android.gms.common.zzh").getDeclaredField("zzx");
        Method bytes = Class.forName("com.google.android.gms.common.zze").getDeclaredMethod("getBytes");
        certs.setAccessible(true);
        bytes.setAccessible(true);
        // Both packages get the current Play services version code and the same signature, and are
        // registered with Robolectric's package manager.
        for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = name;
            p.versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            p.signatures = new Signature[]{new Signature((byte[]) bytes.invoke(((Object[]) certs.get(null))[0]))};
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.packageName = name;
            shadowOf(app().getPackageManager()).installPackage(p);
        }
    }

    @Test
    public void signInAndTokenRefreshSendTheToken() throws Exception {
        installPlayServices();
        post("/signup", "UserID=bob&Password=secret1");
        signIn(start(Login.class), "bob", "secret1");
        String form = register();
        // The form is passed as the assertion message, so a failure shows what was posted.
        assertTrue(form, form.contains("UserID=bob") && form.contains(token()));

        // A token refresh must post the same form again, with the same user and token.
        Robolectric.buildService(MyInstanceID.class).create().get().onTokenRefresh();
        assertEquals(form, register());
    }

    @Test
    public void savingANewProfileSendsTheTokenForItsId() throws Exception {
        // No signup or sign-in comes first; saving a new profile with the id ann is enough to
        // register a token for ann.
        EditProfile edit = start(EditProfile.class);
        type(edit, R.id.EditName, "Ann");
        type(edit, R.id.EditId, "ann");
        edit.findViewById(R.id.EditSave).performClick();
        String form = register();
        assertTrue(form, form.contains("UserID=ann") && form.contains(token()));
    }

    /** Delivers a push message to the app's listener service as GCM would. */
    private static void deliver(String json) {
        Bundle data = new Bundle();
        // The listener reads the message from the msg entry of the bundle.
        data.putString("msg", json);
        Robolectric.buildService(GCMListener.class).create().get().onMessageReceived("sender", data);
    }

    private static Intent opens(Notification n) {
        // Robolectric keeps the intent inside the notification's PendingIntent, so the screen it
        // would open can be checked without sending it.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void questionFollowAndGroupMessagesOpenTheirScreens() {
        ShadowNotificationManager shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
        deliver("{type:'Question',title:'bob',body:'bob asked you'}");
        // Question messages use id 1, and Follow and Group both use id 2, so the second of those
        // replaces the first.
        Notification n = shown.getNotification(1);
        assertEquals("bob asked you", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainScreen.class.getName(), opens(n).getComponent().getClassName());

        // Each entry holds the message type, its title and the title expected on screen. A Group
        // message keeps grp:chess as the id it opens with but shows only chess.
        String[][] messages = {{"Follow", "bob", "bob"}, {"Group", "grp:chess", "chess"}};
        for (String[] m : messages) {
            deliver("{type:'" + m[0] + "',title:'" + m[1] + "',body:'hi'}");
            n = shown.getNotification(2);
            assertEquals(m[2], n.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(MeActivity.class.getName(), opens(n).getComponent().getClassName());
            assertEquals(m[1], opens(n).getStringExtra("id"));
        }
        deliver("{type:'Vote',title:'bob',body:'hi'}"); // a type with no screen shows nothing
        // Only ids 1 and 2 are in use, so the Vote message posted nothing.
        assertEquals(2, shown.size());
    }

    @Test
    public void acceptingAJoinRequestAddsTheRequesterShown() throws Exception {
        for (String u : new String[]{"ann", "bob", "cat"}) post("/signup", "UserID=" + u + "&Password=secret1");
        // ann creates grp:chess; bob and then cat each ask to join.
        post("/group/create", "_id=grp:chess&Admin=ann&Type=Default");
        ShadowNotificationManager shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
        // The follow notification is posted first so that the end of the test can show that join
        // notifications under id 3 leave id 2 alone.
        deliver("{type:'Follow',title:'dan',body:'dan follows you'}");
        Notification follow = shown.getNotification(2);
        for (String u : new String[]{"bob", "cat"}) {
            post("/group/requestadd", "GroupID=grp:chess&UID=" + u);
            deliver("{type:'Join',GroupID:'grp:chess',UserID:'" + u + "'}");
            Notification n = shown.getNotification(3);
            assertEquals("grp:chess", opens(n).getStringExtra("id"));
            assertEquals("Accept", n.actions[0].title);
            // Sending the Accept action's PendingIntent runs the accept as a tap on the button
            // would, and the toast confirms it.
            n.actions[0].actionIntent.send();
            waitForToast("Member Added!");
            // The toast record is cleared so that the second pass waits for its own Member Added!
            // toast.
            ShadowToast.reset();
            // The accepted user must now be among the group's followers, with FollowBack 0 and
            // Admin 0.
            assertTrue(post("/followers", "UserID=grp:chess").contains("{\"_id\":\"" + u + "\",\"UserName\":\"" + u + "\",\"FollowBack\":0,\"Admin\":0}"));
        }
        assertEquals("dan", opens(follow).getStringExtra("id"));
    }
}
