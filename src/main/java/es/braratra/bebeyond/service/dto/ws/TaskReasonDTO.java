/*
 * A reason that a task of a given type may have: an id and a name.
 */
package es.braratra.bebeyond.service.dto.ws;

public class TaskReasonDTO extends BaseDTO {
}
