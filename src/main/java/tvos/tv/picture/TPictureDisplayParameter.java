package tvos.tv.picture;

public class TPictureDisplayParameter {
    public int surfaceHolder;
    public float m_zoomPercent;
    public int m_degreeRotate;
    public static final int MTPHOTO4K_ROTATION_CLOCKWS_0 = 1005;
    public static final int MTPHOTO4K_ROTATION_CLOCKWS_90 = 1006;
    public static final int MTPHOTO4K_ROTATION_CLOCKWS_180 = 1007;
    public static final int MTPHOTO4K_ROTATION_CLOCKWS_270 = 1008;
}
