/*
 * Plain record for the COLLECTION table: a nullable Long key, null until CollectionDao inserts it,
 * and the title's int vodId.
 */
package com.minelor.crame.db;

/**
 * Favourite record, one row per title (vodId).
 */
public class Collection {

    private Long id; // 主键id
    private int vodId; // 视频id

    /**
     * CollectionDao.readEntity uses this to build a record from one cursor row.
     */
    public Collection(Long id, int vodId) {
        this.id = id;
        this.vodId = vodId;
    }

    public Collection() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getVodId() {
        return this.vodId;
    }

    public void setVodId(int vodId) {
        this.vodId = vodId;
    }
}
