/*
 * Fetches the segmentation master data. The call takes no arguments, so this job has no init; the
 * JobManager only injects clientService and bus. A "200" answer with a body goes out as
 * DMSAvailableEvent and anything else as WsFailureErrorEvent, and a failure is never retried.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.DMSegmentationDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.DMSAvailableEvent;

import javax.inject.Inject;

/**
 * Obtiene los datos maestros de segmentación: etiquetas, fuentes y segmentos.
 * 
 */
public class GetCloudDMSJob extends BbWsJob<DMSegmentationDTO> {

	@Inject
	ClientService clientService;

	@Inject
	public GetCloudDMSJob() {
		super(new Params(PRIORITY_IMMEDIATE));
	}

	@Override
	protected ResponseDTO<DMSegmentationDTO> bbRun() {
		return clientService.getSegmentationMasterData();
	}

	@Override
	protected void bbPostSuccessfulEvent(ResponseDTO<DMSegmentationDTO> response) {

		bus.post(new DMSAvailableEvent(response.getResponse()));
	}

}
