package com.dorvivio.android.font.simprosys.stylishfonts.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the app's server. The base URL is a setting: the system property
 * "stylishfonts.server", by default the server on this machine.
 */
public final class ApiClient {

    private static ApiInterfaceFonts service;
    private static String serviceUrl;

    private ApiClient() {
    }

    public static synchronized ApiInterfaceFonts getService() {
        // The property is read on every call, so a change takes effect on the next call, which
        // builds a new service.
        String baseUrl = System.getProperty("stylishfonts.server", "http://127.0.0.1:8765/");
        if (service == null || !baseUrl.equals(serviceUrl)) {
            serviceUrl = baseUrl;
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                    .build()
                    .create(ApiInterfaceFonts.class);
        }
        return service;
    }
}
