/*
 * Describes one multiview group: its id and name, the current video and audio tags, and the video
 * and audio tag lists with their counts.
 */
package com.ralsadex.tvmanager.arib;

import java.util.List;

public class AribMultiviewGroupInfo {
    /**
     * The counts are separate fields rather than values read from the lists, so they are not tied
     * to audioTagInfos.size() or videoTagInfos.size().
     */
    public int audioTagCount;
    public List<AribAudioTagInfo> audioTagInfos;
    public int curAudioTag;
    public int curVideoTag;
    public int groupId;
    public String groupName;
    public int videoTagCount;
    public List<AribVideoTagInfo> videoTagInfos;

    public String getGroupName() {
        return this.groupName;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public int getCurVideoTag() {
        return this.curVideoTag;
    }

    public int getCurAudioTag() {
        return this.curAudioTag;
    }

    public int getVideoTagCount() {
        return this.videoTagCount;
    }

    public int getAudioTagCount() {
        return this.audioTagCount;
    }

    public List<AribVideoTagInfo> getVideoTagInfos() {
        return this.videoTagInfos;
    }

    public List<AribAudioTagInfo> getAudioTagInfos() {
        return this.audioTagInfos;
    }
}
