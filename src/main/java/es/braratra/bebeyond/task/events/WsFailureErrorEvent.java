/*
 * Posted by BbWsJob when a call fails or its answer is refused; the message may be null.
 */
package es.braratra.bebeyond.task.events;

public class WsFailureErrorEvent {

    private final String errorMessage;

    public WsFailureErrorEvent(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
