/*
 * Home screen after login: a three-tab ViewPager of Feeds built by MainPagerAdapter, a floating
 * button that opens the asking flow, and an overflow menu for profile, search, settings and
 * logout. onCreate wires these up and shows a one-time tutorial dialog, driven by
 * ExplanationClickListener through the shared tutorialStep counter. It also redirects to
 * EditProfile when no user id is stored. The button sits in a static field so
 * MainPageChangeListener can toggle it, and onNewIntent reloads every feed after a question is
 * posted.
 */
package gj.fortentia.askit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import gj.fortentia.askit.FeedsPackage.Feeds;
import gj.fortentia.askit.SearchPackage.Search;
import gj.fortentia.askit.SettingPackage.SettingActivity;
import gj.fortentia.askit.UserPackage.EditProfile;
import gj.fortentia.askit.UserPackage.Login;
import gj.fortentia.askit.UserPackage.MeActivity;
import gj.fortentia.askit.UserPackage.uploadSocialDP;
import gj.fortentia.askit.util.RequestQueueManager;
import gj.fortentia.askit.session.UserSession;

public class MainScreen extends AppCompatActivity {
    /**
     * Static so MainPageChangeListener reaches it without a MainScreen reference; it holds the
     * button of the most recently created MainScreen.
     */
    public static FloatingActionButton fab;
    /**
     * Set to the latest MainScreen in onCreate and returned by getCurrentActivity.
     */
    static Activity currentActivity;
    public MainPagerAdapter sectionsAdapter;
    private ViewPager viewPager;
    private SharedPreferences userPrefs;
    private GoogleApiClient googleApiClient;

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Next tutorial step for ExplanationClickListener; starts at 1 because showExplanationDialog
     * already displays step 0's text.
     */
    int tutorialStep = 1;

