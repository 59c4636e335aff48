/*
 * Drives ClientsDatasource calls and background jobs from the application graph against the server
 * that StubServerRunner starts, then waits for the event each one posts through
 * TestSupport.Events. setUp waits for the session user that start-up stores and then empties what
 * Events has received, so each await matches an event that the test itself caused. Tests that
 * change server data read it back with a second call, so they check what the server kept and not
 * just what it echoed. Jobs are queued on the graph's JobManager, except one test that runs onRun
 * directly to catch its exception.
 */
package es.braratra.bebeyond.task.jobs;

import static es.braratra.bebeyond.TestSupport.graph;
import static es.braratra.bebeyond.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Base64;

import com.path.android.jobqueue.JobManager;

import es.braratra.bebeyond.StubServerRunner;
import es.braratra.bebeyond.TestSupport.Events;
import es.braratra.bebeyond.data.repository.ClientsDatasource;
import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.DealDTO;
import es.braratra.bebeyond.service.dto.ws.FontDTO;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.service.dto.ws.SegmentationDTO;
import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.task.events.ActivitiesAvailableEvent;
import es.braratra.bebeyond.task.events.ClientCreatedEvent;
import es.braratra.bebeyond.task.events.ClientUpdatedEvent;
import es.braratra.bebeyond.task.events.ClientsAvailableEvent;
import es.braratra.bebeyond.task.events.ClientsIndividualAvailableEvent;
import es.braratra.bebeyond.task.events.DMSAvailableEvent;
import es.braratra.bebeyond.task.events.DealUpdatedEvent;
import es.braratra.bebeyond.task.events.DealsAvailableEvent;
import es.braratra.bebeyond.task.events.SegUpdatedEvent;
import es.braratra.bebeyond.task.events.TaskReasonsAvailableEvent;
import es.braratra.bebeyond.task.events.UserGetPermisosModificarCoordenadasDelegacionEvent;
import es.braratra.bebeyond.task.events.UserRefreshedEvent;
import es.braratra.bebeyond.task.events.UserUpdatePassEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.service.restadapter.serializer.SHA1;
import es.braratra.utils.PreferencesUtils;
import es.braratra.utils.SessionUser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Each ClientsDatasource call and each job, through the application's graph against the stand-in
 * server, down to the event it delivers.
 */
@RunWith(StubServerRunner.class)
public class JobsTest {

    /**
     * Built fresh in each setUp, before any call is made, so events posted by this test's jobs are
     * not missed.
     */
    private Events events;
    private ClientsDatasource datasource;
    private JobManager jobManager;

    @Before
    public void setUp() {
        events = new Events();
        datasource = graph().get(ClientsDatasource.class);
        jobManager = graph().get(JobManager.class);
        // the start's RefreshUserJob stores the demo user
        waitUntil(() -> graph().get(SessionUser.class).getUser(UserDTO.class) != null);
        // Drops events received during start-up, such as the user refresh, so they cannot satisfy
        // the awaits below.
        events.received.clear();
    }

    /**
     * Keeps list order, so toString gives "[a, b]" to compare with the expected page order.
     */
    private static List<String> names(List<? extends ClientDTO> clients) {
        List<String> names = new ArrayList<String>();
        for (ClientDTO client : clients) {
            names.add(client.getName());
        }
        return names;
    }

    @Test
    public void clientsArePagedByClassAndFiltered() {
        // Page 2 of client class 1 holds three business clients; the first must be a BusinessDTO,
        // not a plain ClientDTO.
        datasource.getPaginatedClients(2, ClientsDatasource.PAGE_SIZE, 1);
        List<ClientDTO> page2 = events.await(ClientsAvailableEvent.class).getClients();
        assertEquals("[Logística Pirineo, Metalurgia Norte, Suministros Vega]", names(page2).toString());
        assertTrue(page2.get(0) instanceof BusinessDTO);

        // Class 2 with "ma" returns individuals, and matching ignores case: neither expected name
        // contains a lowercase "ma", but "Martín" and "María" both contain "Ma".
        datasource.getPaginatedFilteredClients(1, ClientsDatasource.PAGE_SIZE, 2, "ma");
        List<ClientDTO> found = events.await(ClientsIndividualAvailableEvent.class).getClients();
        assertEquals("[Javier Martín Ruiz, María Sánchez Torres]", names(found).toString());
        assertTrue(found.get(0) instanceof IndividualDTO);
    }

    @Test
    public void segmentationMasterDataAndUpdateAreStored() {
        // Index 1 of the fonts is "Página web", reused below as the chosen font.
        datasource.getSegMasterData();
        List<FontDTO> fonts = events.await(DMSAvailableEvent.class).getMasterData().getFonts();
        assertEquals("Página web", fonts.get(1).getName());

        SegmentationDTO segmentation = new SegmentationDTO();
        segmentation.setFont(fonts.get(1));
        // The update result echoes the font, and the later search for "Bodegas" must show it too,
        // proving the server stored it for that client.
        datasource.updateSegmentation(segmentation, 4L);
        assertEquals("Página web", events.await(SegUpdatedEvent.class).getResult().getFont().getName());

        datasource.getPaginatedFilteredClients(1, 10, 1, "Bodegas");
        ClientDTO client = events.await(ClientsAvailableEvent.class).getClients().get(0);
        assertEquals("Página web", client.getSegmentation().getFont().getName());
    }

