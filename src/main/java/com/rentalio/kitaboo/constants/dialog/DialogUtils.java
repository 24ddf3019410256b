package com.rentalio.kitaboo.constants.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Toast;

import com.rentalio.kitaboo.constants.listener.OnDialogOkActionListner;
import com.rentalio.kitaboo.constants.listener.OnDialogYesNoActionListner;

/**
 * Alerts and toasts. The view handed in is passed back to the listener of the tapped button.
 */
public class DialogUtils {

    /**
     * An alert with one OK button (type 1); the listener may be null.
     */
    public static void showAlert(View view, int type, Context context, String title, String message, OnDialogOkActionListner listener) {
        showOKAlert(view, type, context, title, message, listener);
    }

    public static void showOKAlert(final View view, int type, Context context, String title, String message, final OnDialogOkActionListner listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onOKClick(view);
                    }
                })
                .show();
    }

    /**
     * An alert whose message is set in bold above the second line (e.g. a last-active date), with a
     * positive and a negative button.
     */
    public static void showAlertWithBoldTitleForMultiSession(View view, Context context, String message, String secondLine,
                                                             String positiveText, String negativeText, final OnDialogYesNoActionListner listener) {
        SpannableString boldTitle = new SpannableString(message);
        boldTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        new AlertDialog.Builder(context)
                .setTitle(boldTitle)
                .setMessage(secondLine)
                .setPositiveButton(positiveText, (dialog, which) -> listener.onPostiveClick(null))
                .setNegativeButton(negativeText, (dialog, which) -> listener.onNegativeClick(null))
                .show();
    }

    public static void displayToast(Context context, String text, int duration, int gravity) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
