/*
 * A client of the business class, with no fields of its own.
 */
package es.braratra.bebeyond.service.dto.ws;

public class BusinessDTO extends ClientDTO {
}
