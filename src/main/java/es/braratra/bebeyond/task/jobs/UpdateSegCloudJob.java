/*
 * Sends a client's segmentation to the server as a queued job and announces the saved result on
 * the bus. The injector builds the job with immediate priority and no data, so init must be called
 * with the segmentation and client id before the job runs. bbRun hands both to ClientService, and
 * the segmentation in the response is posted as a SegUpdatedEvent.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.SegmentationDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.SegUpdatedEvent;

import javax.inject.Inject;

/**
 * Guarda la segmentación de un cliente.
 * 
 */
public class UpdateSegCloudJob extends BbWsJob<SegmentationDTO> {

	@Inject
	ClientService clientService;
	private SegmentationDTO segmentation;
	private Long clientId;

	@Inject
	public UpdateSegCloudJob() {
		super(new Params(PRIORITY_IMMEDIATE));
	}

	public void init(SegmentationDTO segmentation, Long clientId) {
		this.segmentation = segmentation;
		this.clientId = clientId;
	}

	@Override
	protected ResponseDTO<SegmentationDTO> bbRun() {
		return clientService.updateSegmentation(segmentation, clientId);
	}

	@Override
	protected void bbPostSuccessfulEvent(ResponseDTO<SegmentationDTO> response) {

		bus.post(new SegUpdatedEvent(response.getResponse()));
	}

}
