package es.braratra.bebeyond.ui.util;

import android.content.Context;
import android.content.res.Configuration;

import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.utils.SessionUser;

import java.util.Locale;

import retrofit.RequestInterceptor.RequestFacade;

public class Utils {

    /**
     * Shows the app in the language of the user's country; without a user the device locale
     * stays.
     */
    public static void forceLocale(Context context, UserDTO user) {
        Locale locale = userLocale(user);
        if (locale == null) {
            return;
        }
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    /**
     * Tells the server the language to answer in: the session user's country's, else the
     * current default.
     */
    public static void addLocaleHeader(SessionUser sessionUser, RequestFacade request) {
        Locale locale = userLocale(sessionUser.getUser(UserDTO.class));
        request.addHeader("Accept-Language", (locale != null ? locale : Locale.getDefault()).toLanguageTag());
    }

    private static Locale userLocale(UserDTO user) {
        if (user == null || user.getPais() == null || user.getPais().getLocale() == null) {
            return null;
        }
        return Locale.forLanguageTag(user.getPais().getLocale());
    }
}
