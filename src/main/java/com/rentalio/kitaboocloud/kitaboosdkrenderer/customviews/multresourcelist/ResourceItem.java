/*
 * Holds an icon string, a title and a page number for one resource, set once in the constructor
 * and read only through getters.
 */
package com.rentalio.kitaboocloud.kitaboosdkrenderer.customviews.multresourcelist;

public class ResourceItem {
    private String resourceIcon;
    private String resourceTitle;
    private int pageNumber;

    public ResourceItem(String resourceIcon, String resourceTitle, int pageNumber) {
        this.resourceIcon = resourceIcon;
        this.resourceTitle = resourceTitle;
        this.pageNumber = pageNumber;
    }

    public String getResourceIcon() {
        return resourceIcon;
    }

    public String getResourceTitle() {
        return resourceTitle;
    }

    public int getPageNumber() {
        return pageNumber;
    }
}
