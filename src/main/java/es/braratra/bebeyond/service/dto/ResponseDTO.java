package es.braratra.bebeyond.service.dto;

/**
 * The envelope of every answer from the server: a code ("200" on success), a message and the
 * result.
 */
public class ResponseDTO<T> {

    private String code;

    private String message;

    private T response;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResponse() {
        return response;
    }
}
