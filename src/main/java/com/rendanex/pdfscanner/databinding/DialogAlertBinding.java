/*
 * Binds the dialog_alert layout's two buttons and two text views, all required. bind checks them
 * in order, tracking the current id in i so the NullPointerException names the first missing one.
 * On success, the root, cast to LinearLayout, and the four views go to the constructor. inflate
 * supplies a detached layout to bind.
 */
package com.rendanex.pdfscanner.databinding;

import com.rendanex.pdfscanner.R;
import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class DialogAlertBinding implements BindingHolder {
    public final Button firstButton;
    /**
     * Filled from the tvTitle id, not tvNoticeTitle.
     */
    public final TextView messageText;
    public final Button secondButton;
    /**
     * Filled from the tvNoticeTitle id.
     */
    public final TextView titleText;
    public final LinearLayout rootView;

    /**
     * Parameters follow lookup order: firstButton, secondButton, tvNoticeTitle, tvTitle. Swapping
     * the two TextView arguments would compile but exchange titleText and messageText.
     */
    public DialogAlertBinding(LinearLayout linearLayout, Button button, Button button2, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.firstButton = button;
        this.secondButton = button2;
        this.titleText = textView;
        this.messageText = textView2;
    }

    public static DialogAlertBinding bind(View view) {
        int i = R.id.firstButton;
        Button button = (Button) ViewFinder.findChildViewById(R.id.firstButton, view);
        if (button != null) {
            i = R.id.secondButton;
            Button button2 = (Button) ViewFinder.findChildViewById(R.id.secondButton, view);
            if (button2 != null) {
                i = R.id.tvNoticeTitle;
                TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tvNoticeTitle, view);
                if (textView != null) {
                    i = R.id.tvTitle;
                    TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.tvTitle, view);
                    if (textView2 != null) {
                        return new DialogAlertBinding((LinearLayout) view, button, button2, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogAlertBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and not attached.
        return bind(layoutInflater.inflate(R.layout.dialog_alert, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
