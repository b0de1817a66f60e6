/*
 * Merges friend and system planting messages into one list sorted newest first and capped at
 * MAX_MSG_NUM, and keeps a per-id status for system messages in a JSON file under
 * GrowthUtils.getGrowthDir(). msgStatuses is the list that is written and read back, and
 * mMsgStatusMap indexes the same SystemMsgStatus objects by id, so initMap must rebuild it
 * whenever the list is replaced. newRecords loads the file or creates it. reportUnreadMessages
 * sends one readMessage request at a time, and each callback starts the next request; when the
 * queue is empty it saves the file and posts EventReadAllMessages.
 */
package tv.fun.orange.growth.planting;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import app.net.callback.ApiCallback;
import app.core.util.FileUtil;
import app.growth.api.GrowthRequests;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tv.fun.orange.growth.bean.PlantingMessage;
import tv.fun.orange.growth.event.EventReadAllMessages;
import tv.fun.orange.growth.requests.response.ResReadMessage;
import tv.fun.orange.growth.utils.GrowthUtils;

public class MsgRecords implements Serializable {

    public static final String TAG = "OrangeMsgRecords";

    // Upper bound on the number of messages returned by getMessages()
    public final int MAX_MSG_NUM = 100;

    /**
     * Name of the status file; it is joined to GrowthUtils.getGrowthDir() in both fromJson and
     * saveToLocal.
     */
    public static final String KEY_SYS_MSG_STATUS = "key_system_msg_status.json";

    /**
     * Id/status pairs for system messages, filled by addMsgStatus and restored by fromJson.
     */
    public List<SystemMsgStatus> msgStatuses;

    /**
     * Holds the same objects as msgStatuses, so setting a status through the map also changes the
     * list that saveToLocal writes.
     */
    public transient Map<String, SystemMsgStatus> mMsgStatusMap = new HashMap<>();
    public transient List<PlantingMessage> systemMessages;
    public transient List<PlantingMessage> friendMessages;
    /**
     * Queue drained by reportMessages from the front; it is null until reportUnreadMessages first
     * runs.
     */
    public transient List<PlantingMessage> mUnreadMessageList;

    /**
     * Tags each message with type 2, which reportMessages checks before recording a status.
     * updateMsgStatus then registers every id: known ids keep their stored status, new ids get 0,
     * and a non-empty list triggers a save.
     */
    public void setSystemMessages(List<PlantingMessage> messages) {
        systemMessages = messages;
        if (systemMessages != null) {
            for (PlantingMessage msg : systemMessages) {
                msg.setMsgType(2);
            }
        }
        updateMsgStatus(systemMessages);
    }

    /**
     * Friend messages get type 1 and no status record, so their status is whatever the message
     * object already holds.
     */
    public void setFriendMessages(List<PlantingMessage> messages) {
        friendMessages = messages;
        if (friendMessages != null) {
            for (PlantingMessage msg : friendMessages) {
                msg.setMsgType(1);
            }
        }
    }

