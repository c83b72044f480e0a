package gj.fortentia.askit;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import gj.fortentia.askit.UserPackage.Login;

public class IntroPagerAdapter extends FragmentPagerAdapter {

    final Intro intro;

    public IntroPagerAdapter(Intro intro, FragmentManager fm) {
        super(fm);
        this.intro = intro;
    }

    @Override
    public int getCount() {
        // Six pages: five intro screens plus a last page whose only job is to hand over to Login.
        return 6;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment frag = null;

        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4: {
                frag = IntroPart1.newInstance(position);
                break;
            }
            // Reaching page 5 starts Login and finishes the intro. With no break, it falls into
            // default, so a fragment is still returned and getItem never returns null.
            case 5: {
                Intent login = new Intent(intro, Login.class);
                intro.startActivity(login);
                intro.finish();
            }

            default:
                frag = IntroPart1.newInstance(0);
        }

        return frag;
    }
}
