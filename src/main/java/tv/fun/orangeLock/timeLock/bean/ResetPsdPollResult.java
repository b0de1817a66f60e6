/*
 * Plain holder of the poll answer: an outer object wrapping a Data with one boolean. getData stays
 * null until set, and an unset status reads false.
 */
package tv.fun.orangeLock.timeLock.bean;

/** Answer of the password-reset status poll; status turns true once the reset is confirmed. */
public class ResetPsdPollResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private boolean status;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
