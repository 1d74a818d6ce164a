/*
 * Keeps one product-list state for the whole process: the selected hierarchy code, the level 1 and
 * level 2 names, and a search tag and search-click flag. Callers reach it only through
 * getInstance() and its setters. Each value stays as last written until it is set again, so a
 * screen that reads it sees what an earlier screen stored.
 */
package com.evdenor.xnapp.xnappselfie.structure;

import java.io.Serializable;

/**
 * What the product list shows: the hierarchy code and names picked, and the search that led there.
 */
public class ProductListData implements Serializable {

    private static ProductListData instance;

    private String mstrSelHierarchyCode, mstrHierarchyNameLevel1, mstrHierarchyNameLevel2, strSearchTag;
    private boolean bSearchClick;

    /**
     * Makes the object on the first call; synchronized so that two threads calling at once cannot
     * each create one.
     */
    public static synchronized ProductListData getInstance() {
        if (instance == null) {
            instance = new ProductListData();
        }
        return instance;
    }

    public String getMstrSelHierarchyCode() {
        return mstrSelHierarchyCode;
    }

    public void setMstrSelHierarchyCode(String mstrSelHierarchyCode) {
        this.mstrSelHierarchyCode = mstrSelHierarchyCode;
    }

    public String getMstrHierarchyNameLevel1() {
        return mstrHierarchyNameLevel1;
    }

    public void setMstrHierarchyNameLevel1(String mstrHierarchyNameLevel1) {
        this.mstrHierarchyNameLevel1 = mstrHierarchyNameLevel1;
    }

    public String getMstrHierarchyNameLevel2() {
        return mstrHierarchyNameLevel2;
    }

    public void setMstrHierarchyNameLevel2(String mstrHierarchyNameLevel2) {
        this.mstrHierarchyNameLevel2 = mstrHierarchyNameLevel2;
    }

    public void setStrSearchTag(String strSearchTag) {
        this.strSearchTag = strSearchTag;
    }

    public void setSearchClick(boolean bSearchClick) {
        this.bSearchClick = bSearchClick;
    }
}
