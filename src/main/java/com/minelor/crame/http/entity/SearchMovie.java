/*
 * Holds a search result as three nested mutable beans. SearchMovie carries a status code, a
 * message and one DataBean; DataBean carries page index, page size, a total and a list of
 * RecordsBean; each RecordsBean carries one record's vod-prefixed fields. No class declares a
 * constructor, so each starts from the implicit no-argument one with every field null, and values
 * arrive only through the setters. Nothing here validates, copies or cross-checks values: every
 * getter returns exactly what its matching setter last stored, or null if that setter was never
 * called. Only RecordsBean implements Serializable, and only it overrides toString.
 */
package com.minelor.crame.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Top level of the result, with code and message kept beside the payload rather than inside it, so
 * a caller can still read them when data is null. It does not implement Serializable, so passing a
 * whole SearchMovie to ObjectOutputStream.writeObject throws NotSerializableException, even though
 * single records can be serialized.
 */
public class SearchMovie {

    /**
     * Boxed Integer, so it is null until setCode runs. Comparing it with an int, as in getCode()
     * == 0, unboxes it and throws NullPointerException when it is null. No particular value is
     * treated specially in this class.
     */
    private Integer code;
    /**
     * Free text with no length or content rules; null until setMessage runs.
     */
    private String message;
    /**
     * A single payload object, not a list; it stays null until setData runs, so a call chain such
     * as getData().getRecords() must check for null first.
     */
    private DataBean data;

    /**
     * Accepts null, which returns the code to its unset state; there is no range check, so
     * negative or very large values are stored as given.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the given DataBean reference itself, so later changes made through that reference
     * also show up in this result.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns null rather than a default number when no code was set.
     */
    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the shared DataBean instance, not a copy; changing its fields alters this result as
     * well.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Static nested class, so it can be created without a SearchMovie instance, as in new
     * SearchMovie.DataBean(). It holds one list of records plus three paging numbers, but no code
     * relates them: total need not equal records.size(), and records may hold more or fewer
     * entries than pageSize.
     */
    public static class DataBean {

        /**
         * Paging fields are boxed and may each be null independently; nothing checks that
         * pageIndex is non-negative or that pageSize is positive.
         */
        private Integer pageIndex;
        private Integer pageSize;
        /**
         * Kept apart from the length of records; for example, a list of 20 entries may come with a
         * total of 45, and both are stored exactly as given.
         */
        private Integer total;
        /**
         * Holds the very list passed to setRecords. It may be null, empty, or contain null
         * elements.
         */
        private List<RecordsBean> records;

        /**
         * Unboxing this to int, as in int n = getTotal(), throws NullPointerException if total was
         * never set.
         */
        public Integer getTotal() {
            return total;
        }

        /**
         * Stores the value without comparing it to records, so a total of 0 alongside a non-empty
         * list is accepted.
         */
        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * Keeps the caller's list object rather than a copy, so adding to or clearing that list
         * afterwards changes what getRecords returns.
         */
        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * No lower bound: 0, negative values and null are all stored.
         */
        public void setPageIndex(Integer pageIndex) {
            this.pageIndex = pageIndex;
        }

        /**
         * A pageSize of 0 is stored as is. A caller that computes a page count, such as (45 + 20 -
         * 1) / 20 = 3 for total 45 and size 20, must guard against 0 and null itself.
         */
        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Returns the stored list itself. Callers that iterate it must handle null, because no
         * empty-list default is supplied.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public Integer getPageIndex() {
            return pageIndex;
        }

        /**
         * Returns null if unset, so arithmetic on the result needs a null check before unboxing.
         */
        public Integer getPageSize() {
            return pageSize;
        }

        /**
         * Flat record of 82 private fields, each with one setter and one getter that store and
         * return it unchanged, declared in the same order that toString prints them. It implements
         * Serializable without a serialVersionUID, so Java computes one from the class shape.
         * Adding, removing or retyping a field therefore changes that value, and previously
         * serialized records then fail to read back with InvalidClassException.
         */
        public static class RecordsBean implements Serializable {

