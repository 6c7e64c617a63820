package com.cyvolor.directchatwatool.ApiAds;

import com.cyvolor.directchatwatool.Model.ResponseApp;

import i.d_2;
import i.i0.c_2;
import i.i0.e_2;
import i.i0.o;

public interface ApiAdsInterface {

    /**
     * packageName is sent under the name "package". api.php is resolved against BASE_URL.
     */
    @e_2
    @o("api.php")
    d_2<ResponseApp> getAll(@c_2("package") String packageName);

}
