/*
 * Builds JSON command strings by streaming into a StringWriter through android.util.JsonWriter.
 * Each builder opens the envelope {"cmd":N,"param":{…}} with beginRequest or beginManageRequest,
 * writes its fields, then closes with the matching endRequest or endManageRequest so the nesting
 * balances. Task requests use cmd 1, infohash queries cmd 2, deletes cmd 3 (the manage form),
 * global parameters cmd 4 and messages cmd 5. Task builders add a report_msg array carrying
 * P2P.reportCode under "source". An IOException is logged and makes the builder return null.
 */
package app.p2p.net;

import android.annotation.SuppressLint;
import android.util.JsonWriter;
import android.util.Log;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import tv.fun.p2p.P2P;

@SuppressLint({"NewApi"})
public final class P2PRequestFactory
{
  public static void writeReport(JsonWriter writer, String key, String value)
    throws IOException
  {
    // Wraps one pair in a map so it reuses writeReportMsg's layout, giving
    // "report_msg":[{"source":code}].
    HashMap<String, String> report = new HashMap<String, String>();
    report.put(key, value);
    writeReportMsg(writer, report);
  }

  public static void writeReportMsg(JsonWriter writer, Map<String, String> report)
    throws IOException
  {
    // Writes a name, so the writer must be positioned inside an object. Each map entry becomes its
    // own one-key object, in HashMap iteration order, which is unspecified.
    writer.name("report_msg");
    writer.beginArray();
    Iterator iterator = report.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      writer.beginObject();
      writer.name((String)entry.getKey()).value((String)entry.getValue());
      writer.endObject();
    }
    writer.endArray();
  }

  /** Opens {"cmd":..,"param":{"manage_param_list":[ and leaves the array open. */
  public static JsonWriter beginManageRequest(Writer out, int cmd)
    throws IOException
  {
    // Must be closed with endManageRequest, which also closes this array. endRequest alone would
    // make JsonWriter throw, because the array is still open.
    JsonWriter writer = new JsonWriter(out);
    writer.beginObject();
    writer.name("cmd").value(cmd);
    writer.name("param");
    writer.beginObject();
    writer.name("manage_param_list");
    writer.beginArray();
    return writer;
  }

  /** Opens {"cmd":..,"param":{ and leaves the param object open. */
  public static JsonWriter beginRequest(Writer out, int cmd)
    throws IOException
  {
    // Pair with endRequest. Any array a builder opens inside param must be closed before that
    // call.
    JsonWriter writer = new JsonWriter(out);
    writer.beginObject();
    writer.name("cmd").value(cmd);
    writer.name("param");
    writer.beginObject();
    return writer;
  }

  // Delegates with no save path, media_store_type 1 and auto_start true.
  public static String buildTaskRequestWithPath(int taskType, String url, String fileName, long availableMemory, String mediaType)
  {
    return buildTaskRequestWithPath(taskType, url, fileName, null, 1, availableMemory, mediaType, true);
  }

  // Sends cmd 1 with a one-element task_list. In this form "preloaded" is always true, whatever
  // autoStart is; autoStart only sets auto_start.
  public static String buildTaskRequestWithPath(int taskType, String url, String fileName, String mediaSavePath, int mediaStoreType, long availableMemory, String mediaType, boolean autoStart)
  {
    try
    {
      StringWriter stringWriter = new StringWriter();
      JsonWriter writer = beginRequest(stringWriter, 1);
      writer.name("task_list");
      writer.beginArray();
      writer.beginObject();
      writer.name("task_type").value(taskType);
      writer.name("url").value(url);
      writer.name("file_name").value(fileName);
      // A null mediaSavePath is written as JSON null, which is what JsonWriter.value(String) emits
      // for null.
      writer.name("media_save_path").value(mediaSavePath);
      writer.name("media_store_type").value(mediaStoreType);
      writer.name("available_memory").value(availableMemory);
      writer.name("preloaded").value(true);
      writer.name("media_type").value(mediaType);
      writer.name("auto_start").value(autoStart);
      // Written inside the task object, so report_msg belongs to the task rather than to param.
      writeReport(writer, "source", P2P.reportCode);
      writer.endObject();
      writer.endArray();
      endRequest(writer);
      return stringWriter.toString();
    }
    catch (IOException e)
    {
      Log.e("P2PRequestFactory", e.getMessage(), e);
      return null;
    }
  }

  public static String buildTaskRequest(int taskType, String url, String fileName, long availableMemory, boolean preloaded, String mediaType)
  {
    try
    {
      StringWriter stringWriter = new StringWriter();
      JsonWriter writer = beginRequest(stringWriter, 1);
      writer.name("task_list");
      writer.beginArray();
      writer.beginObject();
      writer.name("task_type").value(taskType);
      writer.name("url").value(url);
      writer.name("file_name").value(fileName);
      // Unlike the path variant, this form fixes media_store_type at 1 and writes no
      // media_save_path key.
      writer.name("media_store_type").value(1L);
      writer.name("available_memory").value(availableMemory);
      writer.name("preloaded").value(preloaded);
      writer.name("media_type").value(mediaType);
      // auto_start is the inverse of preloaded: preloaded true gives auto_start false, and false
      // gives true.
      writer.name("auto_start").value(!preloaded);
      writeReport(writer, "source", P2P.reportCode);
      writer.endObject();
      writer.endArray();
      endRequest(writer);
      return stringWriter.toString();
    }
    catch (IOException e)
    {
      Log.e("P2PRequestFactory", e.getMessage(), e);
      return null;
    }
  }

  public static String buildDeleteRequest(String fileName, String infohash, int[] keyIds)
  {
    try
    {
      StringWriter stringWriter = new StringWriter();
      JsonWriter writer = beginManageRequest(stringWriter, 3);
      // Writes one manage entry per key id, each repeating the same infohash and fileName. An
      // empty keyIds gives an empty manage_param_list. A null keyIds throws NullPointerException,
      // which is not caught here.
      for (int i = 0; i < keyIds.length; i++)
      {
        writer.beginObject();
        writer.name("infohash").value(infohash);
        writer.name("file_name").value(fileName);
        writer.name("keyid").value(keyIds[i]);
        writer.endObject();
      }
      endManageRequest(writer);
      return stringWriter.toString();
    }
    catch (IOException e)
    {
      Log.e("P2PRequestFactory", e.getMessage(), e);
      return null;
    }
  }

  public static String buildInfohashListRequest(Map<String, P2P.TaskInfo> tasks, int mode)
  {
    try
    {
      StringWriter stringWriter = new StringWriter();
      JsonWriter writer = beginRequest(stringWriter, 2);
      writer.name("mode").value(mode);
      writer.name("infohash_list");
      writer.beginArray();
      Iterator iterator = tasks.entrySet().iterator();
      // The loop's only exit is the exhausted-iterator branch, which closes the array and envelope
      // before returning.
      while (true)
      {
        if (!iterator.hasNext())
        {
          writer.endArray();
          endRequest(writer);
          return stringWriter.toString();
        }
        Map.Entry entry = (Map.Entry)iterator.next();
        String infohash = (String)entry.getKey();
        P2P.TaskInfo taskInfo = (P2P.TaskInfo)entry.getValue();
        // Entries with a null key or null TaskInfo are skipped, so the list can be shorter than
        // the map.
        if ((infohash != null) && (taskInfo != null))
        {
          writer.beginObject();
          writer.name("infohash").value(infohash);
          // cmd 2 uses the key "filename", while task and delete requests use "file_name".
          writer.name("filename").value(taskInfo.fileName);
          writer.endObject();
        }
      }
    }
    catch (IOException e)
    {
      Log.e("P2PRequestFactory", e.getMessage(), e);
      return null;
    }
  }

  public static String buildGlobalParamRequest(int[] keyIds, int[] values)
  {
    try
    {
      StringWriter stringWriter = new StringWriter();
      JsonWriter writer = beginRequest(stringWriter, 4);
      writer.name("global_param_list");
      writer.beginArray();
      // Pairs keyIds[i] with values[i], and extra values are ignored. If values is shorter than
      // keyIds, an ArrayIndexOutOfBoundsException is thrown, and it is not caught here.
      for (int i = 0; i < keyIds.length; i++)
      {
        writer.beginObject();
        writer.name("keyid").value(keyIds[i]);
        writer.name("value").value(values[i]);
        writer.endObject();
      }
      writer.endArray();
      endRequest(writer);
      return stringWriter.toString();
    }
    catch (IOException e)
    {
      Log.e("P2PRequestFactory", e.getMessage(), e);
      return null;
    }
  }

  public static String buildSingleInfohashRequest(String fileName, String infohash, int mode)
  {
    try
    {
      StringWriter stringWriter = new StringWriter();
      // Same shape as buildInfohashListRequest with a one-entry infohash_list, but without the
      // null filtering.
      JsonWriter writer = beginRequest(stringWriter, 2);
      writer.name("mode").value(mode);
      writer.name("infohash_list");
      writer.beginArray();
      writer.beginObject();
      writer.name("infohash").value(infohash);
      writer.name("filename").value(fileName);
      writer.endObject();
      writer.endArray();
      endRequest(writer);
      return stringWriter.toString();
    }
    catch (IOException e)
    {
      Log.e("P2PRequestFactory", e.getMessage(), e);
      return null;
    }
  }

  public static String buildMessageRequest(String message)
  {
    try
    {
      StringWriter stringWriter = new StringWriter();
      JsonWriter writer = beginRequest(stringWriter, 5);
      // Example output: {"cmd":5,"param":{"message":"hi"}}.
      writer.name("message").value(message);
      endRequest(writer);
      return stringWriter.toString();
    }
    catch (IOException e)
    {
      Log.e("P2PRequestFactory", e.getMessage(), e);
      return null;
    }
  }

  public static void endManageRequest(JsonWriter writer)
    throws IOException
  {
    // Closes manage_param_list, then param, then the root object, in that order.
    writer.endArray();
    writer.endObject();
    writer.endObject();
  }

  public static void endRequest(JsonWriter writer)
    throws IOException
  {
    // Closes param and then the root. JsonWriter throws IllegalStateException if an array is still
    // open at this point.
    writer.endObject();
    writer.endObject();
  }
}
