/*
 * Holds a mixed list of raw SynthesisBaseInfo entries and converts it into BaseDataWrapper lists:
 * one combined list kept in allData, and labeled groups kept in the insertion-ordered dataMap,
 * with videoKey and staffKey naming the video and staff groups. Callers set data, and optionally
 * preMediaList, first. They then call convertToBaseDataWrapper and read allData, dataMap and the
 * keys. The object is Parcelable: it writes and reads these fields in one fixed order so it can be
 * passed between Android components.
 */
package tv.fun.orange.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import app.core.GlobalApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tv.fun.orange.R;
import tv.fun.orange.media.constants.MediaConstant;

public class SynthesisObject implements Parcelable {
    public static final String TAG = "SynthesisObject";
    public static final boolean DEBUG = true;

    /**
     * Raw input entries; a null or empty list yields no converted entries.
     */
    public List<SynthesisBaseInfo> data;
    /**
     * Fallback entries. When conversion finds no video entries and the more-star option is off,
     * they serve as the video group and are placed at the front of allData.
     */
    public List<BaseDataWrapper> preMediaList;
    public List<BaseDataWrapper> allData;
    public String videoKey;
    public String staffKey;
    /**
     * Maps a group label to its list, and insertion order gives the order of the groups. It is not
     * cleared at the start of conversion, so entries from an earlier call stay unless one of the
     * clearing branches runs.
     */
    public Map<String, List<BaseDataWrapper>> dataMap = new LinkedHashMap<String, List<BaseDataWrapper>>();

    /**
     * Same conversion with the more-star entry turned off.
     */
    public int convertToBaseDataWrapper(){
        return convertToBaseDataWrapper(false);
    }

    /**
     * Splits data into staff entries (action template equal to "staff", in any case) and all other
     * entries, which are treated as videos. Both kinds go into one combined list in input order,
     * and then dataMap is filled. Always returns 0.
     */
    public int convertToBaseDataWrapper(boolean shouldShowMoreStar) {
        if (DEBUG) Log.d(TAG, "SynthesisObject convertToBaseDataWrapper and data is not null ? "
                + (data != null ? "yes" : "no and size is " + (data == null ? "0" : "" + data.size())));

        // Reset so that a key is non-null only when this call builds its group.
        videoKey = null;
        staffKey = null;

        List<BaseDataWrapper> bdwList = new ArrayList<BaseDataWrapper>();
        List<BaseDataWrapper> videoList = new ArrayList<BaseDataWrapper>();
        List<BaseDataWrapper> staffList = new ArrayList<BaseDataWrapper>();

        if (data != null && data.size() != 0) {

            for (SynthesisBaseInfo sbi : data) {
                BaseDataWrapper bdw = new BaseDataWrapper();
                if ("staff".equalsIgnoreCase(sbi.getAction_template())) {
                    // A staff entry takes its id from the actor id and its type from the action
                    // template, with a fixed label as its display type.
                    bdw.setId(sbi.getActor_id() + "");
                    bdw.setType(sbi.getAction_template());
                    bdw.setTypeChinese("\u660e\u661f");
                    bdw.setName(sbi.getName());
                    bdw.setHead(sbi.getHead());
                    bdw.setTail(sbi.getTail());
                    bdw.setFunshionMediaId(sbi.getFunId());
                    bdw.setQiyiMediaId(sbi.getQiyiId());
                    bdw.setYoukuId(sbi.getYoukuId());
                    bdw.setFloor_block_id(sbi.getFloor_block_id());
                    bdw.setPortrait(sbi.getPortrait());
                    bdw.setAction_template(sbi.getAction_template());
                    // Marks an advance notice only when the trimmed category equals a fixed label;
                    // a null or empty category gives false.
                    if(!TextUtils.isEmpty(sbi.getCategory()) && "\u9884\u544a".equals(sbi.getCategory().trim())){
                        bdw.setAdvanceNotice(true);
                    }else{
                        bdw.setAdvanceNotice(false);
                    }
                    staffList.add(bdw);
                    bdwList.add(bdw);

                } else {
                    // Topic templates take their id from the topic id; all other templates take it
                    // from the media id.
                    if (!MediaConstant.isTopicTemplate(sbi.getAction_template())) {
                        bdw.setId(sbi.getMediaid() + "");
                    } else {
                        bdw.setId(sbi.getTopicid() + "");
                    }
                    bdw.setFunshionMediaId(sbi.getFunId());
                    bdw.setQiyiMediaId(sbi.getQiyiId());
                    bdw.setYoukuId(sbi.getYoukuId());
                    bdw.setFloor_block_id(sbi.getFloor_block_id());
                    bdw.setType(sbi.getChannelen());
                    bdw.setScore(sbi.getScore());
                    bdw.setTypeChinese(sbi.getChannel());
                    bdw.setName(sbi.getName());
                    bdw.setVip_type(sbi.getVip_type());
                    bdw.setPortrait(sbi.getPortrait());
                    bdw.setHead(sbi.getHead());
                    bdw.setTail(sbi.getTail());
                    // The category is set to the action template here, not to the source category
                    // that is tested below.
                    bdw.setCategory(sbi.getAction_template());
                    bdw.setAction_template(sbi.getAction_template());
                    if(!TextUtils.isEmpty(sbi.getCategory()) && "\u9884\u544a".equals(sbi.getCategory().trim())){
                        bdw.setAdvanceNotice(true);
                    }else{
                        bdw.setAdvanceNotice(false);
                    }

                    videoList.add(bdw);
                    bdwList.add(bdw);
                }

            }
        }

        //没有视频时，将预置列表插到全部节目前面
        if(videoList.size() == 0 && !shouldShowMoreStar){
            if(preMediaList != null && preMediaList.size()!=0){
                // videoList now refers to preMediaList itself, so the video group shares that
                // list.
                videoList = preMediaList;

                // Inserting at index i keeps the presets in order ahead of the staff entries:
                // staff [s1, s2] with presets [p1, p2] gives [p1, p2, s1, s2].
                for(int i=0; i< preMediaList.size(); i++){
                    bdwList.add(i, preMediaList.get(i));
                }
            }
        }
        // allData is the same list object as bdwList, so a more-star entry appended to bdwList
        // below also shows up in allData.
        allData = bdwList;

        // With both groups present, the combined group is put first, so dataMap ends up ordered
        // combined, video, staff. Its label carries the entry count: 2 videos and 3 staff give a
        // count of 5.
        if(videoList.size() != 0 && staffList.size() != 0){
            Log.d("test", "mediaList.size() != 0 && staffList.size() != 0");
            String  allDataKey = "\u5168\u90e8 " + bdwList.size();
            dataMap.put(allDataKey, bdwList);
        }

        if(videoList.size() != 0){
            videoKey = "\u89c6\u9891 " + videoList.size();
            dataMap.put(videoKey, videoList);
        }

        if(staffList.size() != 0){
            // The label counts the staff before the more-star entry is appended, so 3 staff give a
            // count of 3 on a list of 4.
            staffKey = "\u660e\u661f " + staffList.size();
            if(shouldShowMoreStar){
                BaseDataWrapper bdw = new BaseDataWrapper();
                bdw.setName(GlobalApplication.getApplication().getString(R.string.more_star));
                bdw.setType("morestar");
                staffList.add(bdw);
            }
            dataMap.put(staffKey, staffList);
        }

        // When only one kind is present, the separate groups are dropped and a single combined
        // group remains.
        if(videoList.size() == 0 || staffList.size() == 0){
            Log.d("test", "mediaList.size() == 0 || staffList.size() == 0");
            dataMap.clear();
            String  allDataKey = "\u5168\u90e8 " + bdwList.size();
            // staffList already received its own more-star entry above, but that list is no longer
            // in dataMap, so the entry is added to the combined list instead. The count was taken
            // before this append, so it leaves this entry out.
            if(staffList.size() != 0 && shouldShowMoreStar){
                BaseDataWrapper bdw = new BaseDataWrapper();
                bdw.setName(GlobalApplication.getApplication().getString(R.string.more_star));
                bdw.setType("morestar");
                bdwList.add(bdw);
            }
            dataMap.put(allDataKey, bdwList);
        }

        // With no entries of either kind, the combined group that was just put is removed, leaving
        // dataMap empty.
        if(videoList.size() == 0 && staffList.size() == 0){
            dataMap.clear();
        }
        return 0;
    }

