package com.rentalio.commons.sdkDatamodel;

/**
 * Reader SDK state of the open book.
 */
public class SDKManager {

    private static SDKManager instance;

    private float currentScale = 1f;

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
}
