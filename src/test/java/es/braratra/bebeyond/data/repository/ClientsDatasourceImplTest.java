/*
 * Checks that ClientsDatasourceImpl forwards client and deal requests to its cloud source with
 * their arguments unchanged, both before and after a cache policy is set.
 */
package es.braratra.bebeyond.data.repository;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ClientsDatasourceImplTest {

    @Test
    public void everyPolicySetStillRoutesToTheCloud() {
        final List<String> calls = new ArrayList<String>();
        // The anonymous subclass records each forwarded call as a line of text.
        ClientsCloudDatasource cloud = new ClientsCloudDatasource(null) {
            @Override
            public void getPaginatedFilteredClients(Integer pageNum, Integer pageSize, Integer clientType, String filter) {
                calls.add("clients " + pageNum + " " + pageSize + " " + clientType + " " + filter);
            }

            @Override
            public void getDeals(Long idClient) {
                calls.add("deals " + idClient);
            }
        };
        ClientsDatasourceImpl datasource = new ClientsDatasourceImpl(cloud, new ClientsMockDatasource());
        datasource.getPaginatedFilteredClients(2, 10, 1, "ab");
        datasource.setCachePolicy(1);
        datasource.getDeals(5L);
        // List equality also checks the order of the calls and that no call was forwarded twice.
        assertEquals(Arrays.asList("clients 2 10 1 ab", "deals 5"), calls);
    }
}
