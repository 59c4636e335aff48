/*
 * Sends a new individual client and its country id to ClientService. On an answer with code "200"
 * and a body, it posts ClientCreatedEvent with the client the server returned. The caller creates
 * the job, calls init, then adds it to the JobManager, which injects clientService and bus.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.ClientCreatedEvent;

import javax.inject.Inject;

/**
 * Da de alta un cliente particular en un país.
 * 
 */
public class CreateIndividualClientCloudJob extends BbWsJob<IndividualDTO> {

	@Inject
	ClientService clientService;
	private IndividualDTO client;
	private Integer countryId;

	@Inject
	public CreateIndividualClientCloudJob() {
		super(new Params(PRIORITY_IMMEDIATE));
	}

	/**
	 * Call this before adding the job, or bbRun hands nulls to the service.
	 */
	public void init(IndividualDTO client, Integer countryId) {
		this.client = client;
		this.countryId = countryId;
	}

	@Override
	protected ResponseDTO<IndividualDTO> bbRun() {
		return clientService.createIndividual(client, countryId);
	}

	@Override
	protected void bbPostSuccessfulEvent(ResponseDTO<IndividualDTO> response) {

		// The event carries the server's copy of the client, not the one passed to init.
		bus.post(new ClientCreatedEvent(response.getResponse()));
	}

}
