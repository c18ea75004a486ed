/*
 * Keeps only the two links from the constructor arguments; the page id, category id and module
 * name are not stored.
 */
package com.m3839.sdk.auxs;

public class PageEntry {

    public String kbLink;
    public String h5Link;

    public PageEntry(int pageId, int categoryId, String moduleName, String kbLink, String h5Link) {
        this.kbLink = kbLink;
        this.h5Link = h5Link;
    }

}
