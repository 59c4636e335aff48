package es.braratra.bebeyond.task.events;

/**
 * An event carrying what a web-service job obtained.
 */
public class ResultEvent<T> {

    private final T result;

    public ResultEvent(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
