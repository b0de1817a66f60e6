/*
 * Keeps saved copies of fields of the ClickReportInfo singleton so they can be put back later. A
 * load method copies a set of getters from ClickReportInfo.getInstance() into one group of public
 * fields, and a matching save method passes that group back to the setters. A save that runs
 * before its load passes whatever the fields hold, which is null at first. Some groups share
 * fields: loadSecondaryLayout and loadDisplayConfig both fill the secondary fields, and
 * loadHotkeyDefaults and loadDefaultSettings both fill the overlay fields and hotkey, so the later
 * load replaces the earlier one.
 */
package app.report2;

public class SettingsStore {

    /**
     * Created on demand by getInstance. The field is public, so code can also replace it or set it
     * to null, and getInstance then builds a new, empty store.
     */
    public static SettingsStore instance;

    /**
     * Each prefix names one snapshot group. Every field starts null and changes only through its
     * load method or by direct assignment, since the fields are public.
     */
    public String primaryMediaId;
    public String primaryIsHp;
    public String primaryLevel1;
    public String primaryLevel2;
    public String primaryFloor;
    public String primaryFloor1;
    public String primaryFloor2;
    public String primaryVideoClass;
    public String primaryTag;
    public String secondaryIsHp;
    public String secondaryFloor;
    public String secondaryLevel1;
    public String secondaryLevel2;
    public String secondaryVideoClass;
    public String secondaryTag;
    public String secondaryMediaId;
    public String secondaryContentId;
    public String secondarySceneId;
    public String secondarySource;
    public String secondaryFloor1;
    public String secondaryFloor2;
    public String tabMediaId;
    public String tabIsHp;
    public String tabLevel1;
    public String tabLevel2;
    public String tabFloor;
    public String tabFloor1;
    public String tabFloor2;
    public String tabVideoClass;
    public String tabTag;
    public String pianoContentId;
    public String pianoMediaId;
    public String pianoIsHp;
    public String pianoLevel1;
    public String pianoLevel2;
    public String pianoVideoClass;
    public String pianoTag;
    public String pianoFloor;
    public String pianoPlayType;
    public String pianoSource;
    public String pianoAddr;
    public String audioIsHp;
    public String audioFloor;
    public String audioLevel1;
    public String audioLevel2;
    public String audioVideoClass;
    public String audioMediaId;
    public String audioContentId;
    public String audioSceneId;
    public String audioSource;
    public String mainIsHp;
    public String mainFloor;
    public String mainLevel1;
    public String mainLevel2;
    public String mainVideoClass;
    public String mainTag;
    public String mainMediaId;
    public String mainContentId;
    public String mainSceneId;
    public String mainSource;
    public String sideIsHp;
    public String sideFloor;
    public String sideLevel1;
    public String sideLevel2;
    public String sideVideoClass;
    public String sideMediaId;
    public String sideContentId;
    public String sideSceneId;
    public String recentMediaId;
    public String recentIsHp;
    public String recentLevel1;
    public String recentLevel2;
    public String recentFloor;
    public String recentFloor1;
    public String recentFloor2;
    public String recentVideoClass;
    public String recentTag;
    public String playbackIsHp;
    public String channelIsHp;
    public String channelFloor;
    public String channelLevel1;
    public String channelVideoClass;
    public String channelMediaId;
    public String channelContentId;
    public String overlayIsHp;
    public String overlayFloor;
    public String overlayLevel1;
    public String overlayMediaId;
    public String overlayContentId;
    public String overlayFloor1;
    public String overlayFloor2;
    public String overlayVideoClass;
    public String overlayTag;

    /**
     * Creates the store on the first call and returns that same object on later calls while the
     * field stays non-null.
     */
    public static SettingsStore getInstance() {
        if (instance == null) {
            instance = new SettingsStore();
        }
        return instance;
    }

    /**
     * Snapshots media id, isHp, both levels, the three floors, video class and tag into the
     * primary fields; saveAllSlots writes the same nine back.
     */
    public void loadPrimaryLayout() {
        primaryMediaId = ClickReportInfo.getInstance().getMediaId();
        primaryIsHp = ClickReportInfo.getInstance().getIsHp();
        primaryLevel1 = ClickReportInfo.getInstance().getLevel1();
        primaryLevel2 = ClickReportInfo.getInstance().getLevel2();
        primaryFloor = ClickReportInfo.getInstance().getFloor();
        primaryFloor1 = ClickReportInfo.getInstance().getFloor1();
        primaryFloor2 = ClickReportInfo.getInstance().getFloor2();
        primaryVideoClass = ClickReportInfo.getInstance().getVideoClass();
        primaryTag = ClickReportInfo.getInstance().getTag();
    }

