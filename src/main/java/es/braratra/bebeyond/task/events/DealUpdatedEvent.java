/*
 * Posted by UpdateDealCloudJob with the deal the server returned after saving.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.DealDTO;

public class DealUpdatedEvent extends ResultEvent<DealDTO> {

    public DealUpdatedEvent(DealDTO result) {
        super(result);
    }
}
