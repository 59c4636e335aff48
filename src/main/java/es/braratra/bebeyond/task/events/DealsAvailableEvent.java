/*
 * Carries the deals that GetDealsCloudJob fetched for one client to bus subscribers.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.DealDTO;

import java.util.List;

public class DealsAvailableEvent extends ResultEvent<List<DealDTO>> {

    public DealsAvailableEvent(List<DealDTO> result) {
        super(result);
    }
}