    /**
     * Fills the secondary fields with the same nine values as loadPrimaryLayout;
     * saveStatusSettings restores them, floor1 and floor2 included.
     */
    public void loadSecondaryLayout() {
        secondaryMediaId = ClickReportInfo.getInstance().getMediaId();
        secondaryIsHp = ClickReportInfo.getInstance().getIsHp();
        secondaryLevel1 = ClickReportInfo.getInstance().getLevel1();
        secondaryLevel2 = ClickReportInfo.getInstance().getLevel2();
        secondaryFloor = ClickReportInfo.getInstance().getFloor();
        secondaryFloor1 = ClickReportInfo.getInstance().getFloor1();
        secondaryFloor2 = ClickReportInfo.getInstance().getFloor2();
        secondaryVideoClass = ClickReportInfo.getInstance().getVideoClass();
        secondaryTag = ClickReportInfo.getInstance().getTag();
    }

    /**
     * Also fills the secondary fields, adding content id, scene id and source but leaving out
     * floor1 and floor2, and overwrites what loadSecondaryLayout stored. saveLayoutSettings
     * restores these ten. If saveStatusSettings runs instead, its floor1 and floor2 come from an
     * earlier loadSecondaryLayout or are null.
     */
    public void loadDisplayConfig() {
        secondaryIsHp = ClickReportInfo.getInstance().getIsHp();
        secondaryFloor = ClickReportInfo.getInstance().getFloor();
        secondaryLevel1 = ClickReportInfo.getInstance().getLevel1();
        secondaryLevel2 = ClickReportInfo.getInstance().getLevel2();
        secondaryVideoClass = ClickReportInfo.getInstance().getVideoClass();
        secondaryTag = ClickReportInfo.getInstance().getTag();
        secondaryMediaId = ClickReportInfo.getInstance().getMediaId();
        secondaryContentId = ClickReportInfo.getInstance().getContentId();
        secondarySceneId = ClickReportInfo.getInstance().getSceneId();
        secondarySource = ClickReportInfo.getInstance().getSource();
    }

    /**
     * Tab snapshot of the nine-value set; saveRecentSettings restores it.
     */
    public void loadTabConfig() {
        tabMediaId = ClickReportInfo.getInstance().getMediaId();
        tabIsHp = ClickReportInfo.getInstance().getIsHp();
        tabLevel1 = ClickReportInfo.getInstance().getLevel1();
        tabLevel2 = ClickReportInfo.getInstance().getLevel2();
        tabFloor = ClickReportInfo.getInstance().getFloor();
        tabFloor1 = ClickReportInfo.getInstance().getFloor1();
        tabFloor2 = ClickReportInfo.getInstance().getFloor2();
        tabVideoClass = ClickReportInfo.getInstance().getVideoClass();
        tabTag = ClickReportInfo.getInstance().getTag();
    }

    /**
     * Widest snapshot: adds play type, source and addr to the content and media ids but leaves out
     * floor1 and floor2. saveCurrentSettings writes all eleven back.
     */
    public void loadPianoConfig() {
        pianoContentId = ClickReportInfo.getInstance().getContentId();
        pianoMediaId = ClickReportInfo.getInstance().getMediaId();
        pianoIsHp = ClickReportInfo.getInstance().getIsHp();
        pianoLevel1 = ClickReportInfo.getInstance().getLevel1();
        pianoLevel2 = ClickReportInfo.getInstance().getLevel2();
        pianoVideoClass = ClickReportInfo.getInstance().getVideoClass();
        pianoTag = ClickReportInfo.getInstance().getTag();
        pianoFloor = ClickReportInfo.getInstance().getFloor();
        pianoPlayType = ClickReportInfo.getInstance().getPlayType();
        pianoSource = ClickReportInfo.getInstance().getSource();
        pianoAddr = ClickReportInfo.getInstance().getAddr();
    }

