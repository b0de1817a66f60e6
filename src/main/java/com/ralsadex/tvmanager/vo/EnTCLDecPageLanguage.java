/*
 * Teletext decoding language groups, closed by a MAX constant.
 */
package com.ralsadex.tvmanager.vo;

public enum  EnTCLDecPageLanguage {
    EN_TCL_TELETEXT_LANG_WEST,
    EN_TCL_TELETEXT_LANG_EAST,
    EN_TCL_TELETEXT_LANG_RUSSIAN,
    EN_TCL_TELETEXT_LANG_ARABIC_HEBREW,
    EN_TCL_TELETEXT_LANG_FARSI,
    EN_TCL_TELETEXT_LANG_ARABIC,
    EN_TCL_TELETEXT_LANG_BYELORUSSIAN,
    EN_TCL_TELETEXT_LANG_GREEK,
    EN_TCL_TELETEXT_LANG_TURKISH,
    /**
     * Its ordinal is 9, equal to the number of language constants declared before it.
     */
    EN_TCL_TELETEXT_LANG_MAX,
}
