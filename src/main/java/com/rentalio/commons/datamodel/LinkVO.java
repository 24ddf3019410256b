/*
 * Mutable bean for one link on a page, plus the LinkType and LinkMarkupType enums that
 * TableOfResourceVo reuses for its type and category. Fields start at Java defaults (null strings,
 * 0 ints, false) until their setters run; GlossaryView reads the tooltip and SDKManager keeps the
 * markup link last opened.
 */
package com.rentalio.commons.datamodel;

/**
 * A link placed on a book page (a glossary word, an audio, a video, a web address ...), as the
 * reader hands it to the views that show it.
 */
public class LinkVO {

    /**
     * What a link opens.
     */
    public enum LinkType {
        /**
         * ordinal() and compareTo follow this declaration order, so inserting or reordering
         * constants changes them; valueOf needs the exact upper-case name.
         */
        LINK, WEB_ADDRESSES, EXTERNAL_WEB_LINK, ACTIVITY, HTML_WRAP, EXTERNAL_HTML_WRAP, KITABOO_WIDGET,
        ACTIVITY_INJECTION, AUDIO, KALTURASTREAMING, IMAGE, INTERACTIVE, JUMP_TO_BOOK, TOC, VIDEO, VIMEO_VIDEO,
        YOUTUBESTREAMING, DOCUMENTS, EXTERNAL_DOCUMENTS, SURVEY, STANDALONE_INSTRUCTION, SLIDESHOW, GLOSSARY
    }

    /**
     * The category a markup is filed under; NONE when it has none.
     */
    public enum LinkMarkupType {
        /**
         * NONE is first (ordinal 0) and is the category TableOfResourceVo starts with.
         */
        NONE, ADDITIONAL_RESOURCES, ADDITIONAL_RHYMES, LESSON_PLAN, STUDENT_WORK_SHEET, SUMMARY_LESSON_PLAN,
        COMPREHENSIVE_LESSON_PLAN, ANSWER_KEYS, TEST_PAPER, TEST_GENERATOR, EMBEDDED_INTERACTIVITY, INTERACTIVITY,
        ANIMATION, VIDEO, POEM_AUDIO, PROSE_AUDIO, AUDIO, APPENDICES, WORKSHEET, WEB_LINK, GLOSSARY, PRONUNCIATION,
        LEARNING_NUGGETS, GAME, GEOME_TOOL, ABACUS, GEOMETRY_BOX, PDF, TOOL, STUDENT_ANSWER_KEYS, EXERCISE, SLIDE_SHOW
    }

    /**
     * A plain String here, while TableOfResourceVo holds a LinkType; LinkType.valueOf on this
     * value throws IllegalArgumentException unless it is an exact constant name.
     */
    private String type;
    private int folioID;
    /**
     * LinkFactory.getActivityType splits this on ';' and returns what follows "activityType:",
     * e.g. "referenceId:12;activityType:html" gives "html"; it calls split, so it needs the value
     * set.
     */
    private String properties;
    private String url;
    private String iconUrl;
    private int pageID;
    private int linkID;
    private boolean mIsExternal;
    private String srtUrl;
    private String tooltip;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getFolioID() {
        return folioID;
    }

    public void setFolioID(int folioID) {
        this.folioID = folioID;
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

    public int getPageID() {
        return pageID;
    }

    public void setPageID(int pageID) {
        this.pageID = pageID;
    }

    public void setLinkID(int linkID) {
        this.linkID = linkID;
    }

    public void setmIsExternal(boolean mIsExternal) {
        this.mIsExternal = mIsExternal;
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
