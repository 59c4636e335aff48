/*
 * Saves a deal for a client through ClientService.updateDeal. On a "200" answer with a body, it
 * posts DealUpdatedEvent with the deal the server returned; otherwise it posts
 * WsFailureErrorEvent. The caller creates the job, calls init, then adds it to the JobManager.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.DealDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.DealUpdatedEvent;

import javax.inject.Inject;

/**
 * Guarda un negocio de un cliente.
 * 
 */
public class UpdateDealCloudJob extends BbWsJob<DealDTO> {

	@Inject
	ClientService clientService;
	private DealDTO deal;
	private Long clientId;

	@Inject
	public UpdateDealCloudJob() {
		super(new Params(PRIORITY_IMMEDIATE));
	}

	/**
	 * Call this before adding the job, or bbRun hands nulls to the service.
	 */
	public void init(DealDTO deal, Long clientId) {
		this.deal = deal;
		this.clientId = clientId;
	}

	@Override
	protected ResponseDTO<DealDTO> bbRun() {
		return clientService.updateDeal(deal, clientId);
	}

	@Override
	protected void bbPostSuccessfulEvent(ResponseDTO<DealDTO> response) {

		bus.post(new DealUpdatedEvent(response.getResponse()));
	}

}
