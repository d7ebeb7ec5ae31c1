/*
 * Decides at launch whether to continue to the main screen or ask the user to update. onCreate
 * reads the stored prefs and compares the stored version_code with this build's value of 3. A
 * larger stored value shows the update dialog; otherwise a two-second timer opens MainActivity and
 * finishes the splash. The dialog's Update button sends the user to the store listing through
 * openPlayStore, and Dismiss closes the splash without moving on.
 */
package net.landarex.lightvpn.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import net.landarex.lightvpn.R;

public class SplashScreen extends AppCompatActivity {
    /**
     * Assigned in onCreate before either the version check or showUpdateDialog reads it.
     */
    SharedPreferences prefs;

    private void startCountdown() {
        // The interval equals the total time, so onTick has nothing to do and onFinish fires once
        // after 2000 ms.
        new CountDownTimer(2000, 2000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                Intent i = new Intent(getBaseContext(), MainActivity.class);
                startActivity(i);
                // Finishing the splash keeps back from MainActivity from returning here.
                finish();
            }
        }.start();
    }

    protected void openPlayStore() {
        final Uri uri = Uri.parse("market://details?id=" + getPackageName());
        final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store out of this task's back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a separate document.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // No store app installed, fall back to the browser
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    public SharedPreferences getAppPrefs() {
        // Uses the same file name and private mode as Traffic, so both screens read and write one
        // preference store.
        return getSharedPreferences("NORTHGHOST_SHAREDPREFS", Context.MODE_PRIVATE);
    }

    /**
     * Shows the update prompt in the shared fullscreen_dialog layout with an orange update icon.
     * The message is the stored version_words text, or empty if none is stored. The dialog cannot
     * be cancelled, so the user must choose Update or Dismiss.
     */
    public void showUpdateDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = this.getLayoutInflater().inflate(R.layout.fullscreen_dialog, null);
        builder.setView(view);
        final Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        TextView title = view.findViewById(R.id.title);
        TextView message = view.findViewById(R.id.message);
        LinearLayout buttonsLayout = view.findViewById(R.id.buttonsLayout);
        LinearLayout contentLayout = view.findViewById(R.id.contentLayout);
        LinearLayout iconLayout = view.findViewById(R.id.iconLayout);
        Button primaryButton = view.findViewById(R.id.primaryButton);
        Button secondaryButton = view.findViewById(R.id.secondaryButton);
        ImageView iconView = view.findViewById(R.id.iconView);
        View dividerView = view.findViewById(R.id.divider);
        iconView.setImageDrawable(getResources().getDrawable(R.drawable.ic_system_update_white_48px));
        iconLayout.setBackgroundResource(R.drawable.background_orange_gradient);
        buttonsLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
        title.setText("Update");
        message.setText(prefs.getString("version_words", ""));
        primaryButton.setText("Update");
        secondaryButton.setText("Dismiss");
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open after Update, so a user who comes back from the store sees
                // it again.
                openPlayStore();
            }
        });
        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss finishes the splash without starting MainActivity.
                finish();
            }
        });
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.splash_activity);
        // prefs must be set here, before the version check and before showUpdateDialog reads
        // version_words.
        prefs = getAppPrefs();

        // Ask for an update when the stored version code is newer than this build
        if (3 < Integer.valueOf(prefs.getString("version_code",
                String.valueOf(3)))) {
            // Example: a stored "4" gives 3 < 4, so the dialog shows. A stored "3", or a missing
            // key (which defaults to "3"), goes to the countdown.
            showUpdateDialog();
        } else {
            startCountdown();
        }
    }
}
