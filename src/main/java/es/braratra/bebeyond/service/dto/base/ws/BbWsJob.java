package es.braratra.bebeyond.service.dto.base.ws;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.squareup.otto.Bus;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;

import javax.inject.Inject;

import retrofit.RetrofitError;

/**
 * A job that calls the web service once: bbRun makes the call, and its answer either goes out as
 * the job's own event or, when assertSuccess refuses it or the call fails, as a
 * WsFailureErrorEvent with the message.
 */
public abstract class BbWsJob<T> extends Job {

	public static final int PRIORITY_IMMEDIATE = 10;

	@Inject
	protected Bus bus;

	protected BbWsJob(Params params) {
		super(params);
	}

	@Override
	public void onAdded() {
	}

	@Override
	public void onRun() throws Throwable {
		try {
			ResponseDTO<T> response = bbRun();
			if (assertSuccess(response)) {
				bbPostSuccessfulEvent(response);
			} else {
				bus.post(new WsFailureErrorEvent(response.getMessage()));
			}
		} catch (RetrofitError error) {
			bus.post(new WsFailureErrorEvent(error.getMessage()));
		}
	}

	protected abstract ResponseDTO<T> bbRun();

	protected boolean assertSuccess(ResponseDTO<T> response) {
		return "200".equals(response.getCode()) && response.getResponse() != null;
	}

	protected abstract void bbPostSuccessfulEvent(ResponseDTO<T> response);

	@Override
	protected void onCancel() {
	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		return false;
	}
}
