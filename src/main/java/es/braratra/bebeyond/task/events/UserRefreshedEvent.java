/*
 * Posted by RefreshUserJob after it has stored the fetched user in SessionUser.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.UserDTO;

public class UserRefreshedEvent extends ResultEvent<UserDTO> {

    public UserRefreshedEvent(UserDTO result) {
        super(result);
    }
}
