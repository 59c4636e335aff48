/*
 * Sends a new business client and its country id to ClientService. On an answer with code "200"
 * and a body, it posts ClientCreatedEvent with the client the server returned. The caller creates
 * the job, calls init, then adds it to the JobManager, which injects clientService and bus.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.ClientCreatedEvent;

import javax.inject.Inject;

/**
 * Da de alta un cliente empresa en un país.
 * 
 */
public class CreateBusinessClientCloudJob extends BbWsJob<BusinessDTO> {

	@Inject
	ClientService clientService;
	private BusinessDTO client;
	private Integer countryId;

	@Inject
	public CreateBusinessClientCloudJob() {
		super(new Params(PRIORITY_IMMEDIATE));
	}

	/**
	 * Call this before adding the job, or bbRun hands nulls to the service.
	 */
	public void init(BusinessDTO client, Integer countryId) {
		this.client = client;
		this.countryId = countryId;
	}

	@Override
	protected ResponseDTO<BusinessDTO> bbRun() {
		return clientService.createBusiness(client, countryId);
	}

	@Override
	protected void bbPostSuccessfulEvent(ResponseDTO<BusinessDTO> response) {

		// The event carries the server's copy of the client, not the one passed to init.
		bus.post(new ClientCreatedEvent(response.getResponse()));
	}

}
