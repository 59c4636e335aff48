/*
 * Carries a client's updated segmentation, as a ResultEvent, to bus subscribers.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.SegmentationDTO;

public class SegUpdatedEvent extends ResultEvent<SegmentationDTO> {

    public SegUpdatedEvent(SegmentationDTO result) {
        super(result);
    }
}
