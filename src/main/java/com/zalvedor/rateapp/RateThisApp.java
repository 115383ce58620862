package com.zalvedor.rateapp;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalvedor.flatstomachworkout.R;

/**
 * Rating prompt. Four or five stars open the app's store page, fewer open a feedback mail; either
 * way the feedback counts as given, and getFeedBackGivenPreference then answers true.
 */
public class RateThisApp {

    private static final String PREF_FILE = "rate_this_app";
    private static final String KEY_FEEDBACK_GIVEN = "feedback_given";
    private static final String MAIL_TO = "feedback@mail.example";

    private final Context context;

    public RateThisApp(Context context) {
        this.context = context;
    }

    /**
     * False until a rating of at least one star is submitted. It is static so callers need no
     * instance.
     */
    public static boolean getFeedBackGivenPreference(Context context) {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
                .getBoolean(KEY_FEEDBACK_GIVEN, false);
    }

    private void setFeedBackGivenPreference() {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_FEEDBACK_GIVEN, true);
        // apply writes in the background but updates the in-memory value at once, so an immediate
        // read already sees true.
        editor.apply();
    }

    /**
     * The dialog is shown on the given context; the preference and the store or mail screens go
     * through the context this object was made with. "Later", or no star chosen, closes the
     * dialog without counting as feedback, so it is offered again next time.
     */
    public void showFeedBackDialog(final Context context, final String packageName, final String appName) {
        // Null parent, since the dialog supplies the container for the layout.
        View view = LayoutInflater.from(context).inflate(R.layout.rate_app_dialog, null);
        ((TextView) view.findViewById(R.id.rate_app_title)).setText(context.getString(R.string.rate_app_title, appName));
        final RatingBar ratingBar = view.findViewById(R.id.rate_app_rating);
        new AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton(R.string.rate_app_submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cast drops half stars: 3.5 counts as 3 and opens the mail.
                        int stars = (int) ratingBar.getRating();
                        if (stars == 0) {
                            return;
                        }
                        // Set before leaving for the store or mail, so the prompt counts as
                        // answered even if that screen does not open.
                        setFeedBackGivenPreference();
                        if (stars >= 4) {
                            openStorePage(packageName);
                        } else {
                            sendFeedbackMail(appName);
                        }
                    }
                })
                .setNegativeButton(R.string.rate_app_later, null)
                .show();
    }

    private void openStorePage(String packageName) {
        try {
            // Tries a store app first. If nothing handles market: links, it falls back to the
            // store's web page in a browser.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private void sendFeedbackMail(String appName) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/email");
        send.putExtra(Intent.EXTRA_EMAIL, new String[]{MAIL_TO});
        send.putExtra(Intent.EXTRA_SUBJECT, appName + " - Feedback");
        // The chooser lets the user pick the mail app each time.
        context.startActivity(Intent.createChooser(send, "Send Feedback:"));
    }
}
