/*
 * Rate screen that records in shared preferences when the prompt was first shown and opens a
 * feedback email. The "has.ask.rate.at" value is 0 when never stored, a timestamp once shown, and
 * -1 after feedback is chosen.
 */
package com.rendanex.pdfscanner.ui.rate;

import com.rendanex.base.BaseActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import rating.RateCallback;

import com.rendanex.pdfscanner.R;
import com.rendanex.pdfscanner.databinding.ActivityRateBinding;

import prefs.MessageHolder;

public final class RateActivity extends BaseActivity<ActivityRateBinding> implements RateCallback {
    @Override
    public final void initData() {
        MessageHolder holder = MessageHolder.getInstance();
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences preferences = (SharedPreferences) holder.preferences;
        // Remember the first time the rate screen was shown
        if (preferences.getLong("has.ask.rate.at", 0L) == 0L) {
            preferences.edit().putLong("has.ask.rate.at", currentTimeMillis).apply();
        }
    }

    @Override
    public final void initViews() {
        setBinding(ActivityRateBinding.inflate(getLayoutInflater()));
    }

    @Override
    public final void sendFeedbackEmail() {
        ((SharedPreferences) MessageHolder.getInstance().preferences).edit().putLong("has.ask.rate.at", -1L).apply();

        // The body text is percent-encoded by Uri.encode so spaces and symbols survive inside the
        // mailto query.
        String body = "mailto:" + getString(R.string.rate_email) +
                "?body=" + Uri.encode(getString(R.string.rate_email_body));
        String subject = "[" + getPackageName() + "] - Feedback";
        if (!TextUtils.isEmpty(subject)) {
            body = body + "&subject=" + Uri.encode(subject);
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(body));
        // ACTION_SENDTO with a mailto uri limits the chooser to apps that handle email addresses.
        startActivity(Intent.createChooser(intent, getString(R.string.title_feedback)));
        finish();
    }
}
