/*
 * Public int fields for one audio preselection entry, all defaulting to zero and never checked.
 */
package com.ralsadex.tvmanager.vo;

public class TCLAudioPreSelection {
    public int adFlag;
    public int dialogueEnhancementFlag;
    public int interactivity;
    public int languageCode;
    public int messageId;
    public int renderingIndication;
    public int subtitleFlag;
}
