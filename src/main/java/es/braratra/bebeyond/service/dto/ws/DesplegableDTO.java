package es.braratra.bebeyond.service.dto.ws;

/**
 * One entry of a dropdown: the id of what it stands for and the text shown.
 */
public class DesplegableDTO {

    private Long id;

    private String valor;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