    public List<BaseDataWrapper> getAllData() {
        return allData;
    }

    public List<SynthesisBaseInfo> getData() {
        return data;
    }

    public Map<String, List<BaseDataWrapper>> getDataMap() {
        return dataMap;
    }

    public List<BaseDataWrapper> getPreMediaList() {
        return preMediaList;
    }

    public String getStaffKey() {
        return staffKey;
    }

    public String getVideoKey() {
        return videoKey;
    }

    public void setAllData(List<BaseDataWrapper> allData) {
        this.allData = allData;
    }

    public void setData(List<SynthesisBaseInfo> data) {
        this.data = data;
    }

    public void setDataMap(Map<String, List<BaseDataWrapper>> dataMap) {
        this.dataMap = dataMap;
    }

    public void setPreMediaList(List<BaseDataWrapper> preMediaList) {
        this.preMediaList = preMediaList;
    }

    public void setStaffKey(String staffKey) {
        this.staffKey = staffKey;
    }

    public void setVideoKey(String videoKey) {
        this.videoKey = videoKey;
    }


    /**********for parcelable *********/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order must match the Parcel constructor exactly. A null list is written with a
        // length of -1 and read back as null.
        dest.writeString(videoKey);
        dest.writeString(staffKey);
        dest.writeTypedList(data);
        dest.writeTypedList(preMediaList);
        // The map is flattened as a count followed by key and list pairs.
        dest.writeInt(dataMap.size());
        for (Map.Entry<String, List<BaseDataWrapper>> entry : dataMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeTypedList(entry.getValue());
        }
        dest.writeTypedList(allData);
    }

    public SynthesisObject() {

    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Each list read back is a new object,
     * so after unparceling, allData and the combined group in dataMap no longer share one list.
     */
    public SynthesisObject(Parcel in) {
        videoKey = in.readString();
        staffKey = in.readString();
        data = in.createTypedArrayList(SynthesisBaseInfo.CREATOR);
        preMediaList = in.createTypedArrayList(BaseDataWrapper.CREATOR);

        int size = in.readInt();
        // Read back into a LinkedHashMap, so tab order is kept after unparceling.
        dataMap = new LinkedHashMap<String, List<BaseDataWrapper>>(size);
        for (int i = 0; i < size; ++i) {
            String key = in.readString();
            List<BaseDataWrapper> values = in.createTypedArrayList(BaseDataWrapper.CREATOR);
            dataMap.put(key, values);
        }

        allData = in.createTypedArrayList(BaseDataWrapper.CREATOR);
    }

    /**
     * Lets Parcel rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<SynthesisObject> CREATOR = new Parcelable.Creator<SynthesisObject>() {

        @Override
        public SynthesisObject createFromParcel(Parcel source) {
            return new SynthesisObject(source);
        }

        @Override
        public SynthesisObject[] newArray(int size) {
            return new SynthesisObject[size];
        }
    };
}
