package es.braratra.bebeyond.service.dto.ws;

import java.io.Serializable;

/**
 * An entity of the server with an id and a name.
 */
public class BaseDTO implements Serializable {

    private Long id;

    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
