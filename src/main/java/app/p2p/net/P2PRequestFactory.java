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
  // Wraps a single key/value pair as a one-element report_msg array, so the caller needs no map of
  // its own.
  public static void writeReport(JsonWriter paramJsonWriter, String paramString1, String paramString2)
    throws IOException
  {
    HashMap<String, String> report = new HashMap<String, String>();
    report.put(paramString1, paramString2);
    writeReportMsg(paramJsonWriter, report);
  }

  // Writes "report_msg" as an array with one single-key object per map entry, for example
  // [{"source":"x"}]. An empty map gives an empty array. The writer must be inside an open object,
  // because a name is written first.
  public static void writeReportMsg(JsonWriter paramJsonWriter, Map<String, String> paramMap)
    throws IOException
  {
    paramJsonWriter.name("report_msg");
    paramJsonWriter.beginArray();
    Iterator iterator = paramMap.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      paramJsonWriter.beginObject();
      paramJsonWriter.name((String)entry.getKey()).value((String)entry.getValue());
      paramJsonWriter.endObject();
    }
    paramJsonWriter.endArray();
  }

  /** Opens {"cmd":..,"param":{"manage_param_list":[ and leaves the array open. */
  public static JsonWriter beginManageRequest(Writer paramWriter, int paramInt)
    throws IOException
  {
    JsonWriter writer = new JsonWriter(paramWriter);
    writer.beginObject();
    writer.name("cmd").value(paramInt);
    writer.name("param");
    writer.beginObject();
    writer.name("manage_param_list");
    writer.beginArray();
    return writer;
  }

  /** Opens {"cmd":..,"param":{ and leaves the param object open. */
  public static JsonWriter beginRequest(Writer paramWriter, int paramInt)
    throws IOException
  {
    JsonWriter writer = new JsonWriter(paramWriter);
    writer.beginObject();
    writer.name("cmd").value(paramInt);
    writer.name("param");
    writer.beginObject();
    return writer;
  }

  // Short form: no save path (written as JSON null), media_store_type 1, and the task is always
  // preloaded.
  public static String buildTaskRequestWithPath(int paramInt, String paramString1, String paramString2, long paramLong, String paramString3)
  {
    return buildTaskRequestWithPath(paramInt, paramString1, paramString2, null, 1, paramLong, paramString3, true);
  }

  // Sends cmd 1 with a one-element task_list. In this form "preloaded" is always true, whatever
  // paramBoolean is; paramBoolean only sets auto_start.
  public static String buildTaskRequestWithPath(int paramInt1, String paramString1, String paramString2, String paramString3, int paramInt2, long paramLong, String paramString4, boolean paramBoolean)
  {
    try
    {
      StringWriter stringWriter = new StringWriter();
      JsonWriter writer = beginRequest(stringWriter, 1);
      writer.name("task_list");
      writer.beginArray();
      writer.beginObject();
      writer.name("task_type").value(paramInt1);
      writer.name("url").value(paramString1);
      writer.name("file_name").value(paramString2);
      writer.name("media_save_path").value(paramString3);
      writer.name("media_store_type").value(paramInt2);
      writer.name("available_memory").value(paramLong);
      writer.name("preloaded").value(true);
      writer.name("media_type").value(paramString4);
      writer.name("auto_start").value(paramBoolean);
      // The report block goes inside the task object, so it must come before endObject.
      writeReport(writer, "source", P2P.reportCode);
      writer.endObject();
      writer.endArray();
      // Closes the objects in the reverse order they were opened: task object, task_list array,
      // then param and root through endRequest.
      endRequest(writer);
      String str = stringWriter.toString();
      return str;
    }
    catch (IOException e)
    {
      Log.e("P2PRequestFactory", e.getMessage(), e);
      return null;
    }
  }

  // Sends cmd 1 with media_store_type fixed to 1 and no media_save_path field.
  public static String buildTaskRequest(int paramInt, String paramString1, String paramString2, long paramLong, boolean paramBoolean, String paramString3)
  {
    try
    {
      StringWriter stringWriter = new StringWriter();
      JsonWriter writer = beginRequest(stringWriter, 1);
      writer.name("task_list");
      writer.beginArray();
      writer.beginObject();
      writer.name("task_type").value(paramInt);
      writer.name("url").value(paramString1);
      writer.name("file_name").value(paramString2);
      writer.name("media_store_type").value(1L);
      writer.name("available_memory").value(paramLong);
      writer.name("preloaded").value(paramBoolean);
      writer.name("media_type").value(paramString3);
      // auto_start is always the opposite of preloaded. A preloaded task is not started, and a
      // normal task starts at once.
      writer.name("auto_start").value(!paramBoolean);
      writeReport(writer, "source", P2P.reportCode);
      writer.endObject();
      writer.endArray();
      endRequest(writer);
      String str = stringWriter.toString();
      return str;
    }
    catch (IOException e)
    {
      Log.e("P2PRequestFactory", e.getMessage(), e);
      return null;
    }
  }

  // Sends cmd 3 with one entry per keyid, and each entry repeats the same infohash and file name.
  // An empty array gives an empty manage_param_list.
  public static String buildDeleteRequest(String paramString1, String paramString2, int[] paramArrayOfInt)
  {
    try
    {
      StringWriter stringWriter = new StringWriter();
      JsonWriter writer = beginManageRequest(stringWriter, 3);
      for (int i = 0; i < paramArrayOfInt.length; i++)
      {
        writer.beginObject();
        writer.name("infohash").value(paramString2);
        writer.name("file_name").value(paramString1);
        writer.name("keyid").value(paramArrayOfInt[i]);
        writer.endObject();
      }
      // The array opened by beginManageRequest must be closed before both objects, so this uses
      // endManageRequest rather than endRequest.
      endManageRequest(writer);
      String str = stringWriter.toString();
      return str;
    }
    catch (IOException e)
    {
      Log.e("P2PRequestFactory", e.getMessage(), e);
      return null;
    }
  }

  // Sends cmd 2. Entries with a null infohash or a null TaskInfo are skipped, so the list can be
  // shorter than the map, or empty.
  public static String buildInfohashListRequest(Map<String, P2P.TaskInfo> paramMap, int paramInt)
  {
    try
    {
      StringWriter stringWriter = new StringWriter();
      JsonWriter writer = beginRequest(stringWriter, 2);
      writer.name("mode").value(paramInt);
      writer.name("infohash_list");
      writer.beginArray();
      Iterator iterator = paramMap.entrySet().iterator();
      while (true)
      {
        // The loop only exits here. The array and both objects are closed after every entry has
        // been written.
        if (!iterator.hasNext())
        {
          writer.endArray();
          endRequest(writer);
          String str = stringWriter.toString();
          return str;
        }
        Map.Entry entry = (Map.Entry)iterator.next();
        String infohash = (String)entry.getKey();
        P2P.TaskInfo taskInfo = (P2P.TaskInfo)entry.getValue();
        if ((infohash != null) && (taskInfo != null))
        {
          writer.beginObject();
          writer.name("infohash").value(infohash);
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

  // The two arrays are paired by index and sized by the first one. The second array must be at
  // least as long, or indexing throws.
  public static String buildGlobalParamRequest(int[] paramArrayOfInt1, int[] paramArrayOfInt2)
  {
    try
    {
      StringWriter stringWriter = new StringWriter();
      JsonWriter writer = beginRequest(stringWriter, 4);
      writer.name("global_param_list");
      writer.beginArray();
      for (int i = 0; i < paramArrayOfInt1.length; i++)
      {
        writer.beginObject();
        writer.name("keyid").value(paramArrayOfInt1[i]);
        writer.name("value").value(paramArrayOfInt2[i]);
        writer.endObject();
      }
      writer.endArray();
      endRequest(writer);
      String str = stringWriter.toString();
      return str;
    }
    catch (IOException e)
    {
      Log.e("P2PRequestFactory", e.getMessage(), e);
      return null;
    }
  }

  // Sends the same cmd 2 shape as buildInfohashListRequest, but for one infohash and file name
  // pair.
  public static String buildSingleInfohashRequest(String paramString1, String paramString2, int paramInt)
  {
    try
    {
      StringWriter stringWriter = new StringWriter();
      JsonWriter writer = beginRequest(stringWriter, 2);
      writer.name("mode").value(paramInt);
      writer.name("infohash_list");
      writer.beginArray();
      writer.beginObject();
      writer.name("infohash").value(paramString2);
      writer.name("filename").value(paramString1);
      writer.endObject();
      writer.endArray();
      endRequest(writer);
      String str = stringWriter.toString();
      return str;
    }
    catch (IOException e)
    {
      Log.e("P2PRequestFactory", e.getMessage(), e);
      return null;
    }
  }

  // Sends cmd 5, with only a "message" field inside param.
  public static String buildMessageRequest(String paramString)
  {
    try
    {
      StringWriter stringWriter = new StringWriter();
      JsonWriter writer = beginRequest(stringWriter, 5);
      writer.name("message").value(paramString);
      endRequest(writer);
      String str = stringWriter.toString();
      return str;
    }
    catch (IOException e)
    {
      Log.e("P2PRequestFactory", e.getMessage(), e);
      return null;
    }
  }

  // The close order mirrors beginManageRequest: first manage_param_list, then param, then the root
  // object.
  public static void endManageRequest(JsonWriter paramJsonWriter)
    throws IOException
  {
    paramJsonWriter.endArray();
    paramJsonWriter.endObject();
    paramJsonWriter.endObject();
  }

  // Closes param, then the root, matching beginRequest. Any array opened in between must already
  // be closed.
  public static void endRequest(JsonWriter paramJsonWriter)
    throws IOException
  {
    paramJsonWriter.endObject();
    paramJsonWriter.endObject();
  }
}
