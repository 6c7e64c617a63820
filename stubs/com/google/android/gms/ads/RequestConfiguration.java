package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in (see AdError): settings for every request, such as the devices that get test ads. */
public class RequestConfiguration {
    /**
     * No getter here; the library exposes getTestDeviceIds and more settings, such as content
     * rating.
     */
    private final List<String> testDeviceIds;

    RequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static class Builder {
        private List<String> testDeviceIds = new ArrayList<>();

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            this.testDeviceIds = new ArrayList<>(testDeviceIds);
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(testDeviceIds);
        }
    }
}
