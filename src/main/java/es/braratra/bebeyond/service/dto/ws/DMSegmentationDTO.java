package es.braratra.bebeyond.service.dto.ws;

import java.util.List;

/**
 * The master data of segmentation: every label, font and segment a client may have.
 */
public class DMSegmentationDTO {

    private List<LabelDTO> labels;

    private List<FontDTO> fonts;

    private List<SegmentDTO> segments;

    public List<LabelDTO> getLabels() {
        return labels;
    }

    public List<FontDTO> getFonts() {
        return fonts;
    }

    public List<SegmentDTO> getSegments() {
        return segments;
    }
}