    /**
     * Builds the tutorial overlay dialog. Only the first hint text and arrow start visible, and
     * the next and close icons drive the steps from there.
     */
    private void showExplanationDialog() {


        final Dialog dialog = new Dialog(this);
        //setting custom layout to dialog
        
        View view = LayoutInflater.from(this).inflate(R.layout.explain_main_screen, null);
        dialog.setContentView(view);

        final String[] explanationSteps = {"Feeds will show question asked by people you Follow",
                "Trending will show the most popular question going around",
                "Personal will show question asked directly to you",
                "This Button can be used to ask a question",
                "The First Option in overflow menu points to your profile"};

        final TextView text1 = (TextView) view.findViewById(R.id.text1),
                text2 = (TextView) view.findViewById(R.id.text2),
                explanantion = (TextView) view.findViewById(R.id.explanantion),
                text3 = (TextView) view.findViewById(R.id.text3);

        final ImageView arrow1 = (ImageView) view.findViewById(R.id.arrow1),
                arrow2 = (ImageView) view.findViewById(R.id.arrow2),
                arrow3 = (ImageView) view.findViewById(R.id.arrow3),
                arrow4 = (ImageView) view.findViewById(R.id.arrow4),
                close = (ImageView) view.findViewById(R.id.close);
        final FloatingActionButton fabHint = (FloatingActionButton) view.findViewById(R.id.fabinexplanation);
        final ImageView overFlowIcon = (ImageView) view.findViewById(R.id.meenu_overflow),
                next = (ImageView) view.findViewById(R.id.next);

        text2.setVisibility(View.INVISIBLE);
        fabHint.setVisibility(View.INVISIBLE);
        text3.setVisibility(View.INVISIBLE);
        arrow2.setVisibility(View.INVISIBLE);
        arrow3.setVisibility(View.INVISIBLE);
        arrow4.setVisibility(View.INVISIBLE);
        overFlowIcon.setVisibility(View.INVISIBLE);
        explanantion.setText(explanationSteps[0]);


        // MATCH_PARENT with a transparent background makes the dialog cover the whole screen while
        // the activity shows through around the hint views.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        // The listeners are attached after show(). Both share the views found above, and the next
        // listener reaches the close icon to end the tutorial.
        next.setOnClickListener(new ExplanationClickListener(this, text1, arrow1, text2, arrow2, explanantion,
                explanationSteps, text3, arrow3, fabHint, arrow4, overFlowIcon, close));
        close.setOnClickListener(new DismissDialogListener(this, dialog));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        sectionsAdapter = new MainPagerAdapter(MainScreen.this, getSupportFragmentManager());
        currentActivity = this;

        SharedPreferences explanationOnce;
        // A null value under F_MAIN means the tutorial has never run; storing "Done" right after
        // showing it stops it from appearing again.
        explanationOnce = getSharedPreferences(getString(R.string.First_MainScreen), MODE_PRIVATE);
        if (explanationOnce.getString(getString(R.string.F_MAIN), null) == null) {
            showExplanationDialog();
            SharedPreferences.Editor editor = explanationOnce.edit();
            editor.putString(getString(R.string.F_MAIN), "Done");
            editor.apply();
        }

        String uid = getSharedPreferences(getString(R.string.userDetailSharedPref), MODE_PRIVATE)
                .getString(getString(R.string.LoggedUserId), null);
        // No stored user id sends the user to EditProfile. finish() does not return, so the rest
        // of onCreate still runs and builds the pager before the activity closes.
        if (uid == null) {
            Intent intent = new Intent(MainScreen.this, EditProfile.class);
            startActivity(intent);
            finish();
        }

        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(sectionsAdapter);
        // A limit of 3 covers all three tabs, so every Feeds fragment stays attached and
        // onNewIntent can reach each one.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new MainPageChangeListener(MainScreen.this));

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        fab = (FloatingActionButton) findViewById(R.id.fab);

        fab.setOnClickListener(new FabClickListener(MainScreen.this));
        Bundle b = getIntent().getExtras();
        // A "type" extra of "Question" opens on index 2, the Personal feed of questions asked to
        // this user.
        if (b != null && b.getString("type") != null && b.getString("type").equals("Question")) {
            viewPager.setCurrentItem(2);
        }
        // A new social account's picture URL comes from EditProfile as "DPUpload"; uploadSocialDP
        // uploads it for the logged-in user.
        if (b != null && b.getString("DPUpload") != null)
            startService(new Intent(this, uploadSocialDP.class).putExtra("DPUpload", b.getString("DPUpload")));

        googleApiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * The asking flow returns here with "Refresh" once a question is posted; every feed then
     * reloads as a pull-to-refresh does.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra defaults to false, so other new intents leave the feeds as they are.
        if (intent.getBooleanExtra("Refresh", false))
            for (Fragment feeds : getSupportFragmentManager().getFragments())
                if (feeds instanceof Feeds)
                    ((Feeds) feeds).loadFeed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_screen, menu);
        MenuItem meMenu = menu.findItem(R.id.meInMenu);
        try {
            // Shows the logged-in id in upper case. Any exception, such as toUpperCase on a null
            // id, is swallowed and the item keeps its menu-resource title.
            meMenu.setTitle(UserSession.getLoggedUserId(MainScreen.this).toUpperCase());
        } catch (Exception e) {
        }
        meMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id == R.id.logout) {

            userPrefs = getSharedPreferences(getString(R.string.userDetailSharedPref), MODE_PRIVATE);

            // The id is read before UserSession.clear() and the preference wipe because the
            // removal request below needs it.
            String userId = UserSession.getLoggedUserId(MainScreen.this);

            UserSession.clear();
            SharedPreferences.Editor editor = userPrefs.edit();
            editor.putBoolean(getString(R.string.loginCheck), false);
            // Editor.clear() is applied before any puts when the edit is saved, whatever the call
            // order, so the preferences end up empty apart from loginCheck set to false.
            editor.clear();
            editor.apply();
            // Queues a POST to the server's /removeiid path for this user; its listeners ignore
            // the outcome.
            final String url = getString(R.string.url) + "/removeiid";
            RemoveIidRequest iidRequest = new RemoveIidRequest(MainScreen.this,
                    Request.Method.POST, url,
                    new LogoutResponseListener(MainScreen.this), new LogoutErrorListener(MainScreen.this), userId);

            RequestQueueManager.getInstance(MainScreen.this).getRequestQueue().add(iidRequest);

            Intent logoutIntent = new Intent(MainScreen.this, Login.class);
            startActivity(logoutIntent);
            // Login starts and MainScreen finishes without waiting for the request, so logout
            // never depends on the network.
            finish();
            return true;
        } else if (id == R.id.search) {
            Intent searchIntent = new Intent(MainScreen.this, Search.class);
            startActivity(searchIntent);
            return true;
        } else if (id == R.id.meInMenu) {
            Intent profileIntent = new Intent(MainScreen.this, MeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("redirect", false);
            bundle.putString("id", UserSession.getLoggedUserId(MainScreen.this));
            profileIntent.putExtras(bundle);
            startActivity(profileIntent);
        } else if (id == R.id.action_settings) {
            Intent settingActivity = new Intent(MainScreen.this, SettingActivity.class);
            startActivity(settingActivity);
        }

        // The profile and settings branches fall through to the superclass result, while logout
        // and search return true directly.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
