package es.braratra.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps values in the app's SharedPreferences as JSON, so any object can be stored under a key.
 */
@Singleton
public class PreferencesUtils {

    private final SharedPreferences preferences;

    private final Gson gson = new Gson();

    @Inject
    public PreferencesUtils(Context context) {
        preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public <T> T getPreferences(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    public void setPreferences(String key, Object value) {
        preferences.edit().putString(key, gson.toJson(value)).apply();
    }
}
