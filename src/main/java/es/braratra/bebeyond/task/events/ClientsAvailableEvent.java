/*
 * Wraps a list of clients; getClients is only another name for getResult.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.ClientDTO;

import java.util.List;

public class ClientsAvailableEvent extends ResultEvent<List<ClientDTO>> {

    public ClientsAvailableEvent(List<ClientDTO> result) {
        super(result);
    }

    public List<ClientDTO> getClients() {
        return getResult();
    }
}
