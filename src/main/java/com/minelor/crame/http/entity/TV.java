/*
 * Holds one video record as plain data: a flat set of fields, getters for a few of them and a
 * toString that prints every field. Instances are Serializable, which lets the history and
 * collection screens put a whole record into an Intent extra under "bean" before they start the
 * play screen. Only vodId, vodName and vodPlayUrl can be changed through methods. No method here
 * sets any other field, so whatever fills them must do so without these methods.
 */
package com.minelor.crame.http.entity;

import java.io.Serializable;

/**
 * 电视
 */
public class TV implements Serializable {

    /**
     * Primitive int fields start at 0 and can never be null, so an unset id or count cannot be
     * told apart from a real 0.
     */
    private int vodId;
    private int typeId;
    private int typeId1;
    private int groupId;
    private String vodName;
    private String vodSub;
    private String vodEn;
    /**
     * Boxed Boolean fields like this one start as null rather than false, and toString prints them
     * as the bare word null.
     */
    private Boolean vodStatus;
    private String vodLetter;
    private String vodColor;
    private String vodTag;
    private String vodClass;
    /**
     * Text and URL fields start as null. toString prints a null one as 'null' inside quotes, which
     * looks the same as a stored text "null".
     */
    private String vodPic;
    private String vodPicThumb;
    private String vodPicSlide;
    private String vodPicScreenshot;
    private String vodActor;
    private String vodDirector;
    private String vodWriter;
    private String vodBehind;
    private String vodBlurb;
    private String vodRemarks;
    private String vodPubdate;
    private int vodTotal;
    private String vodSerial;
    private String vodTv;
    private String vodWeekday;
    private String vodArea;
    private String vodLang;
    private String vodYear;
    private String vodVersion;
    private String vodState;
    private String vodAuthor;
    private String vodJumpurl;
    private String vodTpl;
    private String vodTplPlay;
    private String vodTplDown;
    private Boolean vodIsend;
    private Boolean vodLock;
    private Boolean vodLevel;
    private Boolean vodCopyright;
    private int vodPoints;
    private int vodPointsPlay;
    private int vodPointsDown;
    private int vodHits;
    private int vodHitsDay;
    private int vodHitsWeek;
    private int vodHitsMonth;
    private String vodDuration;
    private int vodUp;
    private int vodDown;
    /**
     * This is a Double rather than a double, so a missing score stays null. Unboxing the getter's
     * result into a double would then throw a NullPointerException.
     */
    private Double vodScore;
    private int vodScoreAll;
    private int vodScoreNum;
    private int vodTime;
    private int vodTimeAdd;
    private int vodTimeHits;
    private int vodTimeMake;
    private int vodTrysee;
    private int vodDoubanId;
    private Double vodDoubanScore;
    private String vodReurl;
    private String vodRelVod;
    private String vodRelArt;
    private String vodPwd;
    private String vodPwdUrl;
    private String vodPwdPlay;
    private String vodPwdPlayUrl;
    private String vodPwdDown;
    private String vodPwdDownUrl;
    private String vodContent;
    private String vodPlayFrom;
    private String vodPlayServer;
    private String vodPlayNote;
    /**
     * The activities copy this value into AD.TeleplayUrl just before they open the play screen. It
     * therefore travels both through that static field and inside the serialized record.
     */
    private String vodPlayUrl;
    private String vodDownFrom;
    private String vodDownServer;
    private String vodDownNote;
    private String vodDownUrl;
    /**
     * vodPlot is a Boolean flag, while vodPlotName and vodPlotDetail are separate strings. Nothing
     * in the class ties their values together.
     */
    private Boolean vodPlot;
    private String vodPlotName;
    private String vodPlotDetail;

    /**
     * The getters return the fields directly, with no defaults or conversion.
     */
    public int getVodId() {
        return vodId;
    }

    public void setVodId(int vodId) {
        this.vodId = vodId;
    }

