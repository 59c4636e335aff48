/*
 * Changes the session user's password, and once the server accepts it, replaces the stored auth
 * token so later requests carry the new credentials.
 */
package es.braratra.bebeyond.task.jobs;

import android.util.Base64;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.constants.Constants;
import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.service.restadapter.UserService;
import es.braratra.bebeyond.service.restadapter.serializer.SHA1;
import es.braratra.bebeyond.task.events.UserUpdatePassEvent;
import es.braratra.utils.PreferencesUtils;
import es.braratra.utils.SessionUser;

import javax.inject.Inject;

public class UserUpdatePassJob extends BbWsJob<UserDTO> {

	@Inject
	UserService userService;

	@Inject
	SessionUser sessionUser;

	@Inject
	PreferencesUtils preferences;

	UserDTO userDTO;
	private String oldPass;
	private String newPass;

	public UserUpdatePassJob() {
		super(new Params(PRIORITY_IMMEDIATE));
	}

	public void init(String oldPass, String newPass) {
		this.oldPass = oldPass;
		this.newPass = newPass;
	}

	/**
	 * userDTO is kept in a field because the success handler reads its mail after the call.
	 */
	@Override
	protected ResponseDTO bbRun() {
		userDTO = sessionUser.getUser(UserDTO.class);
		userDTO.setPass(oldPass);
		userDTO.setNewPass(newPass);
		return userService.updatePass(userDTO);
	}

	@Override
	protected boolean assertSuccess(ResponseDTO<UserDTO> response) {
		Boolean result = false;

		if(response.getCode().equals("200") && response.getResponse() != null) {
			result = true;
		}
		return result;
	}

	@Override
	protected void bbPostSuccessfulEvent(ResponseDTO<UserDTO> response) {

		// The token is mail + ":" + SHA1.encript(newPass), Base64-encoded without line breaks and
		// saved under AUTH_TOKEN. ApiHeaders reads it from there and sends it as the Basic
		// Authorization value.
		String encoded = userDTO.getMail() + ":" + SHA1.encript(newPass);
		preferences.setPreferences(
				Constants.AUTH_TOKEN,
				Base64.encodeToString(encoded.getBytes(), Base64.NO_WRAP));
		bus.post(new UserUpdatePassEvent(response.getResponse()));
	}
}
