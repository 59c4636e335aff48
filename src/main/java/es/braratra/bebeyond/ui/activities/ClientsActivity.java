/*
 * Switches a single container between the business list and the individual client list. Each
 * button replaces whatever fragment is shown, and both lists get the edit flag that was read from
 * the intent at creation.
 */
package es.braratra.bebeyond.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.ui.fragment.ClientsBusinessFragment;
import es.braratra.bebeyond.ui.fragment.ClientsIndividualFragment;

/**
 * The launcher: the business clients or the individual clients, one list at a time. Started with
 * EXTRA_EDIT, a tapped client is returned as the result.
 */
public class ClientsActivity extends AppCompatActivity {

    public static final String EXTRA_EDIT = "EXTRA_EDIT";

    private boolean isEditing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clients);
        // Binding must follow setContentView, since ButterKnife looks up the buttons and their
        // @OnClick handlers in the inflated layout.
        ButterKnife.inject(this);
        isEditing = getIntent().getBooleanExtra(EXTRA_EDIT, false);
        // Only the first creation shows the business list; after a recreation the fragment manager
        // brings back whichever list was shown.
        if (savedInstanceState == null) {
            onBusinessClicked();
        }
    }

    @OnClick(R.id.btn_business)
    public void onBusinessClicked() {
        show(ClientsBusinessFragment.newInstance(isEditing));
    }

    @OnClick(R.id.btn_individual)
    public void onIndividualClicked() {
        show(ClientsIndividualFragment.newInstance(isEditing));
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_clients, fragment).commit();
    }
}
