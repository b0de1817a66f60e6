/*
 * A process-wide tracker that turns parameter maps into "$$$"-separated key and value strings and
 * passes them to JNITools native calls. Each report method resets result, starts a new thread with
 * a task, and returns without waiting. The tasks lock the tracker while appendEntries rebuilds the
 * shared buffers and the native call reads them. uninit alone calls native code on the caller's
 * thread.
 */
package tracking.player;

import android.util.Log;

import com.knowyou.jni.JNITools;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import util.encode.ParamEncoder;

public class Tracker {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object.
     */
    public static volatile Tracker instance;

    public JNITools jni;

    public static boolean debugLog = false;

    public StringBuffer keyBuffer;
    public StringBuffer valueBuffer;
    public int keyNum = 0;
    public int result = 0;


    public Tracker() {
        jni = new JNITools();
    }

    public static Tracker getInstance(){
        if(instance == null) {
            synchronized (Tracker.class) {
                if(instance == null) {
                    instance = new Tracker();
                }
            }
        }
        return instance;
    }


    /**
     * Keys are sorted first, so the output does not depend on HashMap order. For example, {b=2,
     * a=1} gives keyBuffer "$$$a$$$b", valueBuffer "$$$1$$$2" and keyNum 2.
     */
    public final synchronized void appendEntries(HashMap entries){
        keyNum = 0;
        keyBuffer = new StringBuffer();
        valueBuffer = new StringBuffer();

        List sortedEntries = ParamEncoder.getInstance().sortEntries(entries);
        for(Iterator i = sortedEntries.iterator(); i.hasNext();) {

            Map.Entry entry = (Map.Entry)i.next();

            // Entries with a null or empty key are skipped and are not counted in keyNum.
            if(ParamEncoder.getInstance().isNonEmpty((String)entry.getKey())){
                keyBuffer.append("$$$").append(ParamEncoder.getInstance().escapeMarkers((String)entry.getKey()));
                valueBuffer.append("$$$").append(ParamEncoder.getInstance().escapeMarkers((String)entry.getValue()));
                keyNum++;
            }
        }

        if(debugLog){
            Log.i("SDK", "xxx  keyNum== " + keyNum + "  keyBuffer==" + keyBuffer
                    + "  valueBuffer==" + valueBuffer);
        }
    }


    public int reportPlayStart(HashMap params){
        result = 0;
        // With no native tools, no thread is started and 0 is returned.
        if(null == jni){
            return 0;
        }

        new Thread(new PlayStartTask(this,params)).start();

        // The task runs on its own thread, so this value is read before the native call can
        // finish, not taken from it.
        return result;
    }

    public int reportPlayPause(HashMap params){
        result = 0;
        if(null == jni){
            return 0;
        }
        new Thread(new PlayPauseTask(this,params)).start();
        return result;
    }


    public int reportPlayResume(HashMap params){
        result = 0;
        if(null == jni){
            return 0;
        }
        new Thread(new PlayResumeTask(this, params)).start();
        return result;
    }


    public int reportPlayEnd(HashMap entries){
        result = 0;
        if(null == jni){
            return 0;
        }
        new Thread(new PlayEndTask(this, entries)).start();
        return result;
    }

    public int uninit(){
        result = 0;

        if(null == jni){
            return 0;
        }

        // Unlike the report methods, this runs the native call on the calling thread and returns
        // its result.
        result = jni.KYuninit();

        return result;
    }


    public int reportCustomEvent(HashMap entries){
        result = 0;
        if(null == jni){
            return 0;
        }
        new Thread(new TrackCustomTask(this, entries)).start();
        return result;
    }

}
