/*
 * Sends an edited individual client and its country id to ClientService.updateIndividual. A "200"
 * answer with a body becomes ClientUpdatedEvent; anything else becomes WsFailureErrorEvent. The
 * caller creates the job, calls init, then adds it to the JobManager, which injects clientService
 * and bus before the run.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.ClientUpdatedEvent;

import javax.inject.Inject;

/**
 * Modifica un cliente particular.
 * 
 */
public class EditIndividualCloudJob extends BbWsJob<IndividualDTO> {

	@Inject
	ClientService clientService;
	private IndividualDTO client;
	private Integer countryId;

	@Inject
	public EditIndividualCloudJob() {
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
		return clientService.updateIndividual(client, countryId);
	}

	@Override
	protected void bbPostSuccessfulEvent(ResponseDTO<IndividualDTO> response) {

		bus.post(new ClientUpdatedEvent(response.getResponse()));
	}

}
