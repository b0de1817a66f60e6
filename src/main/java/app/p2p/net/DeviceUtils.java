package app.p2p.net;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Enumeration;

public final class DeviceUtils
{
  public static final String externalDir = Environment.getExternalStorageDirectory().getAbsolutePath();

  static
  {
    new StringBuilder(String.valueOf(externalDir)).append("/").append("funtv").toString();
  }

  /** Computes the memory budget for the cache according to the enlarge-cache mode. */
  public static long getAvailableMemory(Context paramContext, ActivityManager.MemoryInfo paramMemoryInfo, boolean paramBoolean, int paramInt, long paramLong)
  {
    ((ActivityManager)paramContext.getSystemService("activity")).getMemoryInfo(paramMemoryInfo);
    long l2 = paramMemoryInfo.availMem;
    Log.i(DeviceUtils.class.getName(), "getAvailableMemory 1111111, availMem" + l2 + ", isLowDevice:" + paramBoolean + ", enlargeCacheMode:" + paramInt);
    switch (paramInt)
    {
    case 0:
      // On a low device with at least 30 MB free, the budget is reduced. Below 250 MB it is pinned
      // to 30 MB; otherwise it is halved, for example 400 MB becomes 200 MB.
      if ((paramBoolean) && (l2 >= 31457280L))
      {
        if (l2 < 262144000L)
          l2 = 31457280L;
        else
          l2 /= 2L;
      }
      // the requested size is only kept when it is at least 100 MB and below the available memory
      if ((paramLong <= 0L) || (paramLong < 104857600L) || (l2 <= paramLong))
        paramLong = l2;
      break;
    case 1:
      // The floor is 100 MB on low devices and 200 MB on others. Above the floor, the full
      // available memory is used and the requested size is ignored.
      if (paramBoolean)
      {
        if (l2 < 104857600L)
          paramLong = 104857600L;
        else
          paramLong = l2;
      }
      else
      {
        if (l2 < 209715200L)
          paramLong = 209715200L;
        else
          paramLong = l2;
      }
      break;
    // The budget is 3x available memory below 100 MB and 2x up to 500 MB. Above that it is 2x but
    // capped at 1000 MB; for example, 600 MB gives 1200 MB, which is capped to 1000 MB.
    case 2:
      if (l2 < 104857600L)
        paramLong = 3L * l2;
      else if (l2 < 524288000L)
        paramLong = 2L * l2;
      else
      {
        paramLong = 2L * l2;
        if (paramLong / 5L > 209715200L)
          paramLong = 1048576000L;
      }
      break;
    // The budget is 4x available memory below 100 MB and 3x up to 500 MB. Above that it is 3x but
    // capped at 1500 MB; for example, 600 MB gives 1800 MB, which is capped to 1500 MB.
    case 3:
      if (l2 < 104857600L)
        paramLong = 4L * l2;
      else if (l2 < 524288000L)
        paramLong = 3L * l2;
      else
      {
        paramLong = l2 * 3L;
        if (paramLong / 5L > 314572800L)
          paramLong = 1572864000L;
      }
      break;
    // An unknown mode uses plain available memory and ignores the requested size.
    default:
      paramLong = l2;
      break;
    }
    Log.i(DeviceUtils.class.getName(), "getAvailableMemory 2222222, availMem" + paramLong);
    return paramLong;
  }

  /**
   * Falls back to internal storage when external storage is unavailable. The result of mkdirs is
   * not checked, so the returned directory may not exist.
   */
  public static File getFilesDirectory(Context paramContext, String paramString)
  {
    File localFile1 = paramContext.getExternalFilesDir(null);
    if (localFile1 == null)
      localFile1 = paramContext.getFilesDir();
    File localFile2 = localFile1;
    if (!TextUtils.isEmpty(paramString))
    {
      localFile2 = new File(localFile1, paramString);
      localFile2.mkdirs();
    }
    return localFile2;
  }

  public static String getLocalIpAddress(Context paramContext)
  {
    // -1 means no usable connection, and the result is then an empty string.
    int i = getNetworkIpAddress(paramContext);
    if (i != -1)
      return intToInetAddress(i).getHostAddress();
    return "";
  }

  /** Returns the IPv4 address of the active Wi-Fi or Ethernet connection, or -1. */
  public static int getNetworkIpAddress(Context paramContext)
  {
    NetworkInfo localNetworkInfo = ((ConnectivityManager)paramContext.getSystemService("connectivity")).getActiveNetworkInfo();
    if ((localNetworkInfo != null) && (localNetworkInfo.isConnected()))
    {
      int i = localNetworkInfo.getType();
      // Type 1 is ConnectivityManager.TYPE_WIFI and type 9 is TYPE_ETHERNET. Any other connection
      // type returns -1.
      if (i == 1)
        return ((WifiManager)paramContext.getSystemService("wifi")).getConnectionInfo().getIpAddress();
      if (i == 9)
        return getEth0IpAddress();
    }
    return -1;
  }

