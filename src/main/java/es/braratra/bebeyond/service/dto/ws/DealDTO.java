/*
 * A deal belonging to a client: an id and a name.
 */
package es.braratra.bebeyond.service.dto.ws;

public class DealDTO extends BaseDTO {
}
