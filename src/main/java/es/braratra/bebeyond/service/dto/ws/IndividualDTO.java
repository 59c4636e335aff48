/*
 * A client of the individual class, with no fields of its own.
 */
package es.braratra.bebeyond.service.dto.ws;

public class IndividualDTO extends ClientDTO {
}