    /**
     * Builds a new list on each call. Every system message has its status overwritten from
     * mMsgStatusMap, so an id with no record reads as 0.
     */
    public List<PlantingMessage> getMessages() {
        List<PlantingMessage> messageList = new ArrayList<>();

        if (friendMessages != null) {
            messageList.addAll(friendMessages);
        }

        if (systemMessages != null) {
            for (PlantingMessage msg : systemMessages) {
                msg.setStatus(getMsgStatus(msg.getMsgId()));
                messageList.add(msg);
            }
        }

        // Returns the sign of the long difference instead of casting it to int, because a
        // narrowing cast of a large difference could flip the sign. Example: msg1 at 1000 and msg2
        // at 2000 give delta 1000, so it returns 1 and msg2 sorts ahead, newest first.
        Collections.sort(messageList, new Comparator<PlantingMessage>() {
            @Override
            public int compare(PlantingMessage msg1, PlantingMessage msg2) {
                long delta = msg2.getUpdateTimeStamp() - msg1.getUpdateTimeStamp();
                if (delta > 0) {
                    return 1;
                } else if (delta < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        // With 150 messages this returns a subList view of the 100 newest, backed by messageList.
        return messageList.size() > MAX_MSG_NUM ? messageList.subList(0, MAX_MSG_NUM) : messageList;
    }

    /**
     * When no file could be loaded, an empty record is written at once so the file exists next
     * time. initMap clears the map before filling it, so calling it again after fromJson is
     * harmless.
     */
    public static MsgRecords newRecords() {
        MsgRecords records = MsgRecords.fromJson();

        if (records == null) {
            records = new MsgRecords();
            records.saveToLocal();
        }
        records.initMap();
        return records;
    }

    /**
     * Returns null when the file is missing or empty, or when reading or parsing throws; the
     * exception is printed and not rethrown.
     */
    public static MsgRecords fromJson() {
        String fileName = GrowthUtils.getGrowthDir() + File.separator + KEY_SYS_MSG_STATUS;
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        File file = new File(fileName);
        if (file.exists()) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                String msgStatusJson = FileUtil.readStreamToString(inputStream);
                Log.d(TAG, "msgStatusJson=" + msgStatusJson);
                if (!TextUtils.isEmpty(msgStatusJson)) {
                    MsgRecords records = JSON.parseObject(msgStatusJson, MsgRecords.class);
                    records.initMap();
                    return records;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every path out of the try, including the return of the parsed records.
                FileUtil.closeInputStream(inputStream);
            }
        }
        return null;
    }

    /**
     * Clearing first drops entries from a previous list. If ids repeat, the last entry with that
     * id wins in the map.
     */
    public void initMap() {
        mMsgStatusMap.clear();
        if (msgStatuses != null && msgStatuses.size() > 0) {
            for (SystemMsgStatus msg : msgStatuses) {
                mMsgStatusMap.put(msg.getId(), msg);
            }
        }
    }

    /**
     * Takes a snapshot of the status-0 messages from getMessages, so only the 100 newest are
     * considered, and then starts the report chain.
     */
    public synchronized void reportUnreadMessages() {
        if (mUnreadMessageList == null) {
            mUnreadMessageList = new ArrayList<>();
        } else {
            mUnreadMessageList.clear();
        }
        List<PlantingMessage> messages = getMessages();
        if (messages != null) {
            for (PlantingMessage msg : messages) {
                if (msg.getStatus() == 0) {
                    mUnreadMessageList.add(msg);
                }
            }
        }
        Log.d(TAG, "report unread message, size=" + mUnreadMessageList.size());
        reportMessages();
    }

    /**
     * Requests go out one at a time: both onSuccess and onFailure call this method again, so a
     * failed message is dropped for this pass without a retry. An empty queue saves the file and
     * posts the event; a null queue only saves.
     */
    private synchronized void reportMessages() {
        if (mUnreadMessageList == null || mUnreadMessageList.size() == 0) {
            Log.d(TAG, "list is null or report all unread messages");
            saveToLocal();
            if (mUnreadMessageList != null) {
                EventBus.getDefault().post(new EventReadAllMessages());
            }
            return;
        }

        // The message is removed before the request, so the re-entry from the callback moves on to
        // the next message.
        final PlantingMessage msg = mUnreadMessageList.remove(0);
        if (msg != null) {
            GrowthRequests.readMessage(msg.getMsgId(), new ApiCallback<Void, ResReadMessage>() {
                @Override
                public void onSuccess(ResReadMessage response) {
                    msg.setStatus(1);
                    // Only system messages (type 2) have a status record. Passing false defers the
                    // file write to the end of the chain, where the empty-queue branch saves once.
                    if (msg.getMsgType() == 2) {
                        updateMsgStatus(msg.getMsgId(), 1, false);
                    }
                    reportMessages();
                }

                @Override
                public void onFailure(int code, String errMsg) {
                    reportMessages();
                }
            });
        }
    }

    /**
     * Overwrites the whole file (append is false). Errors are logged and swallowed.
     */
    public void saveToLocal() {
        try {
            String json = toJson();
            Log.d(TAG, "save json=" + json);
            String fileName = GrowthUtils.getGrowthDir() + File.separator + KEY_SYS_MSG_STATUS;
            FileOutputStream outputStream = new FileOutputStream(fileName, false);
            FileUtil.writeStringToStream(json, outputStream);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string if serialization throws. A file holding that empty string makes
     * fromJson return null, so newRecords starts with fresh records.
     */
    public String toJson() {
        String result = "";
        try {
            result = JSON.toJSONString(this);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * Unknown ids report 0, the value that hasUnreadMessage and reportUnreadMessages look for.
     */
    public int getMsgStatus(String id) {
        SystemMsgStatus msg = mMsgStatusMap.get(id);
        if (msg != null) {
            return msg.getStatus();
        }
        return 0;
    }

    public List<SystemMsgStatus> getMsgStatuses() {
        return msgStatuses;
    }

    /**
     * Does not refresh mMsgStatusMap. Call initMap afterwards before getMsgStatus can see the new
     * list, as fromJson does after parsing.
     */
    public void setMsgStatuses(List<SystemMsgStatus> msgStatuses) {
        this.msgStatuses = msgStatuses;
    }

    /**
     * With report true the file is written at once; with false the change stays in memory until a
     * later saveToLocal.
     */
    public void updateMsgStatus(String id, int status, boolean report) {
        addMsgStatus(id, status);
        if (report) {
            saveToLocal();
        }
    }


    /**
     * Re-adds each id with its current status, so existing values survive, and saves once after
     * the loop rather than once per message.
     */
    private void updateMsgStatus(List<PlantingMessage> list) {
        if (list != null && list.size() > 0) {
            for (PlantingMessage msg : list) {
                addMsgStatus(msg.getMsgId(), getMsgStatus(msg.getMsgId()));
            }
            saveToLocal();
        }
    }

    /**
     * Empty or null ids are ignored. An existing entry is changed in place; otherwise a new one
     * goes into both msgStatuses and the map, so the two stay in step.
     */
    private void addMsgStatus(String id, int status) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (msgStatuses == null) {
            msgStatuses = new ArrayList<>();
        }
        SystemMsgStatus msg = mMsgStatusMap.get(id);
        if (msg != null) {
            msg.setStatus(status);
        } else {
            msg = new SystemMsgStatus();
            msg.setId(id);
            msg.setStatus(status);
            msgStatuses.add(msg);
            mMsgStatusMap.put(msg.getId(), msg);
        }
    }

    /**
     * Same scan as reportUnreadMessages, but it stops at the first status-0 message and covers
     * only the 100 newest.
     */
    public boolean hasUnreadMessage() {
        List<PlantingMessage> messages = getMessages();
        if (messages != null) {
            for (PlantingMessage msg : messages) {
                if (msg.getStatus() == 0) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * One id/status pair as stored in the JSON file.
     */
    public static class SystemMsgStatus implements Serializable {

        public String id;
        public int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

}
