// Stand-in for the ad SDK's ad request and its builder. The ad SDK is not rebuilt here.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public final AdRequest build() {
            return new AdRequest();
        }
    }
}
