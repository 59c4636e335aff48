/*
 * Lists clients in a sticky-header list and lets the user filter them from an action-bar search
 * box. Every load builds a new ClientsListAdapter with the current query and sets it on the list.
 * A load happens on resume, on pull-to-refresh, on a submitted or debounced query, and when the
 * search box collapses. Results come back on the event bus: onClientsAvailableEvent appends them
 * or shows the empty label, and onResultFailure shows the error. Both handlers end the refreshing
 * and loading state that initView starts. The query text, the onclickSearchView flag and the timer
 * are shared between the search listeners, so a typed search and a submit do not both reload.
 */
package es.braratra.bebeyond.ui.fragment;

import android.app.SearchManager;
import android.content.Context;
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
import es.braratra.bebeyond.task.events.ClientsAvailableEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.activities.CreateClientActivity;
import es.braratra.bebeyond.ui.adapters.ClientsListAdapter;

import java.util.Timer;
import java.util.TimerTask;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ClientsBusinessFragment extends DataFragment {

    public static final String CONTACT_PARAM = "CONTACT_PARAM";

    private Integer editContact;

    @InjectView(R.id.lv_clients)
    public StickyListHeadersListView lvClients;

    @InjectView(R.id.tv_empty)
    TextView tvEmpty;

    private ClientsListAdapter adapter;
    /**
     * Null while search is closed, empty right after it expands, otherwise the last typed text;
     * onRefresh reloads with it.
     */
    private String query;

    MenuItem item;
    private SearchView mSearchView;
    private MaterialDialog materialDialog;

    /**
     * True only when built through newInstance(Boolean) with true; it is passed to every adapter
     * and hides the create-client menu item.
     */
    private Boolean isEditing;

    /**
     * Schedules the search typed in the menu's search box; cancelled when the fragment is
     * destroyed.
     */
    private Timer timer = new Timer();

    /**
     * EXTRA_EDIT is stored only for true; for false no arguments are set and onCreate falls back
     * to false, so both paths give the same result.
     */
    public static ClientsBusinessFragment newInstance(Boolean isEditing) {
        ClientsBusinessFragment fragment = new ClientsBusinessFragment();
        if (isEditing) {
            Bundle args = new Bundle();
            args.putBoolean("EXTRA_EDIT", isEditing);
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * No EXTRA_EDIT key is written here, so onCreate gets getBoolean's default of false and this
     * instance is never in edit mode.
     */
    public static ClientsBusinessFragment newInstance(Integer editContact) {
        ClientsBusinessFragment fragment = new ClientsBusinessFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CONTACT_PARAM, editContact);
        fragment.setArguments(bundle);
        return fragment;
    }

    public ClientsBusinessFragment() {
        // Required empty public constructor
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
        // While mSearchView is null, as before onCreateOptionsMenu has run, the list loads with no
        // query; otherwise it reloads with the text still in the search box.
        initView(mSearchView != null && mSearchView.getQuery() != null ? mSearchView.getQuery().toString() : null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Swipe refresh is enabled only while the list sits fully at the top, so a downward drag
        // inside the list scrolls it instead of refreshing; a first row at position 0 but shifted
        // up by 5 px (top -5) keeps it disabled.
        lvClients.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                View listChildAt = lvClients.getListChildAt(0);
                // With no rows shown, the previous enabled state is kept.
                if (listChildAt != null) {
                    swipeRefreshLayout.setEnabled(lvClients.getFirstVisiblePosition() == 0 && listChildAt.getTop() == 0);
                }
            }
        });
        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_clients_business;
    }

    private void initView(String query) {
        adapter = new ClientsListAdapter(getActivity(), 1, this, query, isEditing);
        lvClients.setAdapter(adapter);
        setRefreshing();
        setLoading(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first makes menu_clients the only items, dropping anything added to this menu
        // before.
        menu.clear();
        inflater.inflate(R.menu.menu_clients, menu);

        item = menu.findItem(R.id.item_clients_search);
        MenuItem createItem = menu.findItem(R.id.item_create_client);

        mSearchView = (SearchView) MenuItemCompat.getActionView(item);
        mSearchView.setIconifiedByDefault(true);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        MenuItemCompat.setOnActionExpandListener(item,
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        // An expanded but empty search keeps query non-null, so a refresh now
                        // passes the empty string instead of null.
                        query = "";
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // Reset SearchView
                        query = null;
                        // Collapsing reloads the unfiltered list with a null query.
                        adapter = new ClientsListAdapter(getActivity(), 1, ClientsBusinessFragment.this, null, isEditing);
                        lvClients.setAdapter(adapter);

                        ClientsBusinessFragment.this.setRefreshing();
                        return true;
                    }
                });

        MenuItemCompat.setActionView(item, mSearchView);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // Wait after the last qualifying keystroke before the typed text is searched.
            private final long DELAY = 1000; // milliseconds

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Skip reloading when typing has already scheduled a search
                if (!onclickSearchView) {
                    adapter = new ClientsListAdapter(getActivity(), 1, ClientsBusinessFragment.this, query, isEditing);
                    lvClients.setAdapter(adapter);

                    ClientsBusinessFragment.this.setRefreshing();
                }
                onclickSearchView = false;
                // Returning false leaves the submit to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // The flag is set again only when this change schedules a search, which is what
                // makes the next submit skip its own reload.
                onclickSearchView = false;
                ClientsBusinessFragment.this.query = newText;
                // Shorter text only updates the stored query; no search runs, and a timer already
                // pending for longer text is left to fire.
                if (newText.length() >= 3) {
                    onclickSearchView = true;
                    // A cancelled java.util.Timer cannot schedule again, so a new one is made;
                    // cancelling drops the search for the previous text. Typing "abc" then "abcd"
                    // within a second runs only the "abcd" search, one second after the last
                    // keystroke.
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The fragment may have been detached while the timer was pending
                            if (getActivity() == null) {
                                return;
                            }
                            // The TimerTask runs on the timer's own background thread, so the
                            // adapter swap is posted to the UI thread.
                            ClientsBusinessFragment.this.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Uses newText captured when the timer was scheduled, not the
                                    // query field, so the search matches the text that started
                                    // this timer.
                                    adapter = new ClientsListAdapter(getActivity(), 1, ClientsBusinessFragment.this, newText, isEditing);
                                    lvClients.setAdapter(adapter);

                                    ClientsBusinessFragment.this.setRefreshing();
                                }
                            });
                        }
                    }, DELAY);
                }
                return false;
            }
        });
        if (isEditing) {
            createItem.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * True from a scheduled typed search until the next submit or text change; onQueryTextSubmit
     * reads it to avoid a second reload.
     */
    Boolean onclickSearchView = false;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_create_client:
                // The host activity starts it, so the result with request code REFRESH_DATA is
                // delivered to the activity's onActivityResult, not to this fragment.
                Intent intent = new Intent(getActivity(), CreateClientActivity.class);
                intent.putExtra("client_class", 1);
                getActivity().startActivityForResult(intent, ClientsDetailContainerFragment.REFRESH_DATA);
                break;
        }
        // The create case also falls through to the superclass handler.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with the stored query, so an active filter is kept.
        adapter = new ClientsListAdapter(getActivity(), 1, this, query, isEditing);
        lvClients.setAdapter(adapter);
    }

    @Subscribe
    public void onClientsAvailableEvent(ClientsAvailableEvent event) {
        // The empty label shows only for an empty first page; an empty later page, such as page 2
        // with no clients, hides the label, appends nothing and keeps the earlier rows.
        if (adapter.getmCurrentPage() == 1 && event.getClients().size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            adapter.addData(event.getClients());
            adapter.notifyDataSetChanged();
        }
        stopRefreshing();
        setLoading(false);
    }

    @Subscribe
    public void onResultFailure(WsFailureErrorEvent wsFailureErrorEvent) {
        // The dialog carries the server's message and only a dismiss button.
        materialDialog = new MaterialDialog.Builder(this.getActivity())
                .title(R.string.attention)
                .negativeText(R.string.ok)
                .content(wsFailureErrorEvent.getErrorMessage())
                .build();
        materialDialog.show();

        stopRefreshing();
        setLoading(false);
    }

    @Override
    public void onDestroy() {
        // Stops any pending typed search from running after the fragment is gone.
        timer.cancel();
        super.onDestroy();
    }

    public void updateData() {
        // adapter stays null until initView has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
