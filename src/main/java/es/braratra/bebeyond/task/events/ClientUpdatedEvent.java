/*
 * Posted by both edit-client jobs with the client the server returned.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.ClientDTO;

public class ClientUpdatedEvent extends ResultEvent<ClientDTO> {

    public ClientUpdatedEvent(ClientDTO result) {
        super(result);
    }
}
