/*
 * An event holding only a message; the bus routes it by its type.
 */
package es.braratra.bebeyond.task.events;

public class WsDismissDialogEvent {

    private final String message;

    public WsDismissDialogEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
