/*
 * Drives the Search activity: open() signs users up, logs the first in, starts Search and keeps
 * its list, which type() and row() then share, so open() must run first. type() sets the query in
 * the toolbar SearchView and waits until the adapter holds the expected number of rows. The tests
 * click row buttons to follow, request, join and quit, confirm each result on the server, and open
 * a user or group from a row. The last test recreates the activity and destroys it while a query
 * is still unanswered.
 */
package gj.fortentia.askit.SearchPackage;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import gj.fortentia.askit.AppTest;
import gj.fortentia.askit.R;
import gj.fortentia.askit.UserPackage.FFGFragment;
import gj.fortentia.askit.UserPackage.ME;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {
    ListView list;

    /** Signs up the users, logs the first in as a successful login does, and opens Search. */
    private Search open(String... users) {
        signUpAndLogin(users);
        Search s = start(Search.class);
        list = s.findViewById(R.id.searchList);
        return s;
    }

    /** Types the text into the search bar and waits for that many rows. */
    private void type(Search s, String text, int rows) {
        ((SearchView) ((Toolbar) s.findViewById(R.id.toolbar)).getMenu().findItem(R.id.searchBar).getActionView()).setQuery(text, false);
        // Results come back later, and the adapter can still be null before the first reply.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
    }

    private View row(int i, int id) {
        // Inflates a fresh view for position i on each call, so clicks and text checks act on that
        // view rather than on one on screen.
        return list.getAdapter().getView(i, null, list).findViewById(id);
    }

    @Test
    public void searchFollowsJoinsQuitsAndOpens() {
        Search s = open("ann", "bob");
        for (String t : new String[]{"Default", "Open", "Strict"})
            post("/group/create", "{_id:'grp:bob" + t + "',Admin:bob,MemberID:[],Type:" + t + "}");
        // Four rows: the user bob, then the Default, Open and Strict groups, in the order the
        // button results below show.
        type(s, "bob", 4);
        Button follow = (Button) row(0, R.id.detailButton);
        follow.performClick();
        // The label flips at once, while the server change comes later and is polled.
        assertEquals("Following", follow.getText());
        waitFor(() -> post("/following", "{UserID:ann}").contains("bob"));
        follow.performClick();
        assertEquals("Follow", follow.getText());
        waitFor(() -> !post("/following", "{UserID:ann}").contains("bob"));

        // A Default group takes a request instead of a join, an Open group is joined at once and a
        // Strict group refuses.
        Button join = (Button) row(1, R.id.detailButton);
        join.performClick();
        assertEquals("Requested", join.getText());
        waitForToast("Request Sent");
        assertTrue(post("/followers", "{UserID:'grp:bobDefault'}").contains("\"Admin\":2"));
        row(2, R.id.detailButton).performClick();
        waitForToast("Joined Group");
        row(3, R.id.detailButton).performClick();
        waitForToast("Cannot Add to Strict Group");
        assertFalse(post("/followers", "{UserID:'grp:bobStrict'}").contains("ann"));

        // "bobopen" matches only bobOpen, so matching ignores case; as a joined group its button
        // reads Quit, and quitting asks for confirmation.
        type(s, "bobopen", 1);
        Button quit = (Button) row(0, R.id.detailButton);
        assertEquals("Quit", quit.getText());
        quit.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).performClick();
        waitForToast("Removed from Group");
        assertEquals("Join", quit.getText());
        assertFalse(post("/followers", "{UserID:'grp:bobOpen'}").contains("ann"));

        // This view, from the bobOpen result, is kept and clicked after the query changes, to show
        // it still opens the group.
        View group = row(0, R.id.detailID);
        type(s, "bob", 4);
        row(0, R.id.detailID).performClick();
        // Clicking the user's ID swaps the fragment in fragmentInSearch until MEName reads "bob
        // B".
        waitFor(() -> shown(s) instanceof ME && "bob B".equals(text(shown(s).getView(), R.id.MEName)));
        group.performClick();
        waitFor(() -> shown(s) instanceof FFGFragment && ((RecyclerView) shown(s).getView().findViewById(R.id.feeds)).getAdapter() != null);
        assertEquals(1, ((RecyclerView) shown(s).getView().findViewById(R.id.feeds)).getAdapter().getItemCount());
    }

    @Test
    public void ownRowHasNoButtonAndFailedRequestsToast() {
        Search s = open("ann", "dan");
        post("/group/create", "{_id:'grp:dance',Admin:dan,MemberID:[],Type:Default}");
        // "an" matches ann, dan and dance; ann's own row hides its button.
        type(s, "an", 3);
        assertEquals(View.GONE, row(0, R.id.detailButton).getVisibility());
        // Deleting the user and the group first makes both row requests fail, each with its own
        // toast.
        post("/delete", "{UserID:dan}");
        post("/group/delete", "{GroupID:'grp:dance'}");
        row(1, R.id.detailButton).performClick();
        waitForToast("Some Error Occured Try latter");
        row(2, R.id.detailButton).performClick();
        waitForToast("Error Occurred");
    }

    @Test
    public void searchIsRecreatedAndDropsAReplyThatComesAfterItCloses() throws Exception {
        signUpAndLogin("ann", "bob");
        // recreate() rebuilds the activity, so the checks below cover state set up again after
        // recreation.
        ActivityController<Search> c = Robolectric.buildActivity(Search.class).setup().recreate();
        Search s = c.get();
        assertNotNull(s.getSupportActionBar());
        assertTrue(shown(s).getView().findViewById(R.id.searchList).isShown());
        synchronized (server) { // the server answers once the screen is gone
            ((SearchView) ((Toolbar) s.findViewById(R.id.toolbar)).getMenu().findItem(R.id.searchBar).getActionView()).setQuery("bob", false);
            c.pause().stop().destroy();
        }
        // Gives the delayed reply time to arrive, then runs the main-looper tasks it queued; the
        // test passes if handling it after destroy throws nothing.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(Search s) {
        return s.getSupportFragmentManager().findFragmentById(R.id.fragmentInSearch);
    }
}
