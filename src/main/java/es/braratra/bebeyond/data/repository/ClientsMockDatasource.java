package es.braratra.bebeyond.data.repository;

import javax.inject.Inject;

/**
 * Kept beside the cloud datasource for a mock cache policy; no policy routes to it yet.
 */
public class ClientsMockDatasource {

    @Inject
    public ClientsMockDatasource() {
    }
}
