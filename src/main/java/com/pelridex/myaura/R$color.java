/*
 * Holds the integer IDs of the app's color resources as compile-time constants, one per named
 * color, so code can refer to a color by name while the platform's Resources lookup turns the ID
 * into the real value at run time. Each ID packs three parts into one int: the top byte 0x7f for
 * the app's own package, the next byte 0x0a for the color type, and the low 16 bits for the entry
 * index. Because the fields are static final ints, Java inlines their values into every class that
 * reads them, so a changed ID only reaches callers that are compiled again.
 */
package com.pelridex.myaura;

/**
 * Declared final with static fields only, so the class serves purely as a namespace for the color
 * IDs.
 */
public final class R$color {
    /**
     * Entry 0x0000 is the lowest index in this class: decoding 0x7f0a0000 gives package 0x7f, type
     * 0x0a and entry 0, and the dark and light variants here take entries 0 and 1.
     */
    public static final int abs__background_holo_dark=0x7f0a0000;
    public static final int abs__background_holo_light=0x7f0a0001;
    /**
     * Field order is alphabetical but entry indices are not: these disabled variants hold 0x0004
     * and 0x0005 while the plain ones just below hold 0x0002 and 0x0003, so no field's ID can be
     * worked out from its position in the list.
     */
    public static final int abs__bright_foreground_disabled_holo_dark=0x7f0a0004;
    public static final int abs__bright_foreground_disabled_holo_light=0x7f0a0005;
    public static final int abs__bright_foreground_holo_dark=0x7f0a0002;
    public static final int abs__bright_foreground_holo_light=0x7f0a0003;
    /**
     * Worked example: 0x7f0a005c splits into package 0x7f, type 0x0a and entry 0x005c, which is 92
     * in decimal.
     */
    public static final int abs__primary_text_disable_only_holo_dark=0x7f0a005c;
    public static final int abs__primary_text_disable_only_holo_light=0x7f0a005d;
    public static final int abs__primary_text_holo_dark=0x7f0a005e;
    public static final int abs__primary_text_holo_light=0x7f0a005f;
    public static final int background_dark=0x7f0a0012;
    public static final int background_holo_dark=0x7f0a001c;
    public static final int background_holo_light=0x7f0a001d;
    public static final int background_light=0x7f0a0013;
    public static final int bright_foreground_dark=0x7f0a0014;
    public static final int bright_foreground_dark_disabled=0x7f0a0016;
    public static final int bright_foreground_dark_inverse=0x7f0a0018;
    public static final int bright_foreground_disabled_holo_dark=0x7f0a0020;
    public static final int bright_foreground_disabled_holo_light=0x7f0a0021;
    public static final int bright_foreground_holo_dark=0x7f0a001e;
    public static final int bright_foreground_holo_light=0x7f0a001f;
    public static final int bright_foreground_inverse_holo_dark=0x7f0a0022;
    public static final int bright_foreground_inverse_holo_light=0x7f0a0023;
    public static final int bright_foreground_light=0x7f0a0015;
    public static final int bright_foreground_light_disabled=0x7f0a0017;
    public static final int bright_foreground_light_inverse=0x7f0a0019;
    public static final int channel_normal=0x7f0a0041;
    public static final int channel_pressed=0x7f0a0042;
    public static final int chat_buttom_bar_bg=0x7f0a0059;
    public static final int common_bg_color=0x7f0a0045;
    public static final int common_item_text_color=0x7f0a0053;
    public static final int common_list_divder=0x7f0a004e;
    public static final int dim_foreground_dark=0x7f0a001a;
    public static final int dim_foreground_dark_inverse=0x7f0a001b;
    public static final int dim_foreground_disabled_holo_dark=0x7f0a0025;
    public static final int dim_foreground_disabled_holo_light=0x7f0a0029;
    /**
     * Unlike the abs__ pairs above, the dark and light variants here are not adjacent: dark uses
     * entry 0x0024 and light uses 0x0028, with the inverse and disabled dark entries filling the
     * gap between them.
     */
    public static final int dim_foreground_holo_dark=0x7f0a0024;
    public static final int dim_foreground_holo_light=0x7f0a0028;
    public static final int dim_foreground_inverse_disabled_holo_dark=0x7f0a0027;
    public static final int dim_foreground_inverse_disabled_holo_light=0x7f0a002b;
    public static final int dim_foreground_inverse_holo_dark=0x7f0a0026;
    public static final int dim_foreground_inverse_holo_light=0x7f0a002a;
    public static final int divider=0x7f0a0034;
    public static final int gold=0x7f0a0038;
    public static final int highlighted_text_holo_dark=0x7f0a002e;
    public static final int highlighted_text_holo_light=0x7f0a002f;
    public static final int hint_foreground_holo_dark=0x7f0a002c;
    public static final int hint_foreground_holo_light=0x7f0a002d;
    /**
     * The holo colors are grouped by shade rather than by name: light blue, green and red take
     * entries 0x0006 to 0x0008, and their dark counterparts take 0x0009 to 0x000b.
     */
    public static final int holo_blue_bright=0x7f0a0010;
    public static final int holo_blue_dark=0x7f0a0009;
    public static final int holo_blue_light=0x7f0a0006;
    public static final int holo_green_dark=0x7f0a000a;
    public static final int holo_green_light=0x7f0a0007;
    public static final int holo_orange_dark=0x7f0a000f;
    public static final int holo_orange_light=0x7f0a000e;
    public static final int holo_purple_dark=0x7f0a000d;
    public static final int holo_purple_light=0x7f0a000c;
    public static final int holo_red_dark=0x7f0a000b;
    public static final int holo_red_light=0x7f0a0008;
    public static final int left_menu_bg=0x7f0a004a;
    public static final int left_menu_divder_color=0x7f0a004c;
    public static final int left_menu_item_text_color=0x7f0a004b;
    public static final int left_menu_title_bg=0x7f0a0048;
    public static final int left_menu_title_text_color=0x7f0a0049;
    public static final int link_text_holo_dark=0x7f0a0030;
    public static final int link_text_holo_light=0x7f0a0031;
    public static final int menu_backgroud=0x7f0a0035;
    public static final int menu_item_dark=0x7f0a0036;
    public static final int menu_text=0x7f0a0037;
    public static final int people_detail_divder=0x7f0a0055;
    public static final int people_navigation_bg=0x7f0a004f;
    public static final int people_navigation_text_nor_color=0x7f0a0050;
    public static final int people_navigation_text_sel_color=0x7f0a0051;
    public static final int people_toolbar_item_select_color=0x7f0a004d;
    public static final int poi_line_color=0x7f0a005b;
    public static final int post_sns_bg=0x7f0a0058;
    public static final int post_toolbar_bg=0x7f0a0056;
    public static final int post_toolbar_item_press_bg=0x7f0a0057;
    public static final int primary_text_disable_only_holo_dark=0x7f0a0060;
    public static final int primary_text_disable_only_holo_light=0x7f0a0061;
    public static final int primary_text_holo_dark=0x7f0a0062;
    public static final int primary_text_holo_light=0x7f0a0063;
    public static final int primary_text_nodisable_holo_dark=0x7f0a0064;
    public static final int primary_text_nodisable_holo_light=0x7f0a0065;
    public static final int progress_bar_background=0x7f0a0039;
    public static final int secondary_text_holo_dark=0x7f0a0066;
    public static final int secondary_text_holo_light=0x7f0a0067;
    public static final int secondary_text_nodisable_holo_dark=0x7f0a0068;
    public static final int secondary_text_nodisable_holo_light=0x7f0a0069;
    public static final int small_title_text_color=0x7f0a0054;
    public static final int tab_nav_bg_color=0x7f0a0033;
    public static final int tab_nav_font_unsel_color=0x7f0a0032;
    public static final int tag_bg_colors=0x7f0a006a;
    public static final int tag_color_fans=0x7f0a003b;
    public static final int tag_color_industry=0x7f0a003f;
    public static final int tag_color_interests=0x7f0a0040;
    public static final int tag_color_other=0x7f0a003d;
    public static final int tag_color_property=0x7f0a003e;
    public static final int tag_color_sports=0x7f0a003c;
    public static final int tertiary_text_holo_dark=0x7f0a006b;
    /**
     * 0x006c is the highest entry index in this class, so the color IDs span 0x7f0a0000 to
     * 0x7f0a006c.
     */
    public static final int tertiary_text_holo_light=0x7f0a006c;
    public static final int text_value_color=0x7f0a005a;
    public static final int title_bar_bg_color=0x7f0a0046;
    public static final int title_bar_button_press_color=0x7f0a0047;
    public static final int title_pop_menu_border_color=0x7f0a0052;
    public static final int topic_follow_color_nor=0x7f0a0043;
    public static final int topic_follow_color_sel=0x7f0a0044;
    /**
     * Only the ID is fixed here; the actual color, including its alpha, comes from the resource
     * definition and is read at run time, for example by passing this ID to Resources.getColor.
     */
    public static final int transparent=0x7f0a0011;
    public static final int window_background=0x7f0a003a;
}
