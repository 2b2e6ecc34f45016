package com.fenvinor.admobmanager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.awesomelockscreen.launcherthemeforiphone7.R;

/**
 * Reads the current ad on create and again on an image tap, so one must be held at both times.
 */
public final class AdActivity extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ad);
        ImageView imageView = findViewById(R.id.adImage);
        imageView.setImageBitmap(AdsRequester.getCurrentAd().getBitmap());
        imageView.setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    // A tap on the image opens the ad's link; the close button only closes.
    @Override
    public final void onClick(View view) {
        boolean clicked = view.getId() == R.id.adImage;
        if (clicked) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdsRequester.getCurrentAd().getLink())));
        }
        // Reported after the link is started and before finish; true only for the image.
        AdsRequester.reportAdClosed(clicked);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back counts as a close without a click, like the close button.
        AdsRequester.reportAdClosed(false);
        finish();
    }
}
