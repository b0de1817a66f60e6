/*
 * A mutable public static map; entries exist only if some caller puts them in at run time.
 */
package app.core.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Operator area codes to area names; the build ships no table, so a lookup gives null.
 */
public class AreaCodeMap {
    public static final Map<String, String> areaCodes = new HashMap<String, String>();
}
