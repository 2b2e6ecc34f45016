// Stand-in for the ad SDK's interstitial ad (shrunk name e). The ad SDK is not rebuilt here: a load ends on the
// main looper, failed where no unit id is set, else loaded; showing only logs and closes the ad at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class e {
    private String unitId;
    private a_2 listener;
    private boolean loading;
    private boolean loaded;

    public e(Context context) {
    }

    public final void a(String str) {
        this.unitId = str;
    }

    public final String a() {
        return this.unitId;
    }

    public final void a(a_2 listener) {
        this.listener = listener;
    }

    public final void a(c request) {
        this.loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            this.loading = false;
            this.loaded = this.unitId != null && !this.unitId.isEmpty();
            Log.i("Ads", "Interstitial " + this.unitId + (this.loaded ? " loaded" : " failed to load"));
            if (!this.loaded) {
                this.listener.a(0);
            }
        });
    }

    public final boolean b() {
        return this.loaded;
    }

    public final boolean c() {
        return this.loading;
    }

    public final void d() {
        if (this.loaded) {
            this.loaded = false;
            Log.i("Ads", "Interstitial " + this.unitId + " shown");
            this.listener.c();
        }
    }
}