  /** Returns the text between the first "/" (skipping two characters) and the first "|". */
  public static String extractHost(String paramString)
  {
    String str2 = paramString.trim();
    if (!TextUtils.isEmpty(str2))
    {
      int j = str2.indexOf("/");
      int k = str2.indexOf("|");
      // Requires "|" after "/". The two characters after "/" are skipped, so for "a//h|x" the
      // result is "h".
      if ((j >= 0) && (k > 0) && (j < k))
      {
        int i = j + 2;
        String str1 = str2.substring(i, k);
        return str1;
      }
    }
    return null;
  }

  public static int arrayLength(int[] paramArrayOfInt)
  {
    if (paramArrayOfInt != null)
      return paramArrayOfInt.length;
    return 0;
  }

  public static String getAppVersionName(Context paramContext)
  {
    String str1 = paramContext.getPackageName();
    try
    {
      String str2 = paramContext.getPackageManager().getPackageInfo(str1, 0).versionName;
      return str2;
    }
    catch (Exception localException)
    {
      Log.e(DeviceUtils.class.getName(), "Couldn't get '" + str1 + "' version name", localException);
    }
    return "";
  }

  /**
   * Packs the first octet into the low byte. This is the same order as WifiInfo.getIpAddress and
   * the reverse of intToInetAddress.
   */
  public static int ipToInt(Inet4Address paramInet4Address)
    throws IllegalArgumentException
  {
    byte[] arrayOfByte = paramInet4Address.getAddress();
    return (0xFF & arrayOfByte[3]) << 24 | (0xFF & arrayOfByte[2]) << 16 | (0xFF & arrayOfByte[1]) << 8 | 0xFF & arrayOfByte[0];
  }

  public static InetAddress intToInetAddress(int paramInt)
  {
    byte[] arrayOfByte = new byte[4];
    arrayOfByte[0] = ((byte)(paramInt & 0xFF));
    arrayOfByte[1] = ((byte)(0xFF & paramInt >> 8));
    arrayOfByte[2] = ((byte)(0xFF & paramInt >> 16));
    arrayOfByte[3] = ((byte)(0xFF & paramInt >> 24));
    try
    {
      InetAddress localInetAddress = InetAddress.getByAddress(arrayOfByte);
      return localInetAddress;
    }
    catch (UnknownHostException localUnknownHostException)
    {
    }
    // getByAddress only rejects arrays of the wrong length, and this one is always 4 bytes long.
    throw new AssertionError();
  }

  public static int getEth0IpAddress()
  {
    try
    {
      // If there is no eth0, getByName gives null; the resulting exception is caught and -1 is
      // returned.
      Enumeration localEnumeration = NetworkInterface.getByName("eth0").getInetAddresses();
      InetAddress localInetAddress;
      do
      {
        if (!localEnumeration.hasMoreElements())
          return -1;
        localInetAddress = (InetAddress)localEnumeration.nextElement();
      }
      while ((!(localInetAddress instanceof Inet4Address)) || (localInetAddress.isAnyLocalAddress()) || (localInetAddress.isLoopbackAddress()));
      int i = ipToInt((Inet4Address)localInetAddress);
      return i;
    }
    catch (Exception localException)
    {
      Log.e(DeviceUtils.class.getName(), "Couldn't read ip address", localException);
    }
    return -1;
  }

  /**
   * Tries wired first, then wlan0, then the Wi-Fi service. An empty string means none was found.
   */
  public static String getMacAddress(Context paramContext)
  {
    String str = getInterfaceMacAddress("eth0");
    if (!TextUtils.isEmpty(str))
      return str;
    str = getInterfaceMacAddress("wlan0");
    if (!TextUtils.isEmpty(str))
      return str;
    WifiInfo localWifiInfo = ((WifiManager)paramContext.getSystemService("wifi")).getConnectionInfo();
    if (localWifiInfo != null)
      return localWifiInfo.getMacAddress();
    return "";
  }

  public static String getInterfaceMacAddress(String paramString)
  {
    try
    {
      NetworkInterface localNetworkInfo = NetworkInterface.getByName(paramString);
      if (localNetworkInfo != null)
      {
        byte[] arrayOfByte = localNetworkInfo.getHardwareAddress();
        // Formats only the first six bytes. Each byte prints as two hex digits, for example -1
        // prints as "ff".
        if (arrayOfByte != null)
          return String.format("%02x:%02x:%02x:%02x:%02x:%02x", new Object[] { Byte.valueOf(arrayOfByte[0]), Byte.valueOf(arrayOfByte[1]), Byte.valueOf(arrayOfByte[2]), Byte.valueOf(arrayOfByte[3]), Byte.valueOf(arrayOfByte[4]), Byte.valueOf(arrayOfByte[5]) });
      }
    }
    catch (Exception localException)
    {
    }
    return "";
  }
}
