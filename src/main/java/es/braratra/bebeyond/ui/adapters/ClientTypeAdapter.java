/*
 * Picks the concrete client DTO from the clientClass field, then lets Gson's context read the rest
 * of the object into that class.
 */
package es.braratra.bebeyond.ui.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;

import java.lang.reflect.Type;

/**
 * Reads a client as a business (client class 1) or an individual (client class 2).
 */
public class ClientTypeAdapter implements JsonDeserializer<ClientDTO> {

    @Override
    public ClientDTO deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        JsonElement clientClass = json.getAsJsonObject().get("clientClass");
        // A missing or JSON null clientClass becomes 0 and falls to the default branch, so the
        // message then reads "Invalid clientClass: null". For example, {"clientClass":2} yields an
        // IndividualDTO, while a non-numeric value fails in getAsInt.
        int type = clientClass == null || clientClass.isJsonNull() ? 0 : clientClass.getAsInt();
        switch (type) {
            case 1:
                return context.deserialize(json, BusinessDTO.class);
            case 2:
                return context.deserialize(json, IndividualDTO.class);
            default:
                throw new JsonParseException("Invalid clientClass: " + clientClass);
        }
    }
}
