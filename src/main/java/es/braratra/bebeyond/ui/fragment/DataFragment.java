package es.braratra.bebeyond.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import es.braratra.bebeyond.R;

/**
 * A fragment that shows data loaded from the server, with pull to refresh and an options menu.
 */
public abstract class DataFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(this);
        return view;
    }

    public void setRefreshing() {
        setLoading(true);
    }

    public void stopRefreshing() {
        setLoading(false);
    }

    /**
     * Shows the refresh indicator while data is loading.
     */
    public void setLoading(boolean loading) {
        swipeRefreshLayout.setRefreshing(loading);
    }
}