    /**
     * Audio snapshot of ten values, restored by saveAudioSettings.
     */
    public void loadAudioConfig() {
        audioIsHp = ClickReportInfo.getInstance().getIsHp();
        audioFloor = ClickReportInfo.getInstance().getFloor();
        audioLevel1 = ClickReportInfo.getInstance().getLevel1();
        audioLevel2 = ClickReportInfo.getInstance().getLevel2();
        audioVideoClass = ClickReportInfo.getInstance().getVideoClass();
        // The tag goes into sourceTag rather than an audio-prefixed field, so setSourceTag also
        // changes the tag that saveAudioSettings later restores.
        sourceTag = ClickReportInfo.getInstance().getTag();
        audioMediaId = ClickReportInfo.getInstance().getMediaId();
        audioContentId = ClickReportInfo.getInstance().getContentId();
        audioSceneId = ClickReportInfo.getInstance().getSceneId();
        audioSource = ClickReportInfo.getInstance().getSource();
    }

    /**
     * Main snapshot of ten values; saveMainChannels restores them.
     */
    public void loadLayoutSlots() {
        mainIsHp = ClickReportInfo.getInstance().getIsHp();
        mainFloor = ClickReportInfo.getInstance().getFloor();
        mainLevel1 = ClickReportInfo.getInstance().getLevel1();
        mainLevel2 = ClickReportInfo.getInstance().getLevel2();
        mainVideoClass = ClickReportInfo.getInstance().getVideoClass();
        mainTag = ClickReportInfo.getInstance().getTag();
        mainMediaId = ClickReportInfo.getInstance().getMediaId();
        mainContentId = ClickReportInfo.getInstance().getContentId();
        mainSceneId = ClickReportInfo.getInstance().getSceneId();
        mainSource = ClickReportInfo.getInstance().getSource();
    }

    /**
     * Side snapshot: like loadLayoutSlots but without tag and source, so saveSideChannels leaves
     * those two ClickReportInfo values as they are.
     */
    public void loadSideSlots() {
        sideIsHp = ClickReportInfo.getInstance().getIsHp();
        sideFloor = ClickReportInfo.getInstance().getFloor();
        sideLevel1 = ClickReportInfo.getInstance().getLevel1();
        sideLevel2 = ClickReportInfo.getInstance().getLevel2();
        sideVideoClass = ClickReportInfo.getInstance().getVideoClass();
        sideMediaId = ClickReportInfo.getInstance().getMediaId();
        sideContentId = ClickReportInfo.getInstance().getContentId();
        sideSceneId = ClickReportInfo.getInstance().getSceneId();
    }

    /**
     * Recent snapshot of the nine-value set. The pairs cross over by name: this method pairs with
     * saveTabSettings, and loadTabConfig pairs with saveRecentSettings.
     */
    public void loadRecentConfig() {
        recentMediaId = ClickReportInfo.getInstance().getMediaId();
        recentIsHp = ClickReportInfo.getInstance().getIsHp();
        recentLevel1 = ClickReportInfo.getInstance().getLevel1();
        recentLevel2 = ClickReportInfo.getInstance().getLevel2();
        recentFloor = ClickReportInfo.getInstance().getFloor();
        recentFloor1 = ClickReportInfo.getInstance().getFloor1();
        recentFloor2 = ClickReportInfo.getInstance().getFloor2();
        recentVideoClass = ClickReportInfo.getInstance().getVideoClass();
        recentTag = ClickReportInfo.getInstance().getTag();
    }

    /**
     * Stores only isHp for playback. The video class is not read here, and savePlaybackSettings
     * writes tabName in its place.
     */
    public void resetTabName() {
        playbackIsHp = ClickReportInfo.getInstance().getIsHp();
        // With tabName cleared, a savePlaybackSettings right after this call sets the video class
        // to null unless setTabName supplies a value first.
        tabName = null;
    }

    /**
     * Channel snapshot of eight values. Level2 goes into pageTitle and tag into channelKey, the
     * same fields that setPageTitle and setChannelKey change.
     */
    public void loadChannelSettings() {
        channelIsHp = ClickReportInfo.getInstance().getIsHp();
        channelFloor = ClickReportInfo.getInstance().getFloor();
        channelLevel1 = ClickReportInfo.getInstance().getLevel1();
        // Example: if level2 is "A" here and setPageTitle("B") runs later, both ClickReportInfo
        // level2 and pageTitle become "B", so saveDisplaySettings writes "B", not "A".
        pageTitle = ClickReportInfo.getInstance().getLevel2();
        channelVideoClass = ClickReportInfo.getInstance().getVideoClass();
        channelKey = ClickReportInfo.getInstance().getTag();
        channelMediaId = ClickReportInfo.getInstance().getMediaId();
        channelContentId = ClickReportInfo.getInstance().getContentId();
    }

