/*
 * Fetches a ModCoordenadasDelegacionDTO for the session user through
 * getPermisosModificarCoordenadasDelegacion and posts it on the bus. No parameters are needed,
 * because init is empty and bbRun reads the user from the session only when the job runs. The
 * result therefore reflects whoever is logged in at run time, not when the job was queued.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.ModCoordenadasDelegacionDTO;
import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.service.restadapter.UserService;
import es.braratra.bebeyond.task.events.UserGetPermisosModificarCoordenadasDelegacionEvent;
import es.braratra.utils.SessionUser;

import javax.inject.Inject;

public class UserGetPermisosModificarCoordenadasDelegacionJob extends
		BbWsJob<ModCoordenadasDelegacionDTO> {

	@Inject
	UserService userService;

	@Inject
	SessionUser sessionUser;

	UserDTO userDTO;

	public UserGetPermisosModificarCoordenadasDelegacionJob() {
		super(new Params(PRIORITY_IMMEDIATE));
	}

	public void init() {
	}

	@Override
	protected ResponseDTO bbRun() {
		userDTO = sessionUser.getUser(UserDTO.class);
		return userService.getPermisosModificarCoordenadasDelegacion(userDTO);
	}

	@Override
	protected boolean assertSuccess(ResponseDTO<ModCoordenadasDelegacionDTO> response) {
		Boolean result = false;

		// Success needs both code "200" and a non-null body; anything else leaves result false.
		if(response.getCode().equals("200") && response.getResponse() != null) {
			result = true;
		}
		return result;
	}

	@Override
	protected void bbPostSuccessfulEvent(ResponseDTO<ModCoordenadasDelegacionDTO> response) {
		bus.post(new UserGetPermisosModificarCoordenadasDelegacionEvent(response.getResponse()));

	}
}
