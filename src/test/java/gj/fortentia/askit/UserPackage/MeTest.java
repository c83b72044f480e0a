/*
 * Drives MeActivity profiles: profile(id, flag) opens one, shown() returns the fragment in
 * fragmentInME, and the test reads and clicks that fragment's text and image views. The first test
 * loads one's own profile and another user's, toggles a follow, opens each count's list and comes
 * back, then uploads a picture through the picker and CropImage. The second covers a failed
 * follow, cancelled picks that upload nothing, and a profile whose load fails once the server is
 * stopped.
 */
package gj.fortentia.askit.UserPackage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import eu.janmuller.android.simplecropimage.CropImage;
import gj.fortentia.askit.AppTest;
import gj.fortentia.askit.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends AppTest {
    /**
     * Casts, so the activity passed in must be a MeActivity.
     */
    static Fragment shown(Activity a) {
        return ((MeActivity) a).getSupportFragmentManager().findFragmentById(R.id.fragmentInME);
    }

    @Test
    public void profilesFollowOpenListsAndUploadAPicture() throws Exception {
        signUpAndLogin("ann", "bob", "cat");
        post("/follow", "{UserID:cat,FUID:bob}");
        post("/follow", "{UserID:bob,FUID:cat}");
        post("/group/create", "{_id:'grp:club',Admin:bob,MemberID:[],Type:Open}");
        post("/question", "{AskerId:bob,Question:Q,Type:Normal,Options:[a,b],NoOfOption:2,Category:[General]}");
        // one's own, from the server while nothing is cached
        ME own = (ME) shown(profile("ann", false));
        waitFor(() -> "EDIT".equals(text(own.lastCellText)));
        assertEquals("ann B", text(own.nameText));

        MeActivity a = profile("bob", true);
        ME bob = (ME) shown(a);
        waitFor(() -> "FOLLOW".equals(text(bob.lastCellText)));
        // bob has one follower and one followed user (cat both times), one group and one question.
        assertEquals("bob B 1 1 1 1", text(bob.nameText) + " " + text(bob.followersText) + " " + text(bob.followsText) + " " + text(bob.groupText) + " " + text(bob.questionText));
        bob.lastCellImage.performClick();
        assertEquals("FOLLOWING", text(bob.lastCellText));
        waitFor(() -> post("/followers", "{UserID:bob}").contains("ann"));
        bob.lastCellImage.performClick();
        assertEquals("FOLLOW", text(bob.lastCellText));
        waitFor(() -> !post("/followers", "{UserID:bob}").contains("ann"));

        String[] lists = {"Followers bob", "Follows bob", "Group bob", "MyQue bob"};
        TextView[] cells = {bob.followersText, bob.followsText, bob.groupText, bob.questionText};
        for (int j = 0; j < 4; j++) {
            // i is a copy of j because the lambdas below need an effectively final value.
            int i = j;
            cells[i].performClick();
            // Waits until the click has replaced bob's fragment with the list fragment.
            waitFor(() -> shown(a) != bob);
            Fragment f = shown(a);
            // FFGFragment lists expose feedType and userId; the other fragment carries its Type
            // and Redirect arguments.
            assertEquals(lists[i], f instanceof FFGFragment ? ((FFGFragment) f).feedType + " " + ((FFGFragment) f).userId
                    : f.getArguments().getString("Type") + " " + f.getArguments().getString("Redirect"));
            RecyclerView rows = f.getView().findViewById(R.id.feeds);
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == (i == 2 ? 2 : 1)); // groups: a header too
            // Pops back to bob's fragment before the next cell is clicked.
            a.getSupportFragmentManager().popBackStackImmediate();
        }

        // one's own again, now from the cache the visits filled
        MeActivity m = profile("ann", false);
        ME me = (ME) shown(m);
        assertEquals("ann ann B EDIT", text(me.idText) + " " + text(me.nameText) + " " + text(me.lastCellText));
        // On one's own profile the last cell opens EditProfile instead of following.
        me.lastCellImage.performClick();
        assertEquals(EditProfile.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

        File picture = new File(m.getCacheDir(), "picked.png");
        // A 400x300 PNG serves as the picked image.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", picture);
        me.getView().findViewById(R.id.MEDP).performClick();
        IntentForResult pick = shadowOf(m).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The pick result starts the crop for result; CropImage is run on that intent and its
        // result is handed back to the activity.
        shadowOf(m).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        IntentForResult crop = shadowOf(m).getNextStartedActivityForResult();
        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        shadowOf(m).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        waitForToast("Profile Picture Updated");
        assertEquals(150, ImageIO.read(MeActivity.photoFile).getHeight()); // cropped from 400x300
        // The server serves the uploaded picture as a 150x150 image.
        BufferedImage served = ImageIO.read(new URL(url() + "/dp/ann.png"));
        assertEquals("150x150", served.getWidth() + "x" + served.getHeight());
    }

    @Test
    public void failedFollowToastsAndCancelledPicksUploadNothing() throws Exception {
        signUpAndLogin("ann", "bob");
        post("/follow", "{UserID:ann,FUID:bob}");
        ME bob = (ME) shown(profile("bob", true));
        waitFor(() -> "FOLLOWING".equals(text(bob.lastCellText)));
        // Deleting bob makes the next follow toggle fail with a toast.
        post("/delete", "{UserID:bob}");
        bob.lastCellImage.performClick();
        waitForToast("Some Error Occurred Try later");

        MeActivity m = profile("ann", false);
        View dp = shown(m).getView().findViewById(R.id.MEDP);
        dp.performClick();
        // A cancelled pick starts no crop.
        shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(m).getNextStartedActivityForResult());
        dp.performClick();
        // Picking /dev/null still starts a crop; cancelling it leaves nothing on the server, hence
        // 404.
        shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/dev/null"))));
        shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(404, ((HttpURLConnection) new URL(url() + "/dp/ann.png").openConnection()).getResponseCode());

        ShadowToast.reset(); // a profile that cannot load closes its spinner
        // With the server gone, the profile load fails, toasts, and leaves no dialog showing.
        server.stop();
        server = null; // the next test starts another
        profile("bob", true);
        waitForToast("Some Error Occurred Try later");
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
    }
}
