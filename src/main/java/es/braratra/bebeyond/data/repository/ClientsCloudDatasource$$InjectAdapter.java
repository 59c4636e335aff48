/*
 * Dagger binding for ClientsCloudDatasource. attach must run first: it asks the Linker for a
 * binding per dependency, keyed by its fully qualified type string. getDependencies then reports
 * the ClientService binding as needed to construct the object and the rest as needed only for
 * member injection. get builds the datasource with the resolved ClientService, then calls
 * injectMembers, which copies each resolved value into the matching package-private field.
 */
package es.braratra.bebeyond.data.repository;

import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.jobs.CreateBusinessClientCloudJob;
import es.braratra.bebeyond.task.jobs.CreateIndividualClientCloudJob;
import es.braratra.bebeyond.task.jobs.EditBusinessCloudJob;
import es.braratra.bebeyond.task.jobs.EditIndividualCloudJob;
import es.braratra.bebeyond.task.jobs.GetCloudClientsJob;
import es.braratra.bebeyond.task.jobs.GetCloudDMSJob;
import es.braratra.bebeyond.task.jobs.GetDealsCloudJob;
import es.braratra.bebeyond.task.jobs.UpdateClientActivityCloudJob;
import es.braratra.bebeyond.task.jobs.UpdateDealCloudJob;
import es.braratra.bebeyond.task.jobs.UpdateSegCloudJob;

import java.util.Set;

import javax.inject.Provider;

public final class ClientsCloudDatasource$$InjectAdapter extends Binding<ClientsCloudDatasource> implements Provider<ClientsCloudDatasource>, MembersInjector<ClientsCloudDatasource> {
  /**
   * Binding for the single constructor argument, resolved in attach and read in get.
   */
  private Binding<ClientService> parameter_clientService;
  private Binding<JobManager> field_jobManager;
  private Binding<Provider<GetCloudClientsJob>> field_clientsJobProvider;
  private Binding<Provider<GetCloudDMSJob>> field_dMSJobProvider;
  private Binding<Provider<GetDealsCloudJob>> field_dealsCloudJobProvider;
  private Binding<Provider<UpdateDealCloudJob>> field_updateDealCloudJobProvider;
  private Binding<Provider<UpdateSegCloudJob>> field_updateSegCloudJobProvider;
  private Binding<Provider<CreateBusinessClientCloudJob>> field_createBusinessClientCloudJobProvider;
  private Binding<Provider<CreateIndividualClientCloudJob>> field_createIndividualClientCloudJobProvider;
  private Binding<Provider<EditBusinessCloudJob>> field_editBusinessCloudJobProvider;
  private Binding<Provider<EditIndividualCloudJob>> field_editIndividualCloudJobProvider;
  private Binding<Provider<UpdateClientActivityCloudJob>> field_updateActivityCloudJobProvider;

