/*
 * Declares one Retrofit call that POSTs the package name as a form field to api.php and parses the
 * reply into ResponseApp.
 */
package com.cyvolor.directchatwatool.ApiAds;

import com.cyvolor.directchatwatool.Model.ResponseApp;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiAdsInterface {

    @FormUrlEncoded
    @POST("api.php")
    Call<ResponseApp> getAll(@Field("package") String packageName);

}
