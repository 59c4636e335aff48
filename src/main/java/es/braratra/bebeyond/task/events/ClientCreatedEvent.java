/*
 * Posted by both create-client jobs with the client the server returned.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.ClientDTO;

public class ClientCreatedEvent extends ResultEvent<ClientDTO> {

    public ClientCreatedEvent(ClientDTO result) {
        super(result);
    }
}
