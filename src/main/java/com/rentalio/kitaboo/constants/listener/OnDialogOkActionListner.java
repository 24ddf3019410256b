package com.rentalio.kitaboo.constants.listener;

import android.view.View;

/**
 * Told when the OK button of an alert is tapped.
 */
public interface OnDialogOkActionListner {
    void onOKClick(View v);
}
