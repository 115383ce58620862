package com.zalvedor.flatstomachworkout.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the cross-promotion server. The base URL is a setting that points
 * at this machine by default; setBaseUrl changes it, and the next getApiService builds a client
 * for the new address.
 */
public class RetroClient {

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8089/";

    private static String baseUrl = DEFAULT_BASE_URL;
    private static Retrofit retrofit;

    /**
     * Drops the cached client so the next call builds one for the new URL. Retrofit rejects a base
     * URL that does not end in "/".
     */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        retrofit = null;
    }

    private static synchronized Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static ApiService getApiService() {
        // Each call creates a new proxy; a service made before setBaseUrl keeps its old address.
        return getRetrofitInstance().create(ApiService.class);
    }
}
