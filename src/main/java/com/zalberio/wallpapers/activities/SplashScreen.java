package com.zalberio.wallpapers.activities;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.zalberio.wallpapers.MainActivityNew;
import com.zalberio.wallpapers.karate.R;

/**
 * Plays the logo animation, then starts MainActivityNew and finishes, on every resume; offline,
 * once the connection-error dialog is confirmed.
 */
public class SplashScreen extends AppCompatActivity {

    protected View logoView;
    private AlertDialog connectionErrorDialog;

    /**
     * A network that is still connecting also counts as available.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    private void showConnectionErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashScreen.this);
        builder.setTitle(getString(R.string.error_connection_title));
        builder.setMessage(getString(R.string.error_connection_message));
        builder.setPositiveButton(getString(R.string.dialog_ok_button),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(SplashScreen.this, MainActivityNew.class));
                        finish();
                    }
                });

        connectionErrorDialog = builder.create();
        // Not cancelable, so only the OK button closes the dialog, and that button opens the main
        // screen and finishes this activity.
        connectionErrorDialog.setCancelable(false);
        connectionErrorDialog.show();
    }

    private void playLogoAnimation() {
        AnimatorSet jumpAnim = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.jump_and_blink);
        jumpAnim.setTarget(logoView);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(jumpAnim);
        // Setting the duration on the outer set applies 3500 ms to every child animation and
        // replaces the durations given in the animator XML.
        animatorSet.setDuration(3500);

        animatorSet.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        logoView = findViewById(R.id.makos_logo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        playLogoAnimation();

        // MobileAds.initialize is called only when a network is present.
        if (isNetworkAvailable()) {
            MobileAds.initialize(this);
        } else {
            showConnectionErrorDialog();
            return;
        }

        // Online only, right after the animation starts; offline the dialog's button does this.
        startActivity(new Intent(this, MainActivityNew.class));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume shows the dialog again, so none is left open or stacked while away.
        if (connectionErrorDialog != null) {
            connectionErrorDialog.dismiss();
        }
    }
}
