/*
 * Fetches a list of clients from the client service and posts it on the bus. init stores the
 * paging values, the client class and an optional query, and bbRun turns them into a query map.
 * assertSuccess accepts only a "200" reply with a list, and the client class picks which event is
 * posted.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.restadapter.BeyondQueryMap;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.ClientsAvailableEvent;
import es.braratra.bebeyond.task.events.ClientsIndividualAvailableEvent;

import java.util.List;

import javax.inject.Inject;

public class GetCloudClientsJob extends BbWsJob<List<ClientDTO>> {

	@Inject
	ClientService clientService;
	private int numPag;
	private int numElem;
	private int clientClass;
	private String query;

	@Inject
	public GetCloudClientsJob() {
		super(new Params(PRIORITY_IMMEDIATE));
	}

	/**
	 * Call this before the job runs; otherwise the numbers stay 0 and the query stays null.
	 */
	public void init(int numPag, int numElem, int clientClass, String query) {
		this.numPag = numPag;
		this.numElem = numElem;
		this.clientClass = clientClass;
		this.query = query;
	}

	@Override
	protected ResponseDTO bbRun() {
		BeyondQueryMap.Builder queryMapBuilder = new BeyondQueryMap.Builder().setNumPag(numPag)
				.setNumElem(numElem).setClientClass(clientClass);
		// A null query is never passed to the builder, so the map carries only the three numeric
		// values.
		if(query != null)
			queryMapBuilder.setQuery(query);
		return clientService.getClients(queryMapBuilder.build().getWrappedMap());
	}

	@Override
	protected boolean assertSuccess(ResponseDTO<List<ClientDTO>> response) {
		Boolean result = false;

		switch (response.getCode()) {
			case "200":
				result = response.getResponse() == null ? false : true;
				break;

		}
		return result;
	}

	@Override
	protected void bbPostSuccessfulEvent(ResponseDTO<List<ClientDTO>> response) {

		// For example, init(1, 20, 2, null) posts ClientsIndividualAvailableEvent. Any class other
		// than 1 or 2 throws IllegalStateException here, after the request has already succeeded.
		if(clientClass == 1)
			bus.post(new ClientsAvailableEvent(response.getResponse()));
		else if(clientClass == 2)
			bus.post(new ClientsIndividualAvailableEvent(response.getResponse()));
		else{
			throw new IllegalStateException("Invalid clientClass");
		}
	}

}
