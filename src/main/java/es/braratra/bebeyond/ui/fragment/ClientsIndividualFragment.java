/*
 * Shows a searchable, pull-to-refresh list of clients and reloads it by building a new
 * ClientsListAdapter, with client class 2, the current filter and the editing flag. A reload
 * happens on resume, on pull-to-refresh, on search submit, after a pause in typing, and when the
 * search box closes. Each reload replaces the adapter and starts the refresh indicator. Results
 * arrive through the Otto subscriber methods, which either append clients to the current adapter
 * or show the empty text, and then stop the indicators. The search listeners and onRefresh share
 * the query field.
 */
package es.braratra.bebeyond.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.task.events.ClientsIndividualAvailableEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.activities.CreateClientActivity;
import es.braratra.bebeyond.ui.adapters.ClientsListAdapter;

import java.util.Timer;
import java.util.TimerTask;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ClientsIndividualFragment extends DataFragment {

    @InjectView(R.id.lv_clients)
    public StickyListHeadersListView lvClients;

    @InjectView(R.id.tv_empty)
    TextView tvEmpty;

    private ClientsListAdapter adapter;

    private MaterialDialog materialDialog;

    private SearchView mSearchView;

    /**
     * Holds the last search text: null while the search box is closed, "" just after it opens, and
     * otherwise the latest typed text, even when it is shorter than three characters.
     */
    private String query;

    /**
     * Read once in onCreate and passed to every adapter; when true, the create-client menu item is
     * hidden.
     */
    private Boolean isEditing;

    // Set while a delayed search from typing is pending, so submit does not search again
    Boolean onclickSearchView = false;

    // Schedules the search typed in the menu's search box; cancelled when the fragment is destroyed
    private Timer timer = new Timer();

    /**
     * Arguments are attached only for true, so for false no Bundle exists and onCreate falls back
     * to false; a null argument would throw when unboxed in the if.
     */
    public static ClientsIndividualFragment newInstance(Boolean isEditing) {
        ClientsIndividualFragment fragment = new ClientsIndividualFragment();

        if (isEditing) {
            Bundle args = new Bundle();
            args.putBoolean("EXTRA_EDIT", isEditing);
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            isEditing = getArguments().getBoolean("EXTRA_EDIT");
        } else {
            isEditing = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The filter stays null until the options menu has created mSearchView, so the first
        // resume loads the unfiltered list.
        String stringQuery = null;

        if (mSearchView != null && mSearchView.getQuery() != null) {
            stringQuery = mSearchView.getQuery().toString();
        }

        // Rebuilding on every resume reloads the list with whatever text the search box still
        // holds, for example after returning from CreateClientActivity.
        adapter = new ClientsListAdapter(getActivity(), 2, this,
                stringQuery, isEditing);
        lvClients.setAdapter(adapter);
        setRefreshing();
        setLoading(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        lvClients.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {
                View child = lvClients.getListChildAt(0);
                if (child != null) {
                    // Pull-to-refresh is enabled only while the first row sits flush with the top,
                    // so scrolling up inside the list does not start a refresh.
                    swipeRefreshLayout.setEnabled(lvClients.getFirstVisiblePosition() == 0 && child.getTop() == 0);
                }
            }
        });
        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_clients_individual;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items from being added twice when the menu is rebuilt.
        menu.clear();
        inflater.inflate(R.menu.menu_clients, menu);

        MenuItem itemSearch = menu.findItem(R.id.item_clients_search);
        MenuItem itemCreateClient = menu.findItem(R.id.item_create_client);
        mSearchView = (SearchView) MenuItemCompat.getActionView(itemSearch);

        MenuItemCompat.setOnActionExpandListener(itemSearch, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                // Resets the filter when the box opens, so a refresh before any typing reloads
                // with an empty query rather than null.
                query = "";
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                query = null;
                // Closing the search box reloads the unfiltered list.
                adapter = new ClientsListAdapter(getActivity(), 2, ClientsIndividualFragment.this, null, isEditing);
                lvClients.setAdapter(adapter);
                setRefreshing();
                return true;
            }
        });

        MenuItemCompat.setActionView(itemSearch, mSearchView);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            private final long DELAY = 1500; // milliseconds

            @Override
            public boolean onQueryTextSubmit(String query) {
                // If a delayed search from typing is pending, submit does not start another one.
                // The flag is then reset, and returning false leaves the SearchView's default
                // submit handling in place.
                if (!onclickSearchView) {
                    adapter = new ClientsListAdapter(getActivity(), 2, ClientsIndividualFragment.this, query, isEditing);
                    lvClients.setAdapter(adapter);
                    setRefreshing();
                }
                onclickSearchView = false;
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                query = newText;
                onclickSearchView = false;
                // Only text of three or more characters schedules a search. Typing "ana" schedules
                // it, and typing "anab" within 1500 ms cancels that timer, so only "anab" is
                // searched, 1.5 s after the last keystroke. A cancelled Timer cannot schedule
                // again, so a new one is created.
                if (newText.length() >= 3) {
                    onclickSearchView = true;
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    // The fragment may have been detached while the timer was pending
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    // The TimerTask runs on the Timer's own thread, so the adapter
                                    // and list view are only touched back on the UI thread.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter = new ClientsListAdapter(getActivity(), 2, ClientsIndividualFragment.this, newText, isEditing);
                                            lvClients.setAdapter(adapter);
                                            setRefreshing();
                                        }
                                    });
                                }
                            },
                            DELAY
                    );
                }
                return false;
            }
        });
        if (isEditing) {

            // Creating clients is offered only outside editing mode.
            itemCreateClient.setVisible(false);
        }

        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_create_client:
                Intent intent = new Intent(getActivity(), CreateClientActivity.class);
                // Passes the same client class, 2, that every adapter in this fragment is built
                // with.
                intent.putExtra("client_class", 2);
                startActivity(intent);
                break;

        }
        // Each item also reaches the superclass, including after the create intent is started.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the current filter held in query.
        adapter = new ClientsListAdapter(getActivity(), 2, this, query, isEditing);
        lvClients.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        // Stops any delayed search that has not yet run. A task that is already running relies on
        // its own activity check.
        timer.cancel();
        super.onDestroy();
    }

    @Subscribe
    public void onClientsAvailableEvent(ClientsIndividualAvailableEvent event) {
        // A first page with zero clients shows the empty text and adds nothing. An empty later
        // page hides the text and appends nothing, so earlier rows stay.
        if (adapter.getmCurrentPage() == 1 && event.getClients().size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            adapter.addData(event.getClients());
            adapter.notifyDataSetChanged();
        }

        // Both branches end the refresh and loading indicators started by the reload.
        stopRefreshing();
        setLoading(false);
    }
    @Subscribe
    public void onResultFailure(WsFailureErrorEvent wsFailureErrorEvent) {
        // Builds a new dialog for each failure event, showing the service's error message with a
        // single OK button.
        materialDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.attention)
                .negativeText(R.string.ok)
                .content(wsFailureErrorEvent.getErrorMessage())
                .build();
        materialDialog.show();
    }
}
