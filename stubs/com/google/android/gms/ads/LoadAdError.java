package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in (see AdError): why a load failed; here always "no fill". */
public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * Takes only code and message; the library's LoadAdError also carries a domain, a cause and
     * response info.
     */
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** Hands a load's "no fill" answer to the main thread, where the SDK reports loads. */
    public static void answerNoFill(java.util.function.Consumer<LoadAdError> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.accept(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.")));
    }
}
