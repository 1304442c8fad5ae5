/*
 * Turns a play-URL string into per-source lists of Episode objects and builds fixed filter option
 * lists. initList and initPerList split the string by source, by entry and into name and URL. They
 * mark the first entry of each source as checked, and initPerList keeps only sources mentioning
 * .m3u8. The three create methods each return a fresh list of Year items whose first item, an all
 * option, is the only one preselected, so callers can change selection without affecting later
 * calls.
 */
package com.minelor.crame.util;

import com.minelor.crame.bean.Year;
import com.minelor.crame.http.entity.Episode;

import java.util.ArrayList;
import java.util.List;

public class LinkUtil {

    public static final int TYPE_MEI_JU = 1;
    public static final int TYPE_HAN_JU = 2;
    public static final int TYPE_RI_JU  = 3;
    public static final int TYPE_TAI_JU = 4;
    public static final int TYPE_DONG_MAN = 5;
    public static final int TYPE_MOVIE = 6;

    /**
     * Returns one list per source in link order, and a source whose entries are all skipped comes
     * back as an empty list. Example: "1$u1#2$u2$$$1$v1" gives [[1:u1 checked, 2:u2], [1:v1
     * checked]]. An empty link yields a single empty list, and a null link throws
     * NullPointerException at the first split.
     */
    public static ArrayList<List<Episode>> initList(String link){
        //按照此格式直接拆分：$$$——>各播放源，#——>各集，$——>集名与地址
        Logger.outPut("vodPlayUrl = " + link);
        ArrayList<List<Episode>> lists = new ArrayList<>();
        // split drops trailing empty strings, so a link ending in "$$$" adds no empty last source,
        // while an empty source in the middle stays as an empty list.
        String[] sources = link.split("\\$\\$\\$");
        for (int i = 0; i < sources.length; i++) {
            String source = sources[i];
            // A URL containing '#' is cut here too, and the text after the '#' becomes an entry of
            // its own.
            String[] entries = source.split("#");
            ArrayList<Episode> episodes = new ArrayList<>();
            for (int j = 0; j < entries.length; j++) {
                String entry = entries[j];
                // An entry without a '$' (or an empty link) is skipped. Text after a second '$' is
                // dropped, so a URL containing '$' is cut short.
                String[] nameAndUrl = entry.split("\\$");
                if (nameAndUrl.length < 2) {
                    continue;
                }
                Episode episode = new Episode();
                // The mark follows raw index 0, so if the first entry is skipped by the check
                // above, no episode of this source is checked.
                if (j == 0){
                    episode.setCheck(true);
                }
                episode.setName(nameAndUrl[0]);
                Logger.outPut("解析 = " + nameAndUrl[1]);
                episode.setUrl(nameAndUrl[1]);
                episodes.add(episode);
            }
            lists.add(episodes);
        }
        return lists;
    }

    /**
     * Works like initList but keeps only sources whose text contains ".m3u8" anywhere. The outer
     * index therefore need not match the source's position in link, and a kept source still
     * includes entries without .m3u8. Example: "A$x.mp4$$$B$y.m3u8" returns one list holding
     * B:y.m3u8, checked. A link with no .m3u8 gives an empty outer list.
     */
    public static ArrayList<ArrayList<Episode>> initPerList(String link){
        //首先过滤——》只要.m3u8内容，其余的过滤
        Logger.outPut("vodPlayUrl = " + link);
        ArrayList<ArrayList<Episode>> lists = new ArrayList<>();
        String[] sources = link.split("\\$\\$\\$");
        for (int i = 0; i < sources.length; i++) {
            String source = sources[i];
            if (source.contains(".m3u8")){
                String[] entries = source.split("#");
                ArrayList<Episode> episodes = new ArrayList<>();
                for (int j = 0; j < entries.length; j++) {
                    String entry = entries[j];
                    String[] nameAndUrl = entry.split("\\$");
                    if (nameAndUrl.length > 1){
                        Episode episode = new Episode();
                        // As in initList, this tests the raw entry index, not whether an episode
                        // was already kept.
                        if (j == 0){
                            episode.setCheck(true);
                        }
                        episode.setName(nameAndUrl[0]);
                        episode.setUrl(nameAndUrl[1]);
                        episodes.add(episode);
                    }

                }
                lists.add(episodes);
            }

        }
        return lists;

    }

