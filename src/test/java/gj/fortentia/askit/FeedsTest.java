/*
 * Drives the main screen under Robolectric against the test server that AppTest supplies. Each
 * test first seeds users, follows and questions through post, then stores a login, opens
 * MainScreen and reads the three tab lists through the helpers below. The tab helper waits until a
 * tab's first page has been delivered, so card and item read view holders only after it has run.
 * The tests cover the first-run walkthrough dialog, empty-list hints, paging and pull-to-refresh,
 * voting and its pie chart, election cards with pictures, recycled cards, closing the screen
 * mid-load and the long-press report and delete menu.
 */
package gj.fortentia.askit;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

import gj.fortentia.askit.QuestionPackage.QuestionType;
import gj.fortentia.askit.SearchPackage.Search;
import gj.fortentia.askit.SettingPackage.SettingActivity;
import gj.fortentia.askit.UserPackage.MeActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class FeedsTest extends AppTest {

    private static void users(String... ids) {
        // Each id is signed up with the password pw; the reply is not checked, so a failed signup
        // only shows up later in the test.
        for (String id : ids) post("/signup", "{UserID:" + id + ",Password:pw}");
    }

    /** Posts a normal question with options a and b; targets as a JSON array text. */
    private static String ask(String asker, String question, String targets) throws Exception {
        // The question text is single-quoted so it may hold a question mark, while targets goes in
        // raw: pass [] for a public question or [id] for one aimed at that user, which then shows
        // in that user's Personal tab. The QID field of the server's JSON reply is returned.
        return new org.json.JSONObject(post("/question", "{AskerId:" + asker + ",Question:'" + question
                + "',Type:Normal,Options:[a,b],NoOfOption:'2',Category:[General],TargetId:" + targets + "}")).getString("QID");
    }

    /** Lets the clock run on, for Picasso's batched deliveries. */
    private static boolean later() {
        // Returns true so that it can lead a waitFor condition with &&, advancing the clock on
        // every check before the real condition is read.
        SystemClock.sleep(100);
        return true;
    }

    /** Stores the user as a successful login does and opens the main screen. */
    private static MainScreen main(String user) {
        // The user is stored before the activity starts, so the screen's loads run for that user.
        login(user);
        return start(MainScreen.class);
    }

    /** The list of a tab, once its first page has come. */
    private static View tab(MainScreen m, int i) {
        // Pager fragments are found by the tag the pager adapter gives them,
        // android:switcher:<container id>:<position>, so i is 0 for the first tab, 1 for the
        // second and 2 for Personal.
        View v = m.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + i).getView();
        RecyclerView r = v.findViewById(R.id.feeds);
        // Either outcome ends the wait, since a tab with nothing to show may leave its adapter
        // unset and show the empty message instead.
        waitFor(() -> r.getAdapter() != null || v.findViewById(R.id.emptyMessage).getVisibility() == View.VISIBLE);
        return v;
    }

    /** Pulling down far enough ends in the layout calling its refresh listener, after an animation that needs drawing. */
    private static void pull(View tab) throws Exception {
        // The listener is read from the layout's private field and called directly, skipping the
        // drag and its animation; if the support library has no field named mListener,
        // getDeclaredField throws NoSuchFieldException.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(tab.findViewById(R.id.refresh))).onRefresh();
    }

    private static View item(View tab, int i) {
        // Only positions laid out on screen have a holder; for any other position
        // findViewHolderForAdapterPosition returns null and this throws NullPointerException.
        return ((RecyclerView) tab.findViewById(R.id.feeds)).findViewHolderForAdapterPosition(i).itemView;
    }

    private static String card(View tab, int i, int id) {
        return text(item(tab, i), id);
    }

    @Test
    public void mainScreenWalkthroughTabsMenuAndAsk() throws Exception {
        // Ann follows only bob, so the first tab shows bob's Tea?. The second tab shows the two
        // public questions, newest first, with Rain? on top. Lunch?, aimed at ann, shows only in
        // Personal.
        users("ann", "bob", "cat");
        post("/follow", "{UserID:ann,FUID:bob}");
        ask("bob", "Tea?", "[]");
        ask("cat", "Rain?", "[]");
        ask("cat", "Lunch?", "[ann]");
        MainScreen m = main("ann");
        // On a first opening the walkthrough is the first dialog shown, and it is read before any
        // tab is waited on.
        Dialog d = ShadowDialog.getShownDialogs().get(0);
        TextView hint = d.findViewById(R.id.explanantion);
        assertEquals("Feeds will show question asked by people you Follow", hint.getText());
        // Four Next clicks reach the fifth step, which points at the overflow menu and hides
        // text3; one more Next closes the dialog.
        for (int i = 0; i < 4; i++) d.findViewById(R.id.next).performClick();
        assertEquals("The First Option in overflow menu points to your profile", hint.getText());
        assertEquals(View.VISIBLE, d.findViewById(R.id.meenu_overflow).getVisibility());
        assertEquals(View.INVISIBLE, d.findViewById(R.id.text3).getVisibility());
        d.findViewById(R.id.next).performClick();
        assertFalse(d.isShowing());

        TabLayout tabs = m.findViewById(R.id.tabs);
        assertEquals("Personal", tabs.getTabAt(2).getText());
        assertEquals("Tea?", card(tab(m, 0), 0, R.id.questionInCard));
        assertEquals("Rain?", card(tab(m, 1), 0, R.id.questionInCard));
        assertEquals("Lunch?", card(tab(m, 2), 0, R.id.questionInCard));
        assertEquals(2, ((RecyclerView) tab(m, 1).findViewById(R.id.feeds)).getAdapter().getItemCount());

        // Each menu item and the fab must open the class given to next; the profile the me item
        // opens is ann's own.
        shadowOf(m).clickMenuItem(R.id.search);
        next(m, Search.class);
        shadowOf(m).clickMenuItem(R.id.meInMenu);
        assertEquals("ann", next(m, MeActivity.class).getIntent().getStringExtra("id"));
        shadowOf(m).clickMenuItem(R.id.action_settings);
        next(m, SettingActivity.class);
        m.findViewById(R.id.fab).performClick();
        next(m, QuestionType.class);
    }

    @Test
    public void laterOpeningSkipsWalkthroughAndEmptyListsShowHints() throws Exception {
        users("ann");
        main("ann");
        // This count includes everything the first opening showed, the walkthrough among it, so
        // only dialogs from the second opening are compared.
        int shown = ShadowDialog.getShownDialogs().size();
        MainScreen m = main("ann");
        assertEquals(shown + 3, ShadowDialog.getShownDialogs().size()); // only the three tabs' progress dialogs
        // i takes 0 and 2, the first tab and Personal. Ann follows nobody and has no questions
        // aimed at her, so both show the switch-tab hint and their own empty message.
        for (int i = 0; i < 3; i += 2) assertEquals(View.VISIBLE, tab(m, i).findViewById(R.id.switchTab).getVisibility());
        assertEquals("You Might Feel Lonely Here, Follow Your Friends", ((TextView) tab(m, 0).findViewById(R.id.emptyMessage)).getText());
        assertEquals("Ask Question Privately To Your Friends", ((TextView) tab(m, 2).findViewById(R.id.emptyMessage)).getText());
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageAndPullingReloads() throws Exception {
        users("ann");
        // Twelve public questions arrive by pages of 10, so the first page holds Q11 down to Q2
        // and the second page adds Q1 and Q0, leaving Q0 at position 11.
        for (int i = 0; i < 12; i++) ask("ann", "Q" + i, "[]");
        MainScreen m = main("ann");
        View t = tab(m, 0);
        RecyclerView r = t.findViewById(R.id.feeds);
        assertEquals(10, r.getAdapter().getItemCount());
        // Scrolling far past the end asks for the next page; the wait ends once 10 + 2 = 12 items
        // are in.
        r.scrollBy(0, 100000);
        waitFor(() -> r.getAdapter().getItemCount() == 12);
        // A second scroll brings position 11 on screen, and idling the main looper lays it out
        // before its holder is read.
        r.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Q0", card(t, 11, R.id.questionInCard));
        ask("ann", "New", "[]");
        // A refresh installs a new adapter, so a change of reference is what shows the reload has
        // finished.
        Object a = r.getAdapter();
        pull(t);
        waitFor(() -> r.getAdapter() != a);
        assertEquals("New", card(t, 0, R.id.questionInCard));
        // Thirteen questions now exist, but the reload again holds a first page of 10 with New on
        // top; paging then brings in the other 3.
        assertEquals(10, r.getAdapter().getItemCount());
        r.scrollBy(0, 100000); // the reloaded list pages again
        waitFor(() -> r.getAdapter().getItemCount() == 13);
    }

    @Test
    public void votingShowsTheChartWhichTogglesAndASecondVoteIsRefused() throws Exception {
        users("ann", "bob");
        String q = ask("bob", "Tea?", "[]");
        // Bob's vote and ann's tap on B split two votes between the options, so each slice reads
        // 50.
        post("/votes", "{UID:bob,QID:" + q + ",VotedOptionNo:1}");
        // Ann follows nobody, so bob's question is read from the second tab at position 0.
        View t = tab(main("ann"), 1), c = item(t, 0);
        ListView options = c.findViewById(R.id.optionInCard);
        PieChart chart = c.findViewById(R.id.pieInCard);
        View toggle = c.findViewById(R.id.chartShowHideInCard);
        assertEquals("B) b", ((TextView) options.getChildAt(1)).getText());
        // The chart appears only once the vote's answer has come back, hence the wait before
        // reading its data.
        options.performItemClick(options.getChildAt(1), 1, 1);
        waitFor(() -> chart.getVisibility() == View.VISIBLE);
        assertEquals(50f, chart.getData().getDataSet().getYVals().get(1).getVal(), 0);
        assertNotEquals(View.VISIBLE, options.getVisibility());
        // Each toggle click swaps options and chart: the first shows the options, the second the
        // chart again.
        toggle.performClick();
        assertEquals(View.VISIBLE, options.getVisibility());
        assertEquals(View.GONE, chart.getVisibility());
        toggle.performClick();
        assertEquals(View.VISIBLE, chart.getVisibility());
        assertNotEquals(View.VISIBLE, options.getVisibility());
        // A third click brings the options back, so that a second vote can be tried and refused.
        toggle.performClick();
        options.performItemClick(options.getChildAt(0), 0, 0);
        waitForToast("Already Voted, Click Chart to see result!");

        RecyclerView r = t.findViewById(R.id.feeds); // reloaded, the voted card keeps its chart behind the toggle
        Object a = r.getAdapter();
        pull(t);
        waitFor(() -> r.getAdapter() != a);
        View v = item(t, 0);
        // After the reload a voted card starts with its chart hidden; the toggle shows it with the
        // same 50 split, read here at index 0.
        assertEquals(View.GONE, v.findViewById(R.id.pieInCard).getVisibility());
        v.findViewById(R.id.chartShowHideInCard).performClick();
        assertEquals(50f, ((PieChart) v.findViewById(R.id.pieInCard)).getData().getDataSet().getYVals().get(0).getVal(), 0);
        assertEquals(View.VISIBLE, v.findViewById(R.id.pieInCard).getVisibility());
    }

    @Test
    public void electionOptionsShowPicturesOpenLargeAndVoteByName() throws Exception {
        users("ann", "bob");
        // Four blank 8x8 bitmaps, JPEG-encoded and Base64 without line breaks, serve as the option
        // pictures; substring(1) drops the leading comma of the joined list.
        StringBuilder pics = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
            pics.append(",'").append(Base64.encodeToString(o.toByteArray(), Base64.NO_WRAP)).append("'");
        }
        post("/question", "{AskerId:bob,Question:'Mayor?',Type:Election,Options:[Ada,Ben,Cy,Dee],Description:[d1,d2,d3,d4],Images:["
                + pics.substring(1) + "],NoOfOption:'4',Category:[Politics],TargetId:[]}");
        View c = item(tab(main("ann"), 1), 0);
        ListView rows = c.findViewById(R.id.optionInCard);
        // Four election options fill two rows: row 0 shows A, B and C, and row 1 shows only D,
        // with its second picture slot hidden.
        assertEquals(2, rows.getChildCount());
        View row = rows.getChildAt(0), last = rows.getChildAt(1);
        assertEquals("C) Cy", ((TextView) row.findViewById(R.id.ERowOption3)).getText());
        assertEquals("D) Dee", ((TextView) last.findViewById(R.id.ERowOption1)).getText());
        assertEquals(View.INVISIBLE, last.findViewById(R.id.ERowOption2Img).getVisibility());
        ImageView pic = row.findViewById(R.id.ERowOption2Img);
        // The pictures load through Picasso, so the clock is advanced on each check until the
        // drawable is set.
        waitFor(() -> later() && pic.getDrawable() != null);

        // The second picture in row 0 belongs to option B, so its dialog shows Ben with
        // description d2. The loading indicator goes invisible once the large picture is in.
        pic.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("B) Ben", ((TextView) d.findViewById(R.id.elaboratedOption)).getText());
        assertEquals("d2", ((TextView) d.findViewById(R.id.elaboratedOptionDescription)).getText());
        waitFor(() -> later() && d.findViewById(R.id.elaboratedOptionLoading).getVisibility() == View.INVISIBLE);
        d.findViewById(R.id.elaboratedOptionClose).performClick();
        assertFalse(d.isShowing());

        PieChart chart = c.findViewById(R.id.pieInCard);
        // Tapping D's name casts the only vote, so D's slice, at index 3, reads 100.
        last.findViewById(R.id.ERowOption1).performClick();
        waitFor(() -> chart.getVisibility() == View.VISIBLE);
        assertEquals(100f, chart.getData().getDataSet().getYVals().get(3).getVal(), 0);
        assertNotEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(View.VISIBLE, c.findViewById(R.id.chartShowHideInCard).getVisibility());
        // Any name tapped after voting is refused with the same toast as on a normal card.
        row.findViewById(R.id.ERowOption1).performClick();
        waitForToast("Already Voted, Click Chart to see result!");
    }

    @Test
    public void aRecycledCardKeepsNothingOfAnEarlierQuestion() throws Exception {
        users("ann");
        // Bare? is posted without Category or TargetId, unlike ask(). Tea? comes after it, so the
        // feed lists Tea? at 0 and Bare? at 1.
        post("/question", "{AskerId:ann,Question:'Bare?',Type:Normal,Options:[a,b],NoOfOption:'2'}");
        ask("ann", "Tea?", "[]");
        View t = tab(main("ann"), 0);
        RecyclerView r = t.findViewById(R.id.feeds); // the card recycled for the question with no category
        // Binding position 1 into the holder at 0 puts Bare? on the card that showed Tea? and its
        // General category. The category text must be emptied, not left from before.
        r.getAdapter().onBindViewHolder(r.findViewHolderForAdapterPosition(0), 1);
        assertEquals("", card(t, 0, R.id.categoryInCard));
    }

    @Test
    public void closingTheMainScreenWhileItLoadsDropsTheLoadsAndTheirDialogs() {
        users("ann");
        login("ann");
        synchronized (server) { // the server answers once the screen is gone
            // The screen is set up, paused, stopped and destroyed inside the block, before any tab
            // load can be answered.
            Robolectric.buildActivity(MainScreen.class).setup().pause().stop().destroy();
        }
        // A progress dialog shown for the loads must end dismissed and not stay showing after the
        // activity is gone.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog) assertFalse(d.isShowing());
    }

    @Test
    public void longPressReportsAnyQuestionAndDeletesOnlyOnesOwn() throws Exception {
        // Ann follows nobody, so the first tab holds only her own Mine?. The second tab holds both
        // questions, newest first: Theirs? at 0 and Mine? at 1.
        users("ann", "bob");
        ask("ann", "Mine?", "[]");
        ask("bob", "Theirs?", "[]");
        MainScreen m = main("ann");
        View feed = tab(m, 0), trending = tab(m, 1);
        item(trending, 0).findViewById(R.id.questionInCard).performLongClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // On bob's question the Delete button is hidden; the positive button reports it.
        assertEquals(View.GONE, d.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("Question Reported. Do Refresh!");

        // Long-pressing ann's own question offers Delete as the neutral button.
        item(trending, 1).findViewById(R.id.questionInCard).performLongClick();
        d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete Question", d.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
        d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        waitForToast("Question Deleted. Do Refresh!");
        pull(trending);
        waitFor(() -> ((RecyclerView) trending.findViewById(R.id.feeds)).getAdapter().getItemCount() == 1);
        assertEquals("Theirs?", card(trending, 0, R.id.questionInCard));
        // The first tab held only Mine?, so after the delete its reload shows the empty message.
        pull(feed);
        waitFor(() -> feed.findViewById(R.id.emptyMessage).getVisibility() == View.VISIBLE);
    }
}
