/*
 * Keeps one process-wide Retrofit adapter built on a shared OkHttpClient and aimed at
 * Constants.BASE_URL. getRestAdapter builds the client and adapter once, under double-checked
 * locking, then returns whatever adapter is current. addRequestInterceptor replaces that adapter
 * with one that sends the given token as a Cookie header on every request, so later getRestAdapter
 * calls return the cookie-bearing adapter. addRequestInterceptor reuses okHttpClient, which exists
 * only after getRestAdapter has run once.
 */
package util;

import Model.Constants;

import com.squareup.okhttp.OkHttpClient;

import retrofit.RequestInterceptor;
import retrofit.client.OkClient;

public class RestAdapter {
    /**
     * Volatile lets the unlocked first check see a fully built instance.
     */
    private static volatile RestAdapter instance;
    private static retrofit.RestAdapter restAdapter;
    private static OkHttpClient okHttpClient;
    private static final String baseUrl = Constants.BASE_URL;

    private RestAdapter() {
    }

    private static RestAdapter getInstance() {
        if (instance == null) {
            synchronized (RestAdapter.class) {
                if (instance == null) {
                    // The client must exist before createRestAdapter, which wraps it in an
                    // OkClient. instance is set last, so no other thread sees it before the
                    // adapter is built.
                    initOkHttpClient();
                    createRestAdapter();
                    instance = new RestAdapter();
                }
            }
        }
        return instance;
    }

    private static void initOkHttpClient() {
        okHttpClient = new OkHttpClient();
    }

    private static void createRestAdapter() {
        restAdapter = new retrofit.RestAdapter.Builder()
                .setClient(new OkClient(okHttpClient))
                .setEndpoint(baseUrl)
                .setLogLevel(retrofit.RestAdapter.LogLevel.FULL)
                .build();
    }

    public static retrofit.RestAdapter getRestAdapter() {
        getInstance(); // Ensure instance is initialized
        // This returns the static field, which addRequestInterceptor may have replaced, so the
        // adapter returned can differ from the one built in getInstance.
        return restAdapter;
    }

    public static retrofit.RestAdapter addRequestInterceptor(final String authToken) {
        RequestInterceptor requestInterceptor = getRequestInterceptor(authToken);

        // BASIC keeps the session cookie header out of the logs
        restAdapter = new retrofit.RestAdapter.Builder()
                .setClient(new OkClient(okHttpClient))
                .setEndpoint(baseUrl)
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(retrofit.RestAdapter.LogLevel.BASIC)
                .build();
        // The returned adapter is also stored as the shared one, so it stays in effect until this
        // method is called again.
        return restAdapter;
    }

    private static RequestInterceptor getRequestInterceptor(final String authToken) {
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // Every request through this adapter carries authToken as the full Cookie header
                // value.
                request.addHeader("Cookie", authToken);
            }
        };
    }
}
