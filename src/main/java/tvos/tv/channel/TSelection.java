package tvos.tv.channel;

public class TSelection {
    public boolean selectService(TVService p0) { return false; }
}
