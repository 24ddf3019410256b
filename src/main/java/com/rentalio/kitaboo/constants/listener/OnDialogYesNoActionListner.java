package com.rentalio.kitaboo.constants.listener;

/**
 * Told which button of a two-button alert is tapped.
 */
public interface OnDialogYesNoActionListner {
    void onPostiveClick(Object o);

    void onNegativeClick(Object o);
}
