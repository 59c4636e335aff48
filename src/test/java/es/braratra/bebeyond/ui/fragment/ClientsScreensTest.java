/*
 * Drives the client screens through Robolectric as a user would: setUp builds ClientsActivity,
 * takes the ClientsBusinessFragment in fl_clients and waits for the session user. Tests read the
 * shown names through TestSupport.shownRows, bind rows through the list's adapter, click views and
 * choose dialog items, and follow each started activity by building it from the Intent Robolectric
 * recorded. Changes saved on one screen are checked by pausing and resuming the launcher so the
 * list reloads from the server started by StubServerRunner. Dialogs are read through ShadowDialog
 * and cast to MaterialDialog.
 */
package es.braratra.bebeyond.ui.fragment;

import static es.braratra.bebeyond.TestSupport.shownRows;
import static es.braratra.bebeyond.TestSupport.click;
import static es.braratra.bebeyond.TestSupport.graph;
import static es.braratra.bebeyond.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.StubServerRunner;
import es.braratra.bebeyond.TestSupport.Events;
import es.braratra.bebeyond.data.repository.ClientsDatasource;
import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.task.events.ClientCreatedEvent;
import es.braratra.bebeyond.task.events.SegUpdatedEvent;
import es.braratra.bebeyond.ui.activities.ClientDetailActivity;
import es.braratra.bebeyond.ui.activities.ClientsActivity;
import es.braratra.bebeyond.ui.activities.CreateClientActivity;
import es.braratra.utils.SessionUser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * The client screens from the launcher, as a user drives them, against the stand-in server.
 */
@RunWith(StubServerRunner.class)
public class ClientsScreensTest {

    /**
     * editModeReturnsTheTappedClient replaces both fields with an activity built with the edit
     * extra.
     */
    private ActivityController<ClientsActivity> launcher;
    private ClientsBusinessFragment fragment;

    @Before
    public void setUp() {
        launcher = Robolectric.buildActivity(ClientsActivity.class).setup();
        fragment = (ClientsBusinessFragment) launcher.get().getSupportFragmentManager().findFragmentById(R.id.fl_clients);
        // Tests below expect data that follows the start-up user refresh, so each starts only once
        // the session user is stored.
        waitUntil(() -> graph().get(SessionUser.class).getUser(UserDTO.class) != null);
    }

    /**
     * Polls until exactly these names are shown, in this order, then returns them.
     */
    private List<String> rowsOnceShown(List<String> expected) {
        waitUntil(() -> shownRows(launcher.get()).equals(expected));
        return shownRows(launcher.get());
    }

    /**
     * Binding a position through the adapter, with the wrapped list as parent, is what triggers
     * paging at the last row and gives a view to performClick on.
     */
    private View row(int position) {
        return fragment.lvClients.getAdapter().getView(position, null, fragment.lvClients.getWrappedList());
    }

    private static MaterialDialog latestDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void reachingTheEndAppendsTheNextPage() {
        // The first page holds 10 rows; binding row 9, the last, loads page 2, adding 3 rows for
        // 13 in all, with "Suministros Vega" last as in JobsTest's page 2.
        assertEquals(10, shownRows(launcher.get()).size());
        row(9);
        waitUntil(() -> shownRows(launcher.get()).size() == 13);
        assertEquals("Suministros Vega", shownRows(launcher.get()).get(12));
    }

