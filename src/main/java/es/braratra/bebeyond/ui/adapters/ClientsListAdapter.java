/*
 * Backs a sticky-header list with one class of clients, gathered page by page in memory. The
 * constructor injects ClientsDatasource and requests page 1; pages arrive later through addData,
 * which appends them and records their size. getView requests the next page when the last row is
 * drawn after a full page, and rows are grouped by the upper-cased first letter of the name. A row
 * click opens ClientDetailActivity or, in edit mode, returns the client as the activity's result.
 */
package es.braratra.bebeyond.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import es.braratra.bebeyond.BeBeyondApplication;
import es.braratra.bebeyond.data.repository.ClientsDatasource;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.ui.activities.ClientDetailActivity;
import es.braratra.bebeyond.ui.fragment.DataFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The clients of one class, page by page, under a header per first letter. It asks for the first
 * page when made (filtered when a query is given) and for the next one when the last row shows
 * after a full page. A tap opens the client, or in edit mode returns it to the caller.
 */
public class ClientsListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    @Inject
    ClientsDatasource clientsDatasource;

    private final Context context;
    private final int clientClass;
    private final DataFragment fragment;
    private final String query;
    private final Boolean isEditing;
    private final List<ClientDTO> clients = new ArrayList<ClientDTO>();
    private int mCurrentPage = 1;
    /**
     * Size of the latest page; it is 0 before any page arrives and while a next page is being
     * fetched.
     */
    private int lastPageSize;

    public ClientsListAdapter(Context context, int clientClass, DataFragment fragment, String query, Boolean isEditing) {
        this.context = context;
        this.clientClass = clientClass;
        this.fragment = fragment;
        this.query = query;
        this.isEditing = isEditing;
        BeBeyondApplication.get(context).getObjectGraph().inject(this);
        loadPage();
    }

    /**
     * A non-null query selects the filtered request; both requests take the current page number
     * and the datasource's page size.
     */
    private void loadPage() {
        if (query != null) {
            clientsDatasource.getPaginatedFilteredClients(mCurrentPage, ClientsDatasource.PAGE_SIZE, clientClass, query);
        } else {
            clientsDatasource.getPaginatedClients(mCurrentPage, ClientsDatasource.PAGE_SIZE, clientClass);
        }
    }

    public void addData(List<ClientDTO> data) {
        clients.addAll(data);
        // Overwriting rather than adding keeps lastPageSize tied to the newest page only, which is
        // what getView tests.
        lastPageSize = data.size();
    }

    /**
     * The page asked for last.
     */
    public int getmCurrentPage() {
        return mCurrentPage;
    }

    @Override
    public int getCount() {
        return clients.size();
    }

    @Override
    public ClientDTO getItem(int position) {
        return clients.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        final ClientDTO client = getItem(position);
        row.setText(client.getName());
        // The listener is set on every call because recycled rows arrive through convertView still
        // carrying the previous client's listener.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEditing) {
                    Activity activity = fragment.getActivity();
                    // In edit mode the client travels back in the result intent under
                    // ClientDetailActivity.EXTRA_CLIENT, and the list's activity closes.
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra(ClientDetailActivity.EXTRA_CLIENT, client));
                    activity.finish();
                } else {
                    fragment.startActivity(new Intent(context, ClientDetailActivity.class).putExtra(ClientDetailActivity.EXTRA_CLIENT, client));
                }
            }
        });
        // A full last page may be followed by another; lastPageSize is cleared until it comes.
        if (position == clients.size() - 1 && lastPageSize == ClientsDatasource.PAGE_SIZE) {
            // Clearing it first stops the same last row, drawn again before the page arrives, from
            // requesting the page twice. A short page, say 3 rows of a larger page size, ends the
            // paging.
            lastPageSize = 0;
            mCurrentPage++;
            fragment.setLoading(true);
            loadPage();
        }
        return row;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView header = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        header.setBackgroundColor(Color.LTGRAY);
        // The header id is a character code, so the cast turns it back into the letter: "bodegas"
        // gives 'B', id 66, and header "B".
        header.setText(String.valueOf((char) getHeaderId(position)));
        return header;
    }

    @Override
    public long getHeaderId(int position) {
        return Character.toUpperCase(getItem(position).getName().charAt(0));
    }
}
