package tvos.tv;

import com.ralsadex.tvmanager.vo.EnTCLInputSource;

public class TInputSourceClient {
    public void setInputSource(EnTCLInputSource p0, boolean p1) { }
    public void release() { }
    public void request() { }
    public int setInputSource(EnTCLInputSource p0) { return 0; }
    public void setInputSourceLazy(EnTCLInputSource p0) { }
}
