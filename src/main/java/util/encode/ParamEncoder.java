/*
 * Shared helper that prepares map entries for the tracker's native calls. sortEntries puts entries
 * in key order. escapeMarkers rewrites any run of "###", "^^^", "$$$", "%%%" or "#KY#" inside a
 * value into a longer form wrapped in asterisks, so the text cannot be mistaken for the tracker's
 * "$$$" separators. A single "$" at the end of a value is also rewritten, because it would sit
 * next to the following "$$$" separator. isNonEmpty filters out null or empty keys.
 */
package util.encode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParamEncoder{

    public static volatile ParamEncoder instance;


    /**
     * Double-checked locking over the volatile field creates the encoder only once.
     */
    public static ParamEncoder getInstance(){
        if(instance == null) {
            synchronized (ParamEncoder.class) {
                if(instance == null) {
                    instance = new ParamEncoder();
                    // Only checks that the class can be loaded; the result is unused.
                    try {
                        Class.forName("android.os.SystemProperties");
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return instance;
    }

    public static String escapeMarkers(String value) {
        // Empty input must return here, because taking the last character below would throw at
        // length zero.
        if (value.length() == 0) {
            return value;
        }

        if (value.contains("###")) {
            value = value.replace("###", "*#!#@##*");
        }

        if (value.contains("^^^")) {
            value = value.replace("^^^", "*^!^@^#^$*");
        }

        if (value.contains("$$$")) {
            // For example, "a$$$b" becomes "a*$!$@$#*b".
            value = value.replace("$$$", "*$!$@$#*");
        }

        if (value.contains("%%%")) {
            value = value.replace("%%%", "*%!%@%#*");
        }

        if(value.contains("#KY#")){
            value = value.replace("#KY#","*#!K@Y##$*");
        }

        // A value ending in one "$" is rewritten. For example, "x$" becomes "x***$***".
        String lastChar = value.substring(value.length()-1,value.length());
        if(lastChar.equals("$")){
            String valueWithoutLast = value.substring(0,value.length()-1);
            value = valueWithoutLast + "***" + "$***";
        }
        return value;
    }


    public final List sortEntries(HashMap paraMap){
        // The entry set is copied into a list, because HashMap has no defined order and a list can
        // be sorted.
        List<Map.Entry<String,String>> entryList = new ArrayList(paraMap.entrySet());
        Collections.sort(entryList,new EntryKeyComparator(this));
        return entryList;
    }


    public static boolean isNonEmpty(String value) {
        // "".equals(null) is false, so a null value also returns false.
        return !"".equals(value) && (value != null);
    }

}
