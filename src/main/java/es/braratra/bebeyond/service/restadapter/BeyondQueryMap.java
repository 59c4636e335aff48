/*
 * Collects optional REST query parameters through a fluent builder and turns them into a
 * string-keyed map whose keys are the server's Spanish parameter names. Callers chain setters on
 * Builder and then call build(), which copies only the non-null fields into a fresh HashMap and
 * wraps it. getWrappedMap() then yields a Map<String, Object>, the type that ClientService's
 * @QueryMap methods accept. Unset parameters are left out entirely rather than sent empty.
 */
package es.braratra.bebeyond.service.restadapter;

import java.util.HashMap;
import java.util.Map;

import retrofit.mime.TypedFile;

/**
 * Both constructors are private, so instances come only from Builder.build().
 */
public class BeyondQueryMap {

	private Map<String, Object> wrappedMap;

	private BeyondQueryMap() {

	}

	private BeyondQueryMap(Map<String, Object> _wrappedMap) {

		this.wrappedMap = _wrappedMap;
	}

	/**
	 * Returns the same map instance that build() filled, not a copy, so changes made through it
	 * alter this query.
	 */
	public Map<String, Object> getWrappedMap() {

		return wrappedMap;
	}

	/**
	 * Every field starts null, and each setter only stores its argument. Calling a setter twice
	 * keeps the last value, and passing null drops that parameter from the next build().
	 */
	public static class Builder {

		private Integer numPag;
		private Integer numElem;
		private Integer clientClass;
		private String query;
		private Integer clientId;
		private Integer delegationId;
		private Integer typeId;
		Integer id;
		String typefunctionality;
		private TypedFile file;
		private String idSubtype;
		private Integer reasonTaskId;
		private Integer reasonId;
		private Integer stateId;
		private String startDateTime;
		private String initDate;
		private String finalDate;
		private Double maxLat;
		private Double minLat;
		private Double maxLon;
		private Double minLon;
		private Integer mode;
		private Integer filterType;
		private Boolean contactosDesdeLog;
		private Long taskId;
		private Integer checkin;

		public Builder setNumPag(Integer numPag) {

			this.numPag = numPag;
			return this;
		}

		public Builder setNumElem(Integer numElem) {

			this.numElem = numElem;
			return this;
		}

		public Builder setClientClass(Integer clientClass) {

			this.clientClass = clientClass;
			return this;
		}

		public Builder setQuery(String query) {

			this.query = query;
			return this;
		}

		public Builder setClientId(Integer clientId) {

			this.clientId = clientId;
			return this;
		}

		public Builder setDelegationId(Integer delegationId) {

			this.delegationId = delegationId;
			return this;
		}

		/**
		 * Stored as typeId but sent under the key idTipoTarea.
		 */
		public Builder setTypeId(Integer typeTaskId) {

			this.typeId = typeTaskId;
			return this;
		}

		public Builder setId(Integer id) {

			this.id = id;
			return this;
		}

		public Builder setTypefunctionality(String typefunctionality) {

			this.typefunctionality = typefunctionality;
			return this;
		}

		public Builder setFile(TypedFile file) {

			this.file = file;
			return this;
		}

		public Builder setIdSubtype(String idSubtype) {

			this.idSubtype = idSubtype;
			return this;
		}

		public Builder setReasonTaskId(Integer reasonTaskId) {

			this.reasonTaskId = reasonTaskId;
			return this;
		}

		public Builder setReasonId(Integer reasonId) {

			this.reasonId = reasonId;
			return this;
		}

		public Builder setStateId(Integer stateId) {

			this.stateId = stateId;
			return this;
		}

		public Builder setStartDateTime(String startDateTime) {

			this.startDateTime = startDateTime;
			return this;
		}

		public Builder setInitDate(String initDate) {

			this.initDate = initDate;
			return this;
		}

		public Builder setFinalDate(String finalDate) {

			this.finalDate = finalDate;
			return this;
		}

		public Builder setMaxLat(Double maxLat) {

			this.maxLat = maxLat;
			return this;
		}

		public Builder setMinLat(Double minLat) {

			this.minLat = minLat;
			return this;
		}

		public Builder setMaxLon(Double maxLon) {

			this.maxLon = maxLon;
			return this;
		}

