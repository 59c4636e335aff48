/*
 * Carries the segmentation master data from GetCloudDMSJob; getMasterData returns the same object
 * as getResult.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.DMSegmentationDTO;

public class DMSAvailableEvent extends ResultEvent<DMSegmentationDTO> {

    public DMSAvailableEvent(DMSegmentationDTO result) {
        super(result);
    }

    public DMSegmentationDTO getMasterData() {
        return getResult();
    }
}
