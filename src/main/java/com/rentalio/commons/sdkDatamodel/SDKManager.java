package com.rentalio.commons.sdkDatamodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reader SDK state of the open book.
 */
public class SDKManager {

    private static SDKManager instance;

    private float currentScale = 1f;
    private List<Long> bookIdListForMultiCategory = new ArrayList<>();

    public static synchronized SDKManager getInstance() {
        if (instance == null) {
            instance = new SDKManager();
        }
        return instance;
    }

    public float getCurrentScale() {
        return currentScale;
    }

    public void setCurrentScale(float currentScale) {
        this.currentScale = currentScale;
    }

    /** The ids of the books the open book stands for when it is in several categories; else empty. */
    public List<Long> getBookIdListForMultiCategory() {
        return bookIdListForMultiCategory;
    }

    public void setBookIdListForMultiCategory(List<Long> bookIdListForMultiCategory) {
        this.bookIdListForMultiCategory = bookIdListForMultiCategory;
    }
}
