package es.braratra.bebeyond.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.squareup.otto.Bus;

import es.braratra.bebeyond.BeBeyondApplication;

import javax.inject.Inject;

/**
 * A fragment injected from the application's graph and subscribed to the bus from onCreate to
 * onDestroy; its view is getLayout(), with its views bound by ButterKnife.
 */
public abstract class BaseFragment extends Fragment {

    @Inject
    protected Bus bus;

    public abstract int getLayout();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BeBeyondApplication.get(getActivity()).getObjectGraph().inject(this);
        bus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        bus.unregister(this);
        super.onDestroy();
    }
}
