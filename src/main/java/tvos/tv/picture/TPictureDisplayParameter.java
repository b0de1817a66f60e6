/*
 * Bundles how a picture is drawn: the target surface, a zoom percentage and a rotation in degrees.
 */
package tvos.tv.picture;

import android.view.SurfaceHolder;

public class TPictureDisplayParameter {
    public SurfaceHolder surfaceHolder;
    public float m_zoomPercent;
    public int m_degreeRotate;
    /**
     * Rotation constants equal their angle in degrees, for use as m_degreeRotate.
     */
    public static final int MTPHOTO4K_ROTATION_CLOCKWS_0 = 0;
    public static final int MTPHOTO4K_ROTATION_CLOCKWS_90 = 90;
    public static final int MTPHOTO4K_ROTATION_CLOCKWS_180 = 180;
    public static final int MTPHOTO4K_ROTATION_CLOCKWS_270 = 270;
}
