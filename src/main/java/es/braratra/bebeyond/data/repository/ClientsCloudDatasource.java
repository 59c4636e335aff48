/*
 * Turns each ClientsDatasource call into a background job. It takes a job from the matching
 * Provider, initialises it with the call's arguments where the job has an init method, and hands
 * it to the shared JobManager through addJobInBackground. Every method returns void right after
 * queuing, so callers get no result here. The fields are filled by field injection after
 * construction, so calling a method before injection finishes would dereference a null provider or
 * manager.
 */
package es.braratra.bebeyond.data.repository;

import com.path.android.jobqueue.JobManager;

import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.DealDTO;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.service.dto.ws.SegmentationDTO;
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

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class ClientsCloudDatasource implements ClientsDatasource {

    /**
     * A single JobManager instance receives every job queued by this class.
     */
    @Inject
    JobManager jobManager;
    /**
     * A Provider rather than a job instance, so each method call obtains its job through get() at
     * that moment.
     */
    @Inject
    Provider<GetCloudClientsJob> clientsJobProvider;
    @Inject
    Provider<GetCloudDMSJob> dMSJobProvider;
    @Inject
    Provider<GetDealsCloudJob> dealsCloudJobProvider;
    @Inject
    Provider<UpdateDealCloudJob> updateDealCloudJobProvider;
    @Inject
    Provider<UpdateSegCloudJob> updateSegCloudJobProvider;
    @Inject
    Provider<CreateBusinessClientCloudJob> createBusinessClientCloudJobProvider;
    @Inject
    Provider<CreateIndividualClientCloudJob> createIndividualClientCloudJobProvider;
    @Inject
    Provider<EditBusinessCloudJob> editBusinessCloudJobProvider;
    @Inject
    Provider<EditIndividualCloudJob> editIndividualCloudJobProvider;
    @Inject
    Provider<UpdateClientActivityCloudJob> updateActivityCloudJobProvider;





    /**
     * Set only through the constructor, which Dagger calls with the graph's ClientService.
     */
    ClientService clientService;

    @Inject
    public ClientsCloudDatasource(ClientService cloudService) {
        this.clientService = cloudService;
    }

    @Override
    public void getPaginatedClients(Integer pageNum,Integer pageSize, Integer clientType) {
        // The unfiltered request uses the same job type as the filtered one and passes null as the
        // filter. For example, getPaginatedClients(2, 10, type) queues init(2, 10, type, null).
        GetCloudClientsJob job = clientsJobProvider.get();
        job.init(pageNum,pageSize,clientType,null);
        jobManager.addJobInBackground(job);
    }

    @Override
    public void getPaginatedFilteredClients(Integer pageNum,Integer pageSize, Integer clientType, String filter) {
        // The filter string goes to the job unchanged; a null filter produces the same job as
        // getPaginatedClients.
        GetCloudClientsJob job = clientsJobProvider.get();
        job.init(pageNum,pageSize,clientType,filter);
        jobManager.addJobInBackground(job);
    }

    @Override
    public void getSegMasterData() {
        // This job takes no arguments, so it is queued without an init call.
        GetCloudDMSJob job = dMSJobProvider.get();
        jobManager.addJobInBackground(job);
    }

    @Override
    public void updateSegmentation(SegmentationDTO seg, Long idClient) {
        UpdateSegCloudJob job = updateSegCloudJobProvider.get();
        // The segmentation and client id are handed to the job in the order (seg, idClient).
        job.init(seg,idClient);
        jobManager.addJobInBackground(job);
    }

    @Override
    public void getDeals(Long idClient) {
        GetDealsCloudJob job = dealsCloudJobProvider.get();
        job.init(idClient);
        jobManager.addJobInBackground(job);
    }

    @Override
    public void updateDeal(DealDTO deal, Long idClient) {
        UpdateDealCloudJob job = updateDealCloudJobProvider.get();
        job.init(deal,idClient);
        jobManager.addJobInBackground(job);
    }

    @Override
    public void createClientBusiness(BusinessDTO client, Integer countryCode) {
        CreateBusinessClientCloudJob job = createBusinessClientCloudJobProvider.get();
        // The countryCode argument is passed straight through; the create and edit methods below
        // follow the same init(client, countryCode) pattern.
        job.init(client,countryCode);
        jobManager.addJobInBackground(job);
    }

    @Override
    public void createClientIndividual(IndividualDTO client, Integer countryCode) {
        CreateIndividualClientCloudJob job = createIndividualClientCloudJobProvider.get();
        job.init(client,countryCode);
        jobManager.addJobInBackground(job);
    }

    @Override
    public void updateClientBusiness(BusinessDTO client, Integer countryCode) {
        EditBusinessCloudJob job = editBusinessCloudJobProvider.get();
        job.init(client,countryCode);
        jobManager.addJobInBackground(job);
    }

    @Override
    public void updateClientIndividual(IndividualDTO client, Integer countryCode) {
        EditIndividualCloudJob job = editIndividualCloudJobProvider.get();
        job.init(client,countryCode);
        jobManager.addJobInBackground(job);
    }

    @Override
    public void getActivity(Integer clientType) {
        // The clientType argument initialises an UpdateClientActivityCloudJob, so getActivity
        // queues an update job rather than a read.
        UpdateClientActivityCloudJob job = updateActivityCloudJobProvider.get();
        job.init(clientType);
        jobManager.addJobInBackground(job);
    }

}
