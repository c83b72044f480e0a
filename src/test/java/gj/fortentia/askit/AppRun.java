package gj.fortentia.askit;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import gj.fortentia.askit.UserPackage.Login;
import gj.fortentia.askit.UserPackage.NewAC;

/**
 * Starts the app as its users do (README: mvn -B test -Dtest=AppRun): the splash screen, against the
 * replacement server, then the app's own flow (intro, Login, sign-up, MainScreen and its tabs),
 * printing each screen and the texts it shows.
 */
public class AppRun extends AppTest {

    @Test
    public void run() {
        SplashScreen splash = start(SplashScreen.class);
        show(splash.getLocalClassName(), splash.getWindow().getDecorView());
        Intro intro = next(splash, Intro.class);
        ViewPager pager = intro.findViewById(R.id.container);
        int last = pager.getAdapter().getCount() - 1;
        for (int i = 0; i < last; i++) {
            pager.setCurrentItem(i);
            show("Intro page " + (i + 1), page(intro, i));
        }
        pager.setCurrentItem(last);
        Login login = next(intro, Login.class);
        screen(login);
        login.findViewById(R.id.signup).performClick();
        NewAC signUp = next(login, NewAC.class);
        type(signUp, R.id.signUpName, "Ada Lovelace");
        type(signUp, R.id.signUpId, "ada");
        type(signUp, R.id.signUpPassword, "secret");
        screen(signUp);
        signUp.findViewById(R.id.signUpButton).performClick();
        MainScreen main = next(signUp, MainScreen.class);
        screen(main);
        TabLayout tabs = main.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            show("MainScreen tab " + tabs.getTabAt(i).getText(), page(main, i));
        }
    }

    /** Waits for the screen's requests, then prints it and the dialogs it shows. */
    static void screen(Activity a) {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        show(a.getLocalClassName(), a.getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing()) {
                show("  dialog", d.getWindow().getDecorView());
                d.dismiss();
            }
    }

    static View page(FragmentActivity a, int i) {
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + i).getView();
    }

    static void show(String name, View root) {
        StringBuilder out = new StringBuilder(name + ":");
        texts(root, out);
        System.out.println(out);
    }

    /** Texts of the visible views; an empty field shows its hint in brackets. */
    static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.length() > 0) out.append(" | ").append(t.getText());
            else if (t.getHint() != null) out.append(" | [").append(t.getHint()).append(']');
        } else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
}
