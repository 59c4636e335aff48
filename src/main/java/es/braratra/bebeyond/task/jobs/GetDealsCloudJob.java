/*
 * Fetches the deals of one client through ClientService.getDeals. It posts them as
 * DealsAvailableEvent when the answer is "200" with a body, and as WsFailureErrorEvent otherwise.
 * The caller creates the job, calls init, then adds it to the JobManager.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.DealDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.DealsAvailableEvent;

import java.util.List;

import javax.inject.Inject;

/**
 * Obtiene los negocios de un cliente.
 * 
 */
public class GetDealsCloudJob extends BbWsJob<List<DealDTO>> {

	@Inject
	ClientService clientService;
	private Long clientId;

	@Inject
	public GetDealsCloudJob() {
		super(new Params(PRIORITY_IMMEDIATE));
	}

	/**
	 * Call this before adding the job, or bbRun asks for a null client id.
	 */
	public void init(Long clientId) {
		this.clientId = clientId;
	}

	@Override
	protected ResponseDTO<List<DealDTO>> bbRun() {
		return clientService.getDeals(clientId);
	}

	@Override
	protected void bbPostSuccessfulEvent(ResponseDTO<List<DealDTO>> response) {

		bus.post(new DealsAvailableEvent(response.getResponse()));
	}

}
