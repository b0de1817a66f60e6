/*
 * Plain holder of the QR answer: getData().getUrl() is the text to encode and getData().getId()
 * the value the later poll sends. Unset fields stay null, so data and both strings can be null.
 */
package tv.fun.orangeLock.timeLock.bean;

/** Answer of the password-reset QR request: the page url to encode and the reset id to poll with. */
public class ResetPsdQrcode {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String id;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