            /**
             * Like every field here, boxed and null until set. The class overrides neither equals
             * nor hashCode, so two records with the same vodId are still distinct entries in a
             * HashSet or as map keys.
             */
            private Integer vodId;
            private Integer typeId;
            /**
             * Held separately from typeId; nothing ties the two values together.
             */
            private Integer typeId1;
            private Integer groupId;
            private String vodName;
            private String vodSub;
            private String vodEn;
            /**
             * Boolean rather than boolean, so it has three states: true, false and null when never
             * set. Writing if (getVodStatus()) unboxes it and throws NullPointerException on null,
             * while Boolean.TRUE.equals(getVodStatus()) treats null as false. The same holds for
             * vodIsend, vodLock, vodLevel, vodCopyright and vodPlot.
             */
            private Boolean vodStatus;
            private String vodLetter;
            private String vodColor;
            private String vodTag;
            private String vodClass;
            /**
             * Like the other picture fields, this is plain text with no format check.
             */
            private String vodPic;
            private String vodPicThumb;
            private String vodPicSlide;
            /**
             * The only field typed Object, so it accepts any value, and toString prints it through
             * that value's own toString, without quotes. For Java serialization of a record to
             * succeed, whatever is stored here must itself be Serializable or null; otherwise
             * writeObject throws NotSerializableException.
             */
            private Object vodPicScreenshot;
            private String vodActor;
            private String vodDirector;
            private String vodWriter;
            private String vodBehind;
            private String vodBlurb;
            private String vodRemarks;
            /**
             * Kept as text rather than a date type, so no format is enforced; vodYear and
             * vodDuration are handled the same way.
             */
            private String vodPubdate;
            /**
             * Belongs to this record alone and is unrelated to DataBean.total; no code links the
             * two.
             */
            private Integer vodTotal;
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
            /**
             * The points, hits, up, down and count fields are Integer, so each can hold at most
             * 2147483647. No arithmetic is done on them here, so overflow can only arise in caller
             * code that adds them as int.
             */
            private Integer vodPoints;
            private Integer vodPointsPlay;
            private Integer vodPointsDown;
            private Integer vodHits;
            private Integer vodHitsDay;
            private Integer vodHitsWeek;
            private Integer vodHitsMonth;
            private String vodDuration;
            private Integer vodUp;
            private Integer vodDown;
            /**
             * Double, so toString prints it through Double.toString: 7.5 prints as 7.5 and 8
             * prints as 8.0. No rounding or range is applied, and vodDoubanScore behaves the same
             * way.
             */
            private Double vodScore;
            /**
             * No code derives vodScore from vodScoreAll and vodScoreNum. All three are stored
             * independently, so their values can disagree.
             */
            private Integer vodScoreAll;
            private Integer vodScoreNum;
            /**
             * The four time fields are Integer rather than long or a date type, so a value outside
             * the int range cannot be stored in them, and no conversion is done here.
             */
            private Integer vodTime;
            private Integer vodTimeAdd;
            private Integer vodTimeHits;
            private Integer vodTimeMake;
            private Integer vodTrysee;
            private Integer vodDoubanId;
            private Double vodDoubanScore;
            private String vodReurl;
            private String vodRelVod;
            private String vodRelArt;
            /**
             * The vodPwd fields are plain Strings, stored and printed as given. toString includes
             * them in full, so their text appears wherever a record's string form is written out.
             */
            private String vodPwd;
            private String vodPwdUrl;
            private String vodPwdPlay;
            private String vodPwdPlayUrl;
            private String vodPwdDown;
            private String vodPwdDownUrl;
            /**
             * Stored unmodified. toString places it between single quotes without escaping, so
             * quotes or line breaks inside the text appear as is in the output.
             */
            private String vodContent;
            /**
             * The four play fields and the four down fields are separate Strings. Nothing here
             * splits them or checks that they line up with each other.
             */
            private String vodPlayFrom;
            private String vodPlayServer;
            private String vodPlayNote;
            private String vodPlayUrl;
            private String vodDownFrom;
            private String vodDownServer;
            private String vodDownNote;
            private String vodDownUrl;
            private Boolean vodPlot;
            private String vodPlotName;
            private String vodPlotDetail;

