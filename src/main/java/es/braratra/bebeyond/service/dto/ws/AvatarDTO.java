/*
 * Holds the address of an avatar image sent by the server.
 */
package es.braratra.bebeyond.service.dto.ws;

public class AvatarDTO {

    private String url;

    public String getUrl() {
        return url;
    }
}
