/*
 * Counts app launches and, once enough launches and enough time have passed, shows a dialog asking
 * the user to rate the app in the store. Each rateIfDue call adds one to a counter and records the
 * first-launch time in the "apprater" preferences, then may show the dialog, which shares the same
 * editor. Rate and No thanks set a flag that stops all later counting and prompts. Remind me later
 * writes nothing, so the prompt returns on the next call that qualifies.
 */
package com.zalberio.wallpapers.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.zalberio.wallpapers.karate.R;

public class AppRater {

    public static void rateIfDue(Context context) {
        // Get shared preferences
        SharedPreferences.Editor editor = null;

        final SharedPreferences prefs
                = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);

        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);

        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait at least 3 days before opening
        if (launch_count >= 3) {
            // 3 * 24 * 60 * 60 * 1000 is 259,200,000 ms, which is three days and fits in an int.
            // Once the count reaches 3, the prompt shows on every call made three or more days
            // after the first launch, until Rate or No thanks is pressed.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (3 * 24 * 60 * 60 * 1000)) {
                showRateDialog(context, editor);
            }
        }

        // apply runs after the dialog is shown but before any button is pressed, and it saves the
        // counter and the date. A later button press writes dontshowagain through the same editor
        // with commit.
        editor.apply();
    }

    private static void disableRatePrompt(SharedPreferences.Editor editor) {
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }
    }

    /**
     * Rate and No thanks both disable the prompt; Rate also opens a market: details URI for this
     * package. The neutral button only closes the dialog.
     */
    private static void showRateDialog(final Context context,
                                       final SharedPreferences.Editor editor) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(context.getString(R.string.rate_app_title, context.getString(R.string.app_name)));
        builder.setMessage(context.getString(R.string.rate_app_message_text, context.getString(R.string.app_name)));
        builder.setPositiveButton(context.getString(R.string.dialog_rate_button),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        disableRatePrompt(editor);

                        // Open app store

                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                .parse("market://details?id="
                                        + context.getPackageName()));

                        context.startActivity(intent);

                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(context.getString(R.string.dialog_no_thanks_button),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        disableRatePrompt(editor);
                        dialog.dismiss();
                    }
                });
        builder.setNeutralButton(context.getString(R.string.dialog_remind_me_later_button),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();

    }

}
