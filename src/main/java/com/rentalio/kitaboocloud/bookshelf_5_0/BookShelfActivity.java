package com.rentalio.kitaboocloud.bookshelf_5_0;

import android.os.Bundle;

import com.rentalio.kitaboocloud.abstracts.BaseActivity;

/**
 * The bookshelf, opened after sign-in (a shell until the shelf is written).
 */
public class BookShelfActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
