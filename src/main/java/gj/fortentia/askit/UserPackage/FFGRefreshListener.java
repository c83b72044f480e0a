package gj.fortentia.askit.UserPackage;

/**
 * Pull-to-refresh listener that only stops the spinner and loads nothing again.
 */
class FFGRefreshListener implements android.support.v4.widget.bu {
    final FFGFragment fragment;

    FFGRefreshListener(FFGFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.refreshLayout.setRefreshing(false);
    }
}
