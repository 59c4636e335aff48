/*
 * Builds the REST networking stack as Dagger bindings. A shared OkHttp-backed Client and a shared
 * Gson Converter feed a RestAdapter, which uses ApiHeaders as its request interceptor, and each
 * service interface is created from that adapter. The adapter is not scoped, so every service
 * provision builds a new adapter, but all of them reuse the singleton client and converter.
 */
package es.braratra.bebeyond.service.restadapter.serializer;

import android.app.Application;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.service.restadapter.ConsentimentService;
import es.braratra.bebeyond.service.restadapter.ContactService;
import es.braratra.bebeyond.service.restadapter.DocumentService;
import es.braratra.bebeyond.service.restadapter.EventService;
import es.braratra.bebeyond.service.restadapter.GeneralService;
import es.braratra.bebeyond.service.restadapter.TaskService;
import es.braratra.bebeyond.service.restadapter.UserService;
import es.braratra.bebeyond.ui.adapters.ClientTypeAdapter;
import es.braratra.bebeyond.ui.adapters.DateTypeAdapter;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

/**
 * With complete=false the module can depend on bindings supplied by other modules, and
 * library=true lets unused provisions pass Dagger's checks.
 */
@Module(injects = { ApiHeaders.class }, library = true, complete = false)
public class ApiModule {

	// Seconds, and used only as the connect timeout.
	public static final Integer TIMEOUT = 20;

	@Inject
	Application application;
	private static final String ENDPOINT = "https://api.crm.example/crm_erp/api-rest";

	@Provides
	@Singleton
	Client provideClient() {
		OkHttpClient client = new OkHttpClient();
		client.setConnectTimeout(TIMEOUT, TimeUnit.SECONDS);
		// The OkHttpClient is passed to MySSLTrust.configureClient, and its result is wrapped for
		// Retrofit; every service from this module shares this one instance.
		return new OkClient(MySSLTrust.configureClient(client));
	}

	@Provides
	RestAdapter provideRestAdapter(Client client, ApiHeaders headers, Converter converter) {
		// A "bebeyond.endpoint" system property, when set, replaces the built-in endpoint.
		// LogLevel.NONE keeps requests, and with them the Authorization header, out of the log.
		return new RestAdapter.Builder().setClient(client).setEndpoint(System.getProperty("bebeyond.endpoint", ENDPOINT))
				.setRequestInterceptor(headers).setConverter(converter)
				.setLogLevel(RestAdapter.LogLevel.NONE).build();
	}

	@Provides
	@Singleton
	public Converter getJSONConverter() {

		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
			public Date deserialize(JsonElement json, Type typeOfT,
					JsonDeserializationContext context) throws JsonParseException {

				return new Date(json.getAsJsonPrimitive().getAsLong());
			}
		});
		gsonBuilder.registerTypeAdapter(Date.class, new DateTypeAdapter());
		// ClientDTO values go through ClientTypeAdapter instead of Gson's reflective field
		// mapping.
		gsonBuilder.registerTypeAdapter(ClientDTO.class, new ClientTypeAdapter());
		// IDENTITY keeps JSON keys exactly equal to the Java field names, including case.
		Gson gson = gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create();
		return new GsonConverter(gson);
	}

	// Each provider below turns a service interface into a Retrofit proxy whose annotated methods
	// become HTTP calls against the adapter's endpoint.
	@Provides
	UserService provideUserService(RestAdapter restAdapter) {
		return restAdapter.create(UserService.class);
	}

	@Provides
	ClientService provideClientService(RestAdapter restAdapter) {
		return restAdapter.create(ClientService.class);
	}

	@Provides
	ContactService provideContactService(RestAdapter restAdapter) {
		return restAdapter.create(ContactService.class);
	}

	@Provides
	TaskService provideTaskService(RestAdapter restAdapter) {
		return restAdapter.create(TaskService.class);
	}

	@Provides
	DocumentService provideDocumentService(RestAdapter restAdapter) {
		return restAdapter.create(DocumentService.class);
	}

	@Provides
	ConsentimentService provideConsentimentService(RestAdapter restAdapter) {
		return restAdapter.create(ConsentimentService.class);
	}

	@Provides
	EventService provideEventService(RestAdapter restAdapter) {
		return restAdapter.create(EventService.class);
	}

	@Provides
	GeneralService provideGeneralService(RestAdapter restAdapter) {
		return restAdapter.create(GeneralService.class);
	}
}
