/*
 * Marks the given view as important for accessibility and focusable, so screen readers and focus
 * navigation can reach it.
 */
package com.rentalio.kitaboocloud.common;

import android.view.View;

/**
 * Makes views reachable by screen readers.
 */
public class AccessibilityController {

    public static void setViewAccessibility(View view) {
        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        view.setFocusable(true);
    }
}
