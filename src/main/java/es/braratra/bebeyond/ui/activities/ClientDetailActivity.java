/*
 * Shows one client, read from the EXTRA_CLIENT extra, by hosting a ClientsDetailContainerFragment
 * for it and titling the screen with its name. Code that changes the client calls
 * setRefresh(true), and finish then reports RESULT_OK; otherwise the caller gets Android's default
 * result.
 */
package es.braratra.bebeyond.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.ui.fragment.ClientsDetailContainerFragment;

/**
 * The detail of the client passed in EXTRA_CLIENT. Once its data changed, it finishes with
 * RESULT_OK so that the caller reloads.
 */
public class ClientDetailActivity extends AppCompatActivity {

    public static final String EXTRA_CLIENT = "client";

    private boolean refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClientDTO client = (ClientDTO) getIntent().getSerializableExtra(EXTRA_CLIENT);
        setTitle(client.getName());
        // On recreation the fragment manager restores the container, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ClientsDetailContainerFragment.newInstance(client))
                    .commit();
        }
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    @Override
    public void finish() {
        if (refresh) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
