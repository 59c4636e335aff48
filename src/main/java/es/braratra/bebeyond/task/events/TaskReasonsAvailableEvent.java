/*
 * Carries the task reasons for one task type, as TaskService.getTasksReasons returns them.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.TaskReasonDTO;

import java.util.List;

public class TaskReasonsAvailableEvent extends ResultEvent<List<TaskReasonDTO>> {

    public TaskReasonsAvailableEvent(List<TaskReasonDTO> result) {
        super(result);
    }
}
