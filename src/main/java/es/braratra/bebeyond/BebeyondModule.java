/*
 * Builds the app-wide dependency graph: the application itself as Application and Context, one
 * event bus, one job queue and the clients datasource, each a singleton, with the web-service
 * bindings taken from ApiModule. The bus and the job queue work as a pair. A caller hands a job to
 * the JobManager, which fills the job's injected fields from this same graph before it runs. The
 * job then reports back by posting events on the bus, which delivers them on the main thread.
 */
package es.braratra.bebeyond;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.path.android.jobqueue.BaseJob;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.di.DependencyInjector;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import dagger.Module;
import dagger.Provides;

import es.braratra.bebeyond.data.repository.ClientsCloudDatasource;
import es.braratra.bebeyond.data.repository.ClientsDatasource;
import es.braratra.bebeyond.data.repository.ClientsDatasourceImpl;
import es.braratra.bebeyond.data.repository.ClientsMockDatasource;
import es.braratra.bebeyond.service.restadapter.serializer.ApiModule;
import es.braratra.bebeyond.task.jobs.CreateBusinessClientCloudJob;
import es.braratra.bebeyond.task.jobs.CreateIndividualClientCloudJob;
import es.braratra.bebeyond.task.jobs.EditBusinessCloudJob;
import es.braratra.bebeyond.task.jobs.EditIndividualCloudJob;
import es.braratra.bebeyond.task.jobs.GetCloudClientsJob;
import es.braratra.bebeyond.task.jobs.GetCloudDMSJob;
import es.braratra.bebeyond.task.jobs.GetDealsCloudJob;
import es.braratra.bebeyond.task.jobs.GetTaskReasonsCloudJob;
import es.braratra.bebeyond.task.jobs.RefreshUserJob;
import es.braratra.bebeyond.task.jobs.UpdateClientActivityCloudJob;
import es.braratra.bebeyond.task.jobs.UpdateDealCloudJob;
import es.braratra.bebeyond.task.jobs.UpdateSegCloudJob;
import es.braratra.bebeyond.task.jobs.UserGetPermisosModificarCoordenadasDelegacionJob;
import es.braratra.bebeyond.task.jobs.UserUpdatePassJob;
import es.braratra.bebeyond.ui.activities.CreateClientActivity;
import es.braratra.bebeyond.ui.adapters.ClientsListAdapter;
import es.braratra.bebeyond.ui.fragment.ClientsBusinessFragment;
import es.braratra.bebeyond.ui.fragment.ClientsDetailSegmentationFragment;
import es.braratra.bebeyond.ui.fragment.ClientsIndividualFragment;
import es.braratra.utils.SessionUser;

import javax.inject.Singleton;

/**
 * A new job, fragment or other class that is filled through the graph's inject call must be listed
 * in injects, or Dagger rejects that call at run time. library = true stops Dagger from flagging
 * provided bindings that nothing here consumes.
 */
@Module(injects = { BeBeyondApplication.class, SessionUser.class, JobManager.class, Bus.class,
        ClientsDatasource.class, RefreshUserJob.class, GetCloudClientsJob.class, GetCloudDMSJob.class,
        GetDealsCloudJob.class, UpdateDealCloudJob.class, UpdateSegCloudJob.class,
        CreateBusinessClientCloudJob.class, CreateIndividualClientCloudJob.class,
        EditBusinessCloudJob.class, EditIndividualCloudJob.class, UpdateClientActivityCloudJob.class,
        GetTaskReasonsCloudJob.class, UserGetPermisosModificarCoordenadasDelegacionJob.class,
        UserUpdatePassJob.class, ClientsBusinessFragment.class, ClientsIndividualFragment.class,
        ClientsDetailSegmentationFragment.class, ClientsListAdapter.class, CreateClientActivity.class },
        includes = ApiModule.class, library = true)
public class BebeyondModule {

    // Held so the provider methods and the job injector can reach the application and its object
    // graph.
    private final BeBeyondApplication application;

    public BebeyondModule(BeBeyondApplication application) {
        this.application = application;
    }

    // Application and Context resolve to the same instance, so anything asking for a Context gets
    // the application, not an activity.
    @Provides
    @Singleton
    Application provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return application;
    }

    /**
     * Jobs post from their own threads; every event is handed to the main thread, where the
     * screens subscribe.
     */
    @Provides
    @Singleton
    Bus provideBus() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // ThreadEnforcer.ANY lets Otto accept a post from any thread; the override below does the
        // switch to the main thread itself.
        return new Bus(ThreadEnforcer.ANY) {
            @Override
            public void post(final Object event) {
                // Already on the main thread, so subscribers run right away, before post returns.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    super.post(event);
                } else {
                    // From a job thread the event is queued on the main looper, so post returns at
                    // once and subscribers run later.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // This calls the overriding post of the enclosing bus; it now runs on
                            // the main thread, so it takes the first branch and delivers.
                            post(event);
                        }
                    });
                }
            }
        };
    }

    /**
     * Every job added is injected from the graph, so a caller may create a job with new.
     */
    @Provides
    @Singleton
    JobManager provideJobManager() {
        Configuration configuration = new Configuration.Builder(application)
                .injector(new DependencyInjector() {
                    @Override
                    public void inject(BaseJob job) {
                        // Fields such as bus and clientService are filled here with the graph's
                        // singletons, so every job posts on the one shared bus.
                        application.getObjectGraph().inject(job);
                    }
                }).build();
        return new JobManager(application, configuration);
    }

    @Provides
    @Singleton
    ClientsDatasource provideClientsDatasource(ClientsCloudDatasource cloudDatasource,
            ClientsMockDatasource mockDatasource) {
        // Both sources come from the graph; ClientsMockDatasource is built through its injectable
        // constructor.
        return new ClientsDatasourceImpl(cloudDatasource, mockDatasource);
    }
}
