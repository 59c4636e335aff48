/*
 * Contract for client operations such as paged listing, filtering, segmentation, deals, client
 * creation and editing, and activity. Every method returns void, so implementations deliver
 * results by other means; the shown cloud implementation queues background jobs.
 */
package es.braratra.bebeyond.data.repository;

import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.DealDTO;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.service.dto.ws.SegmentationDTO;

public interface ClientsDatasource {
    /**
     * Interface fields are implicitly public static final, so PAGE_SIZE is a shared constant of
     * 10.
     */
    int PAGE_SIZE = 10;


    void getPaginatedClients(Integer pageNum,Integer pageSize, Integer tipoEntidad);

    void getPaginatedFilteredClients(Integer pageNum, Integer pageSize, Integer tipoEntidad, String filter);

    void getSegMasterData();

    void updateSegmentation(SegmentationDTO seg, Long idClient);

    void getDeals(Long idClient);

    void updateDeal(DealDTO deal, Long idClient);

    void createClientBusiness(BusinessDTO client, Integer countryCode);

    void createClientIndividual(IndividualDTO client,  Integer countryCode);

    void updateClientBusiness(BusinessDTO client, Integer countryCode);

    void updateClientIndividual(IndividualDTO client, Integer countryCode);

    void getActivity(Integer clientType);
}
