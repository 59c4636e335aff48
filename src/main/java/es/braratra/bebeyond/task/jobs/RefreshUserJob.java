package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.service.restadapter.UserService;
import es.braratra.bebeyond.task.events.UserRefreshedEvent;
import es.braratra.utils.SessionUser;

import javax.inject.Inject;

/**
 * Obtiene del WS el usuario que ha iniciado sesión y lo guarda en la sesión.
 * 
 */
public class RefreshUserJob extends BbWsJob<UserDTO> {

	@Inject
	UserService userService;

	@Inject
	SessionUser sessionUser;

	UserDTO userDTO;

	@Inject
	public RefreshUserJob() {
		super(new Params(PRIORITY_IMMEDIATE));
	}

	/**
	 * The user may be null before the first refresh.
	 */
	public RefreshUserJob init(UserDTO user) {
		this.userDTO = user;
		return this;
	}

	@Override
	protected ResponseDTO<UserDTO> bbRun() {
		return userService.getUser();
	}

	@Override
	protected void bbPostSuccessfulEvent(ResponseDTO<UserDTO> response) {

		sessionUser.setUser(response.getResponse());
		bus.post(new UserRefreshedEvent(response.getResponse()));
	}

}
