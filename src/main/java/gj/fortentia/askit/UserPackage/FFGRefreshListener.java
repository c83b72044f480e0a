/*
 * Ends a pull-to-refresh on the FFGFragment by turning the spinner off at once; no data is
 * requested here.
 */
package gj.fortentia.askit.UserPackage;

class FFGRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    final FFGFragment fragment;

    FFGRefreshListener(FFGFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshLayout.setRefreshing(false);
    }
}