            /**
             * Like every setter below, assigns the argument directly with no checks, so null,
             * empty strings and values duplicated from other records are all accepted.
             */
            public void setVodId(Integer vodId) {
                this.vodId = vodId;
            }

            public void setTypeId(Integer typeId) {
                this.typeId = typeId;
            }

            public void setTypeId1(Integer typeId1) {
                this.typeId1 = typeId1;
            }

            public void setGroupId(Integer groupId) {
                this.groupId = groupId;
            }

            public void setVodName(String vodName) {
                this.vodName = vodName;
            }

            public void setVodSub(String vodSub) {
                this.vodSub = vodSub;
            }

            public void setVodEn(String vodEn) {
                this.vodEn = vodEn;
            }

            public void setVodStatus(Boolean vodStatus) {
                this.vodStatus = vodStatus;
            }

            public void setVodLetter(String vodLetter) {
                this.vodLetter = vodLetter;
            }

            public void setVodColor(String vodColor) {
                this.vodColor = vodColor;
            }

            public void setVodTag(String vodTag) {
                this.vodTag = vodTag;
            }

            public void setVodClass(String vodClass) {
                this.vodClass = vodClass;
            }

            public void setVodPic(String vodPic) {
                this.vodPic = vodPic;
            }

            public void setVodPicThumb(String vodPicThumb) {
                this.vodPicThumb = vodPicThumb;
            }

            public void setVodPicSlide(String vodPicSlide) {
                this.vodPicSlide = vodPicSlide;
            }

            /**
             * Accepts any object, including a mutable one. The reference itself is kept, so later
             * changes to that object show up in this record.
             */
            public void setVodPicScreenshot(Object vodPicScreenshot) {
                this.vodPicScreenshot = vodPicScreenshot;
            }

            public void setVodActor(String vodActor) {
                this.vodActor = vodActor;
            }

            public void setVodDirector(String vodDirector) {
                this.vodDirector = vodDirector;
            }

            public void setVodWriter(String vodWriter) {
                this.vodWriter = vodWriter;
            }

            public void setVodBehind(String vodBehind) {
                this.vodBehind = vodBehind;
            }

            public void setVodBlurb(String vodBlurb) {
                this.vodBlurb = vodBlurb;
            }

            public void setVodRemarks(String vodRemarks) {
                this.vodRemarks = vodRemarks;
            }

            public void setVodPubdate(String vodPubdate) {
                this.vodPubdate = vodPubdate;
            }

            public void setVodTotal(Integer vodTotal) {
                this.vodTotal = vodTotal;
            }

            public void setVodSerial(String vodSerial) {
                this.vodSerial = vodSerial;
            }

            public void setVodTv(String vodTv) {
                this.vodTv = vodTv;
            }

            public void setVodWeekday(String vodWeekday) {
                this.vodWeekday = vodWeekday;
            }

            public void setVodArea(String vodArea) {
                this.vodArea = vodArea;
            }

            public void setVodLang(String vodLang) {
                this.vodLang = vodLang;
            }

            public void setVodYear(String vodYear) {
                this.vodYear = vodYear;
            }

            public void setVodVersion(String vodVersion) {
                this.vodVersion = vodVersion;
            }

            public void setVodState(String vodState) {
                this.vodState = vodState;
            }

            public void setVodAuthor(String vodAuthor) {
                this.vodAuthor = vodAuthor;
            }

            public void setVodJumpurl(String vodJumpurl) {
                this.vodJumpurl = vodJumpurl;
            }

            public void setVodTpl(String vodTpl) {
                this.vodTpl = vodTpl;
            }

