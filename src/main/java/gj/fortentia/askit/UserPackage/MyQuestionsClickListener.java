package gj.fortentia.askit.UserPackage;

import android.view.View;

import gj.fortentia.askit.FeedsPackage.Feeds;

/**
 * Opens the questions the shown user asked ("MyQue") in ME's container, on the back stack.
 */
class MyQuestionsClickListener implements View.OnClickListener {
    final ME fragment;

    MyQuestionsClickListener(ME fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.fragmentTransaction = fragment.fragmentManager.beginTransaction();
        fragment.fragmentTransaction.replace(fragment.fragmentId, Feeds.newInstance("MyQue", fragment.userId))
                .addToBackStack("MyQue").commit();
    }
}
