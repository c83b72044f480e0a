package gj.fortentia.askit;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import gj.fortentia.askit.UserPackage.MeActivity;

import static org.junit.Assert.assertEquals;

public class FollowListTest extends AppTest {

    @Test
    public void followersListTogglesFollowAndOpensAUsersList() {
        for (String u : new String[]{"a", "b", "c", "d"}) post("/signup", "{UserID:" + u + ",Password:p}");
        post("/follow", "UserID=a&FUID=b");
        post("/follow", "UserID=b&FUID=a");
        post("/follow", "UserID=c&FUID=a");
        post("/follow", "UserID=c&FUID=d");
        post("/follow", "UserID=d&FUID=c");
        MeActivity me = profile("a");
        me.findViewById(R.id.MEFollowers).performClick();
        assertEquals("b", text(row(me, 0), R.id.detailID));
        assertEquals("Following", text(row(me, 0), R.id.detailButton));
        assertEquals("Follow", text(row(me, 1), R.id.detailButton));

        row(me, 1).findViewById(R.id.detailButton).performClick();
        waitFor(() -> post("/following", "{UserID:a}").contains("\"c\""));
        assertEquals("Following", text(row(me, 1), R.id.detailButton));

        row(me, 0).findViewById(R.id.detailButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !post("/following", "{UserID:a}").contains("\"b\""));
        assertEquals("Follow", text(row(me, 0), R.id.detailButton));

        row(me, 1).findViewById(R.id.detailID).performClick();
        waitFor(() -> "a".equals(text(row(me, 0), R.id.detailID)));
        assertEquals(View.GONE, row(me, 0).findViewById(R.id.detailButton).getVisibility());
        // the buttons tell whether the logged-in user follows d, not whether c does
        assertEquals("Follow", text(row(me, 1), R.id.detailButton));
        post("/delete", "{UserID:d}");
        row(me, 1).findViewById(R.id.detailButton).performClick();
        waitFor(() -> "Some Error Occurred Try later".equals(ShadowToast.getTextOfLatestToast()));
    }

    static String post(String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(R.string.url) + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Logs the user in as LoginResponseListener does, and opens the own profile as MainScreen does. */
    static MeActivity profile(String id) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getString(R.string.userDetailSharedPref), 0).edit()
                .putString(app.getString(R.string.LoggedUserId), id).putBoolean(app.getString(R.string.loginCheck), true).commit();
        return Robolectric.buildActivity(MeActivity.class, new Intent(app, MeActivity.class)
                .putExtra("redirect", false).putExtra("id", id)).setup().get();
    }

    static View row(Activity a, int position) {
        waitFor(() -> {
            RecyclerView list = a.findViewById(R.id.feeds);
            return list != null && list.findViewHolderForAdapterPosition(position) != null;
        });
        return ((RecyclerView) a.findViewById(R.id.feeds)).findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
