package es.braratra.utils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The signed-in user, kept in the preferences so it outlives the process.
 */
@Singleton
public class SessionUser {

    private static final String USER = "session_user";

    private final PreferencesUtils preferences;

    @Inject
    public SessionUser(PreferencesUtils preferences) {
        this.preferences = preferences;
    }

    public <T> T getUser(Class<T> userClass) {
        return preferences.getPreferences(USER, userClass);
    }

    public void setUser(Object user) {
        preferences.setPreferences(USER, user);
    }
}
