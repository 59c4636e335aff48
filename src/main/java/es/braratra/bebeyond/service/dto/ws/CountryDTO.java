package es.braratra.bebeyond.service.dto.ws;

/**
 * A country; its locale (a language tag such as "es-ES") is the language the app is shown in.
 */
public class CountryDTO extends BaseDTO {

    private String locale;

    public String getLocale() {
        return locale;
    }
}
