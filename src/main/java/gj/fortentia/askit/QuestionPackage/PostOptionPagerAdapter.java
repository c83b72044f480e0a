/*
 * Supplies the two tabs of the post-option pager, pairing page 0 with the category fragment and
 * its title and page 1 with the private-question fragment and its title.
 */
package gj.fortentia.askit.QuestionPackage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** Pager Adapter */
public class PostOptionPagerAdapter extends FragmentPagerAdapter {
    final PostOptionPager pager;

    public PostOptionPagerAdapter(PostOptionPager pager, FragmentManager fm) {
        super(fm);
        this.pager = pager;
    }

    @Override
    public int getCount() {
        // Fixed at two because getItem and getPageTitle map only positions 0 and 1; adding a page
        // means changing all three methods.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so
        // each page is normally built once.
        switch (position) {
            case 0:
                fragment = PostOptionPager.Category_Fragment.newInstance();
                break;
            case 1:
                fragment = PostOptionPager.Private_Fragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        switch (position) {
            case 0:
                title = "Category";
                break;
            case 1:
                title = "Private Question";
                break;
        }
        return title;
    }
}
