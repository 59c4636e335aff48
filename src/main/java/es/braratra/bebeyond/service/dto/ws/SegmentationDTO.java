/*
 * Describes a client's segmentation as several labels, plus one font and one segment, all drawn
 * from the master data lists. It is Serializable, like the ClientDTO that holds it, so a whole
 * client can be serialized.
 */
package es.braratra.bebeyond.service.dto.ws;

import java.io.Serializable;
import java.util.List;

public class SegmentationDTO implements Serializable {

    private List<LabelDTO> labels;

    private FontDTO font;

    private SegmentDTO segment;

    public List<LabelDTO> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelDTO> labels) {
        this.labels = labels;
    }

    public FontDTO getFont() {
        return font;
    }

    public void setFont(FontDTO font) {
        this.font = font;
    }

    public SegmentDTO getSegment() {
        return segment;
    }

    public void setSegment(SegmentDTO segment) {
        this.segment = segment;
    }
}
