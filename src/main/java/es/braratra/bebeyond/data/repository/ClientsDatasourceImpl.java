/*
 * Facade that routes each ClientsDatasource call by the value of getCachePolicy. Policy 0 forwards
 * the call unchanged to the cloud datasource, and any other value throws
 * UnsupportedOperationException. The constructor has no @Inject, so the instance must be created
 * explicitly with both datasources.
 */
package es.braratra.bebeyond.data.repository;

import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.DealDTO;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.service.dto.ws.SegmentationDTO;

import javax.inject.Singleton;

@Singleton
public class ClientsDatasourceImpl extends Datasource implements ClientsDatasource {

    /**
     * Target of every case 0 branch below.
     */
    private ClientsCloudDatasource cloudDatasource;
    private ClientsMockDatasource mockDatasource;


    /**
     * Both datasources are stored as given. The cache policy is set during construction, before
     * any call can be routed.
     */
    public ClientsDatasourceImpl(ClientsCloudDatasource cloudDatasource, ClientsMockDatasource mockDatasource) {
        this.cloudDatasource = cloudDatasource;
        this.mockDatasource = mockDatasource;
        // policy 0: served from the cloud datasource
        setCachePolicy(0);
    }


    @Override
    public void getPaginatedClients(Integer pageNum,Integer pageSize, Integer tipoEntidad) {
        // getCachePolicy in this class returns 0 on every path, so this switch always reaches case
        // 0 unless that method changes.
        switch (getCachePolicy()) {

            case 0:
                cloudDatasource.getPaginatedClients(pageNum,pageSize,tipoEntidad);
                break;

            // Any other policy value fails at once. Adding a new policy means adding a case in
            // each of the eleven routed methods.
            default:
                throw new UnsupportedOperationException();

        }
    }

    @Override
    public void getPaginatedFilteredClients(Integer pageNum,Integer pageSize, Integer tipoEntidad, String filter) {
        switch (getCachePolicy()) {

            case 0:
                // The filter is forwarded unchanged, including null.
                cloudDatasource.getPaginatedFilteredClients(pageNum,pageSize,tipoEntidad,filter);
                break;

            default:
                throw new UnsupportedOperationException();

        }
    }

    @Override
    public void getSegMasterData() {
        switch (getCachePolicy()) {

            case 0:
                cloudDatasource.getSegMasterData();
                break;

            default:
                throw new UnsupportedOperationException();

        }
    }

    @Override
    public void updateSegmentation(SegmentationDTO seg, Long idClient) {
        switch (getCachePolicy()) {

            case 0:
                cloudDatasource.updateSegmentation(seg,idClient);
                break;

            default:
                throw new UnsupportedOperationException();

        }
    }

    @Override
    public void getDeals(Long idClient) {
        switch (getCachePolicy()) {

            case 0:
                cloudDatasource.getDeals(idClient);
                break;

            default:
                throw new UnsupportedOperationException();

        }
    }

    @Override
    public void updateDeal(DealDTO deal, Long idClient) {
        switch (getCachePolicy()) {

            case 0:
                cloudDatasource.updateDeal(deal,idClient);
                break;

            default:
                throw new UnsupportedOperationException();

        }
    }

    @Override
    public void createClientBusiness(BusinessDTO client, Integer countryCode) {
        switch (getCachePolicy()) {

            case 0:
                cloudDatasource.createClientBusiness(client,countryCode);
                break;

            default:
                throw new UnsupportedOperationException();

        }
    }

    @Override
    public void createClientIndividual(IndividualDTO client, Integer countryCode) {
        switch (getCachePolicy()) {

            case 0:
                cloudDatasource.createClientIndividual(client,countryCode);
                break;

            default:
                throw new UnsupportedOperationException();

        }
    }

    @Override
    public void updateClientBusiness(BusinessDTO client, Integer countryId) {
        switch (getCachePolicy()) {

            case 0:
                cloudDatasource.updateClientBusiness(client,countryId);
                break;

            default:
                throw new UnsupportedOperationException();

        }
    }

    @Override
    public void updateClientIndividual(IndividualDTO client, Integer countryId) {
        switch (getCachePolicy()) {

            case 0:
                cloudDatasource.updateClientIndividual(client,countryId);
                break;

            default:
                throw new UnsupportedOperationException();

        }
    }

    @Override
    public void getActivity(Integer clientType) {
        switch (getCachePolicy()) {

            case 0:
                cloudDatasource.getActivity(clientType);
                break;

            default:
                throw new UnsupportedOperationException();

        }
    }

    /**
     * Starts at 0 and sets 0 again when the cache is invalid, so it returns 0 either way.
     * isCacheValid is still called on each dispatch.
     */
    @Override
    public int getCachePolicy() {
        int cachePolicy = 0;

        if (!isCacheValid()) {
            cachePolicy = 0;
        }

        return cachePolicy;
    }
}
