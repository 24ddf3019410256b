package com.rentalio.commons.datamodel;

/**
 * A link of a book page.
 */
public class LinkVO {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
