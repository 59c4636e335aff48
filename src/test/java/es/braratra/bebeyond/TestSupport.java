package es.braratra.bebeyond;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import dagger.ObjectGraph;

import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.ui.activities.ClientsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Helpers of the tests: the application's graph, the events the bus delivers, and waiting for
 * jobs while the main looper runs.
 */
public class TestSupport {

    public static ObjectGraph graph() {
        return ((BeBeyondApplication) RuntimeEnvironment.getApplication()).getObjectGraph();
    }

    /**
     * The names of the clients the launcher's list shows, once it shows some.
     */
    public static List<String> shownRows(ClientsActivity activity) {
        StickyListHeadersListView list = activity.findViewById(R.id.lv_clients);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((ClientDTO) list.getAdapter().getItem(i)).getName());
        }
        return rows;
    }

    /**
     * ButterKnife takes no click until the main looper ran after the last one.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Records every event posted on the application's bus.
     */
    public static class Events {

        public final List<Object> received = new CopyOnWriteArrayList<Object>();

        public Events() {
            graph().get(Bus.class).register(this);
        }

        @Subscribe
        public void on(Object event) {
            received.add(event);
        }

        /**
         * Waits for the next event of the type and takes it.
         */
        public <T> T await(final Class<T> type) {
            waitUntil(() -> received.stream().anyMatch(type::isInstance));
            Object event = received.stream().filter(type::isInstance).findFirst().get();
            received.remove(event);
            return type.cast(event);
        }
    }
}
