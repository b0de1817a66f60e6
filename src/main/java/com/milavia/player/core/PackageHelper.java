/*
 * Extracts the APK's native .so files for the device's ABI into a directory, with helpers for
 * copying a stream, reading a system property and marking a file executable. unpackNativeLibs
 * scans the APK twice: first to choose between the primary ABI and a secondary one read through
 * getSystemProperty, then to copy each matching library with copyToFile and mark it with
 * setExecutable. Hidden platform classes are reached by reflection, and the helpers turn caught
 * failures into a default value or false.
 */
package com.milavia.player.core;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PackageHelper 
{
    public static final String TAG = "PackageHelper";

    /**
     * Replaces destFile, copying 4096-byte chunks until read returns -1; a zero-length read just
     * loops again. The input stream is left open for the caller, and an IOException gives false,
     * possibly leaving a partial file.
     */
    public static boolean copyToFile(InputStream inputStream, File destFile) {
        try {
            if (destFile.exists()) {
                destFile.delete();
            }
            FileOutputStream out = new FileOutputStream(destFile);
            try {
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) >= 0) {
                    out.write(buffer, 0, bytesRead);
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return false;
        }
        return true;
    }
    
    /**
     * Calls the platform SystemProperties.get(key, def) by reflection; any exception, including a
     * missing class, yields def.
     */
    public static String getSystemProperty(Context context, String key, String def) {
    
        String ret = def;
        try {
            Class<?> CLS = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method mthd = CLS.getMethod("get", new Class[] { String.class, String.class });
            ret = (String) mthd.invoke(CLS, new Object[] { new String(key), def == null ? null : new String(def) });
        } catch (Exception ex) {
            ret = def;
        }
        return ret;
    }
    
    /**
     * Tries File.setExecutable(true) by reflection first; only if that method does not exist does
     * it fall back to FileUtils.setPermissions with mode 0700, where a return of 0 means success.
     * Any other failure gives false.
     */
    public static boolean setExecutable(Context context, File file) {
        try {
            Method mthd = File.class.getMethod("setExecutable", new Class[] { boolean.class });
            return (Boolean) (mthd.invoke(file, new Boolean(true)));
        } catch (NoSuchMethodException e) {
            try {
                Class<?> CLS = context.getClassLoader().loadClass("android.os.FileUtils");
                Method mthd = CLS.getMethod("setPermissions", new Class[] { String.class, int.class, int.class, int.class });
                int ret = (Integer) (mthd.invoke(CLS, new Object[] { new String(file.getAbsolutePath()),
                        new Integer(S_IRWXU), new Integer(-1), new Integer(-1) }));
                return ret == 0;
            } catch (Exception ex) {
            }
        } catch (Exception e) {
        }
        return false;
    }
    
    /**
     * Octal 0700, which is 448: read, write and execute for the owner only.
     */
    public static final int S_IRWXU = 00700;

    /**
     * Throws IOException when the APK has no libraries for either ABI or when a file cannot be
     * fully extracted; files copied before that failure stay in destDir.
     */
    public static void unpackNativeLibs(Context context,String destDir) throws IOException 
	{
		String apkFile = context.getPackageResourcePath();

		// Get primary and secondary ABIs
		String primaryAbi = android.os.Build.CPU_ABI;
		String secondaryAbi = getSystemProperty(context, "ro.product.cpu.abi2", null);

		ZipFile apk = new ZipFile(apkFile);
		try {

		boolean primaryAbiFound = false;
		boolean secondaryAbiFound = false;

		// Determine ABIs included in the APK
		Enumeration<? extends ZipEntry> entries = apk.entries();
		while (entries.hasMoreElements()) {
		  ZipEntry entry = entries.nextElement();
		  String[] nameParts = entry.getName().split("/");
		  // Only entries of exactly lib/<abi>/<name>.so count: "lib/armeabi-v7a/libx.so" splits
		  // into three parts and matches, while a deeper path has four and is skipped.
		  if (nameParts.length == 3 && nameParts[0].equals("lib") && nameParts[2].endsWith(".so")) {
			if (nameParts[1].equals(primaryAbi)) {
			  primaryAbiFound = true;
			  // A primary match settles the choice, so scanning stops; secondary matches only set
			  // a flag and the scan goes on.
			  break;
			}
			else if (secondaryAbi != null && nameParts[1].equals(secondaryAbi)) {
			  secondaryAbiFound = true;
			}
		  }
		}

		// Determine what ABI to use
		if (!primaryAbiFound) {
		  if (secondaryAbiFound) {
			primaryAbi = secondaryAbi;
		  } else {
			throw new IOException("APK contains no native libs for " + primaryAbi + " or " + secondaryAbi);
		  }
		}

		// Create appropriate directories
		File destDirFile = new File(destDir);
		// mkdir creates only the last level and its result is ignored, so an existing directory is
		// fine.
		destDirFile.mkdir();

		// Copy files of chosen ABI
		entries = apk.entries();
		while (entries.hasMoreElements()) {
		  ZipEntry entry = entries.nextElement();
		  String entryName = entry.getName();
		  String[] nameParts = entryName.split("/");
		  if (nameParts.length == 3 && nameParts[0].equals("lib") && nameParts[1].equals(primaryAbi) && nameParts[2].endsWith(".so")) {
			InputStream is = apk.getInputStream(entry);
			File destFile = new File(destDir, nameParts[2]);
			try {
			  // A file counts as extracted only if the copy, the timestamp and the executable bit
			  // all succeed; otherwise it is deleted and the whole unpack fails.
			  if (copyToFile(is, destFile) &&
				  destFile.setLastModified(entry.getTime()) &&
				  setExecutable(context, destFile))
				continue;
			  destFile.delete();
			  throw new IOException("Cannot extract from " + entryName + " to " + destFile.getAbsolutePath());
			} finally {
			  is.close();
			}
		  }
		}
		} finally {
		  // Clean up
		  apk.close();
		}
	}
	

}