    /**
     * Overlay snapshot of six values with level2 stored in hotkey; saveOverlaySettings restores
     * these six.
     */
    public void loadHotkeyDefaults() {
        overlayIsHp = ClickReportInfo.getInstance().getIsHp();
        overlayFloor = ClickReportInfo.getInstance().getFloor();
        overlayLevel1 = ClickReportInfo.getInstance().getLevel1();
        hotkey = ClickReportInfo.getInstance().getLevel2();
        overlayMediaId = ClickReportInfo.getInstance().getMediaId();
        overlayContentId = ClickReportInfo.getInstance().getContentId();
    }

    /**
     * Fills the overlay fields and hotkey again, adding floor1, floor2, video class and tag, and
     * replaces what loadHotkeyDefaults stored; saveFullSettings restores all ten.
     */
    public void loadDefaultSettings() {
        overlayMediaId = ClickReportInfo.getInstance().getMediaId();
        overlayIsHp = ClickReportInfo.getInstance().getIsHp();
        overlayLevel1 = ClickReportInfo.getInstance().getLevel1();
        hotkey = ClickReportInfo.getInstance().getLevel2();
        overlayFloor = ClickReportInfo.getInstance().getFloor();
        overlayFloor1 = ClickReportInfo.getInstance().getFloor1();
        overlayFloor2 = ClickReportInfo.getInstance().getFloor2();
        overlayVideoClass = ClickReportInfo.getInstance().getVideoClass();
        overlayTag = ClickReportInfo.getInstance().getTag();
        overlayContentId = ClickReportInfo.getInstance().getContentId();
    }


    /**
     * These fields sit apart from their groups: tabName feeds the playback video class, pageTitle
     * and channelKey feed the channel level2 and tag, sourceTag feeds the audio tag, and hotkey
     * feeds the overlay level2.
     */
    public String tabName;
    public String pageTitle;
    public String channelKey;
    public String sourceTag;
    public String hotkey;

    /**
     * Writes back the ten main values from loadLayoutSlots, replacing what ClickReportInfo held
     * for those keys.
     */
    public void saveMainChannels() {
        ClickReportInfo.getInstance().setIsHp(mainIsHp);
        ClickReportInfo.getInstance().setFloor(mainFloor);
        ClickReportInfo.getInstance().setLevel1(mainLevel1);
        ClickReportInfo.getInstance().setLevel2(mainLevel2);
        ClickReportInfo.getInstance().setVideoClass(mainVideoClass);
        ClickReportInfo.getInstance().setTag(mainTag);
        ClickReportInfo.getInstance().setMediaId(mainMediaId);
        ClickReportInfo.getInstance().setContentId(mainContentId);
        ClickReportInfo.getInstance().setSceneId(mainSceneId);
        ClickReportInfo.getInstance().setSource(mainSource);
    }

    /**
     * Restores the eight side values. Tag, source, floor1, floor2, play type and addr in
     * ClickReportInfo keep their current values.
     */
    public void saveSideChannels() {
        ClickReportInfo.getInstance().setIsHp(sideIsHp);
        ClickReportInfo.getInstance().setFloor(sideFloor);
        ClickReportInfo.getInstance().setLevel1(sideLevel1);
        ClickReportInfo.getInstance().setLevel2(sideLevel2);
        ClickReportInfo.getInstance().setVideoClass(sideVideoClass);
        ClickReportInfo.getInstance().setMediaId(sideMediaId);
        ClickReportInfo.getInstance().setContentId(sideContentId);
        ClickReportInfo.getInstance().setSceneId(sideSceneId);
    }

    /**
     * Restores the recent snapshot taken by loadRecentConfig.
     */
    public void saveTabSettings() {
        ClickReportInfo.getInstance().setMediaId(recentMediaId);
        ClickReportInfo.getInstance().setIsHp(recentIsHp);
        ClickReportInfo.getInstance().setLevel1(recentLevel1);
        ClickReportInfo.getInstance().setLevel2(recentLevel2);
        ClickReportInfo.getInstance().setFloor(recentFloor);
        ClickReportInfo.getInstance().setFloor1(recentFloor1);
        ClickReportInfo.getInstance().setFloor2(recentFloor2);
        ClickReportInfo.getInstance().setVideoClass(recentVideoClass);
        ClickReportInfo.getInstance().setTag(recentTag);
    }

    /**
     * Restores isHp and sets the video class from tabName, which is null after resetTabName until
     * setTabName is called.
     */
    public void savePlaybackSettings() {
        ClickReportInfo.getInstance().setIsHp(playbackIsHp);
        ClickReportInfo.getInstance().setVideoClass(tabName);
    }

