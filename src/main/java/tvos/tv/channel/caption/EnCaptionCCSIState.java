package tvos.tv.channel.caption;

public enum EnCaptionCCSIState {
    ;
}
