/*
 * Serializable record of one downloaded episode: identity and playback URL fields, download
 * progress, and two flags for the edit screen. DbController stores it and looks it up by vodId
 * through VideoDownloadDao. The six-argument constructor fills only the identity and URL fields;
 * progress and flags keep their defaults of 0 and false until their setters are called.
 */
package com.minelor.crame.db;

import java.io.Serializable;

public class VideoDownload implements Serializable {
    /**
     * A fixed serial version keeps serialized instances readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so it may be null; the six-argument constructor stores whatever it is given.
     */
    private Long id; // 主键id
    private int vodId; // 视频id
    private String vodName; // 视频名字
    private String vodSecondName; // 集数名字
    private String vodPic; // 视频图片
    private String vodPlayUrl; // 视频集数地址



    private int downloadStatus; // 下载状态
    /**
     * A long, since a byte count can pass int's limit of about 2.1 GB, while downloadSize stays an
     * int.
     */
    private long downloadBytes; // 下载字节数
    private int downloadSize; // 下载百分比
    /**
     * These two flags are view state for managing the download list, not data about the download
     * itself.
     */
    private boolean enableEdit; // 是否开启管理编辑
    private boolean check; // 是否选中编辑框


    public VideoDownload(Long id, int vodId, String vodName, String vodSecondName, String vodPic, String vodPlayUrl) {
        this.id = id;
        this.vodId = vodId;
        this.vodName = vodName;
        this.vodSecondName = vodSecondName;
        this.vodPic = vodPic;
        this.vodPlayUrl = vodPlayUrl;
    }

    /**
     * Leaves every field at its default: null id and strings, 0 counters, false flags.
     */
    public VideoDownload() {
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

    public String getVodSecondName() {
        return this.vodSecondName;
    }

    public void setVodSecondName(String vodSecondName) {
        this.vodSecondName = vodSecondName;
    }

    public String getVodPic() {
        return this.vodPic;
    }

    public void setVodPic(String vodPic) {
        this.vodPic = vodPic;
    }

    public String getVodPlayUrl() {
        return this.vodPlayUrl;
    }

    public void setVodPlayUrl(String vodPlayUrl) {
        this.vodPlayUrl = vodPlayUrl;
    }

    public int getDownloadStatus() {
        return this.downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public long getDownloadBytes() {
        return this.downloadBytes;
    }

    public void setDownloadBytes(long downloadBytes) {
        this.downloadBytes = downloadBytes;
    }

    public int getDownloadSize() {
        return this.downloadSize;
    }

    public void setDownloadSize(int downloadSize) {
        this.downloadSize = downloadSize;
    }

    public boolean isEnableEdit() {
        return this.enableEdit;
    }

    public void setEnableEdit(boolean enableEdit) {
        this.enableEdit = enableEdit;
    }

    public boolean isCheck() {
        return this.check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
