/*
 * Pairs a page id with a map of PageEntry values keyed by page id, the map shape that
 * PageListHandler builds.
 */
package com.m3839.sdk.auxs;

import java.util.Map;

public class PageInfoResult {

    public int pageId;
    public Map<Integer, PageEntry> pages;

    public PageInfoResult(int pageId, Map<Integer, PageEntry> pages) {
        this.pageId = pageId;
        this.pages = pages;
    }

}
