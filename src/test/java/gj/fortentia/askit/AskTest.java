/*
 * Drives the question screens against the in-JVM server. Each test opens QuestionType, picks a
 * question kind, fills AskNormalQuestion or AskElectionQuestion, then follows the activities it
 * starts with next through PostOptionPager to MainScreen. Helpers type into fields, tick list rows
 * and search the posting tabs. Results are read back from views, from the latest toast, or by
 * posting to the server directly. The shared state is the prefs login and the server, both reset
 * by AppTest before each test.
 */
package gj.fortentia.askit;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import eu.janmuller.android.simplecropimage.CropImage;
import gj.fortentia.askit.QuestionPackage.AskElectionQuestion;
import gj.fortentia.askit.QuestionPackage.AskNormalQuestion;
import gj.fortentia.askit.QuestionPackage.PostOptionPager;
import gj.fortentia.askit.QuestionPackage.QuestionType;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AskTest extends AppTest {

    @Test
    public void normalQuestionTakesUpToSixOptions() throws Exception {
        login("ann");
        AskNormalQuestion a = normal();
        View add = a.findViewById(R.id.addAskedOption);
        // Four clicks take the screen from two option fields to six, after which the add button
        // hides.
        for (int i = 0; i < 4; i++) add.performClick();
        assertEquals(View.INVISIBLE, add.getVisibility());
        ViewGroup box = a.findViewById(R.id.askedContainer);
        assertEquals(8, box.getChildCount()); // question, six options, spacer
        type(a, R.id.questionAsked, "Tea or coffee?");
        type(a, R.id.optionAsked1, "Tea");
        type(a, R.id.optionAsked2, "Coffee");
        ((EditText) box.getChildAt(6)).setText("Milk");
        a.findViewById(R.id.postAsked).performClick();
        JSONObject q = new JSONObject(next(a, PostOptionPager.class).getIntent().getStringExtra("JSONObject"));
        // The expected text shows the empty middle options dropped and later ones moved up: three
        // options, NoOfOption 3, not 6.
        assertEquals("ann Normal [\"Tea\",\"Coffee\",\"Milk\"] 3", q.get("AskerId") + " " + q.get("Type") + " " + q.get("Options") + " " + q.get("NoOfOption"));
    }

    @Test
    public void normalQuestionRefusals() {
        AskNormalQuestion a = normal();
        // " Tea " is five characters untrimmed but three trimmed, so the refusal shows the length
        // is counted after trimming.
        type(a, R.id.questionAsked, " Tea ");
        type(a, R.id.optionAsked1, "Tea");
        type(a, R.id.optionAsked2, "Coffee");
        refused(a, "Question Length Too Small(Minimum 5 Characters needed)");
        type(a, R.id.questionAsked, "Tea or coffee?");
        // Blank-only options count as empty, first the second option and then the first. No login
        // is needed because refusals happen before anything is sent.
        type(a, R.id.optionAsked2, "  ");
        refused(a, "Filling First 2 Options Are Compulsory");
        type(a, R.id.optionAsked1, " ");
        type(a, R.id.optionAsked2, "Coffee");
        refused(a, "Filling First 2 Options Are Compulsory");
    }

    @Test
    public void electionQuestionSendsCroppedPicturesServedBack() throws Exception {
        // The asker is signed up on the server here, since login only writes prefs.
        post("/signup", "{UserID:'ann',Password:'pw'}");
        login("ann");
        AskElectionQuestion a = election();
        type(a, R.id.questionAsked, "Who leads?");
        option(a, 0, Color.BLUE, "Ann", "Bold");
        option(a, 1, Color.GREEN, "Bob", "Calm");
        a.findViewById(R.id.postAsked).performClick();
        PostOptionPager p = next(a, PostOptionPager.class);
        p.findViewById(R.id.post).performClick();
        shows(next(p, MainScreen.class), 0, "Who leads?");
        // The stored question is read back from /feed; the first entry is the only one posted.
        JSONObject q = new JSONObject(post("/feed", "{UserID:'ann'}")).getJSONArray("Answer").getJSONObject(0);
        assertEquals("[\"Ann\",\"Bob\"] [\"Bold\",\"Calm\"]", q.get("Options") + " " + q.get("Description"));
        for (int n = 0; n < 2; n++) {
            // Option pictures are served under /image/QID, then the $oid of the question's _id,
            // then option1.png or option2.png.
            InputStream in = new URL(url() + "/image/QID" + q.getJSONObject("_id").getString("$oid") + "/option" + (n + 1) + ".png").openStream();
            Bitmap b = BitmapFactory.decodeStream(in);
            // the red band at the left was cropped away
            int c = b.getPixel(2, 75), want = n == 0 ? Color.BLUE : Color.GREEN;
            // The 300x200 source is cropped to its centred square (x 50 to 250) and stored 150
            // wide, so the red band at x 0 to 39 falls outside.
            assertEquals(150, b.getWidth());
            // Scaling can shift colours slightly, so a summed channel difference under 60 is
            // accepted instead of exact equality.
            assertTrue(Math.abs(Color.red(c) - Color.red(want)) + Math.abs(Color.green(c) - Color.green(want)) + Math.abs(Color.blue(c) - Color.blue(want)) < 60);
        }
    }

    @Test
    public void electionQuestionRefusals() throws Exception {
        AskElectionQuestion a = election();
        type(a, R.id.questionAsked, "Who?");
        // Option slots are found by view tag; tag 1 is the second slot. A missing name is refused
        // first, then a name with no picture.
        a.getWindow().getDecorView().findViewWithTag(1).performClick();
        add("", "");
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());
        a.getWindow().getDecorView().findViewWithTag(1).performClick();
        add("Bob", "");
        assertEquals("Please Select One Image", ShadowToast.getTextOfLatestToast());
        // The four-character "Who?" is refused on length.
        refused(a, "Question Length Too Small(Minimum 5 Characters needed)");
        type(a, R.id.questionAsked, "Who leads?");
        option(a, 0, Color.BLUE, "Ann", "");
        // One filled option is refused; at least two are needed.
        refused(a, "Please fill at least 2 options");
    }

    @Test
    public void postingReachesFeedsAndPrivateTargets() throws Exception {
        for (String u : new String[]{"ann", "bob", "cat"}) post("/signup", "{UserID:'" + u + "',Password:'pw'}");
        // These are form bodies. bob and ann follow each other, and the group has ann as admin and
        // cat as member, so ann's target list later shows one user and one group.
        post("/follow", "UserID=bob&FUID=ann");
        post("/follow", "UserID=ann&FUID=bob");
        post("/group/create", "{_id:'grp:club',Admin:['ann'],MemberID:['cat'],Type:'Default'}");
        login("ann");
        PostOptionPager p = ask("Best season?");
        ListView cats = list(p, 0);
        // The category tab fills asynchronously, so the test waits until all 12 rows are present.
        waitFor(() -> cats.getCount() == 12);
        tick(cats, "Sports");
        // The expected list keeps the ticked Sports first, ahead of the match Music. The tick
        // stays with Sports rather than with the first row's position.
        search(p, 0, "mu");
        assertEquals("[Sports, Music]", items(cats));
        assertTrue(cats.isItemChecked(0) && !cats.isItemChecked(1));
        tick(cats, "Music");
        p.findViewById(R.id.post).performClick();
        MainScreen m = next(p, MainScreen.class);
        // Both ticked categories appear together in ann's feed as "Sports Music".
        shows(m, 0, "Sports Music");

        p = ask("Join on Sunday?");
        ListView to = list(p, 1);
        waitFor(() -> to.getCount() == 2);
        Button post = p.findViewById(R.id.post);
        search(p, 1, "bo");
        assertEquals("[bob]", items(to));
        assertEquals("Post", text(post));
        tick(to, "bob");
        // Ticking a target turns the button into Post Privately, and unticking turns it back. The
        // third tick leaves bob selected for the post.
        assertEquals("Post Privately", text(post));
        tick(to, "bob");
        assertEquals("Post", text(post));
        tick(to, "bob");
        search(p, 1, "");
        // With the search cleared, the full list returns, and the group shows as club without its
        // grp: prefix.
        assertEquals("[bob, club]", items(to));
        tick(to, "club");
        post.performClick();
        next(p, MainScreen.class);
        // bob follows ann, so the public question reaches bob's Feed tab. The private one reaches
        // bob directly and cat through the group, both on the Personal tab. Each as() call logs in
        // afresh and starts a new MainScreen.
        shows(as("bob"), 0, "Best season?");
        shows(as("bob"), 2, "Join on Sunday?");
        shows(as("cat"), 2, "Join on Sunday?");
    }

    @Test
    public void postingReloadsTheOpenMainScreen() {
        post("/signup", "{UserID:'ann',Password:'pw'}");
        login("ann");
        ActivityController<MainScreen> main = Robolectric.buildActivity(MainScreen.class).setup();
        // With no follows, the feed first shows the empty-feed hint.
        shows(main.get(), 0, "You Might Feel Lonely Here, Follow Your Friends");
        PostOptionPager p = ask("Tea or coffee?");
        p.findViewById(R.id.post).performClick();
        waitFor(() -> shadowOf(p).peekNextStartedActivity() != null);
        // The intent the posting screen started is delivered to the already open MainScreen, which
        // must reload its feed from it.
        main.newIntent(shadowOf(p).getNextStartedActivity()); // the open MainScreen, as SINGLE_TOP asks
        shows(main.get(), 0, "Tea or coffee?");
    }

    private static MainScreen as(String id) {
        login(id);
        return start(MainScreen.class);
    }

    /** Waits for the main screen's tab (0 Feed, 2 Personal) to show the text. */
    private static void shows(MainScreen m, int tab, String text) {
        // Tabs are found by the tag the pager's fragment adapter gives, "android:switcher:" plus
        // the pager id and position. The condition is polled, so a feed that loads later still
        // matches.
        waitFor(() -> texts(m.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + tab).getView()).contains(text));
    }

    private static String texts(View v) {
        // Every TextView's text is followed by "|", depth first. A search for "Sports Music"
        // therefore matches only text within a single view.
        StringBuilder s = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    private static void refused(Activity a, String message) {
        a.findViewById(R.id.postAsked).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // A refusal must also start no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private static AskNormalQuestion normal() {
        QuestionType t = start(QuestionType.class);
        t.findViewById(R.id.qType1).performClick();
        // qType1 opens the normal question screen, and qType3 opens the election one.
        return next(t, AskNormalQuestion.class);
    }

    private static AskElectionQuestion election() {
        QuestionType t = start(QuestionType.class);
        t.findViewById(R.id.qType3).performClick();
        return next(t, AskElectionQuestion.class);
    }

    /** Asks a yes/no question and goes on to the posting screen. */
    private static PostOptionPager ask(String question) {
        AskNormalQuestion a = normal();
        type(a, R.id.questionAsked, question);
        type(a, R.id.optionAsked1, "Yes");
        type(a, R.id.optionAsked2, "No");
        a.findViewById(R.id.postAsked).performClick();
        return next(a, PostOptionPager.class);
    }

    /** Fills an election option through its dialog: a picture picked, then cropped, then named. */
    private static void option(AskElectionQuestion a, int index, int color, String name, String description) throws Exception {
        a.getWindow().getDecorView().findViewWithTag(index).performClick();
        ShadowActivity s = shadowOf(a);
        ShadowDialog.getLatestDialog().findViewById(R.id.optionImageAddElection).performClick();
        // The pick request code equals the option index, which routes the picture to the right
        // slot.
        ShadowActivity.IntentForResult pick = s.getNextStartedActivityForResult();
        assertEquals(index, pick.requestCode);
        // a 300x200 picture with a red band at the left, outside the centred square
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        for (int x = 0; x < 40; x++) for (int y = 0; y < 200; y++) b.setPixel(x, y, Color.RED);
        File f = new File(a.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The saved file comes back as the picked image, after which the question screen starts
        // CropImage for result.
        s.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        Intent crop = s.getNextStartedActivityForResult().intent;
        CropImage c = Robolectric.buildActivity(CropImage.class, crop).setup().get();
        // CropImage runs with the intent it was given, and its result code and intent are passed
        // back unchanged.
        s.receiveResult(crop, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        while (s.getNextStartedActivity() != null) ;
        add(name, description);
    }

    private static void add(String name, String description) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.optionNameAddElection)).setText(name);
        ((EditText) d.findViewById(R.id.optionDescriptionAddElection)).setText(description);
        // The helper idles the looper after the click, so the posted dialog click has run before
        // callers read toasts.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    private static ListView list(PostOptionPager p, int tab) {
        return p.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + tab).getView().findViewById(R.id.postQList);
    }

    /**
     * The search field sits in the same parent as the tab's list.
     */
    private static void search(PostOptionPager p, int tab, String text) {
        ((EditText) ((View) list(p, tab).getParent()).findViewById(R.id.postQEdit)).setText(text);
    }

    private static void tick(ListView l, String item) {
        // A null view is passed because only the position matters. Every row equal to the item is
        // clicked, so duplicate rows would all toggle.
        for (int i = 0; i < l.getCount(); i++) if (item.equals(l.getItemAtPosition(i))) l.performItemClick(null, i, i);
    }

    private static String items(ListView l) {
        StringBuilder s = new StringBuilder();
        // Formats rows as "[a, b]" for comparison with the expected strings above.
        for (int i = 0; i < l.getCount(); i++) s.append(i > 0 ? ", " : "").append(l.getItemAtPosition(i));
        return "[" + s + "]";
    }
}
