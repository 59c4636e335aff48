/*
 * Hosts a client's segmentation screen as a child fragment, passing it the segmentation and id of
 * the client given to newInstance.
 */
package es.braratra.bebeyond.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;

/**
 * Holds the detail of a client: its segmentation.
 */
public class ClientsDetailContainerFragment extends Fragment {

    /**
     * Request code of the screens whose result asks the caller to reload its data.
     */
    public static final int REFRESH_DATA = 1;

    private static final String CLIENT_PARAM = "client_param";

    /**
     * The client rides in the fragment's arguments, which the fragment manager keeps across
     * recreation, so onCreateView can read it back.
     */
    public static ClientsDetailContainerFragment newInstance(ClientDTO client) {
        ClientsDetailContainerFragment fragment = new ClientsDetailContainerFragment();
        Bundle args = new Bundle();
        args.putSerializable(CLIENT_PARAM, client);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clients_detail_container, container, false);
        // Only the first creation adds the child. Afterwards the child fragment manager restores
        // it, and adding it again would show two segmentation screens.
        if (savedInstanceState == null) {
            ClientDTO client = (ClientDTO) getArguments().getSerializable(CLIENT_PARAM);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_detail_container, ClientsDetailSegmentationFragment.newInstance(client.getSegmentation(), client.getId()))
                    .commit();
        }
        return view;
    }
}
