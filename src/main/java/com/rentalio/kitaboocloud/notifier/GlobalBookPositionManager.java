/*
 * Process-wide singleton holding two bookshelf positions, the expanded group and the last selected
 * book, both -1 until set. The synchronized getInstance creates it on first use, so concurrent
 * first calls get the same instance.
 */
package com.rentalio.kitaboocloud.notifier;

/**
 * Remembers which bookshelf group is expanded and which book was selected last (-1: none).
 */
public class GlobalBookPositionManager {

    private static GlobalBookPositionManager instance;

    private int expandedGroupPosition = -1;
    private int lastSelectedBookPosition = -1;

    public static synchronized GlobalBookPositionManager getInstance() {
        if (instance == null) {
            instance = new GlobalBookPositionManager();
        }
        return instance;
    }

    public void setExpandedGroupPosition(int expandedGroupPosition) {
        this.expandedGroupPosition = expandedGroupPosition;
    }

    public void setLastSelectedBookPosition(int lastSelectedBookPosition) {
        this.lastSelectedBookPosition = lastSelectedBookPosition;
    }
}
