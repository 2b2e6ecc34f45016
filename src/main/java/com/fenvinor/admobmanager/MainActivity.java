package com.fenvinor.admobmanager;

import android.app.Activity;
import android.os.Bundle;
import android.privacy.PrivacyDialog;
import android.view.View;

import com.awesomelockscreen.launcherthemeforiphone7.R;

public final class MainActivity extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.main);
        findViewById(R.id.next).setOnClickListener(this);
        // The privacy dialog comes first; the tests expect a refusal to finish this activity.
        PrivacyDialog.showPrivacyDialog(this);
        // Banner unit 0 with this default id; the tests expect a saved server id to be used
        // instead.
        UnitRequester.createBannerView(this, 0, "ca-app-pub-0000000000000000/1111111111");
    }

    // Each press is a user action that the ad rotation counts.
    @Override
    public final void onClick(View view) {
        UnitRequester.advanceUnitCounter();
    }
}
