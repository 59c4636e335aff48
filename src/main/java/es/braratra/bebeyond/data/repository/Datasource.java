package es.braratra.bebeyond.data.repository;

/**
 * A datasource that routes each operation by its cache policy.
 */
public abstract class Datasource {

    private int cachePolicy;

    public int getCachePolicy() {
        return cachePolicy;
    }

    public void setCachePolicy(int cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    /**
     * No data is cached yet, so no cache is ever valid.
     */
    public boolean isCacheValid() {
        return false;
    }
}
