/*
 * Plain record holding only a nullable Long key, which BookmarkDao maps to a single-column table.
 */
package com.minelor.crame.db;

/**
 * Bookmark record.
 */
public class Bookmark {

    private Long id; // 主键id

    public Bookmark(Long id) {
        this.id = id;
    }

    public Bookmark() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
