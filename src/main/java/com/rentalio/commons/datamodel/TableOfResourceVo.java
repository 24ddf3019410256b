/*
 * Mutable bean for one table-of-resources entry; SDKManager's markup list and each UserChapterVO's
 * resource list hold these, and OnTORItemClick.onTorItemClick receives the one picked. Unlike
 * LinkVO, it types the link with the LinkType enum and adds a category, a resource name and a
 * resourceID.
 */
package com.rentalio.commons.datamodel;

/**
 * One entry of a book's table of resources: a markup placed on a page, with its type, its markup
 * category and a "key:value;key:value" properties string (referenceId, activityType, ...).
 */
public class TableOfResourceVo {

    /**
     * No default: null until setType runs, and a switch on a null enum throws
     * NullPointerException.
     */
    private LinkVO.LinkType type;
    /**
     * Starts as NONE, so an entry never given a category reads NONE rather than null, unless
     * setMarkupIconType(null) is called.
     */
    private LinkVO.LinkMarkupType markupIconType = LinkVO.LinkMarkupType.NONE;
    private String resourceName;
    private int folioNo;
    private int pageID;
    private int resourceID;
    /**
     * Same "key:value;key:value" form as LinkVO's properties, which LinkFactory.getActivityType
     * splits on ';'.
     */
    private String properties;
    private String url;
    private String iconUrl;
    private String srtUrl;
    private String tooltip;

    public LinkVO.LinkType getType() {
        return type;
    }

    public void setType(LinkVO.LinkType type) {
        this.type = type;
    }

    public LinkVO.LinkMarkupType getMarkupIconType() {
        return markupIconType;
    }

    public void setMarkupIconType(LinkVO.LinkMarkupType markupIconType) {
        this.markupIconType = markupIconType;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public int getFolioNo() {
        return folioNo;
    }

    public void setFolioNo(int folioNo) {
        this.folioNo = folioNo;
    }

    public int getPageID() {
        return pageID;
    }

    public void setPageID(int pageID) {
        this.pageID = pageID;
    }

    public int getResourceID() {
        return resourceID;
    }

    public void setResourceID(int resourceID) {
        this.resourceID = resourceID;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSrtUrl() {
        return srtUrl;
    }

    public void setSrtUrl(String srtUrl) {
        this.srtUrl = srtUrl;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }
}
