package es.braratra.bebeyond.service.dto.ws;

/**
 * A client: a business (client class 1) or an individual (client class 2).
 */
public class ClientDTO extends BaseDTO {

    private Integer clientClass;

    private SegmentationDTO segmentation;

    public Integer getClientClass() {
        return clientClass;
    }

    public SegmentationDTO getSegmentation() {
        return segmentation;
    }
}