    @Test
    public void dealsAreListedAndUpdated() {
        datasource.getDeals(1L);
        List<DealDTO> deals = events.await(DealsAvailableEvent.class).getResult();
        assertEquals(3, deals.size());

        DealDTO deal = deals.get(0);
        deal.setName("Renovación anual");
        // A new getDeals call after the rename returns it first, so the server kept the change.
        datasource.updateDeal(deal, 1L);
        assertEquals("Renovación anual", events.await(DealUpdatedEvent.class).getResult().getName());
        datasource.getDeals(1L);
        assertEquals("Renovación anual", events.await(DealsAvailableEvent.class).getResult().get(0).getName());
    }

    @Test
    public void clientsAreCreatedAndUpdatedAndAnEmptyNameIsRefused() {
        BusinessDTO business = new BusinessDTO();
        business.setName("Nueva Empresa");
        datasource.createClientBusiness(business, 34);
        ClientDTO created = events.await(ClientCreatedEvent.class).getResult();
        assertEquals(Integer.valueOf(1), created.getClientClass());

        // Reuses the id from the server's reply, so the update targets the record just created.
        business.setId(created.getId());
        business.setName("Empresa Renombrada");
        datasource.updateClientBusiness(business, 34);
        assertEquals("Empresa Renombrada", events.await(ClientUpdatedEvent.class).getResult().getName());

        IndividualDTO individual = new IndividualDTO();
        individual.setName("Nuevo Particular");
        datasource.createClientIndividual(individual, 34);
        individual.setId(events.await(ClientCreatedEvent.class).getResult().getId());
        individual.setName("Particular Renombrado");
        datasource.updateClientIndividual(individual, 34);
        ClientDTO updated = events.await(ClientUpdatedEvent.class).getResult();
        assertEquals("Particular Renombrado", updated.getName());
        // Updating an individual keeps clientClass 2, as creating a business gave 1.
        assertEquals(Integer.valueOf(2), updated.getClientClass());

        // A business with no name is refused; the server's message arrives as WsFailureErrorEvent,
        // not ClientCreatedEvent.
        datasource.createClientBusiness(new BusinessDTO(), 34);
        assertEquals("El nombre del cliente es obligatorio", events.await(WsFailureErrorEvent.class).getErrorMessage());
    }

    @Test
    public void activitiesOfAClientType() {
        datasource.getActivity(2);
        assertEquals(2, events.await(ActivitiesAvailableEvent.class).getResult().size());
    }

    @Test
    public void taskReasonsOfATaskType() {
        // Built and initialised by hand, not taken from the graph, then queued; task type 2 is
        // expected to list a reason with id 4 first.
        GetTaskReasonsCloudJob job = new GetTaskReasonsCloudJob();
        job.init(2);
        jobManager.addJobInBackground(job);
        assertEquals(Long.valueOf(4), events.await(TaskReasonsAvailableEvent.class).getResult().get(0).getId());
    }

    @Test
    public void coordinatesPermissionOfTheSessionUser() {
        // Takes no arguments; it relies on the session user stored at start-up.
        jobManager.addJobInBackground(new UserGetPermisosModificarCoordenadasDelegacionJob());
        assertTrue(events.await(UserGetPermisosModificarCoordenadasDelegacionEvent.class).getResult().getModificarCoordenadas());
    }

    @Test
    public void passwordChangeStoresTheNewTokenAndRetiresTheOldPassword() {
        UserUpdatePassJob job = new UserUpdatePassJob();
        // The stored token must decode (Base64, NO_WRAP) to the mail, a colon and the SHA1 of
        // "nueva", so "nueva" is the new password and "demo" the current one.
        job.init("demo", "nueva");
        jobManager.addJobInBackground(job);
        events.await(UserUpdatePassEvent.class);
        String token = new PreferencesUtils(RuntimeEnvironment.getApplication()).getPreferences("auth_token", String.class);
        assertEquals("demo@example.com:" + SHA1.encript("nueva"), new String(Base64.decode(token, Base64.NO_WRAP)));

        // the stored token is sent and accepted
        jobManager.addJobInBackground(graph().get(RefreshUserJob.class).init(null));
        assertEquals("demo@example.com", events.await(UserRefreshedEvent.class).getResult().getMail());

        // "demo" was retired by the change above, so repeating it as the current password is
        // refused with the server's message.
        job = new UserUpdatePassJob();
        job.init("demo", "otra");
        jobManager.addJobInBackground(job);
        assertEquals("La contraseña actual no es correcta", events.await(WsFailureErrorEvent.class).getErrorMessage());
    }

    @Test
    public void aRefusedTokenReachesTheFailureEvent() {
        // A token the server refuses; the failure event carries the status text "401 Unauthorized"
        // rather than a message from the body.
        new PreferencesUtils(RuntimeEnvironment.getApplication()).setPreferences("auth_token", "d3Fkiko3tD6rTA7=");
        jobManager.addJobInBackground(graph().get(RefreshUserJob.class).init(null));
        assertEquals("401 Unauthorized", events.await(WsFailureErrorEvent.class).getErrorMessage());
    }

    @Test
    public void anInvalidClientClassIsRefused() throws Throwable {
        // onRun is called on this thread instead of through JobManager, so its
        // IllegalStateException reaches the test; 3 is the clientClass it names as invalid.
        GetCloudClientsJob job = graph().get(GetCloudClientsJob.class);
        job.init(1, 10, 3, null);
        try {
            job.onRun();
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("Invalid clientClass", expected.getMessage());
        }
    }
}