  public ClientsCloudDatasource$$InjectAdapter() {
    // The arguments are the provide key (the class name), the members key (prefixed "members/"),
    // the singleton flag, and the class. true matches the @Singleton annotation on
    // ClientsCloudDatasource.
    super("es.braratra.bebeyond.data.repository.ClientsCloudDatasource", "members/es.braratra.bebeyond.data.repository.ClientsCloudDatasource", true, ClientsCloudDatasource.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key string must match the binding key in the graph exactly.
    // ClientsCloudDatasource.class is passed as the requiring class for linker errors, and this
    // adapter's class loader is used to load the class.
    parameter_clientService = (Binding<ClientService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.ClientService", ClientsCloudDatasource.class, getClass().getClassLoader());
    field_jobManager = (Binding<JobManager>) linker.requestBinding("com.path.android.jobqueue.JobManager", ClientsCloudDatasource.class, getClass().getClassLoader());
    // Keys of the form "javax.inject.Provider<...>" ask the linker for a provider of the job type
    // instead of a single job instance.
    field_clientsJobProvider = (Binding<Provider<GetCloudClientsJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetCloudClientsJob>", ClientsCloudDatasource.class, getClass().getClassLoader());
    field_dMSJobProvider = (Binding<Provider<GetCloudDMSJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetCloudDMSJob>", ClientsCloudDatasource.class, getClass().getClassLoader());
    field_dealsCloudJobProvider = (Binding<Provider<GetDealsCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetDealsCloudJob>", ClientsCloudDatasource.class, getClass().getClassLoader());
    field_updateDealCloudJobProvider = (Binding<Provider<UpdateDealCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.UpdateDealCloudJob>", ClientsCloudDatasource.class, getClass().getClassLoader());
    field_updateSegCloudJobProvider = (Binding<Provider<UpdateSegCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.UpdateSegCloudJob>", ClientsCloudDatasource.class, getClass().getClassLoader());
    field_createBusinessClientCloudJobProvider = (Binding<Provider<CreateBusinessClientCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.CreateBusinessClientCloudJob>", ClientsCloudDatasource.class, getClass().getClassLoader());
    field_createIndividualClientCloudJobProvider = (Binding<Provider<CreateIndividualClientCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.CreateIndividualClientCloudJob>", ClientsCloudDatasource.class, getClass().getClassLoader());
    field_editBusinessCloudJobProvider = (Binding<Provider<EditBusinessCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.EditBusinessCloudJob>", ClientsCloudDatasource.class, getClass().getClassLoader());
    field_editIndividualCloudJobProvider = (Binding<Provider<EditIndividualCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.EditIndividualCloudJob>", ClientsCloudDatasource.class, getClass().getClassLoader());
    field_updateActivityCloudJobProvider = (Binding<Provider<UpdateClientActivityCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.UpdateClientActivityCloudJob>", ClientsCloudDatasource.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the constructor argument goes into getBindings, because get needs it to call the
    // constructor. Field bindings go into injectMembersBindings, because injectMembers also
    // handles instances built elsewhere.
    getBindings.add(parameter_clientService);
    injectMembersBindings.add(field_jobManager);
    injectMembersBindings.add(field_clientsJobProvider);
    injectMembersBindings.add(field_dMSJobProvider);
    injectMembersBindings.add(field_dealsCloudJobProvider);
    injectMembersBindings.add(field_updateDealCloudJobProvider);
    injectMembersBindings.add(field_updateSegCloudJobProvider);
    injectMembersBindings.add(field_createBusinessClientCloudJobProvider);
    injectMembersBindings.add(field_createIndividualClientCloudJobProvider);
    injectMembersBindings.add(field_editBusinessCloudJobProvider);
    injectMembersBindings.add(field_editIndividualCloudJobProvider);
    injectMembersBindings.add(field_updateActivityCloudJobProvider);
  }

  @Override
  public ClientsCloudDatasource get() {
    // Fields stay null until injectMembers runs on the next line, so the object must not be used
    // between these two steps.
    ClientsCloudDatasource result = new ClientsCloudDatasource(parameter_clientService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ClientsCloudDatasource object) {
    // Assigns the fields directly, so they must stay non-private in ClientsCloudDatasource. A
    // rename there has to be matched here and in attach.
    object.jobManager = field_jobManager.get();
    object.clientsJobProvider = field_clientsJobProvider.get();
    object.dMSJobProvider = field_dMSJobProvider.get();
    object.dealsCloudJobProvider = field_dealsCloudJobProvider.get();
    object.updateDealCloudJobProvider = field_updateDealCloudJobProvider.get();
    object.updateSegCloudJobProvider = field_updateSegCloudJobProvider.get();
    object.createBusinessClientCloudJobProvider = field_createBusinessClientCloudJobProvider.get();
    object.createIndividualClientCloudJobProvider = field_createIndividualClientCloudJobProvider.get();
    object.editBusinessCloudJobProvider = field_editBusinessCloudJobProvider.get();
    object.editIndividualCloudJobProvider = field_editIndividualCloudJobProvider.get();
    object.updateActivityCloudJobProvider = field_updateActivityCloudJobProvider.get();
  }
}
