package es.braratra.bebeyond.service.restadapter;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.ws.ModCoordenadasDelegacionDTO;
import es.braratra.bebeyond.service.dto.ws.UserDTO;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;

/**
 * Retrofit interface of the user's web service; the user acted for is the one of the
 * Authorization header.
 */
public interface UserService {

	String SERVICE_NAMESPACE = "/usuarioWS";

	@GET(SERVICE_NAMESPACE + "/obtenerUsuario")
	public ResponseDTO<UserDTO> getUser();

	@POST(SERVICE_NAMESPACE + "/obtenerPermisosModificarCoordenadasDelegacion")
	public ResponseDTO<ModCoordenadasDelegacionDTO> getPermisosModificarCoordenadasDelegacion(@Body UserDTO user);

	/**
	 * The body carries the current password in pass and the new one in newPass.
	 */
	@POST(SERVICE_NAMESPACE + "/modificarPassword")
	public ResponseDTO<UserDTO> updatePass(@Body UserDTO user);
}
