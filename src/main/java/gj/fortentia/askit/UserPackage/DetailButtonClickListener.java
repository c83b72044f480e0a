/*
 * Forwards every click on the row's action button to GroupDetailViewHolder.onActionClicked, which
 * checks the view id again.
 */
package gj.fortentia.askit.UserPackage;

import android.view.View;

class DetailButtonClickListener implements View.OnClickListener {
    final GroupDetailViewHolder viewHolder;

    DetailButtonClickListener(GroupDetailViewHolder groupDetailViewHolder) {
        this.viewHolder = groupDetailViewHolder;

    }

    @Override
    public void onClick(View view) {
        viewHolder.onActionClicked(view);
    }
}
