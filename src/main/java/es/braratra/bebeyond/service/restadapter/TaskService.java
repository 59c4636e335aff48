package es.braratra.bebeyond.service.restadapter;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.ws.TaskReasonDTO;

import java.util.List;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface TaskService {

	String SERVICE_NAMESPACE = "/tareaWS";

	/**
	 * The options map is a BeyondQueryMap with the task type (idTipoTarea).
	 */
	@GET(SERVICE_NAMESPACE + "/obtenerMotivosTarea")
	public ResponseDTO<List<TaskReasonDTO>> getTasksReasons(@QueryMap Map<String, Object> options);
}
