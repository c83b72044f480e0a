/*
 * Drives the group screens of MeActivity against the test server, seeding users, follows and
 * groups with post before clicking through rows fetched by row(me, i). The first test walks the
 * new-group form: its validation toasts, the member picker filled from the user's follows, the
 * type radio, and the saved group as the server then reports it. The second works the long-click
 * dialogs on a group row and on its member rows: adding members, accepting a pending request,
 * demoting, promoting, removing and deleting. Each outcome is checked through /group/getgroup.
 * Results arrive later, so the tests wait with waitFor and waitForToast before asserting.
 */
package gj.fortentia.askit;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import gj.fortentia.askit.UserPackage.MeActivity;

import static gj.fortentia.askit.FollowListTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GroupTest extends AppTest {

    @Test
    public void newGroupFromTheGroupsList() {
        // Each user signs up and "a" follows each of them, itself included; the picker later holds
        // three entries, so "a" is not offered as a member of its own group.
        for (String u : new String[]{"a", "bob", "cat", "dan"}) {
            post("/signup", "{UserID:" + u + ",Password:p}");
            post("/follow", "UserID=a&FUID=" + u);
        }
        // A Strict group with "a" as admin, which the list shows in row 1 below the "New Group"
        // row.
        post("/group/create", "{_id:'grp:chess',Admin:[a],MemberID:[bob],Type:Strict}");
        MeActivity me = profile("a");
        me.findViewById(R.id.MEGroup).performClick();
        assertEquals("New Group", text(row(me, 0), R.id.detailButton));
        assertEquals("chess", text(row(me, 1), R.id.detailID));
        assertEquals("Admin", text(row(me, 1), R.id.detailName));
        assertEquals("Quit", text(row(me, 1), R.id.detailButton));

        row(me, 0).findViewById(R.id.detailButton).performClick();
        // The form view is created after the click, so its lookup must wait.
        waitFor(() -> me.findViewById(R.id.newGroupUserIDList) != null);
        ListView list = me.findViewById(R.id.newGroupUserIDList);
        waitFor(() -> list.getCount() == 3);
        EditText name = me.findViewById(R.id.newGroupName), search = me.findViewById(R.id.newGroupSearch);
        View save = me.findViewById(R.id.newGroupSave);
        // Each save fails at a different check, in order: empty name, a colon in the name, then no
        // member chosen.
        save.performClick();
        assertEquals("Please Enter Group Name", ShadowToast.getTextOfLatestToast());
        name.setText("go:1");
        save.performClick();
        assertEquals("Group Name Cannot contain Colon", ShadowToast.getTextOfLatestToast());
        name.setText("go");
        save.performClick();
        assertEquals("Please Enter Atleast One Member", ShadowToast.getTextOfLatestToast());

        // "CA" matches only "cat", so the filter ignores case; clicking position 0 checks cat.
        search.setText("CA");
        assertEquals(1, list.getCount());
        list.performItemClick(null, 0, 0);
        search.setText("");
        // Real key events rather than setText, so the search text goes through key handling and
        // comes out as lowercase "b".
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP})
            search.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_B));
        assertEquals("b", text(search));
        // cat does not contain "b" yet stays first and checked, so a chosen member stays listed
        // ahead of filter matches such as bob.
        assertEquals("cat", list.getItemAtPosition(0));
        assertEquals("bob", list.getItemAtPosition(1));
        assertTrue(list.isItemChecked(0));
        ((RadioButton) me.findViewById(R.id.newGroupType3)).setChecked(true);
        assertEquals("Anyone can join the group", text(me.findViewById(android.R.id.content), R.id.newGroupDescription));
        save.performClick();
        waitForToast("Group Created");
        // The server stores the group under a "grp:" prefix; two followers is what the test
        // expects with one member picked.
        String group = post("/me", "{UserID:'grp:go'}");
        assertTrue(group, group.contains("\"Open Group\"") && group.contains("\"Followers\":2"));
        // The new group is added to the groups list as row 2, after chess.
        waitFor(() -> "go".equals(text(row(me, 2), R.id.detailID)));
    }

    @Test
    public void adminMenusOfAGroupAndItsMembers() {
        for (String u : new String[]{"a", "b", "c", "d", "e"}) post("/signup", "{UserID:" + u + ",Password:p}");
        // Two admins and one member; e only asks to join, so it stays out of the member count
        // until accepted.
        post("/group/create", "{_id:'grp:chess',Admin:[a,b],MemberID:[c],Type:Default}");
        post("/group/requestadd", "{GroupID:'grp:chess',UID:e}");
        MeActivity me = profile("a");
        me.findViewById(R.id.MEGroup).performClick();
        // Long-clicking the group ID opens its admin menu; the positive button leads to a second
        // dialog whose custom view holds the text field.
        row(me, 1).findViewById(R.id.detailID).performLongClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) add.findViewById(R.id.custom)).getChildAt(0)).setText("c, d"); // c is in already
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForToast("Members Added");

        row(me, 1).findViewById(R.id.detailID).performClick();
        // Four members (a, b, c, d): the pending request from e is not counted.
        waitFor(() -> text(me.findViewById(android.R.id.content), R.id.MEFollowers).equals("4"));
        me.findViewById(R.id.MEFollowers).performClick();
        // e is listed last with a Pending label, and its row button accepts it, raising the count
        // to five.
        waitFor(() -> "e".equals(text(row(me, 4), R.id.detailID)));
        assertEquals("Pending", text(row(me, 4), R.id.detailName));
        row(me, 4).findViewById(R.id.detailButton).performClick();
        waitForToast("Member Added!");
        assertTrue(post("/me", "{UserID:'grp:chess'}").contains("\"Followers\":5"));

        row(me, 1).findViewById(R.id.detailID).performLongClick();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        waitForToast("Removed as Admin");
        row(me, 2).findViewById(R.id.detailID).performLongClick();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        waitForToast("Made Admin");
        // The first positive answer removes d in row 3; a repeat on row 3 is expected to fail with
        // "Error Occurred".
        for (String toast : new String[]{"Removed from Group", "Error Occurred"}) {
            row(me, 3).findViewById(R.id.detailID).performLongClick();
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            waitForToast(toast);
        }
        assertTrue(post("/group/getgroup", "{UserID:b}").contains("\"Admin\":0"));
        assertTrue(post("/group/getgroup", "{UserID:c}").contains("\"Admin\":1"));
        assertEquals("{\"Answer\":[]}", post("/group/getgroup", "{UserID:d}"));

        // Two back presses return to the groups list, where the neutral button and then a positive
        // confirmation delete the group.
        me.onBackPressed();
        me.onBackPressed();
        row(me, 1).findViewById(R.id.detailID).performLongClick();
        clickDialogButton(DialogInterface.BUTTON_NEUTRAL);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForToast("Group Deleted");
        assertEquals("{\"Answer\":[]}", post("/group/getgroup", "{UserID:a}"));
    }
}
