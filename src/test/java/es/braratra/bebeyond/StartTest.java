/*
 * Runs the launcher end to end against the server that StubServerRunner starts, and checks what
 * the user sees. The business list shows first with 10 rows, and the individual button swaps in
 * the other list. The signed-in user ends up stored in the session, and the drawn screen is then
 * written out as a PNG.
 */
package es.braratra.bebeyond;

import static es.braratra.bebeyond.TestSupport.click;
import static es.braratra.bebeyond.TestSupport.graph;
import static es.braratra.bebeyond.TestSupport.shownRows;
import static es.braratra.bebeyond.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.ui.activities.ClientsActivity;
import es.braratra.utils.SessionUser;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start as a user sees it; the README's start command runs this class: the launcher against
 * the stand-in server, its rows printed and the screen saved to target/start.png.
 */
@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startShowsBusinessThenIndividualClientsAndStoresTheUser() throws Exception {
        // setup() drives the activity through onCreate and onResume, so the business list has
        // already been requested.
        ClientsActivity activity = Robolectric.buildActivity(ClientsActivity.class).setup().get();
        List<String> business = shownRows(activity);
        System.out.println("Empresas: " + business);
        assertEquals(10, business.size());
        assertEquals("Bodegas Ribera del Duero", business.get(0));

        click(activity.findViewById(R.id.btn_individual));
        // The old business rows stay in the list view until the individual page loads, so the test
        // waits for the rows to differ rather than for any rows at all.
        waitUntil(() -> !shownRows(activity).equals(business));
        List<String> individuals = shownRows(activity);
        System.out.println("Particulares: " + individuals);
        assertEquals("Javier Martín Ruiz", individuals.get(0));

        SessionUser sessionUser = graph().get(SessionUser.class);
        // The user may be stored after the lists load, so the test waits for it before comparing
        // its full name.
        waitUntil(() -> sessionUser.getUser(UserDTO.class) != null);
        assertEquals("Ana García López", sessionUser.getUser(UserDTO.class).toString());

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