            public void setVodTplPlay(String vodTplPlay) {
                this.vodTplPlay = vodTplPlay;
            }

            public void setVodTplDown(String vodTplDown) {
                this.vodTplDown = vodTplDown;
            }

            public void setVodIsend(Boolean vodIsend) {
                this.vodIsend = vodIsend;
            }

            public void setVodLock(Boolean vodLock) {
                this.vodLock = vodLock;
            }

            public void setVodLevel(Boolean vodLevel) {
                this.vodLevel = vodLevel;
            }

            public void setVodCopyright(Boolean vodCopyright) {
                this.vodCopyright = vodCopyright;
            }

            public void setVodPoints(Integer vodPoints) {
                this.vodPoints = vodPoints;
            }

            public void setVodPointsPlay(Integer vodPointsPlay) {
                this.vodPointsPlay = vodPointsPlay;
            }

            public void setVodPointsDown(Integer vodPointsDown) {
                this.vodPointsDown = vodPointsDown;
            }

            public void setVodHits(Integer vodHits) {
                this.vodHits = vodHits;
            }

            public void setVodHitsDay(Integer vodHitsDay) {
                this.vodHitsDay = vodHitsDay;
            }

            public void setVodHitsWeek(Integer vodHitsWeek) {
                this.vodHitsWeek = vodHitsWeek;
            }

            public void setVodHitsMonth(Integer vodHitsMonth) {
                this.vodHitsMonth = vodHitsMonth;
            }

            public void setVodDuration(String vodDuration) {
                this.vodDuration = vodDuration;
            }

            public void setVodUp(Integer vodUp) {
                this.vodUp = vodUp;
            }

            public void setVodDown(Integer vodDown) {
                this.vodDown = vodDown;
            }

            /**
             * Accepts NaN, infinities and negative numbers as well as null, since no range check
             * is made.
             */
            public void setVodScore(Double vodScore) {
                this.vodScore = vodScore;
            }

            public void setVodScoreAll(Integer vodScoreAll) {
                this.vodScoreAll = vodScoreAll;
            }

            public void setVodScoreNum(Integer vodScoreNum) {
                this.vodScoreNum = vodScoreNum;
            }

            public void setVodTime(Integer vodTime) {
                this.vodTime = vodTime;
            }

            public void setVodTimeAdd(Integer vodTimeAdd) {
                this.vodTimeAdd = vodTimeAdd;
            }

            public void setVodTimeHits(Integer vodTimeHits) {
                this.vodTimeHits = vodTimeHits;
            }

            public void setVodTimeMake(Integer vodTimeMake) {
                this.vodTimeMake = vodTimeMake;
            }

            public void setVodTrysee(Integer vodTrysee) {
                this.vodTrysee = vodTrysee;
            }

            public void setVodDoubanId(Integer vodDoubanId) {
                this.vodDoubanId = vodDoubanId;
            }

            public void setVodDoubanScore(Double vodDoubanScore) {
                this.vodDoubanScore = vodDoubanScore;
            }

            public void setVodReurl(String vodReurl) {
                this.vodReurl = vodReurl;
            }

            public void setVodRelVod(String vodRelVod) {
                this.vodRelVod = vodRelVod;
            }

            public void setVodRelArt(String vodRelArt) {
                this.vodRelArt = vodRelArt;
            }

            public void setVodPwd(String vodPwd) {
                this.vodPwd = vodPwd;
            }

            public void setVodPwdUrl(String vodPwdUrl) {
                this.vodPwdUrl = vodPwdUrl;
            }

            public void setVodPwdPlay(String vodPwdPlay) {
                this.vodPwdPlay = vodPwdPlay;
            }

            public void setVodPwdPlayUrl(String vodPwdPlayUrl) {
                this.vodPwdPlayUrl = vodPwdPlayUrl;
            }

            public void setVodPwdDown(String vodPwdDown) {
                this.vodPwdDown = vodPwdDown;
            }

