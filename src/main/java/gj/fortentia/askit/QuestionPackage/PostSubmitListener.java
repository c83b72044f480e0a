/*
 * Submit button handler that hands off to submitQuestion, which builds the final payload and
 * uploads it.
 */
package gj.fortentia.askit.QuestionPackage;

import android.view.View;

class PostSubmitListener implements View.OnClickListener {

    final PostOptionPager pager;

    PostSubmitListener(PostOptionPager pager) {
        super();
        this.pager = pager;
    }

    @Override
    public void onClick(View view) {
        pager.submitQuestion();
    }
}
