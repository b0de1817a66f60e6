/*
 * Static helpers that size a cache from the device's free memory, pick a files directory, read the
 * local IPv4 and MAC addresses, and read the app's version name. The IP path runs from
 * getLocalIpAddress through getNetworkIpAddress. That method asks the Wi-Fi manager or, for
 * Ethernet, scans eth0 through getEth0IpAddress and ipToInt. Both sources give an int whose lowest
 * byte is the first octet, which intToInetAddress turns back into an address. Several lookups
 * report failure as -1 or an empty string instead of throwing.
 */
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
  /**
   * Resolved once, when the class loads, from the primary external storage path.
   */
  public static final String externalDir = Environment.getExternalStorageDirectory().getAbsolutePath();

  static
  {
    new StringBuilder(String.valueOf(externalDir)).append("/").append("funtv").toString();
  }

  /** Computes the memory budget for the cache according to the enlarge-cache mode. */
  public static long getAvailableMemory(Context context, ActivityManager.MemoryInfo memoryInfo, boolean isLowDevice, int enlargeCacheMode, long cacheSize)
  {
    ((ActivityManager)context.getSystemService("activity")).getMemoryInfo(memoryInfo);
    // availMem is filled in by the getMemoryInfo call above, which overwrites the caller-supplied
    // memoryInfo, so that object must be non-null.
    long availMem = memoryInfo.availMem;
    Log.i(DeviceUtils.class.getName(), "getAvailableMemory 1111111, availMem" + availMem + ", isLowDevice:" + isLowDevice + ", enlargeCacheMode:" + enlargeCacheMode);
    // Only mode 0 can keep the caller's cacheSize. Modes 1 to 3 and the default ignore the passed
    // cacheSize and derive the result from availMem alone.
    switch (enlargeCacheMode)
    {
    case 0:
      // Example: a low device with availMem 300000000 halves it to 150000000, and one with
      // 100000000 drops to 31457280. Below 31457280 availMem is left alone.
      if ((isLowDevice) && (availMem >= 31457280L))
      {
        if (availMem < 262144000L)
          availMem = 31457280L;
        else
          availMem /= 2L;
      }
      // the requested size is only kept when it is at least 100 MB and below the available memory
      if ((cacheSize <= 0L) || (cacheSize < 104857600L) || (availMem <= cacheSize))
        cacheSize = availMem;
      break;
    case 1:
      // The result is availMem with a floor of 104857600 on low devices and 209715200 otherwise.
      // For example, a non-low device with availMem 150000000 returns 209715200.
      if (isLowDevice)
      {
        if (availMem < 104857600L)
          cacheSize = 104857600L;
        else
          cacheSize = availMem;
      }
      else
      {
        if (availMem < 209715200L)
          cacheSize = 209715200L;
        else
          cacheSize = availMem;
      }
      break;
    case 2:
      // Example: availMem 50000000 gives 150000000, and 300000000 gives 600000000. 600000000
      // doubles to 1200000000, whose fifth (240000000) exceeds 209715200, so the result is capped
      // at 1048576000.
      if (availMem < 104857600L)
        cacheSize = 3L * availMem;
      else if (availMem < 524288000L)
        cacheSize = 2L * availMem;
      else
      {
        cacheSize = 2L * availMem;
        if (cacheSize / 5L > 209715200L)
          cacheSize = 1048576000L;
      }
      break;
    case 3:
      // Example: availMem 50000000 gives 200000000, and 400000000 gives 1200000000. 600000000
      // triples to 1800000000, whose fifth (360000000) exceeds 314572800, so the result becomes
      // 1572864000.
      if (availMem < 104857600L)
        cacheSize = 4L * availMem;
      else if (availMem < 524288000L)
        cacheSize = 3L * availMem;
      else
      {
        cacheSize = availMem * 3L;
        if (cacheSize / 5L > 314572800L)
          cacheSize = 1572864000L;
      }
      break;
    default:
      // Unknown modes return the raw availMem.
      cacheSize = availMem;
      break;
    }
    Log.i(DeviceUtils.class.getName(), "getAvailableMemory 2222222, availMem" + cacheSize);
    return cacheSize;
  }

  public static File getFilesDirectory(Context context, String subDir)
  {
    // Prefers app-specific external storage and falls back to the internal files directory when
    // getExternalFilesDir returns null.
    File baseDir = context.getExternalFilesDir(null);
    if (baseDir == null)
      baseDir = context.getFilesDir();
    File dir = baseDir;
    // A null or empty subDir returns the base directory itself, without creating anything.
    // Otherwise the subdirectory and any missing parents are created.
    if (!TextUtils.isEmpty(subDir))
    {
      dir = new File(baseDir, subDir);
      dir.mkdirs();
    }
    return dir;
  }

  public static String getLocalIpAddress(Context context)
  {
    // -1 is the no-address value from getNetworkIpAddress, mapped here to an empty string.
    int i = getNetworkIpAddress(context);
    if (i != -1)
      return intToInetAddress(i).getHostAddress();
    return "";
  }

  /** Returns the IPv4 address of the active Wi-Fi or Ethernet connection, or -1. */
  public static int getNetworkIpAddress(Context context)
  {
    // With no network getActiveNetworkInfo returns null, and a network that is not yet connected
    // is also treated as having no address.
    NetworkInfo networkInfo = ((ConnectivityManager)context.getSystemService("connectivity")).getActiveNetworkInfo();
    if ((networkInfo != null) && (networkInfo.isConnected()))
    {
      int i = networkInfo.getType();
      // Any other connection type returns -1.
      if (i == ConnectivityManager.TYPE_WIFI)
        return ((WifiManager)context.getSystemService("wifi")).getConnectionInfo().getIpAddress();
      if (i == ConnectivityManager.TYPE_ETHERNET)
        return getEth0IpAddress();
    }
    return -1;
  }

  /** Returns the text between the first "/" (skipping two characters) and the first "|". */
  public static String extractHost(String text)
  {
    String trimmed = text.trim();
    if (!TextUtils.isEmpty(trimmed))
    {
      int slashIndex = trimmed.indexOf("/");
      int barIndex = trimmed.indexOf("|");
      if ((slashIndex >= 0) && (barIndex > 0) && (slashIndex < barIndex))
      {
        return trimmed.substring(slashIndex + 2, barIndex);
      }
    }
    return null;
  }

  /**
   * Treats a null array as length 0.
   */
  public static int arrayLength(int[] array)
  {
    if (array != null)
      return array.length;
    return 0;
  }

  public static String getAppVersionName(Context context)
  {
    String packageName = context.getPackageName();
    // Any lookup failure is logged and turns into an empty string.
    try
    {
      return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
    }
    catch (Exception e)
    {
      Log.e(DeviceUtils.class.getName(), "Couldn't get '" + packageName + "' version name", e);
    }
    return "";
  }

  public static int ipToInt(Inet4Address address)
    throws IllegalArgumentException
  {
    byte[] bytes = address.getAddress();
    return (0xFF & bytes[3]) << 24 | (0xFF & bytes[2]) << 16 | (0xFF & bytes[1]) << 8 | 0xFF & bytes[0];
  }

  public static InetAddress intToInetAddress(int address)
  {
    byte[] bytes = new byte[4];
    // Unpacks the low byte first, so bytes[0] holds the first octet.
    bytes[0] = ((byte)(address & 0xFF));
    bytes[1] = ((byte)(0xFF & address >> 8));
    bytes[2] = ((byte)(0xFF & address >> 16));
    bytes[3] = ((byte)(0xFF & address >> 24));
    try
    {
      return InetAddress.getByAddress(bytes);
    }
    catch (UnknownHostException e)
    {
    }
    // getByAddress rejects only arrays of illegal length, and this array always has 4 bytes, so
    // this line is not reached in practice.
    throw new AssertionError();
  }

  public static int getEth0IpAddress()
  {
    try
    {
      // If eth0 does not exist, getByName returns null and this call throws NullPointerException.
      // The catch below logs it and the method returns -1.
      Enumeration addresses = NetworkInterface.getByName("eth0").getInetAddresses();
      InetAddress address;
      do
      {
        if (!addresses.hasMoreElements())
          return -1;
        address = (InetAddress)addresses.nextElement();
      }
      while ((!(address instanceof Inet4Address)) || (address.isAnyLocalAddress()) || (address.isLoopbackAddress()));
      return ipToInt((Inet4Address)address);
    }
    catch (Exception e)
    {
      Log.e(DeviceUtils.class.getName(), "Couldn't read ip address", e);
    }
    return -1;
  }

  public static String getMacAddress(Context context)
  {
    // Tries wired eth0 first, then wlan0, then the Wi-Fi manager's connection info. The first
    // non-empty interface result is returned.
    String macAddress = getInterfaceMacAddress("eth0");
    if (!TextUtils.isEmpty(macAddress))
      return macAddress;
    macAddress = getInterfaceMacAddress("wlan0");
    if (!TextUtils.isEmpty(macAddress))
      return macAddress;
    WifiInfo wifiInfo = ((WifiManager)context.getSystemService("wifi")).getConnectionInfo();
    if (wifiInfo != null)
      return wifiInfo.getMacAddress();
    return "";
  }

  public static String getInterfaceMacAddress(String interfaceName)
  {
    try
    {
      NetworkInterface networkInterface = NetworkInterface.getByName(interfaceName);
      if (networkInterface != null)
      {
        byte[] bytes = networkInterface.getHardwareAddress();
        // Formats the first six bytes as lowercase two-digit hex, so bytes 0x00 0x1A 0xFF give
        // "00:1a:ff:…". Formatter adds 256 to negative Byte values for %x. A shorter array throws,
        // and like any failure here it yields an empty string.
        if (bytes != null)
          return String.format("%02x:%02x:%02x:%02x:%02x:%02x", new Object[] { Byte.valueOf(bytes[0]), Byte.valueOf(bytes[1]), Byte.valueOf(bytes[2]), Byte.valueOf(bytes[3]), Byte.valueOf(bytes[4]), Byte.valueOf(bytes[5]) });
      }
    }
    catch (Exception e)
    {
    }
    return "";
  }
}
