/*
 * Holds integer identifiers for the theme attributes that style the app-upgrade dialog: its
 * buttons, detail text, dialog box, download progress bar and progress title, title image and
 * version title. Code passes these constants when resolving an attribute from the current theme.
 * Each value must stay equal to the identifier the packaged resources carry, or lookups find the
 * wrong attribute or none.
 */
package tv.fun.appupgrade;

/**
 * Every field is a static final int set to a constant, so Java inlines the value into each class
 * that reads it, and a changed value only reaches those classes once they are recompiled.
 */
public final class R$attr {
    public static final int upgrade_btn_bg = 2130969071;
    public static final int upgrade_btn_container_margin_top = 2130969072;
    public static final int upgrade_btn_container_padding_bottom = 2130969073;
    public static final int upgrade_btn_font_color = 2130969074;
    public static final int upgrade_btn_font_size = 2130969075;
    public static final int upgrade_btn_height = 2130969076;
    public static final int upgrade_btn_margin_inner = 2130969077;
    public static final int upgrade_btn_text_one = 2130969078;
    public static final int upgrade_btn_text_two = 2130969079;
    public static final int upgrade_btn_width = 2130969080;
    public static final int upgrade_detail_font_color = 2130969081;
    public static final int upgrade_detail_font_size = 2130969082;
    public static final int upgrade_detail_margin_top = 2130969083;
    public static final int upgrade_detail_min_height = 2130969084;
    public static final int upgrade_dialog_bg = 2130969085;
    public static final int upgrade_dialog_width = 2130969086;
    public static final int upgrade_progress_bar_drawable = 2130969087;
    public static final int upgrade_progress_bar_height = 2130969088;
    public static final int upgrade_progress_bar_margin_bottom = 2130969089;
    public static final int upgrade_progress_bar_padding_leftright = 2130969090;
    public static final int upgrade_progress_title_font_color = 2130969091;
    public static final int upgrade_progress_title_font_size = 2130969092;
    public static final int upgrade_progress_title_margin_bottom = 2130969093;
    public static final int upgrade_title_font_color = 2130969094;
    public static final int upgrade_title_font_size = 2130969095;
    public static final int upgrade_title_img_bg = 2130969096;
    public static final int upgrade_title_img_height = 2130969097;
    public static final int upgrade_title_img_margin_top = 2130969098;
    public static final int upgrade_title_margin_top = 2130969099;
    public static final int upgrade_version_title_font_color = 2130969100;
    public static final int upgrade_version_title_font_size = 2130969101;
    public static final int upgrade_version_title_margin_top = 2130969102;
}
