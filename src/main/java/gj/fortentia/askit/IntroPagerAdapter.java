package gj.fortentia.askit;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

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
                frag = IntroPart.newInstance(position);
                break;
            }
            // Page 5 is built while page 4 shows, so it only gets a fragment here; setPrimaryItem
            // hands over to Login once it is reached.
            default:
                frag = IntroPart.newInstance(0);
        }

        return frag;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Reaching page 5 starts Login and finishes the intro, once.
        if (position == 5 && !intro.isFinishing()) {
            Intent login = new Intent(intro, Login.class);
            intro.startActivity(login);
            intro.finish();
        }
    }
}
