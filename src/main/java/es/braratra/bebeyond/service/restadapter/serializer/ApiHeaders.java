package es.braratra.bebeyond.service.restadapter.serializer;

import android.text.TextUtils;

import es.braratra.bebeyond.constants.Constants;
import es.braratra.bebeyond.ui.util.Utils;
import es.braratra.utils.PreferencesUtils;
import es.braratra.utils.SessionUser;

import javax.inject.Inject;

import retrofit.RequestInterceptor;

/**
 * Añade (opcionalmente) el token Basic a los headers. Si el token no está
 * disponible solo se añade la cabecera de idioma, y dejará que el servidor
 * devuelva un 401 Unauthorized.
 * 
 */
public final class ApiHeaders implements RequestInterceptor {

	@Inject
	SessionUser sessionUser;

	private PreferencesUtils preferences;

	@Inject
	public ApiHeaders(PreferencesUtils preferences) {
		this.preferences = preferences;
	}

	@Override
	public void intercept(RequestFacade request) {
		String token = preferences.getPreferences(Constants.AUTH_TOKEN,
				String.class);
		if(token != null && !TextUtils.isEmpty(token)){
			request.addHeader("Authorization", "Basic " + token);
			request.addHeader("X-API-key",
					Constants.API_KEY);
			Utils.addLocaleHeader(sessionUser,request);
		}
		else{
			Utils.addLocaleHeader(sessionUser,request);
		}		
	}

}