		public Builder setMinLon(Double minLon) {

			this.minLon = minLon;
			return this;
		}

		public Builder setMode(Integer mode) {

			this.mode = mode;
			return this;
		}

		public Integer getFilterType() {

			return filterType;
		}

		/**
		 * Unlike the other setters, this one returns void, so it cannot sit in a setter chain and
		 * must be called as its own statement.
		 */
		public void setFilterType(Integer _filterType) {

			this.filterType = _filterType;
		}

		public Boolean getContactosDesdeLog() {

			return contactosDesdeLog;
		}

		public Builder setContactosDesdeLog(Boolean _contactosDesdeLog) {

			this.contactosDesdeLog = _contactosDesdeLog;
			return this;
		}
		
		public Builder setCheckin(Integer _checkin) {
			this.checkin = _checkin;
			return this;
		}

		/**
		 * Creates a new HashMap on each call, so the builder can be reused and earlier results are
		 * not changed by later setter calls. Example: setNumPag(1).setNumElem(20).setQuery(null)
		 * followed by build() yields {numPag=1, numElem=20} with no busqueda key. Values keep
		 * their Java types (Integer, Long, Double, Boolean, String, TypedFile), and the map does
		 * no formatting, so date strings go out exactly as given.
		 */
		public BeyondQueryMap build() {

			Map<String, Object> map = new HashMap<String, Object>();

			if (this.numPag != null) {
				map.put("numPag", this.numPag);
			}
			if (this.numElem != null) {
				map.put("numElem", this.numElem);
			}
			if (this.clientClass != null) {
				map.put("claseCliente", this.clientClass);
			}
			if (this.query != null) {
				map.put("busqueda", this.query);
			}
			if (this.clientId != null) {
				map.put("idCliente", this.clientId);
			}
			if (this.delegationId != null) {
				map.put("idDelegacion", this.delegationId);
			}
			if (this.typeId != null) {
				map.put("idTipoTarea", this.typeId);
			}
			if (this.reasonTaskId != null) {
				map.put("idMotivoTarea", this.reasonTaskId);
			}
			if (this.reasonId != null) {
				map.put("idMotivo", this.reasonId);
			}
			if (this.id != null) {
				map.put("id", this.id);
			}
			if (this.file != null) {
				map.put("file", this.file);
			}
			if (this.typefunctionality != null) {
				map.put("tipofuncionalidad", this.typefunctionality);
			}
			if (this.idSubtype != null) {
				map.put("idsubtipo", this.idSubtype);
			}
			if (this.stateId != null) {
				map.put("idEstado", this.stateId);
			}
			if (this.startDateTime != null) {
				map.put("fechaHoraInicio", this.startDateTime);
			}
			if (this.initDate != null) {
				map.put("fechaInicio", this.initDate);
			}
			if (this.finalDate != null) {
				map.put("fechaFin", this.finalDate);
			}
			if (this.maxLat != null) {
				map.put("latMax", this.maxLat);
			}
			if (this.minLat != null) {
				map.put("latMin", this.minLat);
			}
			if (this.maxLon != null) {
				map.put("longMax", this.maxLon);
			}
			if (this.minLon != null) {
				map.put("longMin", this.minLon);
			}
			// The field mode is sent under tipoFiltrarPorClienteGestionado, and filterType below
			// under filtroTarea. Wire keys are fixed string literals, so renaming a field never
			// changes the sent name.
			if (this.mode != null) {
				map.put("tipoFiltrarPorClienteGestionado", this.mode);
			}
			if (this.filterType != null) {
				map.put("filtroTarea", this.filterType);
			}
			if (this.contactosDesdeLog != null) {
				map.put("contactosDesdeLog", this.contactosDesdeLog);
			}
			// taskId is a Long, idSubtype a String, and the other ids Integer; the map stores
			// whichever boxed value was given.
			if (this.taskId != null) {
				map.put("idTarea", this.taskId);
			}

			if (this.checkin != null) {
				map.put("checkin", this.checkin);
			}
			
			return new BeyondQueryMap(map);
		}

		/**
		 * Declared after build() but chains like the other setters. Call order has no effect,
		 * since build() reads all fields at once.
		 */
		public Builder setTaskId(Long taskId) {

			this.taskId = taskId;
			return this;
		}
	}
}