    /**
     * Restores the channel snapshot. Level2 and tag come from pageTitle and channelKey, so setter
     * calls made after loadChannelSettings change what is restored.
     */
    public void saveDisplaySettings() {
        ClickReportInfo.getInstance().setIsHp(channelIsHp);
        ClickReportInfo.getInstance().setFloor(channelFloor);
        ClickReportInfo.getInstance().setLevel1(channelLevel1);
        ClickReportInfo.getInstance().setLevel2(pageTitle);
        ClickReportInfo.getInstance().setVideoClass(channelVideoClass);
        ClickReportInfo.getInstance().setTag(channelKey);
        ClickReportInfo.getInstance().setMediaId(channelMediaId);
        ClickReportInfo.getInstance().setContentId(channelContentId);
    }

    /**
     * Restores six overlay values, with hotkey as level2. The overlay fields hold whatever the
     * last of loadHotkeyDefaults and loadDefaultSettings stored.
     */
    public void saveOverlaySettings() {
        ClickReportInfo.getInstance().setIsHp(overlayIsHp);
        ClickReportInfo.getInstance().setFloor(overlayFloor);
        ClickReportInfo.getInstance().setLevel1(overlayLevel1);
        ClickReportInfo.getInstance().setLevel2(hotkey);
        ClickReportInfo.getInstance().setMediaId(overlayMediaId);
        ClickReportInfo.getInstance().setContentId(overlayContentId);
    }

    /**
     * Restores all ten overlay values. If only loadHotkeyDefaults has run, floor1, floor2, video
     * class and tag are still null or left over from an older loadDefaultSettings.
     */
    public void saveFullSettings() {
        ClickReportInfo.getInstance().setMediaId(overlayMediaId);
        ClickReportInfo.getInstance().setIsHp(overlayIsHp);
        ClickReportInfo.getInstance().setLevel1(overlayLevel1);
        ClickReportInfo.getInstance().setLevel2(hotkey);
        ClickReportInfo.getInstance().setFloor(overlayFloor);
        ClickReportInfo.getInstance().setFloor1(overlayFloor1);
        ClickReportInfo.getInstance().setFloor2(overlayFloor2);
        ClickReportInfo.getInstance().setVideoClass(overlayVideoClass);
        ClickReportInfo.getInstance().setTag(overlayTag);
        ClickReportInfo.getInstance().setContentId(overlayContentId);
    }

    /**
     * Restores the nine primary values from loadPrimaryLayout.
     */
    public void saveAllSlots() {
        ClickReportInfo.getInstance().setMediaId(primaryMediaId);
        ClickReportInfo.getInstance().setIsHp(primaryIsHp);
        ClickReportInfo.getInstance().setLevel1(primaryLevel1);
        ClickReportInfo.getInstance().setLevel2(primaryLevel2);
        ClickReportInfo.getInstance().setFloor(primaryFloor);
        ClickReportInfo.getInstance().setFloor1(primaryFloor1);
        ClickReportInfo.getInstance().setFloor2(primaryFloor2);
        ClickReportInfo.getInstance().setVideoClass(primaryVideoClass);
        ClickReportInfo.getInstance().setTag(primaryTag);
    }

    /**
     * Restores nine secondary values, including floor1 and floor2, which among the load methods
     * only loadSecondaryLayout fills.
     */
    public void saveStatusSettings() {
        ClickReportInfo.getInstance().setMediaId(secondaryMediaId);
        ClickReportInfo.getInstance().setIsHp(secondaryIsHp);
        ClickReportInfo.getInstance().setLevel1(secondaryLevel1);
        ClickReportInfo.getInstance().setLevel2(secondaryLevel2);
        ClickReportInfo.getInstance().setFloor(secondaryFloor);
        ClickReportInfo.getInstance().setFloor1(secondaryFloor1);
        ClickReportInfo.getInstance().setFloor2(secondaryFloor2);
        ClickReportInfo.getInstance().setVideoClass(secondaryVideoClass);
        ClickReportInfo.getInstance().setTag(secondaryTag);
    }

