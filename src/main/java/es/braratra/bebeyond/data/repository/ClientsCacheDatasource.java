/*
 * Singleton ClientsDatasource whose operations have empty bodies, so every call returns at once
 * without queuing work or touching its map.
 */
package es.braratra.bebeyond.data.repository;

import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.DealDTO;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.service.dto.ws.SegmentationDTO;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ClientsCacheDatasource implements ClientsDatasource {

    /**
     * Maps a String key to a ClientDTO. It is created empty in the constructor, and no method
     * shown here reads or writes it. It is package-private, so other classes in this package can
     * reach it.
     */
    HashMap<String, ClientDTO> clientCachedData;


    @Inject
    public ClientsCacheDatasource() {
        clientCachedData = new HashMap<>();
    }

    @Override
    public void getPaginatedClients(Integer numPag,Integer numElem, Integer tipoEntidad) {

    }

    @Override
    public void getPaginatedFilteredClients(Integer numPag,Integer numElem, Integer tipoEntidad, String filter) {

    }

    @Override
    public void getSegMasterData() {
    }

    @Override
    public void updateSegmentation(SegmentationDTO seg, Long idClient) {
    }

    @Override
    public void getDeals(Long idClient) {
    }

    @Override
    public void updateDeal(DealDTO deal, Long idClient) {
    }

    @Override
    public void createClientBusiness(BusinessDTO client, Integer id) {
    }

    @Override
    public void createClientIndividual(IndividualDTO client, Integer id) {
    }

    @Override
    public void updateClientBusiness(BusinessDTO client, Integer id) {
    }

    @Override
    public void updateClientIndividual(IndividualDTO client, Integer id) {
    }

    @Override
    public void getActivity(Integer type) {

    }
}