    @Test
    public void searchFiltersAfterThePauseOnSubmitAndUntilCollapse() throws Exception {
        List<String> all = shownRows(launcher.get());
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(fragment.item);
        fragment.item.expandActionView();

        // A two-letter query left unsubmitted for 1.5 s must leave the adapter object unchanged,
        // so no search ran; the same length submitted below does search.
        searchView.setQuery("ta", false);
        Object adapter = fragment.lvClients.getAdapter();
        // Computed outside the lambda, because a lambda can only read effectively final locals.
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertTrue(adapter == fragment.lvClients.getAdapter());

        searchView.setQuery("tal", false);
        // Each expected name contains "tal": Capital, Cristalería, Metalurgia.
        rowsOnceShown(Arrays.asList("Capital Riesgo Ibérico", "Cristalería Sol", "Metalurgia Norte"));

        searchView.setQuery("Ed", true);
        // Submitted, "Ed" matches ignoring case: "Editorial" and the "ed" in "Mediterráneo".
        rowsOnceShown(Arrays.asList("Editorial Alba", "Gráficas Mediterráneo"));

        searchView.setQuery("xyz", false);
        // A query with no match shows tvEmpty instead of an empty list.
        waitUntil(() -> fragment.tvEmpty.getVisibility() == View.VISIBLE);

        // Collapsing the search view restores the unfiltered list and hides tvEmpty again.
        fragment.item.collapseActionView();
        rowsOnceShown(all);
        assertEquals(View.GONE, fragment.tvEmpty.getVisibility());
    }

    @Test
    public void leavingDuringTheSearchPauseSearchesNothing() {
        // Thread-safe, because the handler can be called from a background thread while the test
        // thread reads the list.
        List<Throwable> thrown = new CopyOnWriteArrayList<Throwable>();
        // Errors thrown on other threads during the pause are collected here, so the assertion can
        // see them.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> thrown.add(error));
        fragment.item.expandActionView();
        ((SearchView) MenuItemCompat.getActionView(fragment.item)).setQuery("tal", false);
        // The activity is destroyed while the typed query's pause is still running; the pending
        // search must then do nothing and throw nothing.
        launcher.pause().stop().destroy();
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
        // Restores the default handler so later tests are not affected by this one.
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertEquals(Collections.emptyList(), thrown);
    }