    /**
     * Restores the ten values from loadDisplayConfig and does not touch floor1 or floor2.
     */
    public void saveLayoutSettings() {
        ClickReportInfo.getInstance().setIsHp(secondaryIsHp);
        ClickReportInfo.getInstance().setFloor(secondaryFloor);
        ClickReportInfo.getInstance().setLevel1(secondaryLevel1);
        ClickReportInfo.getInstance().setLevel2(secondaryLevel2);
        ClickReportInfo.getInstance().setVideoClass(secondaryVideoClass);
        ClickReportInfo.getInstance().setTag(secondaryTag);
        ClickReportInfo.getInstance().setMediaId(secondaryMediaId);
        ClickReportInfo.getInstance().setMediaId(secondaryMediaId);
        ClickReportInfo.getInstance().setContentId(secondaryContentId);
        ClickReportInfo.getInstance().setSceneId(secondarySceneId);
        ClickReportInfo.getInstance().setSource(secondarySource);
    }

    /**
     * Restores the tab snapshot from loadTabConfig.
     */
    public void saveRecentSettings() {
        ClickReportInfo.getInstance().setMediaId(tabMediaId);
        ClickReportInfo.getInstance().setIsHp(tabIsHp);
        ClickReportInfo.getInstance().setLevel1(tabLevel1);
        ClickReportInfo.getInstance().setLevel2(tabLevel2);
        ClickReportInfo.getInstance().setFloor(tabFloor);
        ClickReportInfo.getInstance().setFloor1(tabFloor1);
        ClickReportInfo.getInstance().setFloor2(tabFloor2);
        ClickReportInfo.getInstance().setVideoClass(tabVideoClass);
        ClickReportInfo.getInstance().setTag(tabTag);
    }

    /**
     * Restores the eleven values from loadPianoConfig, play type and addr included.
     */
    public void saveCurrentSettings() {
        ClickReportInfo.getInstance().setContentId(pianoContentId);
        ClickReportInfo.getInstance().setMediaId(pianoMediaId);
        ClickReportInfo.getInstance().setIsHp(pianoIsHp);
        ClickReportInfo.getInstance().setLevel1(pianoLevel1);
        ClickReportInfo.getInstance().setLevel2(pianoLevel2);
        ClickReportInfo.getInstance().setVideoClass(pianoVideoClass);
        ClickReportInfo.getInstance().setTag(pianoTag);
        ClickReportInfo.getInstance().setFloor(pianoFloor);
        ClickReportInfo.getInstance().setPlayType(pianoPlayType);
        ClickReportInfo.getInstance().setSource(pianoSource);
        ClickReportInfo.getInstance().setAddr(pianoAddr);
    }

    /**
     * Restores the audio snapshot. The tag comes from sourceTag, so a setSourceTag call made after
     * loadAudioConfig decides the restored tag.
     */
    public void saveAudioSettings() {
        ClickReportInfo.getInstance().setIsHp(audioIsHp);
        ClickReportInfo.getInstance().setFloor(audioFloor);
        ClickReportInfo.getInstance().setLevel1(audioLevel1);
        ClickReportInfo.getInstance().setLevel2(audioLevel2);
        ClickReportInfo.getInstance().setVideoClass(audioVideoClass);
        ClickReportInfo.getInstance().setTag(sourceTag);
        ClickReportInfo.getInstance().setMediaId(audioMediaId);
        ClickReportInfo.getInstance().setContentId(audioContentId);
        ClickReportInfo.getInstance().setSceneId(audioSceneId);
        ClickReportInfo.getInstance().setSource(audioSource);
    }

    /**
     * Only stores the value; it reaches ClickReportInfo as the video class when
     * savePlaybackSettings runs.
     */
    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /**
     * Updates ClickReportInfo level2 at once and keeps the value, so saveDisplaySettings writes it
     * again later.
     */
    public void setPageTitle(String pageTitle) {
        ClickReportInfo.getInstance().setLevel2(pageTitle);
        this.pageTitle = pageTitle;
    }

    /**
     * Sets the ClickReportInfo tag at once and keeps the value for saveDisplaySettings.
     */
    public void setChannelKey(String channelKey) {
        ClickReportInfo.getInstance().setTag(channelKey);
        this.channelKey = channelKey;
    }

    /**
     * Sets the ClickReportInfo tag at once, the same target as setChannelKey, and keeps the value
     * for saveAudioSettings. Whichever of the two setters runs last decides the current tag.
     */
    public void setSourceTag(String sourceTag) {
        ClickReportInfo.getInstance().setTag(sourceTag);
        this.sourceTag = sourceTag;
    }

    /**
     * Unlike setPageTitle, this only stores the value; ClickReportInfo level2 changes when
     * saveOverlaySettings or saveFullSettings runs.
     */
    public void setHotkey(String hotkey) {
        this.hotkey = hotkey;
    }
}
