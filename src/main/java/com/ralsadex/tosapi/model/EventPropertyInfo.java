/*
 * Public-field properties of one guide event, such as rating, genres, content types, resolution,
 * multiview and copy control.
 */
package com.ralsadex.tosapi.model;

public class EventPropertyInfo {
    public int parental_rate;
    public int genre;
    public int userContentType;
    public int resolutionRatio;
    public int independentFlag;
    public int associatedContentsFlag;
    public int subtitleContent;
    public int dataContent;
    public int eventRealyInfo;
    public boolean isMutiview;
    public int epgMutiviewList;
    public int audioComTypeList;
    public int flexibleItemChar;
    public int epgUserContentType;
    public boolean isMultiUserContentType;
    public int epgUserContentTypeCS;
    public int copyControlType;
    public int epgGenre;
    public boolean isMultiGenre;
    /**
     * Like any object field, it stays null until it is assigned.
     */
    public EpgSeriesInfoNative epgSeries;
}
