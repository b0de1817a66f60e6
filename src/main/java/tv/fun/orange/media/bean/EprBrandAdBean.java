/*
 * Holds a parsed ad response: a return code and message plus an AdInfoData that may carry an
 * image, a video or both. AdInfoData.isDataValid accepts the payload when either media part is
 * usable. An image needs a non-empty url, and a video needs both a non-empty url and a non-empty
 * md5.
 */
package tv.fun.orange.media.bean;

import android.text.TextUtils;

public class EprBrandAdBean
{
    public AdInfoData data;
    public String retCode;
    public String retMsg;

    public AdInfoData getData()
    {
        return data;
    }

    public String getRetCode()
    {
        return retCode;
    }

    public String getRetMsg()
    {
        return retMsg;
    }

    public void setData(AdInfoData data)
    {
        this.data = data;
    }

    public void setRetCode(String retCode)
    {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg)
    {
        this.retMsg = retMsg;
    }

    public static class AdInfoData {
        public int dis_interval;
        public String dis_ratio;
        public int disable;
        public Image image;
        public Video video;

        public int getDis_interval() {
            return dis_interval;
        }

        public String getDis_ratio() {
            return dis_ratio;
        }

        public int getDisable() {
            return disable;
        }

        public Image getImage() {
            return image;
        }

        public Video getVideo() {
            return video;
        }

        /**
         * Null parts are skipped and one usable part suffices, so an invalid video does not reject
         * a valid image. disable and the dis_* fields play no part in this check.
         */
        public boolean isDataValid() {
            return (image != null && image.isDataValid())
                    || (video != null && video.isDataValid());
        }

        public void setDis_interval(int dis_interval) {
            this.dis_interval = dis_interval;
        }

        public void setDis_ratio(String dis_ratio) {
            this.dis_ratio = dis_ratio;
        }

        public void setDisable(int disable) {
            this.disable = disable;
        }

        public void setImage(Image image) {
            this.image = image;
        }

        public void setVideo(Video video) {
            this.video = video;
        }
    }

    public static class Image {
        public String url;
        public int duration;

        public boolean isDataValid() {
            // TextUtils.isEmpty treats null and "" alike, so either makes the image unusable.
            return !TextUtils.isEmpty(url);
        }
    }

    public static class Video {
        public String url;
        public int duration;
        public String md5;

        public boolean isDataValid() {
            // Both url and md5 must be present; a video with a url but no md5 is rejected.
            return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(md5);
        }
    }
}
