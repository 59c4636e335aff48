/*
 * A font from the segmentation master data: an id and a name.
 */
package es.braratra.bebeyond.service.dto.ws;

public class FontDTO extends BaseDTO {
}
