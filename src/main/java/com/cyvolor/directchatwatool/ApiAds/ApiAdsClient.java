/*
 * Builds one Retrofit instance on first use for BASE_URL, using the shared OkHttp builder, the
 * lenient Gson below and a main-thread callback executor, and returns that same instance on every
 * later call.
 */
package com.cyvolor.directchatwatool.ApiAds;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiAdsClient {

    public static final String BASE_URL = "https://api.example/admin-app/";
    private static Retrofit retrofit = null;
    /**
     * Public and static so other code can configure it, but build() runs only inside the first
     * getClient call, so changes made after that never reach the returned Retrofit.
     */
    public static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
    // Gson with the default settings and lenient parsing
    public static Gson gson = new GsonBuilder().setLenient().create();

    public static Retrofit getClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClient.interceptors().add(logging);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    // Answers arrive on the main thread, as Retrofit delivers them on Android.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
