/*
 * Checks the follower list opened from a profile. It tests the Follow and Following buttons
 * against the server's /following answer, the confirmation before an unfollow, moving into another
 * user's list, a recycled row being rebound, and the error toast when the user to follow no longer
 * exists.
 */
package gj.fortentia.askit;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import gj.fortentia.askit.UserPackage.MeActivity;

import static org.junit.Assert.assertEquals;

public class FollowListTest extends AppTest {

    @Test
    public void followersListTogglesFollowAndOpensAUsersList() {
        for (String u : new String[]{"a", "b", "c", "d"}) post("/signup", "{UserID:" + u + ",Password:p}");
        // a and b follow each other, c follows a, and c and d follow each other. So a's followers
        // are b, whom a follows, at row 0 and c, whom a doesn't follow, at row 1.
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

        // Follow on c's row sends the follow; the wait polls /following until c is listed for a.
        row(me, 1).findViewById(R.id.detailButton).performClick();
        waitFor(() -> post("/following", "{UserID:a}").contains("\"c\""));
        assertEquals("Following", text(row(me, 1), R.id.detailButton));

        // Unfollowing b goes through a dialog, and only its positive button removes b.
        row(me, 0).findViewById(R.id.detailButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !post("/following", "{UserID:a}").contains("\"b\""));
        assertEquals("Follow", text(row(me, 0), R.id.detailButton));

        // Tapping c's id lists c's followers: a, whose own row hides its button, and then d.
        row(me, 1).findViewById(R.id.detailID).performClick();
        waitFor(() -> "a".equals(text(row(me, 0), R.id.detailID)));
        assertEquals(View.GONE, row(me, 0).findViewById(R.id.detailButton).getVisibility());
        // the buttons tell whether the logged-in user follows d, not whether c does
        assertEquals("Follow", text(row(me, 1), R.id.detailButton));
        RecyclerView list = me.findViewById(R.id.feeds); // the own row's holder recycled for d's row
        // Binding d into the holder that last had its button hidden must make the button visible
        // again.
        list.getAdapter().onBindViewHolder(list.findViewHolderForAdapterPosition(0), 1);
        assertEquals(View.VISIBLE, row(me, 0).findViewById(R.id.detailButton).getVisibility());
        // With d deleted on the server, following d fails and the list shows its generic error
        // toast.
        post("/delete", "{UserID:d}");
        row(me, 1).findViewById(R.id.detailButton).performClick();
        waitForToast("Some Error Occurred Try later");
    }

    /**
     * Waits until the list exists and has a holder laid out at position, since the list may still
     * be loading or may have been replaced; it is then looked up again rather than kept from
     * inside the wait.
     */
    static View row(Activity a, int position) {
        waitFor(() -> {
            RecyclerView list = a.findViewById(R.id.feeds);
            return list != null && list.findViewHolderForAdapterPosition(position) != null;
        });
        return ((RecyclerView) a.findViewById(R.id.feeds)).findViewHolderForAdapterPosition(position).itemView;
    }
}