    @Test
    public void createClientAddsItToTheListAndShowsTheServersRefusal() {
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.item_create_client));
        // Selecting the menu item starts an activity; its recorded Intent builds
        // CreateClientActivity as the system would.
        Intent intent = shadowOf(launcher.get()).getNextStartedActivity();
        CreateClientActivity create = Robolectric.buildActivity(CreateClientActivity.class, intent).setup().get();

        // Saving with an empty name shows the server's refusal in a dialog, the message JobsTest
        // gets for a nameless business.
        click(create.findViewById(R.id.btn_save_client));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("El nombre del cliente es obligatorio", latestDialog().getContentView().getText().toString());

        ((EditText) create.findViewById(R.id.et_client_name)).setText("Aaa Empresa");
        click(create.findViewById(R.id.btn_save_client));
        waitUntil(create::isFinishing);

        // Pausing and resuming makes the list reload, and the new client is expected at the top.
        launcher.pause().resume();
        waitUntil(() -> shownRows(launcher.get()).get(0).equals("Aaa Empresa"));
    }

    @Test
    public void editModeReturnsTheTappedClient() {
        // With EXTRA_EDIT set, tapping a row finishes with RESULT_OK and the tapped client in the
        // result, instead of opening the detail screen.
        launcher = Robolectric.buildActivity(ClientsActivity.class,
                new Intent().putExtra(ClientsActivity.EXTRA_EDIT, true)).setup();
        fragment = (ClientsBusinessFragment) launcher.get().getSupportFragmentManager().findFragmentById(R.id.fl_clients);
        shownRows(launcher.get());

        row(0).performClick();
        assertTrue(launcher.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(launcher.get()).getResultCode());
        ClientDTO client = (ClientDTO) shadowOf(launcher.get()).getResultIntent().getSerializableExtra(ClientDetailActivity.EXTRA_CLIENT);
        assertEquals("Bodegas Ribera del Duero", client.getName());
    }

    /**
     * Taps a row and builds ClientDetailActivity from the Intent that the tap started.
     */
    private ClientDetailActivity openClient(int position) {
        row(position).performClick();
        Intent intent = shadowOf(launcher.get()).getNextStartedActivity();
        return Robolectric.buildActivity(ClientDetailActivity.class, intent).setup().get();
    }

    @Test
    public void segmentationIsChosenSavedAndShownAgain() {
        assertEquals("Construcciones Ebro", shownRows(launcher.get()).get(2));
        ClientDetailActivity detail = openClient(2);
        // nothing opens before the master data came
        waitUntil(() -> {
            click(detail.findViewById(R.id.clCtnLabels));
            return ShadowDialog.getLatestDialog() != null;
        });
        MaterialDialog labels = latestDialog();
        // the client's labels, matched by name: "Pendiente de pago" and "Cliente VIP"
        List<Integer> checked = Arrays.asList(labels.getSelectedIndices());
        // Sorted so the check does not depend on the order getSelectedIndices returns.
        Collections.sort(checked);
        assertEquals(Arrays.asList(0, 3), checked);
        // Choosing indices 0 and 1 and confirming sets the label text to the count, 2.
        labels.setSelectedIndices(new Integer[] { 0, 1 });
        labels.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("2 etiquetas seleccionadas", ((TextView) detail.findViewById(R.id.tv_label)).getText().toString());

        click(detail.findViewById(R.id.card_font));
        // Font item 1 is "Página web" and segment item 0 is "Pyme", as the reopened screen must
        // show.
        latestDialog().onItemSelected(latestDialog(), new View(detail), 1, null, false);
        click(detail.findViewById(R.id.card_segment));
        latestDialog().onItemSelected(latestDialog(), new View(detail), 0, null, false);

        click(detail.findViewById(R.id.btn_save_seg));
        // Success is shown as an "Información" dialog; the progress dialog is the one shown just
        // before it and must be dismissed by then.
        waitUntil(() -> latestDialog().getTitleView().getText().toString().equals("Información"));
        MaterialDialog progress = (MaterialDialog) ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
        assertEquals("Guardando datos…", progress.getContentView().getText().toString());
        assertFalse(progress.isShowing());
        detail.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        launcher.pause().resume();
        // Waits for the reloaded first page of 10 before reopening row 2, so the row binds fresh
        // data.
        waitUntil(() -> fragment.lvClients.getAdapter().getCount() == 10);
        ClientDetailActivity reopened = openClient(2);
        assertEquals("2 etiquetas seleccionadas", ((TextView) reopened.findViewById(R.id.tv_label)).getText().toString());
        assertEquals("Página web", ((TextView) reopened.findViewById(R.id.tv_font)).getText().toString());
        assertEquals("Pyme", ((TextView) reopened.findViewById(R.id.tv_segment)).getText().toString());
    }

    @Test
    public void pullToRefreshShowsANewClientThatGetsASegmentation() {
        BusinessDTO client = new BusinessDTO();
        client.setName("Aaa Nueva");
        // Created before the client is, so the ClientCreatedEvent and later SegUpdatedEvent are
        // caught.
        Events events = new Events();
        graph().get(ClientsDatasource.class).createClientBusiness(client, 34);
        events.await(ClientCreatedEvent.class);
        // The pull-to-refresh handler reloads the list, bringing the new client to the top.
        fragment.onRefresh();
        waitUntil(() -> shownRows(launcher.get()).get(0).equals("Aaa Nueva"));

        ClientDetailActivity detail = openClient(0);
        waitUntil(() -> {
            click(detail.findViewById(R.id.card_font));
            return ShadowDialog.getLatestDialog() != null;
        });
        latestDialog().onItemSelected(latestDialog(), new View(detail), 1, null, false);
        click(detail.findViewById(R.id.btn_save_seg));
        // Font item 1 saved for the new client is expected back in the SegUpdatedEvent as "Página
        // web".
        assertEquals("Página web", events.await(SegUpdatedEvent.class).getResult().getFont().getName());
    }

    @Test
    public void aFailedSaveClosesTheProgress() {
        ClientDetailActivity detail = openClient(2);
        // With the server stopped after the detail screen opened, the save fails, and the progress
        // dialog must still be dismissed.
        StubServerRunner.server.destroy();
        detail.findViewById(R.id.btn_save_seg).performClick();
        MaterialDialog progress = latestDialog();
        waitUntil(() -> !progress.isShowing());
    }
}
