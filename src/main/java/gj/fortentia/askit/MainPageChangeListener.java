/*
 * Keeps MainScreen's static floating action button in step with the main ViewPager. Both during a
 * swipe and once a page is selected, the button is hidden when the reported position is 3 and
 * shown otherwise.
 */
package gj.fortentia.askit;

import android.support.v4.view.ViewPager;
import android.view.View;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainScreen screen;

    MainPageChangeListener(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // onPageScrolled reports the leftmost visible page and fires repeatedly mid-swipe, so
        // visibility updates continuously, not only on selection.
        if (position == 3) {
            MainScreen.fab.setVisibility(View.INVISIBLE);
        }
        else {
            MainScreen.fab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 3) {
            MainScreen.fab.setVisibility(View.INVISIBLE);
        }
        else {
            MainScreen.fab.setVisibility(View.VISIBLE);
        }
    }
}
