/*
 * Checks that SplashScreen hands over to Intro and finishes, and that a later start still passes
 * through Intro, which then moves on to Login and finishes.
 */
package gj.fortentia.askit;

import org.junit.Test;

import gj.fortentia.askit.UserPackage.Login;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void splashShowsTheIntroOnceThenLogin() {
        SplashScreen splash = start(SplashScreen.class);
        next(splash, Intro.class);
        assertTrue(splash.isFinishing());

        Intro later = next(start(SplashScreen.class), Intro.class);
        next(later, Login.class);
        assertTrue(later.isFinishing());
    }
}
