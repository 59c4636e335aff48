/*
 * Carries the server's answer on whether the user may move a delegation's coordinates.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.ModCoordenadasDelegacionDTO;

public class UserGetPermisosModificarCoordenadasDelegacionEvent extends ResultEvent<ModCoordenadasDelegacionDTO> {

    public UserGetPermisosModificarCoordenadasDelegacionEvent(ModCoordenadasDelegacionDTO result) {
        super(result);
    }
}
