package gj.fortentia.askit.UserPackage;

import android.view.View;

/**
 * Opens the shown user's Group list in ME's container, on the back stack, so back returns to the
 * profile.
 */
class GroupClickListener implements View.OnClickListener {
    final ME fragment;

    GroupClickListener(ME fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.fragmentTransaction = fragment.fragmentManager.beginTransaction();
        fragment.fragmentTransaction.replace(fragment.fragmentId, FFGFragment.newInstance("Group", fragment.redirected, fragment.userId, fragment.fragmentId))
                .addToBackStack("Group").commit();
    }
}
