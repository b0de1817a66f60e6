/*
 * A plain data holder for a response envelope: retCode and retMsg sit beside a data payload. The
 * payload carries display fields (name, still image, confirmation image, QR code and its type,
 * media type), a default clarity, and an array of torrents. Each torrent pairs a clarity label
 * with an fsp string. Every field is public and has a matching getter and setter, so code can fill
 * the same state either directly or through bean-style accessors. No method here validates,
 * converts or derives any value.
 */
package tv.fun.orange.media.bean;

public class B2cFspInfo {
    public static class B2cData{

        /**
         * One quality option in the torrents array: clarity is its quality label and fsp is the
         * string paired with it. Nothing here checks either value, and both start null.
         */
        public static class B2cTorrents{
            public String clarity;
            public String fsp;

            public String getClarity() {
                return clarity;
            }

            public String getFsp() {
                return fsp;
            }

            public void setClarity(String clarity) {
                this.clarity = clarity;
            }

            public void setFsp(String fsp) {
                this.fsp = fsp;
            }
        }

        public B2cTorrents[] torrents;

        public String name;

        public String qr_type;

        public String still;

        public String confirm_img;

        public String media_type;

        /**
         * Nothing in this class ties default_clarity to an entry in torrents. A caller that wants
         * the matching torrent must compare it against each entry's clarity itself.
         */
        public String default_clarity;

        public String qr_code;

        public String getConfirm_img() {
            return confirm_img;
        }

        public String getDefault_clarity() {
            return default_clarity;
        }

        public String getMedia_type() {
            return media_type;
        }

        public String getName() {
            return name;
        }

        public String getQr_code() {
            return qr_code;
        }

        public String getQr_type() {
            return qr_type;
        }

        public String getStill() {
            return still;
        }

        public B2cTorrents[] getTorrents() {
            return torrents;
        }

        public void setConfirm_img(String confirm_img) {
            this.confirm_img = confirm_img;
        }

        public void setDefault_clarity(String default_clarity) {
            this.default_clarity = default_clarity;
        }

        public void setMedia_type(String media_type) {
            this.media_type = media_type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQr_code(String qr_code) {
            this.qr_code = qr_code;
        }

        public void setQr_type(String qr_type) {
            this.qr_type = qr_type;
        }

        public void setStill(String still) {
            this.still = still;
        }

        public void setTorrents(B2cTorrents[] torrents) {
            this.torrents = torrents;
        }
    }

    /**
     * Starts null, and getData returns the field unchanged. A caller reading data.torrents must
     * therefore check both data and torrents for null first.
     */
    public B2cData data;
    public String retCode;
    public String retMsg;

    public B2cData getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(B2cData data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

}
