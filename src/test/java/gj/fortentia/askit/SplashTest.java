/*
 * Covers Intro paging and the network check of SplashScreen. On Intro, only reaching the last page
 * starts Login and finishes Intro. With a disconnected network the splash shows a "Please Connect
 * To Internet" dialog: Retry while still offline brings a new dialog, Retry once online moves to
 * Intro, and the negative button finishes the splash. click() checks the dialog, presses a button
 * and idles the main looper, so any follow-up dialog or activity start is in place when it
 * returns.
 */
package gj.fortentia.askit;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import gj.fortentia.askit.UserPackage.Login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTest {

    @Test
    public void introLastPageHandsOverToLogin() {
        Intro intro = start(Intro.class);
        ViewPager pager = intro.findViewById(R.id.container);
        int last = pager.getAdapter().getCount() - 1;
        pager.setCurrentItem(last - 1);
        // Runs the page-change callbacks before checking that nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(intro).peekNextStartedActivity()); // the last intro page stays
        pager.setCurrentItem(last);
        next(intro, Login.class);
        assertTrue(intro.isFinishing());
    }

    @Test
    public void withoutNetworkSplashAsksToConnect() {
        NetworkInfo off = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The working network is kept so it can be restored for the second Retry.
        NetworkInfo on = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(off);
        SplashScreen splash = start(SplashScreen.class);
        AlertDialog asked = click(DialogInterface.BUTTON_POSITIVE); // Retry, still offline: asked again
        // Retry while offline dismisses this dialog and shows a fresh one.
        assertNotSame(asked, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(cm).setActiveNetworkInfo(on);
        click(DialogInterface.BUTTON_POSITIVE);
        next(splash, Intro.class);

        shadowOf(cm).setActiveNetworkInfo(off);
        splash = start(SplashScreen.class);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
    }

    /** Clicks a button of the connectivity dialog showing now. */
    private static AlertDialog click(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please Connect To Internet", text(dialog.findViewById(android.R.id.message)));
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
}
