package com.rentalio.commons.sdkDatamodel;

import com.rentalio.commons.datamodel.LinkVO;
import com.rentalio.commons.datamodel.TableOfResourceVo;
import com.rentalio.commons.datamodel.UserChapterVO;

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

    // The markups of the open book (left by the book loader): the markup link last opened, every
    // markup, the chapters' resources, and whether teacher-only resources are shown.
    private LinkVO markupLinkVO;
    private ArrayList<TableOfResourceVo> markupLinkVOList = new ArrayList<>();
    private ArrayList<UserChapterVO> internalResources = new ArrayList<>();
    private boolean teacherExclusive;

    public LinkVO getMarkupLinkVO() {
        return markupLinkVO;
    }

    public void setMarkupLinkVO(LinkVO markupLinkVO) {
        this.markupLinkVO = markupLinkVO;
    }

    public ArrayList<TableOfResourceVo> getMarkupLinkVOList() {
        return markupLinkVOList;
    }

    public void setMarkupLinkVOList(ArrayList<TableOfResourceVo> markupLinkVOList) {
        this.markupLinkVOList = markupLinkVOList;
    }

    public ArrayList<UserChapterVO> getInternalResources() {
        return internalResources;
    }

    public boolean isTeacherExclusive() {
        return teacherExclusive;
    }

    public void setTeacherExclusive(boolean teacherExclusive) {
        this.teacherExclusive = teacherExclusive;
    }

    /** The ids of the books the open book stands for when it is in several categories; else empty. */
    public List<Long> getBookIdListForMultiCategory() {
        return bookIdListForMultiCategory;
    }

    public void setBookIdListForMultiCategory(List<Long> bookIdListForMultiCategory) {
        this.bookIdListForMultiCategory = bookIdListForMultiCategory;
    }
}
