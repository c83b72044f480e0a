package gj.fortentia.askit;

import android.support.v4.view.dm;
import android.view.View;

/**
 * Keeps the shared fab hidden at position 3 and visible everywhere else.
 */
class MainPageChangeListener implements dm {
    final MainScreen screen;

    MainPageChangeListener(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public void a(int position) {

    }

    /**
     * Visibility is set while scrolling as well as on selection, so the fab follows partial
     * swipes.
     */
    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

        if (position == 3) {
            MainScreen.fab.setVisibility(View.INVISIBLE);
        }
        else {
            MainScreen.fab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void b(int position) {
        if (position == 3) {
            MainScreen.fab.setVisibility(View.INVISIBLE);
        }
        else {
            MainScreen.fab.setVisibility(View.VISIBLE);
        }
    }
}
