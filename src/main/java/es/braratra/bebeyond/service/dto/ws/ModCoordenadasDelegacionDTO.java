package es.braratra.bebeyond.service.dto.ws;

/**
 * Whether the user may move the coordinates of a delegation.
 */
public class ModCoordenadasDelegacionDTO {

    private Boolean modificarCoordenadas;

    public Boolean getModificarCoordenadas() {
        return modificarCoordenadas;
    }
}
