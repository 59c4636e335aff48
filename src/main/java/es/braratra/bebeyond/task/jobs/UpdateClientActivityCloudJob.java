/*
 * Fetches the activities for one client type through getActivities and posts them as
 * ActivitiesAvailableEvent. It sends nothing to be saved. A refused answer or a failed call
 * becomes WsFailureErrorEvent, and the job is never retried. The caller creates the job, calls
 * init, then adds it to the JobManager.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.ActivityDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.ActivitiesAvailableEvent;

import java.util.List;

import javax.inject.Inject;

/**
 * Obtiene las actividades de un tipo de cliente.
 * 
 */
public class UpdateClientActivityCloudJob extends BbWsJob<List<ActivityDTO>> {

	@Inject
	ClientService clientService;
	private Integer clientType;

	@Inject
	public UpdateClientActivityCloudJob() {
		super(new Params(PRIORITY_IMMEDIATE));
	}

	/**
	 * Call this before adding the job, or bbRun passes a null client type.
	 */
	public void init(Integer clientType) {
		this.clientType = clientType;
	}

	@Override
	protected ResponseDTO<List<ActivityDTO>> bbRun() {
		return clientService.getActivities(clientType);
	}

	@Override
	protected void bbPostSuccessfulEvent(ResponseDTO<List<ActivityDTO>> response) {

		bus.post(new ActivitiesAvailableEvent(response.getResponse()));
	}

}
