package android.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

public final class PrivacyDialog implements DialogInterface.OnClickListener, View.OnClickListener {
    private Activity activity;

    private PrivacyDialog(Activity activity) {
        this.activity = activity;
    }

    public static void showPrivacyDialog(Activity activity) {
        if (!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("AGREED_KEY", false)) {
            PrivacyDialog privacyDialog = new PrivacyDialog(activity);
            AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("Privacy Policy").setMessage("Do you agree to our privacy policy ?").setPositiveButton(android.R.string.yes, privacyDialog).setNeutralButton("Privacy Policy", privacyDialog).setNegativeButton(android.R.string.no, privacyDialog).setCancelable(false).create();
            dialog.show();
            // The neutral button opens the policy without dismissing the dialog.
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(privacyDialog);
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putBoolean("AGREED_KEY", true).apply();
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            this.activity.finish();
        }
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy-policy.example/2017/02/privacy-policy.html"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
    }
}
