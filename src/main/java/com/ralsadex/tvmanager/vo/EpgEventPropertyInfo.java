/*
 * Public fields for the extra properties of a guide event, including enum values for resolution
 * and copy control and a nested series record in epgSeries. Reference fields start as null, and
 * nothing here fills or checks them.
 */
package com.ralsadex.tvmanager.vo;

public class EpgEventPropertyInfo {
    public int parental_rate;
    public int genre;
    public int userContentType;
    public EnTCLResolutionRatio resolutionRatio;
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
    public EnTCLCopyControl copyControlType;
    public int epgGenre;
    public boolean isMultiGenre;
    public EpgSeriesInfo epgSeries;
}