            public void setVodPwdDownUrl(String vodPwdDownUrl) {
                this.vodPwdDownUrl = vodPwdDownUrl;
            }

            public void setVodContent(String vodContent) {
                this.vodContent = vodContent;
            }

            public void setVodPlayFrom(String vodPlayFrom) {
                this.vodPlayFrom = vodPlayFrom;
            }

            public void setVodPlayServer(String vodPlayServer) {
                this.vodPlayServer = vodPlayServer;
            }

            public void setVodPlayNote(String vodPlayNote) {
                this.vodPlayNote = vodPlayNote;
            }

            public void setVodPlayUrl(String vodPlayUrl) {
                this.vodPlayUrl = vodPlayUrl;
            }

            public void setVodDownFrom(String vodDownFrom) {
                this.vodDownFrom = vodDownFrom;
            }

            public void setVodDownServer(String vodDownServer) {
                this.vodDownServer = vodDownServer;
            }

            public void setVodDownNote(String vodDownNote) {
                this.vodDownNote = vodDownNote;
            }

            public void setVodDownUrl(String vodDownUrl) {
                this.vodDownUrl = vodDownUrl;
            }

            public void setVodPlot(Boolean vodPlot) {
                this.vodPlot = vodPlot;
            }

            public void setVodPlotName(String vodPlotName) {
                this.vodPlotName = vodPlotName;
            }

            public void setVodPlotDetail(String vodPlotDetail) {
                this.vodPlotDetail = vodPlotDetail;
            }

