/*
 * Supplies the three tabs of MainScreen's ViewPager. Each position gets a Feeds fragment whose
 * first argument names its feed type, and getPageTitle returns the same string, which
 * TabLayout.setupWithViewPager uses as the tab label. The positions in the two switches must stay
 * aligned.
 */
package gj.fortentia.askit;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import gj.fortentia.askit.FeedsPackage.Feeds;

public class MainPagerAdapter extends FragmentPagerAdapter {
    final MainScreen screen;
    private FragmentManager fragmentManager;

    public MainPagerAdapter(MainScreen screen, FragmentManager fm) {
        super(fm);
        this.screen = screen;
        fragmentManager = fm;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a position it has no fragment for yet and keeps
        // the result. Positions outside 0 to 2 return null, and getCount keeps the pager inside
        // that range.
        Feeds frag = null;
        switch (position) {
            case 0: {
                frag = Feeds.newInstance("Feed", null);
                break;
            }
            case 1: {
                frag = Feeds.newInstance("Trending", null);
                break;
            }
            case 2: {
                frag = Feeds.newInstance("Personal", null);
                break;
            }
        }


        return frag;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        switch (position) {
            case 0: {
                title = "Feed";
                break;
            }
            case 1: {
                title = "Trending";
                break;
            }

            case 2: {
                title = "Personal";
                break;
            }
        }
        return title;
    }
}
