/*
 * Holds the exchange records response: ResBase fields plus a data object wrapping the list of
 * ExchangeRecord items.
 */
package tv.fun.orange.growth.requests.response;

import java.io.Serializable;
import java.util.List;
import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.growth.bean.ExchangeRecord;

/**
 * The user's exchange records.
 */
public class ResGetRecords extends ResBase {
    /**
     * Wraps the list so it sits under "data" like the other responses; either level may be null.
     */
    public static class RecordData implements Serializable {
        public List<ExchangeRecord> records;

        public List<ExchangeRecord> getRecords() {
            return records;
        }

        public void setRecords(List<ExchangeRecord> records) {
            this.records = records;
        }
    }

    public RecordData data;

    public RecordData getData() {
        return data;
    }

    public void setData(RecordData data) {
        this.data = data;
    }
}
