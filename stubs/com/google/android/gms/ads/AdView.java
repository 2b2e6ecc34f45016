// Stand-in for the ad SDK's banner view. The ad SDK is not rebuilt here: a loaded banner shows its unit id as text.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

public final class AdView extends TextView {
    private String unitId;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The size is ignored here; the ad SDK's banner lays itself out by it.
     */
    public final void setAdSize(AdSize size) {
    }

    public final void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public final void loadAd(AdRequest request) {
        setText("Banner " + this.unitId);
        Log.i("Ads", "Banner " + this.unitId + " loaded");
    }
}
