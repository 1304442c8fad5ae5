/*
 * Mutable data holders arranged as three nested levels: Movie carries an int code, a message and
 * one DataBean; DataBean carries paging counts and a list of RecordsBean; RecordsBean carries flat
 * int, String, boolean and Object fields. No class here validates, copies or derives anything, so
 * each getter returns exactly what the matching setter last stored, or the Java default (0, false
 * or null) if it was never called. The toString methods chain downward, so printing a Movie prints
 * every nested record. Only RecordsBean implements Serializable, so it can be Java-serialized on
 * its own while its two enclosing classes cannot.
 */
package com.minelor.crame.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Only the implicit no-arg constructor exists, so a new instance has code 0 and null message and
 * data until the setters run.
 */
public class Movie {

    /**
     * As a primitive int, an unset code reads as 0, the same as an explicit 0; Recommend's Integer
     * code can instead be null.
     */
    private int code;
    private String message;
    /**
     * Stays null until setData is called, so callers must check it before reaching the paging
     * fields or records.
     */
    private DataBean data;

    /**
     * Builds a single line with the message in single quotes and data rendered by
     * DataBean.toString; for example code 0, message "ok" and no data give Movie{code=0,
     * message='ok', data=null}.
     */
    @Override
    public String toString() {
        return "Movie{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored reference itself, so changes made through it are seen by this Movie.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing Movie; unlike RecordsBean it is not
     * Serializable.
     */
    public static class DataBean {

        /**
         * total, pageIndex and pageSize are set independently and default to 0; nothing here
         * compares them with each other or with the size of records.
         */
        private int total;
        private int pageIndex;
        private int pageSize;
        /**
         * Null until setRecords is called; an empty list and a null list print differently, as []
         * and null.
         */
        private List<RecordsBean> records;

        /**
         * Prints fields in a different order from their declaration, with records second; for
         * example total 2, pageIndex 1, pageSize 10 and an empty list give DataBean{total=2,
         * records=[], pageIndex=1, pageSize=10}, while a filled list expands each element through
         * RecordsBean.toString.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "total=" + total +
                    ", records=" + records +
                    ", pageIndex=" + pageIndex +
                    ", pageSize=" + pageSize +
                    '}';
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Hands back the same list object that was stored, not a copy, so adding or removing
         * elements changes this bean's contents.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * Stores the caller's list reference as is; later changes the caller makes to that list
         * show up here, and null is accepted.
         */
        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * The only Serializable class in this file, so a single record can be serialized without
         * its page; Java serialization then needs every field value to be serializable too,
         * including whatever vodPicScreenshot holds, or writing fails with
         * NotSerializableException.
         */
        public static class RecordsBean implements Serializable {

            /**
             * The ids and counters in this class are primitive int, so a missing value reads as 0
             * and can't be told apart from a real 0.
             */
            private int vodId;
            private int typeId;
            private int typeId1;
            private int groupId;
            private String vodName;
            private String vodSub;
            private String vodEn;
            /**
             * Boolean fields default to false; their getters follow the JavaBeans is-prefix form,
             * such as isVodStatus, rather than get.
             */
            private boolean vodStatus;
            private String vodLetter;
            private String vodColor;
            private String vodTag;
            private String vodClass;
            private String vodPic;
            private String vodPicThumb;
            private String vodPicSlide;
            /**
             * The only field typed Object, so it can hold any value; callers must check its
             * runtime type before casting, and toString prints it without quotes.
             */
            private Object vodPicScreenshot;
            private String vodActor;
            private String vodDirector;
            private String vodWriter;
            private String vodBehind;
            private String vodBlurb;
            private String vodRemarks;
            /**
             * Kept as a raw String, like vodYear and vodDuration; nothing here parses or checks
             * its format.
             */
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
            private boolean vodIsend;
            private boolean vodLock;
            private boolean vodLevel;
            private boolean vodCopyright;
            private int vodPoints;
            private int vodPointsPlay;
            private int vodPointsDown;
            /**
             * The four hit counters are independent fields; setting one leaves the others
             * unchanged and no total is computed from them.
             */
            private int vodHits;
            private int vodHitsDay;
            private int vodHitsWeek;
            private int vodHitsMonth;
            private String vodDuration;
            private int vodUp;
            private int vodDown;
            /**
             * vodScore is not derived from vodScoreAll and vodScoreNum here; all three are set
             * separately and may disagree.
             */
            private int vodScore;
            private int vodScoreAll;
            private int vodScoreNum;
            /**
             * The four time values are stored as plain int with no conversion, so any unit or
             * range rule lives with the code that fills them.
             */
            private int vodTime;
            private int vodTimeAdd;
            private int vodTimeHits;
            private int vodTimeMake;
            private int vodTrysee;
            private int vodDoubanId;
            private int vodDoubanScore;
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
            /**
             * The play and download groups are single strings each; nothing in this class splits
             * them or keeps them consistent with one another.
             */
            private String vodPlayFrom;
            private String vodPlayServer;
            private String vodPlayNote;
            private String vodPlayUrl;
            private String vodDownFrom;
            private String vodDownServer;
            private String vodDownNote;
            private String vodDownUrl;
            /**
             * vodPlot is not tied to vodPlotName or vodPlotDetail; either string may be set
             * whatever the flag holds.
             */
            private boolean vodPlot;
            private String vodPlotName;
            private String vodPlotDetail;

            /**
             * Lists every field in declaration order; Strings are wrapped in single quotes, so a
             * null one appears as 'null', while ints, booleans and vodPicScreenshot are unquoted.
             * For example, with only vodId 7 and vodName "A" set, output starts
             * RecordsBean{vodId=7, typeId=0, typeId1=0, groupId=0, vodName='A', vodSub='null'.
             */
            @Override
            public String toString() {
                return "RecordsBean{" +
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
                        ", vodPicScreenshot=" + vodPicScreenshot +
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

            /**
             * Each accessor pair below reads or writes one field directly, with no validation,
             * trimming or defaulting.
             */
            public int getVodId() {
                return vodId;
            }

            public void setVodId(int vodId) {
                this.vodId = vodId;
            }

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public int getTypeId1() {
                return typeId1;
            }

            public void setTypeId1(int typeId1) {
                this.typeId1 = typeId1;
            }

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public String getVodName() {
                return vodName;
            }

            public void setVodName(String vodName) {
                this.vodName = vodName;
            }

            public String getVodSub() {
                return vodSub;
            }

            public void setVodSub(String vodSub) {
                this.vodSub = vodSub;
            }

            public String getVodEn() {
                return vodEn;
            }

            public void setVodEn(String vodEn) {
                this.vodEn = vodEn;
            }

            /**
             * Returns false both when the flag was set to false and when setVodStatus was never
             * called.
             */
            public boolean isVodStatus() {
                return vodStatus;
            }

            public void setVodStatus(boolean vodStatus) {
                this.vodStatus = vodStatus;
            }

            public String getVodLetter() {
                return vodLetter;
            }

            public void setVodLetter(String vodLetter) {
                this.vodLetter = vodLetter;
            }

            public String getVodColor() {
                return vodColor;
            }

            public void setVodColor(String vodColor) {
                this.vodColor = vodColor;
            }

            public String getVodTag() {
                return vodTag;
            }

            public void setVodTag(String vodTag) {
                this.vodTag = vodTag;
            }

            public String getVodClass() {
                return vodClass;
            }

            public void setVodClass(String vodClass) {
                this.vodClass = vodClass;
            }

            public String getVodPic() {
                return vodPic;
            }

            public void setVodPic(String vodPic) {
                this.vodPic = vodPic;
            }

            public String getVodPicThumb() {
                return vodPicThumb;
            }

            public void setVodPicThumb(String vodPicThumb) {
                this.vodPicThumb = vodPicThumb;
            }

            public String getVodPicSlide() {
                return vodPicSlide;
            }

            public void setVodPicSlide(String vodPicSlide) {
                this.vodPicSlide = vodPicSlide;
            }

            /**
             * Returns the stored object untouched; its type is whatever the last
             * setVodPicScreenshot call supplied.
             */
            public Object getVodPicScreenshot() {
                return vodPicScreenshot;
            }

            /**
             * Accepts any object or null, and the value takes part in serialization of this
             * record.
             */
            public void setVodPicScreenshot(Object vodPicScreenshot) {
                this.vodPicScreenshot = vodPicScreenshot;
            }

            public String getVodActor() {
                return vodActor;
            }

            public void setVodActor(String vodActor) {
                this.vodActor = vodActor;
            }

            public String getVodDirector() {
                return vodDirector;
            }

            public void setVodDirector(String vodDirector) {
                this.vodDirector = vodDirector;
            }

            public String getVodWriter() {
                return vodWriter;
            }

            public void setVodWriter(String vodWriter) {
                this.vodWriter = vodWriter;
            }

            public String getVodBehind() {
                return vodBehind;
            }

            public void setVodBehind(String vodBehind) {
                this.vodBehind = vodBehind;
            }

            public String getVodBlurb() {
                return vodBlurb;
            }

            public void setVodBlurb(String vodBlurb) {
                this.vodBlurb = vodBlurb;
            }

            public String getVodRemarks() {
                return vodRemarks;
            }

            public void setVodRemarks(String vodRemarks) {
                this.vodRemarks = vodRemarks;
            }

            public String getVodPubdate() {
                return vodPubdate;
            }

            public void setVodPubdate(String vodPubdate) {
                this.vodPubdate = vodPubdate;
            }

            public int getVodTotal() {
                return vodTotal;
            }

            public void setVodTotal(int vodTotal) {
                this.vodTotal = vodTotal;
            }

            public String getVodSerial() {
                return vodSerial;
            }

            public void setVodSerial(String vodSerial) {
                this.vodSerial = vodSerial;
            }

            public String getVodTv() {
                return vodTv;
            }

            public void setVodTv(String vodTv) {
                this.vodTv = vodTv;
            }

            public String getVodWeekday() {
                return vodWeekday;
            }

            public void setVodWeekday(String vodWeekday) {
                this.vodWeekday = vodWeekday;
            }

            public String getVodArea() {
                return vodArea;
            }

            public void setVodArea(String vodArea) {
                this.vodArea = vodArea;
            }

            public String getVodLang() {
                return vodLang;
            }

            public void setVodLang(String vodLang) {
                this.vodLang = vodLang;
            }

            public String getVodYear() {
                return vodYear;
            }

            public void setVodYear(String vodYear) {
                this.vodYear = vodYear;
            }

            public String getVodVersion() {
                return vodVersion;
            }

            public void setVodVersion(String vodVersion) {
                this.vodVersion = vodVersion;
            }

            public String getVodState() {
                return vodState;
            }

            public void setVodState(String vodState) {
                this.vodState = vodState;
            }

            public String getVodAuthor() {
                return vodAuthor;
            }

            public void setVodAuthor(String vodAuthor) {
                this.vodAuthor = vodAuthor;
            }

            public String getVodJumpurl() {
                return vodJumpurl;
            }

            public void setVodJumpurl(String vodJumpurl) {
                this.vodJumpurl = vodJumpurl;
            }

            public String getVodTpl() {
                return vodTpl;
            }

            public void setVodTpl(String vodTpl) {
                this.vodTpl = vodTpl;
            }

            public String getVodTplPlay() {
                return vodTplPlay;
            }

            public void setVodTplPlay(String vodTplPlay) {
                this.vodTplPlay = vodTplPlay;
            }

            public String getVodTplDown() {
                return vodTplDown;
            }

            public void setVodTplDown(String vodTplDown) {
                this.vodTplDown = vodTplDown;
            }

            /**
             * Uses the is-prefix like the other boolean getters, giving isVodIsend.
             */
            public boolean isVodIsend() {
                return vodIsend;
            }

            public void setVodIsend(boolean vodIsend) {
                this.vodIsend = vodIsend;
            }

            public boolean isVodLock() {
                return vodLock;
            }

            public void setVodLock(boolean vodLock) {
                this.vodLock = vodLock;
            }

            public boolean isVodLevel() {
                return vodLevel;
            }

            public void setVodLevel(boolean vodLevel) {
                this.vodLevel = vodLevel;
            }

            public boolean isVodCopyright() {
                return vodCopyright;
            }

            public void setVodCopyright(boolean vodCopyright) {
                this.vodCopyright = vodCopyright;
            }

            public int getVodPoints() {
                return vodPoints;
            }

            public void setVodPoints(int vodPoints) {
                this.vodPoints = vodPoints;
            }

            public int getVodPointsPlay() {
                return vodPointsPlay;
            }

            public void setVodPointsPlay(int vodPointsPlay) {
                this.vodPointsPlay = vodPointsPlay;
            }

            public int getVodPointsDown() {
                return vodPointsDown;
            }

            public void setVodPointsDown(int vodPointsDown) {
                this.vodPointsDown = vodPointsDown;
            }

            public int getVodHits() {
                return vodHits;
            }

            public void setVodHits(int vodHits) {
                this.vodHits = vodHits;
            }

            public int getVodHitsDay() {
                return vodHitsDay;
            }

            public void setVodHitsDay(int vodHitsDay) {
                this.vodHitsDay = vodHitsDay;
            }

            public int getVodHitsWeek() {
                return vodHitsWeek;
            }

            public void setVodHitsWeek(int vodHitsWeek) {
                this.vodHitsWeek = vodHitsWeek;
            }

            public int getVodHitsMonth() {
                return vodHitsMonth;
            }

            public void setVodHitsMonth(int vodHitsMonth) {
                this.vodHitsMonth = vodHitsMonth;
            }

            public String getVodDuration() {
                return vodDuration;
            }

            public void setVodDuration(String vodDuration) {
                this.vodDuration = vodDuration;
            }

            public int getVodUp() {
                return vodUp;
            }

            public void setVodUp(int vodUp) {
                this.vodUp = vodUp;
            }

            public int getVodDown() {
                return vodDown;
            }

            public void setVodDown(int vodDown) {
                this.vodDown = vodDown;
            }

            public int getVodScore() {
                return vodScore;
            }

            public void setVodScore(int vodScore) {
                this.vodScore = vodScore;
            }

            public int getVodScoreAll() {
                return vodScoreAll;
            }

            public void setVodScoreAll(int vodScoreAll) {
                this.vodScoreAll = vodScoreAll;
            }

            public int getVodScoreNum() {
                return vodScoreNum;
            }

            public void setVodScoreNum(int vodScoreNum) {
                this.vodScoreNum = vodScoreNum;
            }

            public int getVodTime() {
                return vodTime;
            }

            public void setVodTime(int vodTime) {
                this.vodTime = vodTime;
            }

            public int getVodTimeAdd() {
                return vodTimeAdd;
            }

            public void setVodTimeAdd(int vodTimeAdd) {
                this.vodTimeAdd = vodTimeAdd;
            }

            public int getVodTimeHits() {
                return vodTimeHits;
            }

            public void setVodTimeHits(int vodTimeHits) {
                this.vodTimeHits = vodTimeHits;
            }

            public int getVodTimeMake() {
                return vodTimeMake;
            }

            public void setVodTimeMake(int vodTimeMake) {
                this.vodTimeMake = vodTimeMake;
            }

            public int getVodTrysee() {
                return vodTrysee;
            }

            public void setVodTrysee(int vodTrysee) {
                this.vodTrysee = vodTrysee;
            }

            public int getVodDoubanId() {
                return vodDoubanId;
            }

            public void setVodDoubanId(int vodDoubanId) {
                this.vodDoubanId = vodDoubanId;
            }

            public int getVodDoubanScore() {
                return vodDoubanScore;
            }

            public void setVodDoubanScore(int vodDoubanScore) {
                this.vodDoubanScore = vodDoubanScore;
            }

            public String getVodReurl() {
                return vodReurl;
            }

            public void setVodReurl(String vodReurl) {
                this.vodReurl = vodReurl;
            }

            public String getVodRelVod() {
                return vodRelVod;
            }

            public void setVodRelVod(String vodRelVod) {
                this.vodRelVod = vodRelVod;
            }

            public String getVodRelArt() {
                return vodRelArt;
            }

            public void setVodRelArt(String vodRelArt) {
                this.vodRelArt = vodRelArt;
            }

            public String getVodPwd() {
                return vodPwd;
            }

            public void setVodPwd(String vodPwd) {
                this.vodPwd = vodPwd;
            }

            public String getVodPwdUrl() {
                return vodPwdUrl;
            }

            public void setVodPwdUrl(String vodPwdUrl) {
                this.vodPwdUrl = vodPwdUrl;
            }

            public String getVodPwdPlay() {
                return vodPwdPlay;
            }

            public void setVodPwdPlay(String vodPwdPlay) {
                this.vodPwdPlay = vodPwdPlay;
            }

            public String getVodPwdPlayUrl() {
                return vodPwdPlayUrl;
            }

            public void setVodPwdPlayUrl(String vodPwdPlayUrl) {
                this.vodPwdPlayUrl = vodPwdPlayUrl;
            }

            public String getVodPwdDown() {
                return vodPwdDown;
            }

            public void setVodPwdDown(String vodPwdDown) {
                this.vodPwdDown = vodPwdDown;
            }

            public String getVodPwdDownUrl() {
                return vodPwdDownUrl;
            }

            public void setVodPwdDownUrl(String vodPwdDownUrl) {
                this.vodPwdDownUrl = vodPwdDownUrl;
            }

            public String getVodContent() {
                return vodContent;
            }

            public void setVodContent(String vodContent) {
                this.vodContent = vodContent;
            }

            public String getVodPlayFrom() {
                return vodPlayFrom;
            }

            public void setVodPlayFrom(String vodPlayFrom) {
                this.vodPlayFrom = vodPlayFrom;
            }

            public String getVodPlayServer() {
                return vodPlayServer;
            }

            public void setVodPlayServer(String vodPlayServer) {
                this.vodPlayServer = vodPlayServer;
            }

            public String getVodPlayNote() {
                return vodPlayNote;
            }

            public void setVodPlayNote(String vodPlayNote) {
                this.vodPlayNote = vodPlayNote;
            }

            public String getVodPlayUrl() {
                return vodPlayUrl;
            }

            public void setVodPlayUrl(String vodPlayUrl) {
                this.vodPlayUrl = vodPlayUrl;
            }

            public String getVodDownFrom() {
                return vodDownFrom;
            }

            public void setVodDownFrom(String vodDownFrom) {
                this.vodDownFrom = vodDownFrom;
            }

            public String getVodDownServer() {
                return vodDownServer;
            }

            public void setVodDownServer(String vodDownServer) {
                this.vodDownServer = vodDownServer;
            }

            public String getVodDownNote() {
                return vodDownNote;
            }

            public void setVodDownNote(String vodDownNote) {
                this.vodDownNote = vodDownNote;
            }

            public String getVodDownUrl() {
                return vodDownUrl;
            }

            public void setVodDownUrl(String vodDownUrl) {
                this.vodDownUrl = vodDownUrl;
            }

            /**
             * Reads the flag alone; it does not check whether vodPlotName or vodPlotDetail hold
             * anything.
             */
            public boolean isVodPlot() {
                return vodPlot;
            }

            public void setVodPlot(boolean vodPlot) {
                this.vodPlot = vodPlot;
            }

            public String getVodPlotName() {
                return vodPlotName;
            }

            public void setVodPlotName(String vodPlotName) {
                this.vodPlotName = vodPlotName;
            }

            public String getVodPlotDetail() {
                return vodPlotDetail;
            }

            /**
             * Like every setter here, accepts null or an empty string as given and replaces the
             * previous value outright.
             */
            public void setVodPlotDetail(String vodPlotDetail) {
                this.vodPlotDetail = vodPlotDetail;
            }
        }
    }
}
