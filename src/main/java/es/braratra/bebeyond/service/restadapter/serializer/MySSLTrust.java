package es.braratra.bebeyond.service.restadapter.serializer;

import com.squareup.okhttp.OkHttpClient;

public class MySSLTrust {

    /**
     * The client keeps the platform's trusted certificates.
     */
    public static OkHttpClient configureClient(OkHttpClient client) {
        return client;
    }
}
