/*
 * Holds the integer IDs of the app's dimension resources, using the same layout as the color IDs:
 * 0x7f for the package, 0x0b for the dimension type and a 16-bit entry index. The ID only names a
 * dimension; the size itself, and its conversion to pixels for the current screen, come from the
 * platform's Resources lookup, for example getDimensionPixelSize. As static final ints the values
 * are inlined into the classes that read them.
 */
package com.pelridex.myaura;

/**
 * Final class with only static fields, used as a namespace for dimension IDs.
 */
public final class R$dimen {
    public static final int abs__action_bar_default_height=0x7f0b0001;
    public static final int abs__action_bar_icon_vertical_padding=0x7f0b0002;
    public static final int abs__action_bar_subtitle_bottom_margin=0x7f0b0006;
    public static final int abs__action_bar_subtitle_text_size=0x7f0b0004;
    public static final int abs__action_bar_subtitle_top_margin=0x7f0b0005;
    public static final int abs__action_bar_title_text_size=0x7f0b0003;
    public static final int abs__action_button_min_width=0x7f0b0007;
    /**
     * Holds entry 0x0000 even though it sorts after other abs__ names, which shows the entry index
     * follows its own order, not the alphabetical field order.
     */
    public static final int abs__config_prefDialogWidth=0x7f0b0000;
    public static final int abs__dialog_min_width_major=0x7f0b000d;
    public static final int abs__dialog_min_width_minor=0x7f0b000e;
    public static final int abs__dropdownitem_icon_width=0x7f0b000a;
    public static final int abs__dropdownitem_text_padding_left=0x7f0b0008;
    public static final int abs__dropdownitem_text_padding_right=0x7f0b0009;
    public static final int abs__search_view_preferred_width=0x7f0b000c;
    public static final int abs__search_view_text_min_width=0x7f0b000b;
    public static final int alert_dialog_button_bar_height=0x7f0b0011;
    public static final int alert_dialog_title_height=0x7f0b0010;
    public static final int channel_item_spacing=0x7f0b0042;
    /**
     * The unprefixed config_prefDialogWidth is a separate resource with its own ID, entry 0x000f,
     * so it and the abs__ version cannot be swapped.
     */
    public static final int config_prefDialogWidth=0x7f0b000f;
    public static final int dialog_fixed_height_major=0x7f0b0019;
    public static final int dialog_fixed_height_minor=0x7f0b001a;
    public static final int dialog_fixed_width_major=0x7f0b0017;
    public static final int dialog_fixed_width_minor=0x7f0b0018;
    public static final int dialog_margin_width=0x7f0b0041;
    public static final int dialog_min_width_major=0x7f0b0015;
    public static final int dialog_min_width_minor=0x7f0b0016;
    public static final int fastscroll_overlay_size=0x7f0b0014;
    public static final int fastscroll_thumb_height=0x7f0b0013;
    public static final int fastscroll_thumb_width=0x7f0b0012;
    /**
     * The three filter span IDs do not follow field order: gender is 0x003c, distance 0x003d and
     * time 0x003e.
     */
    public static final int filter_distance_span=0x7f0b003d;
    public static final int filter_gender_span=0x7f0b003c;
    public static final int filter_time_span=0x7f0b003e;
    public static final int filter_window_width=0x7f0b002c;
    public static final int image_button_width=0x7f0b0036;
    public static final int indicator_corner_radius=0x7f0b0034;
    public static final int indicator_internal_padding=0x7f0b0035;
    public static final int indicator_right_padding=0x7f0b0033;
    public static final int list_padding=0x7f0b0044;
    public static final int location_height_tip=0x7f0b002d;
    public static final int map_image_width=0x7f0b003f;
    public static final int new_guide_button_margin_top=0x7f0b0040;
    /**
     * 0x0046 is the highest entry index here, so the dimension IDs run from 0x7f0b0000 to
     * 0x7f0b0046.
     */
    public static final int new_guide_height=0x7f0b0046;
    public static final int padding_large=0x7f0b002e;
    public static final int padding_medium=0x7f0b002f;
    public static final int padding_small=0x7f0b0030;
    public static final int pop_layout_x=0x7f0b003a;
    public static final int pop_layout_y=0x7f0b003b;
    public static final int pop_x=0x7f0b0038;
    public static final int pop_y=0x7f0b0039;
    public static final int preference_breadcrumb_paddingLeft=0x7f0b0028;
    public static final int preference_breadcrumb_paddingRight=0x7f0b0029;
    public static final int preference_child_padding_side=0x7f0b001f;
    public static final int preference_fragment_padding_bottom=0x7f0b0026;
    public static final int preference_fragment_padding_side=0x7f0b0027;
    public static final int preference_icon_minWidth=0x7f0b0020;
    public static final int preference_item_padding_inner=0x7f0b001e;
    public static final int preference_item_padding_side=0x7f0b001d;
    public static final int preference_screen_header_padding_side=0x7f0b001c;
    public static final int preference_screen_header_vertical_padding=0x7f0b001b;
    /**
     * Entries 0x0021 to 0x0024 hold the screen margins in the order side, negative side, top,
     * bottom, while these fields are listed alphabetically.
     */
    public static final int preference_screen_bottom_margin=0x7f0b0024;
    public static final int preference_screen_side_margin=0x7f0b0021;
    public static final int preference_screen_side_margin_negative=0x7f0b0022;
    public static final int preference_screen_top_margin=0x7f0b0023;
    public static final int preference_widget_width=0x7f0b0025;
    public static final int shadow_width=0x7f0b0045;
    public static final int size_title=0x7f0b0037;
    /**
     * Worked example: 0x7f0b0043 splits into package 0x7f, type 0x0b and entry 0x0043, which is 67
     * in decimal.
     */
    public static final int slidingmenu_offset=0x7f0b0043;
    public static final int title_bar_height=0x7f0b002b;
    public static final int title_button_height=0x7f0b0031;
    public static final int title_button_width=0x7f0b0032;
    public static final int titlebar_text_width=0x7f0b002a;
}
