package com.galdenix.beetoolkit.bl.api;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService once and keeps it until clearService (logout). The server's address is
 * the system property beetoolkit.api.url.
 */
public class ApiUtils {

    public static final String BASE_URL_PROPERTY = "beetoolkit.api.url";
    /**
     * Used when the property is unset. Retrofit wants a base URL ending in "/", so a value set
     * through the property must keep the trailing slash.
     */
    private static final String BASE_URL = "http://localhost:8095/";

    private static ApiService service;
    private static ApiService authService;
    private static String serviceAuthKey;

    /**
     * The service without the Authorization header, for login and auth key.
     */
    public static synchronized ApiService getService() {
        if (service == null) {
            service = create(new OkHttpClient());
        }
        return service;
    }

    /**
     * The key is sent as it is given in the Authorization header, so callers prefix "Bearer ".
     */
    public static synchronized ApiService getService(final String authKey) {
        // authKey must not be null, since equals is called on it. A different key rebuilds the
        // service, and the earlier one is dropped.
        if (authService == null || !authKey.equals(serviceAuthKey)) {
            serviceAuthKey = authKey;
            authService = create(new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("Authorization", authKey).build()))
                    .build());
        }
        return authService;
    }

    /**
     * The next getService builds a new service and reads the base URL property again.
     */
    public static synchronized void clearService() {
        service = null;
        authService = null;
        serviceAuthKey = null;
    }

    /**
     * The property is read only here, so a change is picked up only when a service is rebuilt.
     */
    private static ApiService create(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