    /**
     * Genre labels. The chained setters yield a Year, so each item is built and added in one
     * expression.
     */
    public static List<Year> createMovieTypeList() {
        ArrayList<Year> years = new ArrayList<>();
        years.add(new Year().setName("全部").setSelect(true));
        years.add(new Year().setName("动作").setSelect(false));
        years.add(new Year().setName("剧情").setSelect(false));
        years.add(new Year().setName("动画").setSelect(false));
        years.add(new Year().setName("悬疑").setSelect(false));
        years.add(new Year().setName("喜剧").setSelect(false));
        years.add(new Year().setName("爱情").setSelect(false));
        years.add(new Year().setName("科幻").setSelect(false));
        years.add(new Year().setName("恐怖").setSelect(false));
        years.add(new Year().setName("奇幻").setSelect(false));
        years.add(new Year().setName("犯罪").setSelect(false));
        years.add(new Year().setName("战争").setSelect(false));
        return years;
    }


    /**
     * Region labels with the preselected all option first; list order is the order callers
     * receive.
     */
    public static List<Year> createMovieAreaList() {
        ArrayList<Year> years = new ArrayList<>();
        years.add(new Year().setName("全部").setSelect(true));
        years.add(new Year().setName("大陆").setSelect(false));
        years.add(new Year().setName("美国").setSelect(false));
        years.add(new Year().setName("韩国").setSelect(false));
        years.add(new Year().setName("日本").setSelect(false));
        years.add(new Year().setName("英国").setSelect(false));

        years.add(new Year().setName("法国").setSelect(false));
        years.add(new Year().setName("泰国").setSelect(false));
        years.add(new Year().setName("德国").setSelect(false));
        years.add(new Year().setName("俄罗斯").setSelect(false));
        years.add(new Year().setName("加拿大").setSelect(false));
        years.add(new Year().setName("意大利").setSelect(false));
        years.add(new Year().setName("澳大利亚").setSelect(false));


        years.add(new Year().setName("香港").setSelect(false));
        years.add(new Year().setName("台湾").setSelect(false));
        years.add(new Year().setName("越南").setSelect(false));
        years.add(new Year().setName("西班牙").setSelect(false));
        years.add(new Year().setName("荷兰").setSelect(false));
        years.add(new Year().setName("印度").setSelect(false));
        years.add(new Year().setName("墨西哥").setSelect(false));
        years.add(new Year().setName("新加坡").setSelect(false));
        years.add(new Year().setName("捷克").setSelect(false));
        years.add(new Year().setName("马来西亚").setSelect(false));
        years.add(new Year().setName("不丹").setSelect(false));
        return years;
    }


    /**
     * Fixed labels from 2022 down to 2000 and then a catch-all, not computed from the current
     * date.
     */
    public static List<Year> createMovieYearList() {
        ArrayList<Year> years = new ArrayList<>();
        years.add(new Year().setName("全部").setSelect(true));
        years.add(new Year().setName("2022").setSelect(false));
        years.add(new Year().setName("2021").setSelect(false));
        years.add(new Year().setName("2020").setSelect(false));
        years.add(new Year().setName("2019").setSelect(false));
        years.add(new Year().setName("2018").setSelect(false));
        years.add(new Year().setName("2017").setSelect(false));
        years.add(new Year().setName("2016").setSelect(false));
        years.add(new Year().setName("2015").setSelect(false));
        years.add(new Year().setName("2014").setSelect(false));
        years.add(new Year().setName("2013").setSelect(false));
        years.add(new Year().setName("2012").setSelect(false));
        years.add(new Year().setName("2011").setSelect(false));
        years.add(new Year().setName("2010").setSelect(false));

        years.add(new Year().setName("2009").setSelect(false));
        years.add(new Year().setName("2008").setSelect(false));
        years.add(new Year().setName("2007").setSelect(false));
        years.add(new Year().setName("2006").setSelect(false));
        years.add(new Year().setName("2005").setSelect(false));
        years.add(new Year().setName("2004").setSelect(false));
        years.add(new Year().setName("2003").setSelect(false));
        years.add(new Year().setName("2002").setSelect(false));
        years.add(new Year().setName("2001").setSelect(false));
        years.add(new Year().setName("2000").setSelect(false));
        years.add(new Year().setName("更早").setSelect(false));
        return years;
    }
}
