/*
 * Mutable record that HistoryDao maps onto the HISTORY table, one field per column.
 * HistoryDao.readEntity fills it through the no-argument constructor and the setters. The id stays
 * null until the first insert, when HistoryDao writes the new row id back into it.
 */
package com.minelor.crame.db;

/**
 * Watch-history record, one row per title (vodId): the episode, source and position to resume,
 * the list type the title was opened with, and whether it is a favourite.
 */
public class History {

    private Long id; // 主键id
    private int vodId; // 视频id
    private String vodName; // 视频名字
    private String iconUrl; // 视频图片
    /**
     * An int with no setter call stays 0, so a fresh record points at set 0 and source 0.
     */
    private int curSet; // 当前集数
    private int curSourcePos; // 当前播放源
    /**
     * Kept in the NOT NULL CUR_POS column as a long, so it is never null; a new record holds 0.
     */
    private long curPos; // 播放进度
    private int type; // 类型
    /**
     * Stored in IS_COLLECTION as 1 or 0; on reading, any nonzero value becomes true.
     */
    private boolean isCollection; // 是否收藏

    public History() {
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

    public String getVodName() {
        return this.vodName;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getCurSet() {
        return this.curSet;
    }

    public void setCurSet(int curSet) {
        this.curSet = curSet;
    }

    public int getCurSourcePos() {
        return this.curSourcePos;
    }

    public void setCurSourcePos(int curSourcePos) {
        this.curSourcePos = curSourcePos;
    }

    public long getCurPos() {
        return this.curPos;
    }

    public void setCurPos(long curPos) {
        this.curPos = curPos;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * HistoryDao calls this getter when binding IS_COLLECTION, so renaming it means changing the
     * DAO too.
     */
    public boolean getIsCollection() {
        return this.isCollection;
    }

    public void setIsCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }

    @Override
    public String toString() {
        // Prints every field for logging; the two string fields print as null when unset.
        return "History{id=" + id + ", vodId=" + vodId + ", vodName='" + vodName + "', iconUrl='" + iconUrl
                + "', curSet=" + curSet + ", curSourcePos=" + curSourcePos + ", curPos=" + curPos
                + ", type=" + type + ", isCollection=" + isCollection + "}";
    }
}
