package com.google.android.gms.ads;

/** Stand-in for the ad service's request, which is not rebuilt here: it only carries its test devices. */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
