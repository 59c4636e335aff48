/*
 * A segment from the segmentation master data: an id and a name.
 */
package es.braratra.bebeyond.service.dto.ws;

public class SegmentDTO extends BaseDTO {
}
