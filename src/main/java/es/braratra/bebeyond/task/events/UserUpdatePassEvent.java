/*
 * Carries the user that the server returned after a password change request.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.UserDTO;

public class UserUpdatePassEvent extends ResultEvent<UserDTO> {

    public UserUpdatePassEvent(UserDTO result) {
        super(result);
    }
}