            /**
             * Builds one line listing all 82 fields in declaration order. String fields are
             * wrapped in single quotes and other fields are not, and a null prints as the word
             * null in both cases, so an unset name shows as vodName='null'. For example, with only
             * vodId 7 and vodName Abc set, the output starts RecordsBean{vodId=7, typeId=null,
             * typeId1=null, groupId=null, vodName='Abc', and ends with vodPlotDetail='null'}.
             */
            @Override
            public String toString() {
                // The result can be long, because every String field is concatenated in full with
                // no truncation.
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
             * Like every getter below, returns the field as stored, or null when its setter was
             * never called. Callers unboxing an Integer, Double or Boolean getter must check for
             * null first.
             */
            public Integer getVodId() {
                return vodId;
            }

            public Integer getTypeId() {
                return typeId;
            }

            public Integer getTypeId1() {
                return typeId1;
            }

            public Integer getGroupId() {
                return groupId;
            }

            public String getVodName() {
                return vodName;
            }

            public String getVodSub() {
                return vodSub;
            }

            public String getVodEn() {
                return vodEn;
            }

            public Boolean getVodStatus() {
                return vodStatus;
            }

            public String getVodLetter() {
                return vodLetter;
            }

            public String getVodColor() {
                return vodColor;
            }

            public String getVodTag() {
                return vodTag;
            }

            public String getVodClass() {
                return vodClass;
            }

            public String getVodPic() {
                return vodPic;
            }

            public String getVodPicThumb() {
                return vodPicThumb;
            }

            public String getVodPicSlide() {
                return vodPicSlide;
            }

            /**
             * Returns Object, so callers must test the value with instanceof before casting; a
             * wrong cast throws ClassCastException.
             */
            public Object getVodPicScreenshot() {
                return vodPicScreenshot;
            }

            public String getVodActor() {
                return vodActor;
            }

            public String getVodDirector() {
                return vodDirector;
            }

            public String getVodWriter() {
                return vodWriter;
            }

            public String getVodBehind() {
                return vodBehind;
            }

            public String getVodBlurb() {
                return vodBlurb;
            }

            public String getVodRemarks() {
                return vodRemarks;
            }

            public String getVodPubdate() {
                return vodPubdate;
            }

            /**
             * Reads this record's own vodTotal, not the page-wide value from DataBean.getTotal.
             */
            public Integer getVodTotal() {
                return vodTotal;
            }

            public String getVodSerial() {
                return vodSerial;
            }

            public String getVodTv() {
                return vodTv;
            }

            public String getVodWeekday() {
                return vodWeekday;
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

            public String getVodVersion() {
                return vodVersion;
            }

            public String getVodState() {
                return vodState;
            }

            public String getVodAuthor() {
                return vodAuthor;
            }

            public String getVodJumpurl() {
                return vodJumpurl;
            }

            public String getVodTpl() {
                return vodTpl;
            }

            public String getVodTplPlay() {
                return vodTplPlay;
            }

            public String getVodTplDown() {
                return vodTplDown;
            }

            public Boolean getVodIsend() {
                return vodIsend;
            }

            public Boolean getVodLock() {
                return vodLock;
            }

            public Boolean getVodLevel() {
                return vodLevel;
            }

            public Boolean getVodCopyright() {
                return vodCopyright;
            }

            public Integer getVodPoints() {
                return vodPoints;
            }

            public Integer getVodPointsPlay() {
                return vodPointsPlay;
            }

            public Integer getVodPointsDown() {
                return vodPointsDown;
            }

            public Integer getVodHits() {
                return vodHits;
            }

            public Integer getVodHitsDay() {
                return vodHitsDay;
            }

            public Integer getVodHitsWeek() {
                return vodHitsWeek;
            }

            public Integer getVodHitsMonth() {
                return vodHitsMonth;
            }

            public String getVodDuration() {
                return vodDuration;
            }

            public Integer getVodUp() {
                return vodUp;
            }

            public Integer getVodDown() {
                return vodDown;
            }

            /**
             * Returns the boxed Double, so double s = getVodScore() throws NullPointerException
             * when the score was never set.
             */
            public Double getVodScore() {
                return vodScore;
            }

            public Integer getVodScoreAll() {
                return vodScoreAll;
            }

            public Integer getVodScoreNum() {
                return vodScoreNum;
            }

            public Integer getVodTime() {
                return vodTime;
            }

            public Integer getVodTimeAdd() {
                return vodTimeAdd;
            }

            public Integer getVodTimeHits() {
                return vodTimeHits;
            }

            public Integer getVodTimeMake() {
                return vodTimeMake;
            }

            public Integer getVodTrysee() {
                return vodTrysee;
            }

            public Integer getVodDoubanId() {
                return vodDoubanId;
            }

            public Double getVodDoubanScore() {
                return vodDoubanScore;
            }

            public String getVodReurl() {
                return vodReurl;
            }

            public String getVodRelVod() {
                return vodRelVod;
            }

            public String getVodRelArt() {
                return vodRelArt;
            }

            public String getVodPwd() {
                return vodPwd;
            }

            public String getVodPwdUrl() {
                return vodPwdUrl;
            }

            public String getVodPwdPlay() {
                return vodPwdPlay;
            }

            public String getVodPwdPlayUrl() {
                return vodPwdPlayUrl;
            }

            public String getVodPwdDown() {
                return vodPwdDown;
            }

            public String getVodPwdDownUrl() {
                return vodPwdDownUrl;
            }

            public String getVodContent() {
                return vodContent;
            }

            public String getVodPlayFrom() {
                return vodPlayFrom;
            }

            public String getVodPlayServer() {
                return vodPlayServer;
            }

            public String getVodPlayNote() {
                return vodPlayNote;
            }

            public String getVodPlayUrl() {
                return vodPlayUrl;
            }

            public String getVodDownFrom() {
                return vodDownFrom;
            }

            public String getVodDownServer() {
                return vodDownServer;
            }

            public String getVodDownNote() {
                return vodDownNote;
            }

            public String getVodDownUrl() {
                return vodDownUrl;
            }

            public Boolean getVodPlot() {
                return vodPlot;
            }

            public String getVodPlotName() {
                return vodPlotName;
            }

            /**
             * Last accessor, following the field order like all the others. A new field has no
             * accessor or toString entry until one is written alongside the existing ones.
             */
            public String getVodPlotDetail() {
                return vodPlotDetail;
            }
        }
    }
}
