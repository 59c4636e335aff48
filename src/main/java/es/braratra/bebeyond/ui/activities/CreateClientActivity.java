/*
 * Builds a client from the typed name, asks ClientsDatasource to create it, and then waits on the
 * Otto bus for the outcome. A ClientCreatedEvent closes the screen. A WsFailureErrorEvent shows
 * the server's message in a dialog, and the screen stays open for another try. The activity
 * listens from onCreate until onDestroy, so it also receives events posted while it is paused.
 */
package es.braratra.bebeyond.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.BeBeyondApplication;
import es.braratra.bebeyond.R;
import es.braratra.bebeyond.data.repository.ClientsDatasource;
import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.task.events.ClientCreatedEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.utils.SessionUser;

import javax.inject.Inject;

/**
 * Creates a client of the class in the client_class extra (1 business, 2 individual) in the
 * session user's country, and closes once the server created it.
 */
public class CreateClientActivity extends AppCompatActivity {

    @InjectView(R.id.et_client_name)
    EditText etClientName;

    @Inject
    ClientsDatasource clientsDatasource;

    @Inject
    SessionUser sessionUser;

    @Inject
    Bus bus;

    private int clientClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_client);
        ButterKnife.inject(this);
        // The graph injection has to come before bus.register, because the bus field stays null
        // until then.
        BeBeyondApplication.get(this).getObjectGraph().inject(this);
        bus.register(this);
        // Without the extra the screen creates a business client; any value other than 1, not only
        // 2, takes the individual branch.
        clientClass = getIntent().getIntExtra("client_class", 1);
    }

    @Override
    protected void onDestroy() {
        bus.unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.btn_save_client)
    public void onSaveClick() {
        // The country id comes from the stored session user, so a user must be signed in before
        // saving.
        Integer countryId = sessionUser.getUser(UserDTO.class).getPais().getId().intValue();
        if (clientClass == 1) {
            BusinessDTO client = new BusinessDTO();
            client.setName(etClientName.getText().toString());
            clientsDatasource.createClientBusiness(client, countryId);
        } else {
            IndividualDTO client = new IndividualDTO();
            client.setName(etClientName.getText().toString());
            clientsDatasource.createClientIndividual(client, countryId);
        }
    }

    /**
     * Any ClientCreatedEvent closes the screen, whichever client it reports.
     */
    @Subscribe
    public void onClientCreatedEvent(ClientCreatedEvent event) {
        finish();
    }

    @Subscribe
    public void onResultFailure(WsFailureErrorEvent event) {
        new MaterialDialog.Builder(this)
                .title(R.string.attention)
                .negativeText(R.string.ok)
                .content(event.getErrorMessage())
                .show();
    }
}
