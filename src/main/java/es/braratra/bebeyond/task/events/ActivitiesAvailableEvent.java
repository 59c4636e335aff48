/*
 * Carries the activity list from UpdateClientActivityCloudJob to the screens subscribed on the
 * bus.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.ActivityDTO;

import java.util.List;

public class ActivitiesAvailableEvent extends ResultEvent<List<ActivityDTO>> {

    public ActivitiesAvailableEvent(List<ActivityDTO> result) {
        super(result);
    }
}
