/*
 * Contract for picture display: set a context, show or preload files with display parameters, show
 * pictures by id and release them.
 */
package tvos.tv.picture;

import android.content.Context;

public interface ITPictureFactory {
    int setContext(Context context);
    int showFile(String uri, TPictureDisplayParameter m_stPictureDisplayParameter);
    boolean showPicture(int pictureId, TPictureDisplayParameter param);
    int preloadFile(String path, TPictureDisplayParameter m_stPictureDisplayParameter);
    int release(int pictureId);
}
