/*
 * Groups static constants shared across the app.
 */
package es.braratra.bebeyond.constants;

public class Constants {

    public final static int REFRESH= 50;
    public final static String API_KEY = "YOUR_API_KEY";
    public final static String AUTH_TOKEN = "auth_token";
}
