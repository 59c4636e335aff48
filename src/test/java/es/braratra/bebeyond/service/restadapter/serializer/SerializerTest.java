/*
 * Checks two parts of the REST layer: the ApiHeaders interceptor that adds headers to requests,
 * and the JSON converter that ApiModule builds for request and response bodies. The header test
 * passes in a RequestFacade whose only working method writes into a shared map, then reads that
 * map after each intercept. The converter test feeds literal JSON and checks which client subclass
 * comes back and how a Date is written and read again.
 */
package es.braratra.bebeyond.service.restadapter.serializer;

import static es.braratra.bebeyond.TestSupport.graph;
import static es.braratra.bebeyond.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.google.gson.reflect.TypeToken;

import es.braratra.bebeyond.StubServerRunner;
import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.ui.util.Utils;
import es.braratra.utils.PreferencesUtils;
import es.braratra.utils.SessionUser;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import retrofit.RequestInterceptor.RequestFacade;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedString;

/**
 * What every request carries and how its bodies are read and written.
 */
@RunWith(StubServerRunner.class)
public class SerializerTest {

    /**
     * Never cleared, so a later intercept overwrites keys in place and a header from an earlier
     * call stays unless it is sent again.
     */
    private final Map<String, String> headers = new HashMap<String, String>();

    /**
     * Only addHeader records anything; path and query parameters are dropped because the
     * assertions look at headers alone.
     */
    private final RequestFacade request = new RequestFacade() {
        @Override
        public void addHeader(String name, String value) {
            headers.put(name, value);
        }

        @Override
        public void addPathParam(String name, String value) {
        }

        @Override
        public void addEncodedPathParam(String name, String value) {
        }

        @Override
        public void addQueryParam(String name, String value) {
        }

        @Override
        public void addEncodedQueryParam(String name, String value) {
        }
    };

    @Test
    public void headersCarryTheTokenOnlyWhenStoredAndAlwaysTheUsersLocale() {
        Application application = RuntimeEnvironment.getApplication();
        ApiHeaders apiHeaders = graph().get(ApiHeaders.class);
        // No token is stored yet, so Accept-Language is expected to be the only header;
        // Authorization and X-API-key appear only after the token below.
        apiHeaders.intercept(request);
        assertEquals(Collections.singleton("Accept-Language"), headers.keySet());

        SessionUser sessionUser = graph().get(SessionUser.class);
        // The es-ES expectations below are tied to the session user, so the test first waits for
        // SessionUser to hold one.
        waitUntil(() -> sessionUser.getUser(UserDTO.class) != null);
        // Stored under the key ApiHeaders reads; the header is expected to be this exact value
        // after a "Basic " prefix.
        new PreferencesUtils(application).setPreferences("auth_token", "dG9rZW4=");
        apiHeaders.intercept(request);
        assertEquals("Basic dG9rZW4=", headers.get("Authorization"));
        assertEquals("YOUR_API_KEY", headers.get("X-API-key"));
        assertEquals("es-ES", headers.get("Accept-Language"));

        // With no user the forced locale is en-US; with the session user it is es-ES, the same tag
        // the Accept-Language header carried.
        Utils.forceLocale(application, null);
        assertEquals("en-US", application.getResources().getConfiguration().getLocales().get(0).toLanguageTag());
        Utils.forceLocale(application, sessionUser.getUser(UserDTO.class));
        assertEquals("es-ES", application.getResources().getConfiguration().getLocales().get(0).toLanguageTag());
    }

    @Test
    public void clientsAreReadByTheirClassAndDatesAsEpochMillis() throws Exception {
        Converter converter = new ApiModule().getJSONConverter();
        // The anonymous TypeToken keeps the generic ResponseDTO<List<ClientDTO>> type at runtime,
        // so the converter can resolve the list's elements; the JSON uses single quotes, which the
        // test expects the converter to accept.
        ResponseDTO<List<ClientDTO>> response = (ResponseDTO<List<ClientDTO>>) converter.fromBody(
                new TypedString("{'code':'200','response':[{'id':1,'clientClass':1},{'id':2,'clientClass':2}]}"),
                new TypeToken<ResponseDTO<List<ClientDTO>>>() { }.getType());
        // clientClass 1 is expected to yield BusinessDTO and 2 to yield IndividualDTO, although
        // both are read as ClientDTO.
        assertTrue(response.getResponse().get(0) instanceof BusinessDTO);
        assertTrue(response.getResponse().get(1) instanceof IndividualDTO);
        try {
            // clientClass 3 has no subclass, so reading it must throw ConversionException;
            // reaching fail() means it was accepted.
            converter.fromBody(new TypedString("{'clientClass':3}"), ClientDTO.class);
            fail();
        } catch (ConversionException expected) {
        }

        UserDTO user = new UserDTO();
        // The expected output holds only bornDate, written as this same millisecond number, so
        // fields left unset must be left out of the JSON.
        user.setBornDate(new Date(454118400000L));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        converter.toBody(user).writeTo(body);
        assertEquals("{\"bornDate\":454118400000}", body.toString("UTF-8"));
        // Reading the written body back must give an equal Date, so writing and reading use the
        // same encoding.
        UserDTO read = (UserDTO) converter.fromBody(new TypedString(body.toString("UTF-8")), UserDTO.class);
        assertEquals(user.getBornDate(), read.getBornDate());
    }
}