    public String getVodName() {
        return vodName;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    /**
     * Fields such as vodClass, vodArea and vodLang have a getter but no setter, so callers can
     * read more fields than they can change.
     */
    public String getVodClass() {
        return vodClass;
    }

    public String getVodPic() {
        return vodPic;
    }

    public String getVodRemarks() {
        return vodRemarks;
    }

    public String getVodArea() {
        return vodArea;
    }

    public String getVodLang() {
        return vodLang;
    }

    public String getVodYear() {
        return vodYear;
    }

    public Double getVodScore() {
        return vodScore;
    }

    public String getVodContent() {
        return vodContent;
    }

    public String getVodPlayUrl() {
        return vodPlayUrl;
    }

    /**
     * This replaces only the stored string; no other field, including the other play and download
     * fields, changes with it.
     */
    public void setVodPlayUrl(String vodPlayUrl) {
        this.vodPlayUrl = vodPlayUrl;
    }

    @Override
    public String toString() {
        // Builds one string from every field in declaration order, quoting text fields with single
        // quotes and leaving ints, Booleans and Doubles bare. For example, a record with only
        // vodId 5 and vodName "Ep" set starts "TV{vodId=5, typeId=0, typeId1=0, groupId=0,
        // vodName='Ep', vodSub='null', ..." and ends "vodPlotDetail='null'}". The long text and
        // URL fields are included, so the result can be very large.
        return "TV{" +
                "vodId=" + vodId +
                ", typeId=" + typeId +
                ", typeId1=" + typeId1 +
                ", groupId=" + groupId +
                ", vodName='" + vodName + '\'' +
                ", vodSub='" + vodSub + '\'' +
                ", vodEn='" + vodEn + '\'' +
                ", vodStatus=" + vodStatus +
                ", vodLetter='" + vodLetter + '\'' +
                ", vodColor='" + vodColor + '\'' +
                ", vodTag='" + vodTag + '\'' +
                ", vodClass='" + vodClass + '\'' +
                ", vodPic='" + vodPic + '\'' +
                ", vodPicThumb='" + vodPicThumb + '\'' +
                ", vodPicSlide='" + vodPicSlide + '\'' +
                ", vodPicScreenshot='" + vodPicScreenshot + '\'' +
                ", vodActor='" + vodActor + '\'' +
                ", vodDirector='" + vodDirector + '\'' +
                ", vodWriter='" + vodWriter + '\'' +
                ", vodBehind='" + vodBehind + '\'' +
                ", vodBlurb='" + vodBlurb + '\'' +
                ", vodRemarks='" + vodRemarks + '\'' +
                ", vodPubdate='" + vodPubdate + '\'' +
                ", vodTotal=" + vodTotal +
                ", vodSerial='" + vodSerial + '\'' +
                ", vodTv='" + vodTv + '\'' +
                ", vodWeekday='" + vodWeekday + '\'' +
                ", vodArea='" + vodArea + '\'' +
                ", vodLang='" + vodLang + '\'' +
                ", vodYear='" + vodYear + '\'' +
                ", vodVersion='" + vodVersion + '\'' +
                ", vodState='" + vodState + '\'' +
                ", vodAuthor='" + vodAuthor + '\'' +
                ", vodJumpurl='" + vodJumpurl + '\'' +
                ", vodTpl='" + vodTpl + '\'' +
                ", vodTplPlay='" + vodTplPlay + '\'' +
                ", vodTplDown='" + vodTplDown + '\'' +
                ", vodIsend=" + vodIsend +
                ", vodLock=" + vodLock +
                ", vodLevel=" + vodLevel +
                ", vodCopyright=" + vodCopyright +
                ", vodPoints=" + vodPoints +
                ", vodPointsPlay=" + vodPointsPlay +
                ", vodPointsDown=" + vodPointsDown +
                ", vodHits=" + vodHits +
                ", vodHitsDay=" + vodHitsDay +
                ", vodHitsWeek=" + vodHitsWeek +
                ", vodHitsMonth=" + vodHitsMonth +
                ", vodDuration='" + vodDuration + '\'' +
                ", vodUp=" + vodUp +
                ", vodDown=" + vodDown +
                ", vodScore=" + vodScore +
                ", vodScoreAll=" + vodScoreAll +
                ", vodScoreNum=" + vodScoreNum +
                ", vodTime=" + vodTime +
                ", vodTimeAdd=" + vodTimeAdd +
                ", vodTimeHits=" + vodTimeHits +
                ", vodTimeMake=" + vodTimeMake +
                ", vodTrysee=" + vodTrysee +
                ", vodDoubanId=" + vodDoubanId +
                ", vodDoubanScore=" + vodDoubanScore +
                ", vodReurl='" + vodReurl + '\'' +
                ", vodRelVod='" + vodRelVod + '\'' +
                ", vodRelArt='" + vodRelArt + '\'' +
                ", vodPwd='" + vodPwd + '\'' +
                ", vodPwdUrl='" + vodPwdUrl + '\'' +
                ", vodPwdPlay='" + vodPwdPlay + '\'' +
                ", vodPwdPlayUrl='" + vodPwdPlayUrl + '\'' +
                ", vodPwdDown='" + vodPwdDown + '\'' +
                ", vodPwdDownUrl='" + vodPwdDownUrl + '\'' +
                ", vodContent='" + vodContent + '\'' +
                ", vodPlayFrom='" + vodPlayFrom + '\'' +
                ", vodPlayServer='" + vodPlayServer + '\'' +
                ", vodPlayNote='" + vodPlayNote + '\'' +
                ", vodPlayUrl='" + vodPlayUrl + '\'' +
                ", vodDownFrom='" + vodDownFrom + '\'' +
                ", vodDownServer='" + vodDownServer + '\'' +
                ", vodDownNote='" + vodDownNote + '\'' +
                ", vodDownUrl='" + vodDownUrl + '\'' +
                ", vodPlot=" + vodPlot +
                ", vodPlotName='" + vodPlotName + '\'' +
                ", vodPlotDetail='" + vodPlotDetail + '\'' +
                '}';
    }
}
