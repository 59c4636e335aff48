/*
 * Runs the reasons lookup as an immediate-priority job. init records the task type id, and bbRun
 * sends it as the query map's only value. A "200" reply that has a non-null list is posted as
 * TaskReasonsAvailableEvent.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.TaskReasonDTO;
import es.braratra.bebeyond.service.restadapter.BeyondQueryMap;
import es.braratra.bebeyond.service.restadapter.TaskService;
import es.braratra.bebeyond.task.events.TaskReasonsAvailableEvent;

import java.util.List;

import javax.inject.Inject;

/**
 * Obtiene del WS de Task los motivos asociados a un tipo de tarea.
 * 
 */
public class GetTaskReasonsCloudJob extends BbWsJob<List<TaskReasonDTO>> {

	@Inject
	TaskService taskService;
	private Integer taskTypeId;

	@Inject
	public GetTaskReasonsCloudJob() {
		super(new Params(PRIORITY_IMMEDIATE));
	}

	/**
	 * Call this before the job runs, because the id stays null until then.
	 */
	public void init(Integer taskTypeId) {
		this.taskTypeId = taskTypeId;
	}

	@Override
	protected ResponseDTO<List<TaskReasonDTO>> bbRun() {
		BeyondQueryMap.Builder queryMapBuilder = new BeyondQueryMap.Builder().setTypeId(taskTypeId);
		// The builder is given only the type id, so no paging or other filters reach the request.
		return taskService.getTasksReasons(queryMapBuilder.build().getWrappedMap());
	}

	@Override
	protected boolean assertSuccess(ResponseDTO<List<TaskReasonDTO>> response) {
		Boolean result = false;

		// Any code other than "200", or a "200" with no body, leaves result false.
		switch (response.getCode()) {
			case "200":
				result = response.getResponse() == null ? false : true;
				break;

		}
		return result;
	}

	@Override
	protected void bbPostSuccessfulEvent(ResponseDTO<List<TaskReasonDTO>> response) {

		bus.post(new TaskReasonsAvailableEvent(response.getResponse()));
	}

}
