package com.rentalio.kitaboocloud.abstracts;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's activities.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * True while the reader is open.
     */
    public static boolean isReaderOpen;
}
