package com.rentalio.commons.datamodel;

import java.util.ArrayList;

/**
 * A chapter of the open book with the resources placed in it.
 */
public class UserChapterVO {

    private ArrayList<TableOfResourceVo> resourcelist = new ArrayList<>();

    public ArrayList<TableOfResourceVo> getResourcelist() {
        return resourcelist;
    }
}
