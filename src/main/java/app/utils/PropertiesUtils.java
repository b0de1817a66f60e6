/*
 * Loads key-value pairs from a properties file into a new Properties object; load is an alias of
 * loadProperties.
 */
package app.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/** Reads a .properties file; a missing or unreadable file gives empty properties. */
public class PropertiesUtils {

    public static Properties loadProperties(String filePath) {
        Properties properties = new Properties();
        // try-with-resources closes the stream even when reading fails; any keys read before a
        // failure stay in the result.
        try (InputStream in = new FileInputStream(filePath)) {
            properties.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return properties;
    }

    public static Properties load(String filePath) {
        return loadProperties(filePath);
    }
}
