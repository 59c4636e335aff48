/*
 * A label from the segmentation master data: an id and a name.
 */
package es.braratra.bebeyond.service.dto.ws;

public class LabelDTO extends BaseDTO {
}
