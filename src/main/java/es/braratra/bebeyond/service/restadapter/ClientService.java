/*
 * Declares the client web-service endpoints under /clienteWS as a Retrofit 1 interface. Retrofit
 * generates the implementation, filling {placeholders} from @Path arguments, appending @Query and
 * @QueryMap entries to the URL and serializing @Body arguments. Each method returns its
 * ResponseDTO synchronously, so a call blocks until the server answers, and a network or HTTP
 * failure surfaces as a thrown RetrofitError. Lookups use GET, creations and updates use POST, and
 * removals use DELETE.
 */
package es.braratra.bebeyond.service.restadapter;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.ws.ActivityDTO;
import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.ChargeDTO;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.CountryDTO;
import es.braratra.bebeyond.service.dto.ws.DMSegmentationDTO;
import es.braratra.bebeyond.service.dto.ws.DealDTO;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.service.dto.ws.PostalCodeDTO;
import es.braratra.bebeyond.service.dto.ws.SegmentationDTO;

import java.util.List;
import java.util.Map;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public interface ClientService {

	/**
	 * Prefix for every path below; interface fields are compile-time constants, as annotation
	 * values require.
	 */
	String SERVICE_NAMESPACE = "/clienteWS";

	/**
	 * Options typically come from BeyondQueryMap.getWrappedMap(). Only the keys present are
	 * appended, so an empty map requests the endpoint with no filters.
	 */
	@GET(SERVICE_NAMESPACE + "/obtenerClientes")
	public ResponseDTO<List<ClientDTO>> getClients(@QueryMap Map<String, Object> options);

	@GET(SERVICE_NAMESPACE + "/obtenerActividades")
	public ResponseDTO<List<ActivityDTO>> getActivities(@Query("tipoCliente") Integer clientType);

	/**
	 * The client id fills {idCliente} in the path. Here it is a Long, while updateDelegation and
	 * deleteClient take the same placeholder as an Integer.
	 */
	@GET(SERVICE_NAMESPACE + "/obtenerNegocios/{idCliente}")
	public ResponseDTO<List<DealDTO>> getDeals(@Path("idCliente") Long clienId);

	@GET(SERVICE_NAMESPACE + "/obtenerCargos")
	public ResponseDTO<List<ChargeDTO>> getChargues();

	@GET(SERVICE_NAMESPACE + "/obtenerPaises")
	public ResponseDTO<List<CountryDTO>> getCountries();

	@GET(SERVICE_NAMESPACE + "/obtenerDelegaciones")
	public ResponseDTO<List<DelegationDTO>> getDelegations(@QueryMap Map<String, Object> options);

	@GET(SERVICE_NAMESPACE + "/obtenerDatosMaestrosSegmentacion")
	public ResponseDTO<DMSegmentationDTO> getSegmentationMasterData();

	/**
	 * The DelegationDTO goes in the request body and the country id in the URL path.
	 */
	@POST(SERVICE_NAMESPACE + "/altaDelegacion/{idPais}")
	public ResponseDTO<DelegationDTO> createDelegation(@Body DelegationDTO delegationDTO,
			@Path("idPais") Integer countryId);
	
	@POST(SERVICE_NAMESPACE + "/modificarDelegacion/{idPais}/{idCliente}")
	public ResponseDTO<DelegationDTO> updateDelegation(@Body DelegationDTO delegationDTO, @Path("idPais") Integer countryId, @Path("idCliente") Integer idCliente);

	@POST(SERVICE_NAMESPACE + "/altaClienteParticular/{idPais}")
	public ResponseDTO<IndividualDTO> createIndividual(@Body IndividualDTO individualDTO, @Path("idPais") Integer countryId);
	
	@POST(SERVICE_NAMESPACE + "/modificarClienteParticular/{idPais}")
	public ResponseDTO<IndividualDTO> updateIndividual(@Body IndividualDTO individualDTO, @Path("idPais") Integer countryId);

	@POST(SERVICE_NAMESPACE + "/altaClienteEmpresa/{idPais}")
	public ResponseDTO<BusinessDTO> createBusiness(@Body BusinessDTO businessDTO, @Path("idPais") Integer countryId);
	
	@POST(SERVICE_NAMESPACE + "/modificarClienteEmpresa/{idPais}")
	public ResponseDTO<BusinessDTO> updateBusiness(@Body BusinessDTO businessDTO, @Path("idPais") Integer countryId);

	@POST(SERVICE_NAMESPACE + "/modificarSegmentacion/{idCliente}")
	public ResponseDTO<SegmentationDTO> updateSegmentation(@Body SegmentationDTO segmentationDTO,
			@Path("idCliente") Long customerId);

	/**
	 * A POST with no body; the country id in the path is the only input.
	 */
	@POST(SERVICE_NAMESPACE + "/configuracionCodigoPostal/{idPais}")
	public ResponseDTO<PostalCodeDTO> configuracionCodigosPostales(@Path("idPais") Integer countryId);
	
	@POST(SERVICE_NAMESPACE + "/buscarCodigoPostal/{idPais}")
	public ResponseDTO<PostalCodeDTO> getCodigoPostal(@Path("idPais") Integer countryId, @Body PostalCodeDTO codigo);

	@DELETE(SERVICE_NAMESPACE + "/eliminarCliente/{idCliente}")
	public ResponseDTO<Long> deleteClient(@Path("idCliente") Integer id);
	
	@POST(SERVICE_NAMESPACE + "/modificarNegocio/{idCliente}")
	public ResponseDTO<DealDTO> updateDeal(@Body DealDTO deal, @Path("idCliente") Long clientId);
	
	/**
	 * Both the delegation id and its client id go in the path, in that order.
	 */
	@DELETE(SERVICE_NAMESPACE + "/eliminarDelegacion/{idDelegacion}/{idCliente}")
	public ResponseDTO<Long> deleteDelegation(@Path("idDelegacion") Integer id, @Path("idCliente") Integer clientId);

	/**
	 * Hits the same obtenerDelegaciones URL as getDelegations, but with the single query parameter
	 * idDelegacion. Passing getDelegations a BeyondQueryMap built with only setDelegationId sends
	 * the same request.
	 */
	@GET(SERVICE_NAMESPACE + "/obtenerDelegaciones")
	public ResponseDTO<List<DelegationDTO>> getDelegationById(@Query("idDelegacion") Integer delegationId);

}
