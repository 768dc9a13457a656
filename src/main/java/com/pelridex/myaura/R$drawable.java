/*
 * Maps each drawable resource name to a fixed int id, so Java code can name an image or drawable
 * file by field instead of by string. Every field is a public static final int of the form
 * 0x7f02NNNN, and the ids go up by one per field from 0x7f020000 to 0x7f02059a with no gap and no
 * repeat. The class holds no state and has no behavior. Callers pass a field to platform calls
 * that load or show a drawable, and Resources.getIdentifier(name, "drawable", package) returns the
 * same number for the field's name at run time.
 */
package com.pelridex.myaura;

/**
 * The class is final and declares no constructor, so Java gives it an implicit public no-argument
 * one; an instance would hold nothing, because every member is static. Each field is a static
 * final int set to a constant, so Java treats it as a compile-time constant: a class that reads
 * R$drawable.x stores the number itself. A changed value here reaches other classes only after
 * they are rebuilt. The fields can also serve as case labels in a switch.
 */
public final class R$drawable {
    /**
     * An Android resource id packs three parts into one int: the top byte is the package, the next
     * byte is the resource type, and the low 16 bits are the entry index. For 0x7f020000 that
     * gives package 0x7f, type byte 0x02 and entry 0. Every field here shares the high half
     * 0x7f02, so id & 0xFFFF gives the entry index and id >>> 24 gives 0x7f. Short forms such as
     * 0x29a in comments mean those low bits.
     */
    public static final int about_myshine=0x7f020000;
    /**
     * The names with the abs__ prefix (two underscores) run without a break from 0x001 to 0x070,
     * which is 112 entries. Most of them come in _dark and _light pairs, but a pair is not always
     * adjacent. Here _dark is 0x001 and _light is 0x003, with the _inverse_holo entry at 0x002
     * between them. Code that picks a theme variant should look up each name, not add 1 to the
     * dark id.
     */
    public static final int abs__ab_bottom_solid_dark_holo=0x7f020001;
    public static final int abs__ab_bottom_solid_inverse_holo=0x7f020002;
    public static final int abs__ab_bottom_solid_light_holo=0x7f020003;
    public static final int abs__ab_bottom_transparent_dark_holo=0x7f020004;
    public static final int abs__ab_bottom_transparent_light_holo=0x7f020005;
    public static final int abs__ab_share_pack_holo_dark=0x7f020006;
    public static final int abs__ab_share_pack_holo_light=0x7f020007;
    /**
     * In this trio the pair is adjacent: _dark at 0x008 and _light at 0x009. The shadow entry at
     * 0x00a has no theme suffix at all. The same dark-then-light neighbor layout holds in some
     * runs and not in others, as the 0x001..0x003 run shows, so adjacency must be checked per
     * group.
     */
    public static final int abs__ab_solid_dark_holo=0x7f020008;
    public static final int abs__ab_solid_light_holo=0x7f020009;
    public static final int abs__ab_solid_shadow_holo=0x7f02000a;
    public static final int abs__ab_stacked_solid_dark_holo=0x7f02000b;
    public static final int abs__ab_stacked_solid_light_holo=0x7f02000c;
    public static final int abs__ab_stacked_transparent_dark_holo=0x7f02000d;
    /**
     * The stacked and plain transparent entries each have only a _dark and a _light form, and the
     * bare ab_transparent pair at 0x00f..0x010 follows the stacked ones. Names are spelled with
     * the stem first and the theme last, so a lookup builds the stem, then appends _dark_holo or
     * _light_holo in exactly that order.
     */
    public static final int abs__ab_stacked_transparent_light_holo=0x7f02000e;
    public static final int abs__ab_transparent_dark_holo=0x7f02000f;
    public static final int abs__ab_transparent_light_holo=0x7f020010;
    public static final int abs__activated_background_holo_dark=0x7f020011;
    public static final int abs__activated_background_holo_light=0x7f020012;
    /**
     * These eight entries, 0x013..0x01a, cover the default, focused and pressed states plus a bare
     * form, each as a dark/light pair. The bare btn_cab_done pair at 0x017..0x018 sits between
     * focused and pressed. So the order is default, focused, bare, pressed, not the order in which
     * the states would usually be listed.
     */
    public static final int abs__btn_cab_done_default_holo_dark=0x7f020013;
    public static final int abs__btn_cab_done_default_holo_light=0x7f020014;
    public static final int abs__btn_cab_done_focused_holo_dark=0x7f020015;
    public static final int abs__btn_cab_done_focused_holo_light=0x7f020016;
    public static final int abs__btn_cab_done_holo_dark=0x7f020017;
    public static final int abs__btn_cab_done_holo_light=0x7f020018;
    public static final int abs__btn_cab_done_pressed_holo_dark=0x7f020019;
    public static final int abs__btn_cab_done_pressed_holo_light=0x7f02001a;
    public static final int abs__cab_background_bottom_holo_dark=0x7f02001b;
    public static final int abs__cab_background_bottom_holo_light=0x7f02001c;
    public static final int abs__cab_background_top_holo_dark=0x7f02001d;
    public static final int abs__cab_background_top_holo_light=0x7f02001e;
    public static final int abs__ic_ab_back_holo_dark=0x7f02001f;
    public static final int abs__ic_ab_back_holo_light=0x7f020020;
    public static final int abs__ic_cab_done_holo_dark=0x7f020021;
    public static final int abs__ic_cab_done_holo_light=0x7f020022;
    /**
     * The clear icon uses the ending _disabled (with a d) at 0x024 and _normal at 0x026. The
     * service icon families later in the class use _disable without the d. A shared table of
     * ending strings cannot serve both groups, and the wrong spelling resolves to 0 by name.
     */
    public static final int abs__ic_clear=0x7f020023;
    public static final int abs__ic_clear_disabled=0x7f020024;
    public static final int abs__ic_clear_holo_light=0x7f020025;
    public static final int abs__ic_clear_normal=0x7f020026;
    public static final int abs__ic_clear_search_api_disabled_holo_light=0x7f020027;
    public static final int abs__ic_clear_search_api_holo_light=0x7f020028;
    public static final int abs__ic_commit_search_api_holo_dark=0x7f020029;
    public static final int abs__ic_commit_search_api_holo_light=0x7f02002a;
    public static final int abs__ic_go=0x7f02002b;
    public static final int abs__ic_go_search_api_holo_light=0x7f02002c;
    /**
     * The overflow-menu icons come as four entries, 0x02d..0x030. There is a plain dark/light pair
     * and a _normal dark/light pair, and each pair has dark before light. The _normal pair is a
     * separate id, not a state inside the plain one.
     */
    public static final int abs__ic_menu_moreoverflow_holo_dark=0x7f02002d;
    public static final int abs__ic_menu_moreoverflow_holo_light=0x7f02002e;
    public static final int abs__ic_menu_moreoverflow_normal_holo_dark=0x7f02002f;
    public static final int abs__ic_menu_moreoverflow_normal_holo_light=0x7f020030;
    public static final int abs__ic_menu_share_holo_dark=0x7f020031;
    public static final int abs__ic_menu_share_holo_light=0x7f020032;
    public static final int abs__ic_search=0x7f020033;
    public static final int abs__ic_search_api_holo_light=0x7f020034;
    /**
     * The voice-search pair is abs__ic_voice_search at 0x035 and an api_holo_light form at 0x036.
     * There is no api_holo_dark form for it, as there is for commit_search at 0x029. A theme
     * switch that swaps light for dark in this name therefore finds no entry.
     */
    public static final int abs__ic_voice_search=0x7f020035;
    public static final int abs__ic_voice_search_api_holo_light=0x7f020036;
    public static final int abs__item_background_holo_dark=0x7f020037;
    public static final int abs__item_background_holo_light=0x7f020038;
    public static final int abs__list_activated_holo=0x7f020039;
    public static final int abs__list_divider_holo_dark=0x7f02003a;
    public static final int abs__list_divider_holo_light=0x7f02003b;
    public static final int abs__list_focused_holo=0x7f02003c;
    public static final int abs__list_longpressed_holo=0x7f02003d;
    public static final int abs__list_pressed_holo_dark=0x7f02003e;
    public static final int abs__list_pressed_holo_light=0x7f02003f;
    /**
     * The two transition selectors at 0x040..0x041 are listed next to the disabled and plain
     * selector pairs. All three sub-families keep dark before light. Together with the activated,
     * focused and long-pressed entries they make up the list-selector states under this prefix.
     */
    public static final int abs__list_selector_background_transition_holo_dark=0x7f020040;
    public static final int abs__list_selector_background_transition_holo_light=0x7f020041;
    public static final int abs__list_selector_disabled_holo_dark=0x7f020042;
    public static final int abs__list_selector_disabled_holo_light=0x7f020043;
    public static final int abs__list_selector_holo_dark=0x7f020044;
    public static final int abs__list_selector_holo_light=0x7f020045;
    public static final int abs__menu_dropdown_panel_holo_dark=0x7f020046;
    public static final int abs__menu_dropdown_panel_holo_light=0x7f020047;
    public static final int abs__progress_bg_holo_dark=0x7f020048;
    public static final int abs__progress_bg_holo_light=0x7f020049;
    public static final int abs__progress_horizontal_holo_dark=0x7f02004a;
    public static final int abs__progress_horizontal_holo_light=0x7f02004b;
    public static final int abs__progress_medium_holo=0x7f02004c;
    public static final int abs__progress_primary_holo_dark=0x7f02004d;
    public static final int abs__progress_primary_holo_light=0x7f02004e;
    public static final int abs__progress_secondary_holo_dark=0x7f02004f;
    public static final int abs__progress_secondary_holo_light=0x7f020050;
    public static final int abs__search_dropdown_dark=0x7f020051;
    public static final int abs__search_dropdown_light=0x7f020052;
    /**
     * Only size 48 exists under the abs__ prefix, at 0x053..0x054. The unprefixed spinner group at
     * 0x493..0x49a has sizes 16, 20, 48 and 76. Both spinner_48_inner_holo and
     * abs__spinner_48_inner_holo exist with different ids (0x497 and 0x053), so a lookup must keep
     * the prefix to get the one it means.
     */
    public static final int abs__spinner_48_inner_holo=0x7f020053;
    public static final int abs__spinner_48_outer_holo=0x7f020054;
    public static final int abs__spinner_ab_default_holo_dark=0x7f020055;
    public static final int abs__spinner_ab_default_holo_light=0x7f020056;
    public static final int abs__spinner_ab_disabled_holo_dark=0x7f020057;
    public static final int abs__spinner_ab_disabled_holo_light=0x7f020058;
    public static final int abs__spinner_ab_focused_holo_dark=0x7f020059;
    public static final int abs__spinner_ab_focused_holo_light=0x7f02005a;
    public static final int abs__spinner_ab_holo_dark=0x7f02005b;
    public static final int abs__spinner_ab_holo_light=0x7f02005c;
    public static final int abs__spinner_ab_pressed_holo_dark=0x7f02005d;
    public static final int abs__spinner_ab_pressed_holo_light=0x7f02005e;
    /**
     * The tab entries 0x05f..0x063 have no dark/light forms. They cover one indicator plus
     * selected, selected-focused, selected-pressed and unselected-pressed. There is no unselected
     * or unselected-focused entry, so a name built for those states resolves to 0.
     */
    public static final int abs__tab_indicator_ab_holo=0x7f02005f;
    public static final int abs__tab_selected_focused_holo=0x7f020060;
    public static final int abs__tab_selected_holo=0x7f020061;
    public static final int abs__tab_selected_pressed_holo=0x7f020062;
    public static final int abs__tab_unselected_pressed_holo=0x7f020063;
    /**
     * The search text-field entries, 0x064..0x06f, come as six dark/light pairs: default,
     * right_default, right_selected, selected, searchview and searchview_right. Within each pair
     * the light id is the dark id plus 1.
     */
    public static final int abs__textfield_search_default_holo_dark=0x7f020064;
    public static final int abs__textfield_search_default_holo_light=0x7f020065;
    public static final int abs__textfield_search_right_default_holo_dark=0x7f020066;
    public static final int abs__textfield_search_right_default_holo_light=0x7f020067;
    public static final int abs__textfield_search_right_selected_holo_dark=0x7f020068;
    public static final int abs__textfield_search_right_selected_holo_light=0x7f020069;
    public static final int abs__textfield_search_selected_holo_dark=0x7f02006a;
    public static final int abs__textfield_search_selected_holo_light=0x7f02006b;
    public static final int abs__textfield_searchview_holo_dark=0x7f02006c;
    public static final int abs__textfield_searchview_holo_light=0x7f02006d;
    public static final int abs__textfield_searchview_right_holo_dark=0x7f02006e;
    public static final int abs__textfield_searchview_right_holo_light=0x7f02006f;
    /**
     * The abs__ run ends here at 0x070. An unprefixed toast_frame exists at 0x514 as a separate
     * id, so the two toast backgrounds can differ even though their names match after the prefix.
     */
    public static final int abs__toast_frame=0x7f020070;
    /**
     * Entries without the abs__ prefix start at 0x071. Several holo-style names reappear below
     * without the prefix and with their own ids. For example, activated_background_holo at 0x075
     * is distinct from the abs__activated_background pair at 0x011..0x012.
     */
    public static final int action_img=0x7f020071;
    public static final int actionbar_compat_item=0x7f020072;
    public static final int actionbar_compat_item_focused=0x7f020073;
    public static final int actionbar_compat_item_pressed=0x7f020074;
    /**
     * Unlike its prefixed counterpart, this entry has no _dark or _light suffix. Code that builds
     * a themed name by adding a suffix gets 0 here.
     */
    public static final int activated_background_holo=0x7f020075;
    public static final int activity=0x7f020076;
    public static final int activity_picker_bg=0x7f020077;
    public static final int activity_picker_bg_activated=0x7f020078;
    public static final int activity_picker_bg_focused=0x7f020079;
    /**
     * This family uses the endings _button, _normal and _select at 0x07b..0x07d. Other state
     * families in the class use _nor/_sel, _normal/_selected, _normal/_press or _normal/_pressed.
     * Mapping a base name to its state images needs the right ending set for that family; one
     * ending pair does not fit all.
     */
    public static final int add=0x7f02007a;
    public static final int add_chat_people_button=0x7f02007b;
    public static final int add_chat_people_normal=0x7f02007c;
    public static final int add_chat_people_select=0x7f02007d;
    public static final int angry=0x7f02007e;
    public static final int arrow=0x7f02007f;
    public static final int arrow_down=0x7f020080;
    public static final int arrow_up=0x7f020081;
    /**
     * Nine entries, 0x082..0x08a, cover the positions above, below and middle, each with a
     * background, a _nor and a _sel. The middle position is spelled auth_mid_background for its
     * base but auth_middle_nor and auth_middle_sel for its states. A lookup built from one stem
     * plus an ending therefore uses different stems for that position.
     */
    public static final int auth_above_background=0x7f020082;
    public static final int auth_above_nor=0x7f020083;
    public static final int auth_above_sel=0x7f020084;
    public static final int auth_below_background=0x7f020085;
    public static final int auth_below_nor=0x7f020086;
    public static final int auth_below_sel=0x7f020087;
    public static final int auth_mid_background=0x7f020088;
    public static final int auth_middle_nor=0x7f020089;
    public static final int auth_middle_sel=0x7f02008a;
    public static final int avator_bg=0x7f02008b;
    public static final int avator_wrap=0x7f02008c;
    public static final int back=0x7f02008d;
    public static final int background_cache_hint_selector_holo_dark=0x7f02008e;
    public static final int background_cache_hint_selector_holo_light=0x7f02008f;
    public static final int background_holo_dark=0x7f020090;
    public static final int background_holo_light=0x7f020091;
    /**
     * Only the two state ids exist for this button, at 0x092 and 0x093. There is no bare bg_btn
     * entry, unlike families such as birthday_button where the bare name comes first.
     */
    public static final int bg_btn_nor=0x7f020092;
    public static final int bg_btn_sel=0x7f020093;
    public static final int bg_delwords_nor=0x7f020094;
    public static final int bg_delwords_sel=0x7f020095;
    public static final int bg_dropmenu=0x7f020096;
    public static final int bg_dropmenu_up=0x7f020097;
    public static final int bg_menu_item=0x7f020098;
    /**
     * The panel group spans 0x099..0x0a6. It starts with bg_panel and is followed by four corner
     * families, each made of a base, _nor and _sel. bg_panel_sel comes last because _above and
     * _below sort before _sel. So bg_panel_sel is 0x099 + 13 = 0x0a6, not bg_panel + 1.
     */
    public static final int bg_panel=0x7f020099;
    public static final int bg_panel_above_left=0x7f02009a;
    public static final int bg_panel_above_left_nor=0x7f02009b;
    public static final int bg_panel_above_left_sel=0x7f02009c;
    public static final int bg_panel_above_right=0x7f02009d;
    public static final int bg_panel_above_right_nor=0x7f02009e;
    public static final int bg_panel_above_right_sel=0x7f02009f;
    public static final int bg_panel_below_left=0x7f0200a0;
    public static final int bg_panel_below_left_nor=0x7f0200a1;
    public static final int bg_panel_below_left_sel=0x7f0200a2;
    public static final int bg_panel_below_right=0x7f0200a3;
    public static final int bg_panel_below_right_nor=0x7f0200a4;
    public static final int bg_panel_below_right_sel=0x7f0200a5;
    public static final int bg_panel_sel=0x7f0200a6;
    public static final int bg_transparent=0x7f0200a7;
    /**
     * Here the base, _nor and _sel are consecutive: 0x0a8, 0x0a9 and 0x0aa. In this family the
     * state ids can be found from the base as base + 1 and base + 2. This layout does not hold for
     * every family.
     */
    public static final int birthday_button=0x7f0200a8;
    public static final int birthday_button_nor=0x7f0200a9;
    public static final int birthday_button_sel=0x7f0200aa;
    public static final int black_circle=0x7f0200ab;
    /**
     * The boy trio (_nor, _sel, _toggle at 0x0ac..0x0ae) and the girl trio (0x2e1..0x2e3) have the
     * same endings in the same order. Each girl id is the matching boy id plus 0x235; for example,
     * 0x0ad + 0x235 = 0x2e2 for _sel.
     */
    public static final int boy_nor=0x7f0200ac;
    public static final int boy_sel=0x7f0200ad;
    public static final int boy_toggle=0x7f0200ae;
    public static final int bs2_org=0x7f0200af;
    /**
     * The checkbox run spans 0x0b0..0x0d0. It has 16 off entries (0x0b1..0x0c0) but only 14 on
     * entries (0x0c1..0x0ce), because off has a _normal dark/light pair and on does not. A fixed
     * off-to-on offset works for some names and fails for others: off_focused_holo_dark 0x0b8 +
     * 0x10 = 0x0c8 is on_focused_holo_dark, but off_normal_holo_dark 0x0bd + 0x10 = 0x0cd is
     * on_pressed_holo_dark.
     */
    public static final int btn_check_label_background=0x7f0200b0;
    /**
     * Both the _disable_ and the _disabled_ spellings exist in this run as separate entries. For
     * example, off_disable_focused_holo_light is 0x0b1 and off_disabled_focused_holo_light is
     * 0x0b5. A name must match one of them exactly to resolve.
     */
    public static final int btn_check_off_disable_focused_holo_light=0x7f0200b1;
    public static final int btn_check_off_disable_holo_dark=0x7f0200b2;
    public static final int btn_check_off_disable_holo_light=0x7f0200b3;
    public static final int btn_check_off_disabled_focused_holo_dark=0x7f0200b4;
    public static final int btn_check_off_disabled_focused_holo_light=0x7f0200b5;
    public static final int btn_check_off_disabled_holo_dark=0x7f0200b6;
    public static final int btn_check_off_disabled_holo_light=0x7f0200b7;
    public static final int btn_check_off_focused_holo_dark=0x7f0200b8;
    public static final int btn_check_off_focused_holo_light=0x7f0200b9;
    public static final int btn_check_off_holo=0x7f0200ba;
    public static final int btn_check_off_holo_dark=0x7f0200bb;
    public static final int btn_check_off_holo_light=0x7f0200bc;
    public static final int btn_check_off_normal_holo_dark=0x7f0200bd;
    public static final int btn_check_off_normal_holo_light=0x7f0200be;
    public static final int btn_check_off_pressed_holo_dark=0x7f0200bf;
    public static final int btn_check_off_pressed_holo_light=0x7f0200c0;
    public static final int btn_check_on_disable_focused_holo_light=0x7f0200c1;
    public static final int btn_check_on_disable_holo_dark=0x7f0200c2;
    public static final int btn_check_on_disable_holo_light=0x7f0200c3;
    public static final int btn_check_on_disabled_focused_holo_dark=0x7f0200c4;
    public static final int btn_check_on_disabled_focused_holo_light=0x7f0200c5;
    public static final int btn_check_on_disabled_holo_dark=0x7f0200c6;
    public static final int btn_check_on_disabled_holo_light=0x7f0200c7;
    public static final int btn_check_on_focused_holo_dark=0x7f0200c8;
    public static final int btn_check_on_focused_holo_light=0x7f0200c9;
    public static final int btn_check_on_holo=0x7f0200ca;
    public static final int btn_check_on_holo_dark=0x7f0200cb;
    public static final int btn_check_on_holo_light=0x7f0200cc;
    public static final int btn_check_on_pressed_holo_dark=0x7f0200cd;
    public static final int btn_check_on_pressed_holo_light=0x7f0200ce;
    /**
     * These two selectors come right after the on-state entries. They sit at 0x0cf and 0x0d0, in
     * dark-then-light order.
     */
    public static final int btn_checkbox_holo_dark=0x7f0200cf;
    public static final int btn_checkbox_holo_light=0x7f0200d0;
    /**
     * The default button has twelve entries, 0x0d1..0x0dc. They cover disabled_focused, disabled,
     * focused, a bare holo form, normal and pressed, each as a dark/light pair with light = dark +
     * 1. Within the pairs the order follows the state text, not the order a button passes through
     * its states.
     */
    public static final int btn_default_disabled_focused_holo_dark=0x7f0200d1;
    public static final int btn_default_disabled_focused_holo_light=0x7f0200d2;
    public static final int btn_default_disabled_holo_dark=0x7f0200d3;
    public static final int btn_default_disabled_holo_light=0x7f0200d4;
    public static final int btn_default_focused_holo_dark=0x7f0200d5;
    public static final int btn_default_focused_holo_light=0x7f0200d6;
    public static final int btn_default_holo_dark=0x7f0200d7;
    public static final int btn_default_holo_light=0x7f0200d8;
    public static final int btn_default_normal_holo_dark=0x7f0200d9;
    public static final int btn_default_normal_holo_light=0x7f0200da;
    public static final int btn_default_pressed_holo_dark=0x7f0200db;
    public static final int btn_default_pressed_holo_light=0x7f0200dc;
    public static final int btn_dialog_submit=0x7f0200dd;
    /**
     * The group button mirrors the default button's layout without the disabled_focused pair. That
     * gives ten entries, 0x0de..0x0e7. Offsets between the two families are not constant:
     * btn_default_disabled_holo_dark is 0x0d3 and btn_group_disabled_holo_dark is 0x0de, which is
     * 11 apart, while the focused pairs are 0x0d5 and 0x0e0, also 11 apart, but the
     * disabled_focused pair has no match at all.
     */
    public static final int btn_group_disabled_holo_dark=0x7f0200de;
    public static final int btn_group_disabled_holo_light=0x7f0200df;
    public static final int btn_group_focused_holo_dark=0x7f0200e0;
    public static final int btn_group_focused_holo_light=0x7f0200e1;
    public static final int btn_group_holo_dark=0x7f0200e2;
    public static final int btn_group_holo_light=0x7f0200e3;
    public static final int btn_group_normal_holo_dark=0x7f0200e4;
    public static final int btn_group_normal_holo_light=0x7f0200e5;
    public static final int btn_group_pressed_holo_dark=0x7f0200e6;
    public static final int btn_group_pressed_holo_light=0x7f0200e7;
    public static final int btn_insert_at=0x7f0200e8;
    public static final int btn_insert_face=0x7f0200e9;
    public static final int btn_insert_keyboard=0x7f0200ea;
    public static final int btn_insert_location=0x7f0200eb;
    public static final int btn_insert_pic=0x7f0200ec;
    public static final int btn_insert_topic=0x7f0200ed;
    public static final int btn_menu_selected=0x7f0200ee;
    /**
     * The pop-window buttons use the endings _normal and _press (not _pressed). There are two
     * families: plain at 0x0ef..0x0f0 and submit at 0x0f1..0x0f2.
     */
    public static final int btn_popwindow_normal=0x7f0200ef;
    public static final int btn_popwindow_press=0x7f0200f0;
    public static final int btn_popwindow_submit_normal=0x7f0200f1;
    public static final int btn_popwindow_submit_press=0x7f0200f2;
    public static final int btn_post_sns=0x7f0200f3;
    public static final int btn_post_sns_selected=0x7f0200f4;
    /**
     * The radio run has btn_radio_off_holo at 0x0fe, a bare form with no theme suffix, but no
     * matching btn_radio_on_holo. So there are 11 off entries (0x0f8..0x102) and 10 on entries
     * (0x103..0x10c), and a fixed off-to-on offset is not valid across the whole run.
     */
    public static final int btn_radio_holo_dark=0x7f0200f5;
    public static final int btn_radio_holo_light=0x7f0200f6;
    public static final int btn_radio_label_background=0x7f0200f7;
    public static final int btn_radio_off_disabled_focused_holo_dark=0x7f0200f8;
    public static final int btn_radio_off_disabled_focused_holo_light=0x7f0200f9;
    public static final int btn_radio_off_disabled_holo_dark=0x7f0200fa;
    public static final int btn_radio_off_disabled_holo_light=0x7f0200fb;
    public static final int btn_radio_off_focused_holo_dark=0x7f0200fc;
    public static final int btn_radio_off_focused_holo_light=0x7f0200fd;
    public static final int btn_radio_off_holo=0x7f0200fe;
    public static final int btn_radio_off_holo_dark=0x7f0200ff;
    public static final int btn_radio_off_holo_light=0x7f020100;
    public static final int btn_radio_off_pressed_holo_dark=0x7f020101;
    public static final int btn_radio_off_pressed_holo_light=0x7f020102;
    public static final int btn_radio_on_disabled_focused_holo_dark=0x7f020103;
    public static final int btn_radio_on_disabled_focused_holo_light=0x7f020104;
    public static final int btn_radio_on_disabled_holo_dark=0x7f020105;
    public static final int btn_radio_on_disabled_holo_light=0x7f020106;
    public static final int btn_radio_on_focused_holo_dark=0x7f020107;
    public static final int btn_radio_on_focused_holo_light=0x7f020108;
    public static final int btn_radio_on_holo_dark=0x7f020109;
    public static final int btn_radio_on_holo_light=0x7f02010a;
    public static final int btn_radio_on_pressed_holo_dark=0x7f02010b;
    public static final int btn_radio_on_pressed_holo_light=0x7f02010c;
    /**
     * The rating-star run is symmetric. Off and on each have the same ten suffixes
     * (disabled_focused, disabled, focused, normal, pressed, each dark then light) in the same
     * order. So every on id equals its off id + 10. For example, 0x10d + 0x0a = 0x117 is
     * on_disabled_focused_holo_dark.
     */
    public static final int btn_rating_star_off_disabled_focused_holo_dark=0x7f02010d;
    public static final int btn_rating_star_off_disabled_focused_holo_light=0x7f02010e;
    public static final int btn_rating_star_off_disabled_holo_dark=0x7f02010f;
    public static final int btn_rating_star_off_disabled_holo_light=0x7f020110;
    public static final int btn_rating_star_off_focused_holo_dark=0x7f020111;
    public static final int btn_rating_star_off_focused_holo_light=0x7f020112;
    public static final int btn_rating_star_off_normal_holo_dark=0x7f020113;
    public static final int btn_rating_star_off_normal_holo_light=0x7f020114;
    public static final int btn_rating_star_off_pressed_holo_dark=0x7f020115;
    public static final int btn_rating_star_off_pressed_holo_light=0x7f020116;
    public static final int btn_rating_star_on_disabled_focused_holo_dark=0x7f020117;
    public static final int btn_rating_star_on_disabled_focused_holo_light=0x7f020118;
    public static final int btn_rating_star_on_disabled_holo_dark=0x7f020119;
    public static final int btn_rating_star_on_disabled_holo_light=0x7f02011a;
    public static final int btn_rating_star_on_focused_holo_dark=0x7f02011b;
    public static final int btn_rating_star_on_focused_holo_light=0x7f02011c;
    public static final int btn_rating_star_on_normal_holo_dark=0x7f02011d;
    public static final int btn_rating_star_on_normal_holo_light=0x7f02011e;
    public static final int btn_rating_star_on_pressed_holo_dark=0x7f02011f;
    public static final int btn_rating_star_on_pressed_holo_light=0x7f020120;
    /**
     * After the two toggle selectors at 0x121..0x122, the off and on groups each hold the same ten
     * suffixes in the same order. So on = off + 10 holds here as well. For example,
     * off_pressed_holo_light 0x12c + 10 = 0x136, which is on_pressed_holo_light.
     */
    public static final int btn_toggle_holo_dark=0x7f020121;
    public static final int btn_toggle_holo_light=0x7f020122;
    public static final int btn_toggle_off_disabled_focused_holo_dark=0x7f020123;
    public static final int btn_toggle_off_disabled_focused_holo_light=0x7f020124;
    public static final int btn_toggle_off_disabled_holo_dark=0x7f020125;
    public static final int btn_toggle_off_disabled_holo_light=0x7f020126;
    public static final int btn_toggle_off_focused_holo_dark=0x7f020127;
    public static final int btn_toggle_off_focused_holo_light=0x7f020128;
    public static final int btn_toggle_off_normal_holo_dark=0x7f020129;
    public static final int btn_toggle_off_normal_holo_light=0x7f02012a;
    public static final int btn_toggle_off_pressed_holo_dark=0x7f02012b;
    public static final int btn_toggle_off_pressed_holo_light=0x7f02012c;
    public static final int btn_toggle_on_disabled_focused_holo_dark=0x7f02012d;
    public static final int btn_toggle_on_disabled_focused_holo_light=0x7f02012e;
    public static final int btn_toggle_on_disabled_holo_dark=0x7f02012f;
    public static final int btn_toggle_on_disabled_holo_light=0x7f020130;
    public static final int btn_toggle_on_focused_holo_dark=0x7f020131;
    public static final int btn_toggle_on_focused_holo_light=0x7f020132;
    public static final int btn_toggle_on_normal_holo_dark=0x7f020133;
    public static final int btn_toggle_on_normal_holo_light=0x7f020134;
    public static final int btn_toggle_on_pressed_holo_dark=0x7f020135;
    public static final int btn_toggle_on_pressed_holo_light=0x7f020136;
    /**
     * These three names differ only in a final letter: none, f and n. They sit at 0x137, 0x138 and
     * 0x139.
     */
    public static final int bubble_background=0x7f020137;
    public static final int bubble_backgroundf=0x7f020138;
    public static final int bubble_backgroundn=0x7f020139;
    public static final int bz_org=0x7f02013a;
    /**
     * The eleven entries 0x13b..0x145 share one prefix and are listed in name order. The last of
     * them, c360_source_img, is 0x145. A name built from that prefix plus any other suffix
     * resolves to 0.
     */
    public static final int c360_bw_art=0x7f02013b;
    public static final int c360_colorful_sky=0x7f02013c;
    public static final int c360_dream_stand=0x7f02013d;
    public static final int c360_enhance_auto=0x7f02013e;
    public static final int c360_lightcolor_lowsatgreen=0x7f02013f;
    public static final int c360_lightcolor_sweetred=0x7f020140;
    public static final int c360_lomo_leaf=0x7f020141;
    public static final int c360_sketch_bw=0x7f020142;
    public static final int c360_skin_soft=0x7f020143;
    public static final int c360_skin_softwhitening=0x7f020144;
    public static final int c360_source_img=0x7f020145;
    public static final int cafe_org=0x7f020146;
    public static final int cake=0x7f020147;
    public static final int camera360logo=0x7f020148;
    public static final int camera_org=0x7f020149;
    public static final int cancel_bn_background=0x7f02014a;
    public static final int cancel_normal=0x7f02014b;
    public static final int cancel_selected=0x7f02014c;
    /**
     * The channel group runs 0x14d..0x164 (with category at 0x14d just before it). It includes
     * channel_label at 0x156 followed by twelve labels, 0x157..0x162: car, digital, entertainment,
     * fashion, food, funny, hot, other, photography, shape, sports and travel. A name built as
     * channel_label_ plus a key outside those twelve resolves to 0.
     */
    public static final int category=0x7f02014d;
    public static final int channel=0x7f02014e;
    public static final int channel_add_more=0x7f02014f;
    public static final int channel_address=0x7f020150;
    public static final int channel_del=0x7f020151;
    public static final int channel_focus_count=0x7f020152;
    public static final int channel_introduce_background=0x7f020153;
    public static final int channel_introduce_background_left=0x7f020154;
    public static final int channel_item_background=0x7f020155;
    public static final int channel_label=0x7f020156;
    public static final int channel_label_car=0x7f020157;
    public static final int channel_label_digital=0x7f020158;
    public static final int channel_label_entertainment=0x7f020159;
    public static final int channel_label_fashion=0x7f02015a;
    public static final int channel_label_food=0x7f02015b;
    public static final int channel_label_funny=0x7f02015c;
    public static final int channel_label_hot=0x7f02015d;
    public static final int channel_label_other=0x7f02015e;
    public static final int channel_label_photography=0x7f02015f;
    public static final int channel_label_shape=0x7f020160;
    public static final int channel_label_sports=0x7f020161;
    public static final int channel_label_travel=0x7f020162;
    public static final int channel_person=0x7f020163;
    public static final int channel_tree=0x7f020164;
    /**
     * The chat button uses a base with _normal and _selected at 0x166..0x168. chat_normal at 0x169
     * is a separate entry, not a state of chat_button.
     */
    public static final int chat_buttom_bar=0x7f020165;
    public static final int chat_button=0x7f020166;
    public static final int chat_button_normal=0x7f020167;
    public static final int chat_button_selected=0x7f020168;
    public static final int chat_normal=0x7f020169;
    public static final int chat_pic_bg=0x7f02016a;
    public static final int chat_portrait_mask=0x7f02016b;
    public static final int chatto_bg_sendding=0x7f02016c;
    public static final int chatto_bg_sendding_back=0x7f02016d;
    /**
     * The checkbox backgrounds come as off and on, each with a _focus_yellow variant, at
     * 0x16f..0x172. A plain checkbox entry sits at 0x16e just before them.
     */
    public static final int checkbox=0x7f02016e;
    public static final int checkbox_off_background=0x7f02016f;
    public static final int checkbox_off_background_focus_yellow=0x7f020170;
    public static final int checkbox_on_background=0x7f020171;
    public static final int checkbox_on_background_focus_yellow=0x7f020172;
    public static final int cheer=0x7f020173;
    public static final int chunnuanhuakai_org=0x7f020174;
    public static final int cj_org=0x7f020175;
    public static final int clock_org=0x7f020176;
    public static final int close_button=0x7f020177;
    public static final int close_voice=0x7f020178;
    public static final int collapsed=0x7f020179;
    public static final int college=0x7f02017a;
    /**
     * The three numbered circles are at 0x17b..0x17d. With single-digit suffixes, name order and
     * number order agree, so color_circle_1 + (n - 1) gives circle n for n from 1 to 3. For n = 4
     * the sum 0x17e is color_circle_icon_bg, not a circle.
     */
    public static final int color_circle_1=0x7f02017b;
    public static final int color_circle_2=0x7f02017c;
    public static final int color_circle_3=0x7f02017d;
    public static final int color_circle_icon_bg=0x7f02017e;
    public static final int come_org=0x7f02017f;
    /**
     * The plain common_button at 0x180 takes its states as _normal (0x184) and _selected (0x185).
     * The _big form at 0x181 takes _nor (0x182) and _sel (0x183). The two sizes use different
     * ending pairs and are not adjacent to their states in the same way.
     */
    public static final int common_button=0x7f020180;
    public static final int common_button_big=0x7f020181;
    public static final int common_button_big_nor=0x7f020182;
    public static final int common_button_big_sel=0x7f020183;
    public static final int common_button_normal=0x7f020184;
    public static final int common_button_selected=0x7f020185;
    public static final int common_color_bg=0x7f020186;
    public static final int common_item_bg=0x7f020187;
    public static final int common_item_divider=0x7f020188;
    public static final int common_label_bg=0x7f020189;
    public static final int common_list_selector=0x7f02018a;
    public static final int common_list_selector_sel=0x7f02018b;
    public static final int compelte_profile_bg_item=0x7f02018c;
    public static final int complete_profile_bg=0x7f02018d;
    public static final int cool_org=0x7f02018e;
    public static final int crazy=0x7f02018f;
    public static final int create_btn_bg=0x7f020190;
    public static final int create_footprint=0x7f020191;
    public static final int cry=0x7f020192;
    public static final int cz_org=0x7f020193;
    public static final int d_org=0x7f020194;
    public static final int day_picker_week_view_dayline_holo=0x7f020195;
    /**
     * The default placeholder images run 0x196..0x19c. They are for channel, group, group head,
     * map point, pull-to-refresh, round user and user. The separate deflaut_map at 0x19d must be
     * looked up by that exact spelling.
     */
    public static final int default_channel=0x7f020196;
    public static final int default_group=0x7f020197;
    public static final int default_group_head=0x7f020198;
    public static final int default_poi_map=0x7f020199;
    public static final int default_ptr_drawable=0x7f02019a;
    public static final int default_round_user=0x7f02019b;
    public static final int default_user=0x7f02019c;
    public static final int deflaut_map=0x7f02019d;
    /**
     * The dialog holo group, 0x19e..0x1a9, has bottom, divider_horizontal, full, middle and top,
     * each as a dark/light pair. Middle also has a bare dialog_middle_holo at 0x1a5 before its
     * pair, so the ids of the middle pair are shifted by one compared with the others.
     */
    public static final int dialog_bg=0x7f02019e;
    public static final int dialog_bottom_holo_dark=0x7f02019f;
    public static final int dialog_bottom_holo_light=0x7f0201a0;
    public static final int dialog_divider_horizontal_holo_dark=0x7f0201a1;
    public static final int dialog_divider_horizontal_holo_light=0x7f0201a2;
    public static final int dialog_full_holo_dark=0x7f0201a3;
    public static final int dialog_full_holo_light=0x7f0201a4;
    public static final int dialog_middle_holo=0x7f0201a5;
    public static final int dialog_middle_holo_dark=0x7f0201a6;
    public static final int dialog_middle_holo_light=0x7f0201a7;
    public static final int dialog_top_holo_dark=0x7f0201a8;
    public static final int dialog_top_holo_light=0x7f0201a9;
    public static final int divider_horizontal_timeline=0x7f0201aa;
    public static final int dizzy=0x7f0201ab;
    public static final int douban=0x7f0201ac;
    public static final int douban_disable=0x7f0201ad;
    public static final int douban_no=0x7f0201ae;
    public static final int douban_small=0x7f0201af;
    public static final int douban_yes=0x7f0201b0;
    /**
     * The 125 entries e0..e124 run 0x1b1..0x22d in text order, not number order: e0, e1, e10,
     * e100..e109, e11, e110, and so on. So e0 + 2 is 0x1b3, which is e10, not e2. Code that maps a
     * number to its image should call getIdentifier with "e" + n, or keep its own table.
     */
    public static final int e0=0x7f0201b1;
    public static final int e1=0x7f0201b2;
    public static final int e10=0x7f0201b3;
    public static final int e100=0x7f0201b4;
    public static final int e101=0x7f0201b5;
    public static final int e102=0x7f0201b6;
    public static final int e103=0x7f0201b7;
    public static final int e104=0x7f0201b8;
    public static final int e105=0x7f0201b9;
    public static final int e106=0x7f0201ba;
    public static final int e107=0x7f0201bb;
    public static final int e108=0x7f0201bc;
    public static final int e109=0x7f0201bd;
    public static final int e11=0x7f0201be;
    public static final int e110=0x7f0201bf;
    public static final int e111=0x7f0201c0;
    public static final int e112=0x7f0201c1;
    public static final int e113=0x7f0201c2;
    public static final int e114=0x7f0201c3;
    public static final int e115=0x7f0201c4;
    public static final int e116=0x7f0201c5;
    public static final int e117=0x7f0201c6;
    public static final int e118=0x7f0201c7;
    public static final int e119=0x7f0201c8;
    public static final int e12=0x7f0201c9;
    public static final int e120=0x7f0201ca;
    public static final int e121=0x7f0201cb;
    public static final int e122=0x7f0201cc;
    public static final int e123=0x7f0201cd;
    public static final int e124=0x7f0201ce;
    public static final int e13=0x7f0201cf;
    public static final int e14=0x7f0201d0;
    public static final int e15=0x7f0201d1;
    public static final int e16=0x7f0201d2;
    public static final int e17=0x7f0201d3;
    public static final int e18=0x7f0201d4;
    public static final int e19=0x7f0201d5;
    /**
     * e2 lands at 0x1d6, after e19, because '2' sorts after every name beginning "e1". This is the
     * first place where the single digits fall behind their two- and three-digit neighbors.
     */
    public static final int e2=0x7f0201d6;
    public static final int e20=0x7f0201d7;
    public static final int e21=0x7f0201d8;
    public static final int e22=0x7f0201d9;
    public static final int e23=0x7f0201da;
    public static final int e24=0x7f0201db;
    public static final int e25=0x7f0201dc;
    public static final int e26=0x7f0201dd;
    public static final int e27=0x7f0201de;
    public static final int e28=0x7f0201df;
    public static final int e29=0x7f0201e0;
    public static final int e3=0x7f0201e1;
    public static final int e30=0x7f0201e2;
    public static final int e31=0x7f0201e3;
    public static final int e32=0x7f0201e4;
    public static final int e33=0x7f0201e5;
    public static final int e34=0x7f0201e6;
    public static final int e35=0x7f0201e7;
    public static final int e36=0x7f0201e8;
    public static final int e37=0x7f0201e9;
    public static final int e38=0x7f0201ea;
    public static final int e39=0x7f0201eb;
    public static final int e4=0x7f0201ec;
    public static final int e40=0x7f0201ed;
    public static final int e41=0x7f0201ee;
    public static final int e42=0x7f0201ef;
    public static final int e43=0x7f0201f0;
    public static final int e44=0x7f0201f1;
    public static final int e45=0x7f0201f2;
    public static final int e46=0x7f0201f3;
    public static final int e47=0x7f0201f4;
    public static final int e48=0x7f0201f5;
    public static final int e49=0x7f0201f6;
    public static final int e5=0x7f0201f7;
    public static final int e50=0x7f0201f8;
    public static final int e51=0x7f0201f9;
    public static final int e52=0x7f0201fa;
    public static final int e53=0x7f0201fb;
    public static final int e54=0x7f0201fc;
    public static final int e55=0x7f0201fd;
    public static final int e56=0x7f0201fe;
    public static final int e57=0x7f0201ff;
    public static final int e58=0x7f020200;
    public static final int e59=0x7f020201;
    public static final int e6=0x7f020202;
    public static final int e60=0x7f020203;
    public static final int e61=0x7f020204;
    public static final int e62=0x7f020205;
    public static final int e63=0x7f020206;
    public static final int e64=0x7f020207;
    public static final int e65=0x7f020208;
    public static final int e66=0x7f020209;
    public static final int e67=0x7f02020a;
    public static final int e68=0x7f02020b;
    public static final int e69=0x7f02020c;
    public static final int e7=0x7f02020d;
    public static final int e70=0x7f02020e;
    public static final int e71=0x7f02020f;
    public static final int e72=0x7f020210;
    public static final int e73=0x7f020211;
    public static final int e74=0x7f020212;
    public static final int e75=0x7f020213;
    public static final int e76=0x7f020214;
    public static final int e77=0x7f020215;
    public static final int e78=0x7f020216;
    public static final int e79=0x7f020217;
    public static final int e8=0x7f020218;
    public static final int e80=0x7f020219;
    public static final int e81=0x7f02021a;
    public static final int e82=0x7f02021b;
    public static final int e83=0x7f02021c;
    public static final int e84=0x7f02021d;
    public static final int e85=0x7f02021e;
    public static final int e86=0x7f02021f;
    public static final int e87=0x7f020220;
    public static final int e88=0x7f020221;
    public static final int e89=0x7f020222;
    public static final int e9=0x7f020223;
    public static final int e90=0x7f020224;
    public static final int e91=0x7f020225;
    public static final int e92=0x7f020226;
    public static final int e93=0x7f020227;
    public static final int e94=0x7f020228;
    public static final int e95=0x7f020229;
    public static final int e96=0x7f02022a;
    public static final int e97=0x7f02022b;
    public static final int e98=0x7f02022c;
    /**
     * e99 at 0x22d closes the run. In text order "e99" comes after "e98" and after every name
     * beginning "e9", so the highest number in the run, e124, is not the highest id.
     */
    public static final int e99=0x7f02022d;
    public static final int edit_text_holo_dark=0x7f02022e;
    public static final int edit_text_holo_light=0x7f02022f;
    public static final int email=0x7f020230;
    /**
     * The 92 entries with the emoji_ prefix run 0x231..0x28c, sorted by the text of the suffix.
     * The suffixes are used as they stand: a lookup must build the exact suffix text, and a suffix
     * absent from this run resolves to 0.
     */
    public static final int emoji_1f31f=0x7f020231;
    public static final int emoji_1f3c3=0x7f020232;
    public static final int emoji_1f440=0x7f020233;
    public static final int emoji_1f444=0x7f020234;
    public static final int emoji_1f446=0x7f020235;
    public static final int emoji_1f447=0x7f020236;
    public static final int emoji_1f448=0x7f020237;
    public static final int emoji_1f449=0x7f020238;
    public static final int emoji_1f44a=0x7f020239;
    public static final int emoji_1f44c=0x7f02023a;
    public static final int emoji_1f44d=0x7f02023b;
    public static final int emoji_1f44e=0x7f02023c;
    public static final int emoji_1f44f=0x7f02023d;
    public static final int emoji_1f450=0x7f02023e;
    public static final int emoji_1f451=0x7f02023f;
    public static final int emoji_1f466=0x7f020240;
    public static final int emoji_1f467=0x7f020241;
    public static final int emoji_1f468=0x7f020242;
    public static final int emoji_1f46b=0x7f020243;
    public static final int emoji_1f46c=0x7f020244;
    public static final int emoji_1f46d=0x7f020245;
    public static final int emoji_1f46f=0x7f020246;
    public static final int emoji_1f474=0x7f020247;
    public static final int emoji_1f478=0x7f020248;
    public static final int emoji_1f47c=0x7f020249;
    public static final int emoji_1f47d=0x7f02024a;
    public static final int emoji_1f47f=0x7f02024b;
    public static final int emoji_1f480=0x7f02024c;
    public static final int emoji_1f483=0x7f02024d;
    public static final int emoji_1f486=0x7f02024e;
    public static final int emoji_1f48f=0x7f02024f;
    public static final int emoji_1f494=0x7f020250;
    public static final int emoji_1f496=0x7f020251;
    public static final int emoji_1f498=0x7f020252;
    public static final int emoji_1f499=0x7f020253;
    public static final int emoji_1f49a=0x7f020254;
    public static final int emoji_1f49b=0x7f020255;
    public static final int emoji_1f49c=0x7f020256;
    public static final int emoji_1f4a2=0x7f020257;
    public static final int emoji_1f4a4=0x7f020258;
    public static final int emoji_1f4a8=0x7f020259;
    public static final int emoji_1f4a9=0x7f02025a;
    public static final int emoji_1f4aa=0x7f02025b;
    public static final int emoji_1f525=0x7f02025c;
    public static final int emoji_1f601=0x7f02025d;
    public static final int emoji_1f602=0x7f02025e;
    public static final int emoji_1f603=0x7f02025f;
    public static final int emoji_1f604=0x7f020260;
    public static final int emoji_1f605=0x7f020261;
    public static final int emoji_1f606=0x7f020262;
    public static final int emoji_1f607=0x7f020263;
    public static final int emoji_1f609=0x7f020264;
    public static final int emoji_1f60a=0x7f020265;
    public static final int emoji_1f60b=0x7f020266;
    public static final int emoji_1f60d=0x7f020267;
    public static final int emoji_1f60e=0x7f020268;
    public static final int emoji_1f60f=0x7f020269;
    public static final int emoji_1f612=0x7f02026a;
    public static final int emoji_1f613=0x7f02026b;
    public static final int emoji_1f614=0x7f02026c;
    public static final int emoji_1f616=0x7f02026d;
    public static final int emoji_1f618=0x7f02026e;
    public static final int emoji_1f61c=0x7f02026f;
    public static final int emoji_1f61d=0x7f020270;
    public static final int emoji_1f61e=0x7f020271;
    public static final int emoji_1f620=0x7f020272;
    public static final int emoji_1f621=0x7f020273;
    public static final int emoji_1f622=0x7f020274;
    public static final int emoji_1f623=0x7f020275;
    public static final int emoji_1f624=0x7f020276;
    public static final int emoji_1f62a=0x7f020277;
    public static final int emoji_1f62b=0x7f020278;
    public static final int emoji_1f62d=0x7f020279;
    public static final int emoji_1f630=0x7f02027a;
    public static final int emoji_1f631=0x7f02027b;
    public static final int emoji_1f632=0x7f02027c;
    public static final int emoji_1f633=0x7f02027d;
    public static final int emoji_1f637=0x7f02027e;
    public static final int emoji_1f638=0x7f02027f;
    public static final int emoji_1f63b=0x7f020280;
    public static final int emoji_1f63c=0x7f020281;
    public static final int emoji_1f63d=0x7f020282;
    public static final int emoji_1f63f=0x7f020283;
    public static final int emoji_1f640=0x7f020284;
    public static final int emoji_1f645=0x7f020285;
    public static final int emoji_1f64b=0x7f020286;
    public static final int emoji_1f64c=0x7f020287;
    public static final int emoji_1f64f=0x7f020288;
    public static final int emoji_1f6b6=0x7f020289;
    /**
     * The three names with four characters after emoji_ come last, at 0x28a..0x28c. Their first
     * character, 2, sorts after the 1 that starts every longer suffix.
     */
    public static final int emoji_270a=0x7f02028a;
    public static final int emoji_270b=0x7f02028b;
    public static final int emoji_2728=0x7f02028c;
    public static final int entertainment=0x7f02028d;
    public static final int expanded=0x7f02028e;
    public static final int expander_close_holo_dark=0x7f02028f;
    public static final int expander_close_holo_light=0x7f020290;
    public static final int expander_group=0x7f020291;
    public static final int expander_group_holo_dark=0x7f020292;
    public static final int expander_group_holo_light=0x7f020293;
    public static final int expander_ic_maximized=0x7f020294;
    public static final int expander_ic_minimized=0x7f020295;
    public static final int expander_open_holo_dark=0x7f020296;
    public static final int expander_open_holo_light=0x7f020297;
    public static final int face_background=0x7f020298;
    public static final int face_button_nor=0x7f020299;
    /**
     * Each outside service has a family of names sorted by ending: the bare name, _disable, _no,
     * _small, _toggle, _toggle_filter and _yes, here 0x29a..0x2a0. Not every family has all seven:
     * the one at 0x1ac..0x1b0 has no _toggle or _toggle_filter, and pelridex at 0x406..0x408 has
     * only the bare name, _disable and _toggle_filter. Code that builds a name from a service key
     * plus an ending must handle getIdentifier returning 0.
     */
    public static final int facebook=0x7f02029a;
    /**
     * The existing family rule applies: _disable at 0x29b is the bare id + 1, and _yes at 0x2a0 is
     * the bare id + 6. These offsets only hold for families that have all seven endings.
     */
    public static final int facebook_disable=0x7f02029b;
    public static final int facebook_no=0x7f02029c;
    public static final int facebook_small=0x7f02029d;
    public static final int facebook_toggle=0x7f02029e;
    public static final int facebook_toggle_filter=0x7f02029f;
    public static final int facebook_yes=0x7f0202a0;
    /**
     * The fast-scroll entries, 0x2a1..0x2ad, come in a label group (left and right, each
     * dark/light), a thumb group (default, bare, pressed, with no theme suffix) and a track group
     * (default, bare, pressed, each dark/light). Only the thumb group lacks the theme suffix.
     */
    public static final int fastscroll_label_left_holo_dark=0x7f0202a1;
    public static final int fastscroll_label_left_holo_light=0x7f0202a2;
    public static final int fastscroll_label_right_holo_dark=0x7f0202a3;
    public static final int fastscroll_label_right_holo_light=0x7f0202a4;
    public static final int fastscroll_thumb_default_holo=0x7f0202a5;
    public static final int fastscroll_thumb_holo=0x7f0202a6;
    public static final int fastscroll_thumb_pressed_holo=0x7f0202a7;
    public static final int fastscroll_track_default_holo_dark=0x7f0202a8;
    public static final int fastscroll_track_default_holo_light=0x7f0202a9;
    public static final int fastscroll_track_holo_dark=0x7f0202aa;
    public static final int fastscroll_track_holo_light=0x7f0202ab;
    public static final int fastscroll_track_pressed_holo_dark=0x7f0202ac;
    public static final int fastscroll_track_pressed_holo_light=0x7f0202ad;
    public static final int favorite=0x7f0202ae;
    /**
     * The nine gender filter entries follow one grid layout. The id is 0x2af + 3*g + s, where g is
     * 0 for all, 1 for boy and 2 for girl, and s is 0 for the base, 1 for _nor and 2 for _sel. For
     * example, girl _sel is 0x2af + 6 + 2 = 0x2b7. The layout holds because all, boy and girl sort
     * in that order.
     */
    public static final int filter_gender_all=0x7f0202af;
    public static final int filter_gender_all_nor=0x7f0202b0;
    public static final int filter_gender_all_sel=0x7f0202b1;
    public static final int filter_gender_boy=0x7f0202b2;
    public static final int filter_gender_boy_nor=0x7f0202b3;
    public static final int filter_gender_boy_sel=0x7f0202b4;
    public static final int filter_gender_girl=0x7f0202b5;
    public static final int filter_gender_girl_nor=0x7f0202b6;
    public static final int filter_gender_girl_sel=0x7f0202b7;
    public static final int filter_popup_close=0x7f0202b8;
    /**
     * follow_button and follower_button each have a base, _nor and _sel. follow_normal at 0x2bc
     * sits between them as a separate entry, so the follower family starts at 0x2bd, not at 0x2bc.
     */
    public static final int follow_button=0x7f0202b9;
    public static final int follow_button_nor=0x7f0202ba;
    public static final int follow_button_sel=0x7f0202bb;
    public static final int follow_normal=0x7f0202bc;
    public static final int follower_button=0x7f0202bd;
    public static final int follower_button_nor=0x7f0202be;
    public static final int follower_button_sel=0x7f0202bf;
    public static final int food=0x7f0202c0;
    /**
     * The footprint group is thirteen entries, 0x2c1..0x2cd. Only the create_tweet_face entry has
     * _nor and _sel states. The fav entries use _selected and _unselected as their endings
     * instead.
     */
    public static final int footprint_add_picture=0x7f0202c1;
    public static final int footprint_create_tweet_edit_bg=0x7f0202c2;
    public static final int footprint_create_tweet_face=0x7f0202c3;
    public static final int footprint_create_tweet_face_nor=0x7f0202c4;
    public static final int footprint_create_tweet_face_sel=0x7f0202c5;
    public static final int footprint_fav_selected=0x7f0202c6;
    public static final int footprint_fav_unselected=0x7f0202c7;
    public static final int footprint_item_bg=0x7f0202c8;
    public static final int footprint_name_bg=0x7f0202c9;
    public static final int footprint_poi_like=0x7f0202ca;
    public static final int footprint_poi_location_idf=0x7f0202cb;
    public static final int footprint_poi_name_idf=0x7f0202cc;
    public static final int footprint_poi_tweet=0x7f0202cd;
    /**
     * A complete seven-ending family at 0x2ce..0x2d4. Bare plus k gives each ending in the listed
     * order, with k from 0 to 6.
     */
    public static final int foursquare=0x7f0202ce;
    public static final int foursquare_disable=0x7f0202cf;
    public static final int foursquare_no=0x7f0202d0;
    public static final int foursquare_small=0x7f0202d1;
    public static final int foursquare_toggle=0x7f0202d2;
    public static final int foursquare_toggle_filter=0x7f0202d3;
    public static final int foursquare_yes=0x7f0202d4;
    public static final int friend_button=0x7f0202d5;
    public static final int friend_button_nor=0x7f0202d6;
    public static final int friend_button_sel=0x7f0202d7;
    public static final int friends=0x7f0202d8;
    public static final int fuyun_org=0x7f0202d9;
    public static final int geili_org=0x7f0202da;
    /**
     * The gender entries use a base for each gender and a _sel form, plus gender_normal at 0x2df.
     * There is no _nor. They are separate from the filter_gender grid at 0x2af and from the
     * boy/girl toggle trios.
     */
    public static final int gender_boy=0x7f0202db;
    public static final int gender_boy_sel=0x7f0202dc;
    public static final int gender_girl=0x7f0202dd;
    public static final int gender_girl_sel=0x7f0202de;
    public static final int gender_normal=0x7f0202df;
    public static final int gird_text_bg=0x7f0202e0;
    public static final int girl_nor=0x7f0202e1;
    public static final int girl_sel=0x7f0202e2;
    public static final int girl_toggle=0x7f0202e3;
    public static final int good_org=0x7f0202e4;
    /**
     * A complete seven-ending family at 0x2e5..0x2eb whose stem itself contains an underscore.
     * Code that finds the service key by splitting a name at its first underscore would get a
     * shorter key and miss this family.
     */
    public static final int google_plus=0x7f0202e5;
    public static final int google_plus_disable=0x7f0202e6;
    public static final int google_plus_no=0x7f0202e7;
    public static final int google_plus_small=0x7f0202e8;
    public static final int google_plus_toggle=0x7f0202e9;
    public static final int google_plus_toggle_filter=0x7f0202ea;
    public static final int google_plus_yes=0x7f0202eb;
    public static final int gray_circle=0x7f0202ec;
    public static final int green_org=0x7f0202ed;
    /**
     * The twenty group_ entries run 0x2ee..0x301. Only group_button (with _bg, _nor, _sel) and
     * group_tag_switch (button, _nor, _sel) have state forms. The remaining entries are single
     * images.
     */
    public static final int group_button_bg=0x7f0202ee;
    public static final int group_button_nor=0x7f0202ef;
    public static final int group_button_sel=0x7f0202f0;
    public static final int group_create_button=0x7f0202f1;
    public static final int group_detail_bg=0x7f0202f2;
    public static final int group_detail_name_bg=0x7f0202f3;
    public static final int group_h_divider=0x7f0202f4;
    public static final int group_head=0x7f0202f5;
    public static final int group_image_round_bg=0x7f0202f6;
    public static final int group_img_default_add=0x7f0202f7;
    public static final int group_input_box=0x7f0202f8;
    public static final int group_location=0x7f0202f9;
    public static final int group_lock=0x7f0202fa;
    public static final int group_member_more=0x7f0202fb;
    public static final int group_owner=0x7f0202fc;
    public static final int group_tag_divide_line=0x7f0202fd;
    public static final int group_tag_switch_button=0x7f0202fe;
    public static final int group_tag_switch_nor=0x7f0202ff;
    public static final int group_tag_switch_sel=0x7f020300;
    public static final int group_title_bg=0x7f020301;
    public static final int gz_org=0x7f020302;
    public static final int hate=0x7f020303;
    public static final int head_img_bg=0x7f020304;
    public static final int heart=0x7f020305;
    public static final int hei_org=0x7f020306;
    /**
     * The hi_ family names its states hi_normal and hi_select, without the _button part that the
     * base hi_button has. The ids are 0x307 for the base, 0x308 and 0x309.
     */
    public static final int hi_button=0x7f020307;
    public static final int hi_normal=0x7f020308;
    public static final int hi_select=0x7f020309;
    public static final int home_gradient=0x7f02030a;
    public static final int horizontal_separation_line=0x7f02030b;
    public static final int horizontal_separation_line_repeat=0x7f02030c;
    public static final int horse2_org=0x7f02030d;
    public static final int hs_org=0x7f02030e;
    /**
     * The ic_ icons run 0x30f..0x324. Of these, only ic_group_search has state forms (_button,
     * _nor, _sel at 0x313..0x315). Each other name is a single id.
     */
    public static final int ic_about=0x7f02030f;
    public static final int ic_action_search=0x7f020310;
    public static final int ic_dropmenu_selector=0x7f020311;
    public static final int ic_filter=0x7f020312;
    public static final int ic_group_search_button=0x7f020313;
    public static final int ic_group_search_nor=0x7f020314;
    public static final int ic_group_search_sel=0x7f020315;
    public static final int ic_invite_friends=0x7f020316;
    public static final int ic_launcher=0x7f020317;
    public static final int ic_my_post=0x7f020318;
    public static final int ic_my_topics=0x7f020319;
    public static final int ic_post_content=0x7f02031a;
    public static final int ic_recommended_app=0x7f02031b;
    public static final int ic_search_people=0x7f02031c;
    public static final int ic_send_broadcast=0x7f02031d;
    public static final int ic_setting=0x7f02031e;
    public static final int ic_timeline=0x7f02031f;
    public static final int ic_title_menu=0x7f020320;
    public static final int ic_title_more=0x7f020321;
    public static final int ic_title_search=0x7f020322;
    public static final int ic_userdetail_edit=0x7f020323;
    public static final int ic_yuanfen=0x7f020324;
    public static final int icon_delwords=0x7f020325;
    /**
     * The image-effect entries include back and ok, each with a base, _nor and _sel
     * (0x327..0x32c). They are preceded by a selection background at 0x326 and followed by a
     * filter background at 0x32d.
     */
    public static final int image_effect_bg_select=0x7f020326;
    public static final int image_effects_back=0x7f020327;
    public static final int image_effects_back_nor=0x7f020328;
    public static final int image_effects_back_sel=0x7f020329;
    public static final int image_effects_ok=0x7f02032a;
    public static final int image_effects_ok_nor=0x7f02032b;
    public static final int image_effects_ok_sel=0x7f02032c;
    public static final int image_filter_background=0x7f02032d;
    public static final int indicator_bg_bottom=0x7f02032e;
    public static final int indicator_bg_top=0x7f02032f;
    public static final int input_invite_code_bg=0x7f020330;
    public static final int input_invite_code_hide_bg=0x7f020331;
    public static final int input_nickname_bg=0x7f020332;
    public static final int invite_code_input_edit=0x7f020333;
    public static final int invite_submit_button=0x7f020334;
    public static final int invite_submit_button_normal=0x7f020335;
    public static final int invite_submit_button_select=0x7f020336;
    public static final int item_background_holo_dark=0x7f020337;
    public static final int item_background_holo_light=0x7f020338;
    /**
     * A complete seven-ending family at 0x339..0x33f. Together with 0x341..0x347 a few lines
     * below, it follows the same bare-plus-k layout.
     */
    public static final int jiepang=0x7f020339;
    public static final int jiepang_disable=0x7f02033a;
    public static final int jiepang_no=0x7f02033b;
    public static final int jiepang_small=0x7f02033c;
    public static final int jiepang_toggle=0x7f02033d;
    public static final int jiepang_toggle_filter=0x7f02033e;
    public static final int jiepang_yes=0x7f02033f;
    public static final int k_org=0x7f020340;
    public static final int kaixin=0x7f020341;
    public static final int kaixin_disable=0x7f020342;
    public static final int kaixin_no=0x7f020343;
    public static final int kaixin_small=0x7f020344;
    public static final int kaixin_toggle=0x7f020345;
    public static final int kaixin_toggle_filter=0x7f020346;
    public static final int kaixin_yes=0x7f020347;
    public static final int kbs_org=0x7f020348;
    public static final int kl_org=0x7f020349;
    public static final int laugh=0x7f02034a;
    public static final int ldln_org=0x7f02034b;
    public static final int left_decorate=0x7f02034c;
    public static final int line=0x7f02034d;
    public static final int ling_org=0x7f02034e;
    public static final int list=0x7f02034f;
    /**
     * The list position entries (above, below, mid, one) each have a background, _nor and _sel,
     * but holo entries fall between them. above is 0x350..0x352, below 0x354..0x356, mid
     * 0x35b..0x35d and one 0x35e..0x360. The step between positions therefore varies, and each id
     * should be found by name.
     */
    public static final int list_above_background=0x7f020350;
    public static final int list_above_nor=0x7f020351;
    public static final int list_above_sel=0x7f020352;
    public static final int list_activated_holo=0x7f020353;
    public static final int list_below_background=0x7f020354;
    public static final int list_below_nor=0x7f020355;
    public static final int list_below_sel=0x7f020356;
    public static final int list_divider_holo_dark=0x7f020357;
    public static final int list_divider_holo_light=0x7f020358;
    public static final int list_focused_holo=0x7f020359;
    public static final int list_longpressed_holo=0x7f02035a;
    public static final int list_mid_background=0x7f02035b;
    public static final int list_mid_nor=0x7f02035c;
    public static final int list_mid_sel=0x7f02035d;
    public static final int list_one_background=0x7f02035e;
    public static final int list_one_nor=0x7f02035f;
    public static final int list_one_sel=0x7f020360;
    public static final int list_pressed_holo_dark=0x7f020361;
    public static final int list_pressed_holo_light=0x7f020362;
    public static final int list_section_divider_holo_dark=0x7f020363;
    public static final int list_section_divider_holo_light=0x7f020364;
    public static final int list_selector_background_sel=0x7f020365;
    public static final int list_selector_background_transition_holo_dark=0x7f020366;
    public static final int list_selector_background_transition_holo_light=0x7f020367;
    public static final int list_selector_disabled_holo_dark=0x7f020368;
    public static final int list_selector_disabled_holo_light=0x7f020369;
    public static final int list_selector_holo_dark=0x7f02036a;
    public static final int list_selector_holo_light=0x7f02036b;
    public static final int loading_animation=0x7f02036c;
    public static final int location=0x7f02036d;
    public static final int love=0x7f02036e;
    public static final int m_org=0x7f02036f;
    public static final int manual=0x7f020370;
    /**
     * The map_ entries run 0x371..0x377 and include male, female and no backgrounds. Their names
     * end in _bg after the gender word, so the stems differ from the gender_ and filter_gender_
     * families.
     */
    public static final int map=0x7f020371;
    public static final int map_female_bg=0x7f020372;
    public static final int map_load=0x7f020373;
    public static final int map_male_bg=0x7f020374;
    public static final int map_me=0x7f020375;
    public static final int map_no_bg=0x7f020376;
    public static final int map_popup_border=0x7f020377;
    public static final int mb_org=0x7f020378;
    public static final int mc_people_filter=0x7f020379;
    public static final int mc_people_search_address=0x7f02037a;
    public static final int me=0x7f02037b;
    public static final int menu_back=0x7f02037c;
    public static final int menu_background_fill_parent_width_holo_dark=0x7f02037d;
    public static final int menu_background_fill_parent_width_holo_light=0x7f02037e;
    public static final int menu_border=0x7f02037f;
    public static final int menu_dropdown_panel_holo_dark=0x7f020380;
    public static final int menu_dropdown_panel_holo_light=0x7f020381;
    public static final int menu_hardkey_panel_holo_dark=0x7f020382;
    public static final int menu_hardkey_panel_holo_light=0x7f020383;
    public static final int menu_item_nor=0x7f020384;
    public static final int menu_item_sel=0x7f020385;
    public static final int message=0x7f020386;
    public static final int message_selected=0x7f020387;
    public static final int message_status_done=0x7f020388;
    public static final int message_status_fail=0x7f020389;
    /**
     * The nine mic_ icons are consecutive at 0x38a..0x392, in name order. None of them has a state
     * or theme variant.
     */
    public static final int mic_footprint=0x7f02038a;
    public static final int mic_friends=0x7f02038b;
    public static final int mic_message=0x7f02038c;
    public static final int mic_more=0x7f02038d;
    public static final int mic_my_channel=0x7f02038e;
    public static final int mic_my_group=0x7f02038f;
    public static final int mic_my_topic=0x7f020390;
    public static final int mic_nearby_people=0x7f020391;
    public static final int mic_yuanfen=0x7f020392;
    public static final int mobile=0x7f020393;
    public static final int money_org=0x7f020394;
    public static final int moon=0x7f020395;
    public static final int more=0x7f020396;
    public static final int more_group_button=0x7f020397;
    public static final int more_group_button_nor=0x7f020398;
    public static final int more_group_button_sel=0x7f020399;
    /**
     * The send-from and send-to message backgrounds each have a base, _nor and _sel, and the
     * to-family is the from-family + 3. For example, 0x39a + 3 = 0x39d.
     */
    public static final int msg_sendfrom_done_bg=0x7f02039a;
    public static final int msg_sendfrom_done_bg_nor=0x7f02039b;
    public static final int msg_sendfrom_done_bg_sel=0x7f02039c;
    public static final int msg_sendto_done_bg=0x7f02039d;
    public static final int msg_sendto_done_bg_nor=0x7f02039e;
    public static final int msg_sendto_done_bg_sel=0x7f02039f;
    public static final int my_focus=0x7f0203a0;
    public static final int my_group=0x7f0203a1;
    public static final int my_location=0x7f0203a2;
    public static final int my_location_bg=0x7f0203a3;
    /**
     * This family has only the bare name and _disable. Any other ending built from this stem
     * resolves to 0.
     */
    public static final int myaura=0x7f0203a4;
    public static final int myaura_disable=0x7f0203a5;
    public static final int nav_background=0x7f0203a6;
    public static final int nav_line=0x7f0203a7;
    /**
     * A complete seven-ending family at 0x3a8..0x3ae.
     */
    public static final int netease=0x7f0203a8;
    public static final int netease_disable=0x7f0203a9;
    public static final int netease_no=0x7f0203aa;
    public static final int netease_small=0x7f0203ab;
    public static final int netease_toggle=0x7f0203ac;
    public static final int netease_toggle_filter=0x7f0203ad;
    public static final int netease_yes=0x7f0203ae;
    public static final int new_guide_bg=0x7f0203af;
    public static final int new_img=0x7f0203b0;
    public static final int new_post=0x7f0203b1;
    /**
     * The new-guide entries have two service families. Each has _background, _nor and _sel, at
     * 0x3b2..0x3b4 and 0x3b5..0x3b7. The skip entry uses _normal and _select instead, at
     * 0x3b8..0x3ba.
     */
    public static final int newguide_qq_background=0x7f0203b2;
    public static final int newguide_qq_nor=0x7f0203b3;
    public static final int newguide_qq_sel=0x7f0203b4;
    public static final int newguide_sina_background=0x7f0203b5;
    public static final int newguide_sina_nor=0x7f0203b6;
    public static final int newguide_sina_sel=0x7f0203b7;
    public static final int newguide_skip=0x7f0203b8;
    public static final int newguide_skip_normal=0x7f0203b9;
    public static final int newguide_skip_select=0x7f0203ba;
    public static final int newguide_splite=0x7f0203bb;
    public static final int newui_follow_button=0x7f0203bc;
    public static final int newui_people_count_background=0x7f0203bd;
    public static final int newui_people_detail_vdivder=0x7f0203be;
    public static final int nine_grid=0x7f0203bf;
    public static final int nm_org=0x7f0203c0;
    public static final int no_org=0x7f0203c1;
    public static final int notification=0x7f0203c2;
    public static final int numberpicker_selection_divider=0x7f0203c3;
    public static final int ok_org=0x7f0203c4;
    /**
     * The eight old_switch_thumb entries and the eight switch_thumb entries at 0x4b8..0x4bf have
     * the same suffixes in the same order. Each new id is the old id + 0xf3; for example, 0x3c5 +
     * 0xf3 = 0x4b8.
     */
    public static final int old_switch_thumb_activated_holo_dark=0x7f0203c5;
    public static final int old_switch_thumb_activated_holo_light=0x7f0203c6;
    public static final int old_switch_thumb_disabled_holo_dark=0x7f0203c7;
    public static final int old_switch_thumb_disabled_holo_light=0x7f0203c8;
    public static final int old_switch_thumb_holo_dark=0x7f0203c9;
    public static final int old_switch_thumb_holo_light=0x7f0203ca;
    public static final int old_switch_thumb_pressed_holo_dark=0x7f0203cb;
    public static final int old_switch_thumb_pressed_holo_light=0x7f0203cc;
    public static final int others=0x7f0203cd;
    public static final int otm_org=0x7f0203ce;
    public static final int overscroll_edge=0x7f0203cf;
    public static final int overscroll_glow=0x7f0203d0;
    public static final int panel_bg=0x7f0203d1;
    public static final int panel_bg_holo_dark=0x7f0203d2;
    public static final int panel_bg_holo_light=0x7f0203d3;
    public static final int paoxiao_org=0x7f0203d4;
    /**
     * The people_ group runs 0x3d5..0x3f1. Its nav entries follow a grid: the id is 0x3e0 + 3*v +
     * s, where v is 0 for grid, 1 for list and 2 for map, and s is 0 for _icon, 1 for _nor and 2
     * for _sel. For example, map _sel is 0x3e0 + 6 + 2 = 0x3e8.
     */
    public static final int people=0x7f0203d5;
    public static final int people_detail_toolbar_background=0x7f0203d6;
    public static final int people_detail_top_bg=0x7f0203d7;
    public static final int people_detail_you_bg=0x7f0203d8;
    public static final int people_has_yuanfen=0x7f0203d9;
    public static final int people_image_boy_bg=0x7f0203da;
    public static final int people_image_girl_bg=0x7f0203db;
    public static final int people_image_unknow_sex_bg=0x7f0203dc;
    public static final int people_indicator=0x7f0203dd;
    public static final int people_info_separator=0x7f0203de;
    public static final int people_list_op_bar_bg=0x7f0203df;
    public static final int people_nav_grid_icon=0x7f0203e0;
    public static final int people_nav_grid_nor=0x7f0203e1;
    public static final int people_nav_grid_sel=0x7f0203e2;
    public static final int people_nav_list_icon=0x7f0203e3;
    public static final int people_nav_list_nor=0x7f0203e4;
    public static final int people_nav_list_sel=0x7f0203e5;
    public static final int people_nav_map_icon=0x7f0203e6;
    public static final int people_nav_map_nor=0x7f0203e7;
    public static final int people_nav_map_sel=0x7f0203e8;
    public static final int people_nav_text_selector=0x7f0203e9;
    public static final int people_normal=0x7f0203ea;
    public static final int people_selected=0x7f0203eb;
    public static final int people_tab_nav_sel=0x7f0203ec;
    public static final int people_tab_nav_selector=0x7f0203ed;
    public static final int people_toolbar_item_bg=0x7f0203ee;
    public static final int people_whiterounded_half_bg=0x7f0203ef;
    public static final int people_yuanfen_indicate=0x7f0203f0;
    public static final int people_yuanfen_zero=0x7f0203f1;
    public static final int phone_left=0x7f0203f2;
    public static final int phone_right=0x7f0203f3;
    public static final int pig=0x7f0203f4;
    public static final int place=0x7f0203f5;
    public static final int place_message=0x7f0203f6;
    public static final int place_selected=0x7f0203f7;
    public static final int play_bn_background=0x7f0203f8;
    public static final int play_normal=0x7f0203f9;
    public static final int play_selected=0x7f0203fa;
    /**
     * The poi checkin and comment entries use _normal and _selected, at 0x3fc..0x3ff. poi_all at
     * 0x3fb has no states.
     */
    public static final int poi_all=0x7f0203fb;
    public static final int poi_checkin_normal=0x7f0203fc;
    public static final int poi_checkin_selected=0x7f0203fd;
    public static final int poi_comment_normal=0x7f0203fe;
    public static final int poi_comment_selected=0x7f0203ff;
    public static final int pop_bg=0x7f020400;
    public static final int pop_up_background=0x7f020401;
    public static final int popup=0x7f020402;
    public static final int popup_filter_bg=0x7f020403;
    public static final int popup_menu_list_selector_sel=0x7f020404;
    public static final int popup_menu_selector=0x7f020405;
    /**
     * This trio sits between popup_menu_selector and post, outside strict name order. A search
     * that assumes the fields are sorted by name would not find it, so ids must be looked up by
     * exact name.
     */
    public static final int pelridex=0x7f020406;
    public static final int pelridex_disable=0x7f020407;
    public static final int pelridex_toggle_filter=0x7f020408;
    public static final int post=0x7f020409;
    public static final int post_button=0x7f02040a;
    public static final int post_button_nor=0x7f02040b;
    public static final int post_button_sel=0x7f02040c;
    public static final int post_normal=0x7f02040d;
    public static final int post_poi_delete_word=0x7f02040e;
    public static final int post_selected=0x7f02040f;
    public static final int profile=0x7f020410;
    /**
     * The progress_ group mixes dark/light pairs (bg, horizontal, primary, secondary) with size
     * entries (large, medium, small) that have no theme suffix. The medium entry here, at 0x417,
     * differs from abs__progress_medium_holo at 0x04c.
     */
    public static final int progress_bg_holo_dark=0x7f020411;
    public static final int progress_bg_holo_light=0x7f020412;
    public static final int progress_horizontal_holo_dark=0x7f020413;
    public static final int progress_horizontal_holo_light=0x7f020414;
    public static final int progress_indeterminate_horizontal_holo=0x7f020415;
    public static final int progress_large_holo=0x7f020416;
    public static final int progress_medium_holo=0x7f020417;
    public static final int progress_primary_holo_dark=0x7f020418;
    public static final int progress_primary_holo_light=0x7f020419;
    public static final int progress_secondary_holo_dark=0x7f02041a;
    public static final int progress_secondary_holo_light=0x7f02041b;
    public static final int progress_small_holo=0x7f02041c;
    /**
     * The eight frames holo1..holo8 run 0x41d..0x424, and single-digit suffixes keep name order
     * equal to number order. So frame n is 0x41d + (n - 1) for n from 1 to 8; for example, n = 8
     * gives 0x424.
     */
    public static final int progressbar_indeterminate_holo1=0x7f02041d;
    public static final int progressbar_indeterminate_holo2=0x7f02041e;
    public static final int progressbar_indeterminate_holo3=0x7f02041f;
    public static final int progressbar_indeterminate_holo4=0x7f020420;
    public static final int progressbar_indeterminate_holo5=0x7f020421;
    public static final int progressbar_indeterminate_holo6=0x7f020422;
    public static final int progressbar_indeterminate_holo7=0x7f020423;
    public static final int progressbar_indeterminate_holo8=0x7f020424;
    public static final int public_places=0x7f020425;
    public static final int qq_org=0x7f020426;
    public static final int query_yuanfen=0x7f020427;
    public static final int rain=0x7f020428;
    /**
     * The star images come in big and small sizes. Each size has half, off and on states as
     * dark/light pairs, and there are plain rate_star, empty and small forms besides. The
     * ratingbar selectors that follow, 0x43b..0x444, are separate names from these images.
     */
    public static final int rate_star=0x7f020429;
    public static final int rate_star_big_half_holo_dark=0x7f02042a;
    public static final int rate_star_big_half_holo_light=0x7f02042b;
    public static final int rate_star_big_off_holo_dark=0x7f02042c;
    public static final int rate_star_big_off_holo_light=0x7f02042d;
    public static final int rate_star_big_on_holo_dark=0x7f02042e;
    public static final int rate_star_big_on_holo_light=0x7f02042f;
    public static final int rate_star_empty=0x7f020430;
    public static final int rate_star_empty_small=0x7f020431;
    public static final int rate_star_small=0x7f020432;
    public static final int rate_star_small_half_holo_dark=0x7f020433;
    public static final int rate_star_small_half_holo_light=0x7f020434;
    public static final int rate_star_small_off_holo_dark=0x7f020435;
    public static final int rate_star_small_off_holo_light=0x7f020436;
    public static final int rate_star_small_on_holo_dark=0x7f020437;
    public static final int rate_star_small_on_holo_light=0x7f020438;
    public static final int rating_bar=0x7f020439;
    public static final int rating_bar_small=0x7f02043a;
    public static final int ratingbar_full_empty_holo_dark=0x7f02043b;
    public static final int ratingbar_full_empty_holo_light=0x7f02043c;
    public static final int ratingbar_full_filled_holo_dark=0x7f02043d;
    public static final int ratingbar_full_filled_holo_light=0x7f02043e;
    public static final int ratingbar_full_holo_dark=0x7f02043f;
    public static final int ratingbar_full_holo_light=0x7f020440;
    public static final int ratingbar_holo_dark=0x7f020441;
    public static final int ratingbar_holo_light=0x7f020442;
    public static final int ratingbar_small_holo_dark=0x7f020443;
    public static final int ratingbar_small_holo_light=0x7f020444;
    /**
     * The record button family uses _normal and _selected (0x447..0x448) with its base
     * record_bn_background at 0x446. record_animation at 0x445 comes before it.
     */
    public static final int record_animation=0x7f020445;
    public static final int record_bn_background=0x7f020446;
    public static final int record_normal=0x7f020447;
    public static final int record_selected=0x7f020448;
    public static final int refresh=0x7f020449;
    /**
     * A complete seven-ending family at 0x44a..0x450.
     */
    public static final int renren=0x7f02044a;
    public static final int renren_disable=0x7f02044b;
    public static final int renren_no=0x7f02044c;
    public static final int renren_small=0x7f02044d;
    public static final int renren_toggle=0x7f02044e;
    public static final int renren_toggle_filter=0x7f02044f;
    public static final int renren_yes=0x7f020450;
    /**
     * The three guide images are numbered 1 to 3 at 0x451..0x453, so guide n is 0x451 + (n - 1).
     * request_title at 0x454 follows, which means n = 4 would return the title id.
     */
    public static final int request_guide1=0x7f020451;
    public static final int request_guide2=0x7f020452;
    public static final int request_guide3=0x7f020453;
    public static final int request_title=0x7f020454;
    public static final int request_yuanfen_anim=0x7f020455;
    public static final int request_yuanfen_bg=0x7f020456;
    public static final int request_yuanfen_highlight_background=0x7f020457;
    public static final int request_yuanfeng_background=0x7f020458;
    public static final int residential=0x7f020459;
    public static final int right_decorate=0x7f02045a;
    public static final int sad=0x7f02045b;
    public static final int sad_org=0x7f02045c;
    public static final int sb_org=0x7f02045d;
    /**
     * The scrubber entries mix control states (disabled, focused, normal, pressed plus a selector)
     * that have no theme suffix with track and progress pairs that do. Only scrollbar_handle,
     * scrubber_progress_horizontal and scrubber_track come as dark/light.
     */
    public static final int scrollbar_handle_holo_dark=0x7f02045e;
    public static final int scrollbar_handle_holo_light=0x7f02045f;
    public static final int scrubber_control_disabled_holo=0x7f020460;
    public static final int scrubber_control_focused_holo=0x7f020461;
    public static final int scrubber_control_normal_holo=0x7f020462;
    public static final int scrubber_control_pressed_holo=0x7f020463;
    public static final int scrubber_control_selector_holo=0x7f020464;
    public static final int scrubber_primary_holo=0x7f020465;
    public static final int scrubber_progress_horizontal_holo_dark=0x7f020466;
    public static final int scrubber_progress_horizontal_holo_light=0x7f020467;
    public static final int scrubber_secondary_holo=0x7f020468;
    public static final int scrubber_track_holo_dark=0x7f020469;
    public static final int scrubber_track_holo_light=0x7f02046a;
    public static final int search=0x7f02046b;
    public static final int search_bg=0x7f02046c;
    public static final int search_gradient=0x7f02046d;
    public static final int search_icon=0x7f02046e;
    public static final int search_icon1=0x7f02046f;
    public static final int search_plate=0x7f020470;
    public static final int send_post=0x7f020471;
    public static final int send_topic_button=0x7f020472;
    public static final int send_topic_button_nor=0x7f020473;
    public static final int send_topic_button_sel=0x7f020474;
    public static final int setting=0x7f020475;
    public static final int setting_selected=0x7f020476;
    public static final int shadow=0x7f020477;
    /**
     * The shake-report dragger buttons use _normal and _pressed. There is a down family at
     * 0x478..0x47a and an up family at 0x47b..0x47d, and up = down + 3.
     */
    public static final int shake_report_dragger_down_button=0x7f020478;
    public static final int shake_report_dragger_down_normal=0x7f020479;
    public static final int shake_report_dragger_down_pressed=0x7f02047a;
    public static final int shake_report_dragger_up_button=0x7f02047b;
    public static final int shake_report_dragger_up_normal=0x7f02047c;
    public static final int shake_report_dragger_up_pressed=0x7f02047d;
    public static final int shame_org=0x7f02047e;
    public static final int shark_top_bg=0x7f02047f;
    public static final int shopping=0x7f020480;
    /**
     * A complete seven-ending family at 0x481..0x487.
     */
    public static final int sina=0x7f020481;
    public static final int sina_disable=0x7f020482;
    public static final int sina_no=0x7f020483;
    public static final int sina_small=0x7f020484;
    public static final int sina_toggle=0x7f020485;
    public static final int sina_toggle_filter=0x7f020486;
    public static final int sina_yes=0x7f020487;
    public static final int sk_org=0x7f020488;
    public static final int sleep_org=0x7f020489;
    public static final int sleepy=0x7f02048a;
    public static final int sliding_menu_item_bg=0x7f02048b;
    public static final int sliding_menu_item_bg_sel=0x7f02048c;
    public static final int small_hi_blue=0x7f02048d;
    public static final int small_hi_pink=0x7f02048e;
    public static final int small_hi_unknow=0x7f02048f;
    public static final int smile=0x7f020490;
    public static final int sns_selected_back=0x7f020491;
    public static final int special=0x7f020492;
    /**
     * The spinner sizes 16, 20, 48 and 76 are each an inner/outer pair from 0x493 to 0x49a. All
     * the sizes have two digits, so name order matches number order here.
     */
    public static final int spinner_16_inner_holo=0x7f020493;
    public static final int spinner_16_outer_holo=0x7f020494;
    public static final int spinner_20_inner_holo=0x7f020495;
    public static final int spinner_20_outer_holo=0x7f020496;
    public static final int spinner_48_inner_holo=0x7f020497;
    public static final int spinner_48_outer_holo=0x7f020498;
    public static final int spinner_76_inner_holo=0x7f020499;
    public static final int spinner_76_outer_holo=0x7f02049a;
    /**
     * The spinner state entries, 0x49b..0x4a4, are dark/light pairs for background, default,
     * disabled, focused and pressed. They share the stem spinner_ with the size entries above, but
     * the two sets do not overlap in their endings.
     */
    public static final int spinner_background_holo_dark=0x7f02049b;
    public static final int spinner_background_holo_light=0x7f02049c;
    public static final int spinner_default_holo_dark=0x7f02049d;
    public static final int spinner_default_holo_light=0x7f02049e;
    public static final int spinner_disabled_holo_dark=0x7f02049f;
    public static final int spinner_disabled_holo_light=0x7f0204a0;
    public static final int spinner_focused_holo_dark=0x7f0204a1;
    public static final int spinner_focused_holo_light=0x7f0204a2;
    public static final int spinner_pressed_holo_dark=0x7f0204a3;
    public static final int spinner_pressed_holo_light=0x7f0204a4;
    public static final int splash=0x7f0204a5;
    public static final int sports=0x7f0204a6;
    public static final int start_button=0x7f0204a7;
    public static final int start_button_nor=0x7f0204a8;
    public static final int start_button_sel=0x7f0204a9;
    public static final int sun=0x7f0204aa;
    public static final int sw_org=0x7f0204ab;
    public static final int sweat=0x7f0204ac;
    /**
     * The switch_ group runs 0x4ad..0x4c4. It mixes holo pairs for bg, inner, thumb and track with
     * title entries that have no theme suffix. switch_old_inner is listed under switch_ and is not
     * part of the old_switch_thumb group at 0x3c5.
     */
    public static final int switch_bg_disabled_holo_dark=0x7f0204ad;
    public static final int switch_bg_disabled_holo_light=0x7f0204ae;
    public static final int switch_bg_focused_holo_dark=0x7f0204af;
    public static final int switch_bg_focused_holo_light=0x7f0204b0;
    public static final int switch_bg_holo_dark=0x7f0204b1;
    public static final int switch_bg_holo_light=0x7f0204b2;
    public static final int switch_inner_holo_dark=0x7f0204b3;
    public static final int switch_inner_holo_light=0x7f0204b4;
    public static final int switch_inner_title=0x7f0204b5;
    public static final int switch_old_inner_holo_dark=0x7f0204b6;
    public static final int switch_old_inner_holo_light=0x7f0204b7;
    public static final int switch_thumb_activated_holo_dark=0x7f0204b8;
    public static final int switch_thumb_activated_holo_light=0x7f0204b9;
    public static final int switch_thumb_disabled_holo_dark=0x7f0204ba;
    public static final int switch_thumb_disabled_holo_light=0x7f0204bb;
    public static final int switch_thumb_holo_dark=0x7f0204bc;
    public static final int switch_thumb_holo_light=0x7f0204bd;
    public static final int switch_thumb_pressed_holo_dark=0x7f0204be;
    public static final int switch_thumb_pressed_holo_light=0x7f0204bf;
    public static final int switch_title_thump=0x7f0204c0;
    public static final int switch_title_tracker=0x7f0204c1;
    public static final int switch_track_holo_dark=0x7f0204c2;
    public static final int switch_track_holo_light=0x7f0204c3;
    public static final int switch_track_title=0x7f0204c4;
    public static final int sx_org=0x7f0204c5;
    public static final int system_message=0x7f0204c6;
    public static final int t_org=0x7f0204c7;
    /**
     * The tab entries run 0x4c8..0x4cd and use the words selector and sel. There is no _nor form
     * here, so state lookups must use these exact names.
     */
    public static final int tab_bar_bg=0x7f0204c8;
    public static final int tab_buttom=0x7f0204c9;
    public static final int tab_main_nav_selector=0x7f0204ca;
    public static final int tab_main_nav_text_selector=0x7f0204cb;
    public static final int tab_nav_bg_sel=0x7f0204cc;
    public static final int tab_selected_bg=0x7f0204cd;
    public static final int tag_add_button=0x7f0204ce;
    public static final int tag_add_nor=0x7f0204cf;
    public static final int tag_add_sel=0x7f0204d0;
    /**
     * The six tag toggle families (fans, industry, interests, other, property, sports) each have a
     * base, _nor and _sel. tag_notfi at 0x4da falls between interests and other, so the stride of
     * 3 breaks there: interests 0x4d7 + 3 = 0x4da is tag_notfi, and the other family starts at
     * 0x4db.
     */
    public static final int tag_fans_toggle=0x7f0204d1;
    public static final int tag_fans_toggle_nor=0x7f0204d2;
    public static final int tag_fans_toggle_sel=0x7f0204d3;
    public static final int tag_industry_toggle=0x7f0204d4;
    public static final int tag_industry_toggle_nor=0x7f0204d5;
    public static final int tag_industry_toggle_sel=0x7f0204d6;
    public static final int tag_interests_toggle=0x7f0204d7;
    public static final int tag_interests_toggle_nor=0x7f0204d8;
    public static final int tag_interests_toggle_sel=0x7f0204d9;
    public static final int tag_notfi=0x7f0204da;
    public static final int tag_other_toggle=0x7f0204db;
    public static final int tag_other_toggle_nor=0x7f0204dc;
    public static final int tag_other_toggle_sel=0x7f0204dd;
    public static final int tag_property_toggle=0x7f0204de;
    public static final int tag_property_toggle_nor=0x7f0204df;
    public static final int tag_property_toggle_sel=0x7f0204e0;
    public static final int tag_sports_toggle=0x7f0204e1;
    public static final int tag_sports_toggle_nor=0x7f0204e2;
    public static final int tag_sports_toggle_sel=0x7f0204e3;
    /**
     * The tc_ icons are single images at 0x4e4..0x4ea. Only follow has a _disable form, and it is
     * at 0x4e7.
     */
    public static final int tc_big_chat=0x7f0204e4;
    public static final int tc_chat=0x7f0204e5;
    public static final int tc_follow=0x7f0204e6;
    public static final int tc_follow_disable=0x7f0204e7;
    public static final int tc_info=0x7f0204e8;
    public static final int tc_posts=0x7f0204e9;
    public static final int tc_voice=0x7f0204ea;
    /**
     * A complete seven-ending family at 0x4eb..0x4f1.
     */
    public static final int tencent=0x7f0204eb;
    public static final int tencent_disable=0x7f0204ec;
    public static final int tencent_no=0x7f0204ed;
    public static final int tencent_small=0x7f0204ee;
    public static final int tencent_toggle=0x7f0204ef;
    public static final int tencent_toggle_filter=0x7f0204f0;
    public static final int tencent_yes=0x7f0204f1;
    public static final int textfield_activated_holo_dark=0x7f0204f2;
    public static final int textfield_activated_holo_light=0x7f0204f3;
    /**
     * These five textfield_bg_ entries, 0x4f4..0x4f8, exist only in dark form. Swapping _dark for
     * _light in any of them yields a name with no id.
     */
    public static final int textfield_bg_activated_holo_dark=0x7f0204f4;
    public static final int textfield_bg_default_holo_dark=0x7f0204f5;
    public static final int textfield_bg_disabled_focused_holo_dark=0x7f0204f6;
    public static final int textfield_bg_disabled_holo_dark=0x7f0204f7;
    public static final int textfield_bg_focused_holo_dark=0x7f0204f8;
    public static final int textfield_default_holo_dark=0x7f0204f9;
    public static final int textfield_default_holo_light=0x7f0204fa;
    public static final int textfield_disabled_focused_holo_dark=0x7f0204fb;
    public static final int textfield_disabled_focused_holo_light=0x7f0204fc;
    public static final int textfield_disabled_holo_dark=0x7f0204fd;
    public static final int textfield_disabled_holo_light=0x7f0204fe;
    public static final int textfield_focused_holo_dark=0x7f0204ff;
    public static final int textfield_focused_holo_light=0x7f020500;
    /**
     * The multiline text-field entries mirror the plain textfield_ states (activated, default,
     * disabled_focused, disabled, focused) as dark/light pairs at 0x501..0x50a. Their ids are not
     * a fixed offset from the plain ones, because the plain run also holds the bg_ entries.
     */
    public static final int textfield_multiline_activated_holo_dark=0x7f020501;
    public static final int textfield_multiline_activated_holo_light=0x7f020502;
    public static final int textfield_multiline_default_holo_dark=0x7f020503;
    public static final int textfield_multiline_default_holo_light=0x7f020504;
    public static final int textfield_multiline_disabled_focused_holo_dark=0x7f020505;
    public static final int textfield_multiline_disabled_focused_holo_light=0x7f020506;
    public static final int textfield_multiline_disabled_holo_dark=0x7f020507;
    public static final int textfield_multiline_disabled_holo_light=0x7f020508;
    public static final int textfield_multiline_focused_holo_dark=0x7f020509;
    public static final int textfield_multiline_focused_holo_light=0x7f02050a;
    public static final int thumb_rounded=0x7f02050b;
    public static final int title_bg=0x7f02050c;
    /**
     * title_button uses _normal and _selected at 0x50e..0x50f. title_image_button has only a
     * _background form at 0x511, with no state pair.
     */
    public static final int title_button=0x7f02050d;
    public static final int title_button_normal=0x7f02050e;
    public static final int title_button_selected=0x7f02050f;
    public static final int title_image_button=0x7f020510;
    public static final int title_image_button_background=0x7f020511;
    public static final int title_menu_bg=0x7f020512;
    public static final int title_popupmenu_bg=0x7f020513;
    public static final int toast_frame=0x7f020514;
    public static final int toolbar_normal=0x7f020515;
    public static final int toolbar_selected=0x7f020516;
    public static final int tooth=0x7f020517;
    public static final int top=0x7f020518;
    public static final int top_tab_main_nav_text_selector=0x7f020519;
    public static final int top_topic=0x7f02051a;
    /**
     * The topic families add_emotion, add_picture, comment_sendfrom_bg, comment_sendto_bg,
     * detail_button_one, detail_button_two and detail_head_expand each have a base, _nor and _sel.
     * detail_head breaks the pattern: its base topic_detail_head_bg is at 0x52e, but its _nor and
     * _sel are at 0x532..0x533, after the expand family.
     */
    public static final int topic_add_emotion=0x7f02051b;
    public static final int topic_add_emotion_nor=0x7f02051c;
    public static final int topic_add_emotion_sel=0x7f02051d;
    public static final int topic_add_picture=0x7f02051e;
    public static final int topic_add_picture_nor=0x7f02051f;
    public static final int topic_add_picture_sel=0x7f020520;
    public static final int topic_comment_sendfrom_bg=0x7f020521;
    public static final int topic_comment_sendfrom_bg_nor=0x7f020522;
    public static final int topic_comment_sendfrom_bg_sel=0x7f020523;
    public static final int topic_comment_sendto_bg=0x7f020524;
    public static final int topic_comment_sendto_bg_nor=0x7f020525;
    public static final int topic_comment_sendto_bg_sel=0x7f020526;
    public static final int topic_delete=0x7f020527;
    public static final int topic_detail_button_one=0x7f020528;
    public static final int topic_detail_button_one_nor=0x7f020529;
    public static final int topic_detail_button_one_sel=0x7f02052a;
    public static final int topic_detail_button_two=0x7f02052b;
    public static final int topic_detail_button_two_nor=0x7f02052c;
    public static final int topic_detail_button_two_sel=0x7f02052d;
    public static final int topic_detail_head_bg=0x7f02052e;
    public static final int topic_detail_head_expand_bg=0x7f02052f;
    public static final int topic_detail_head_expand_nor=0x7f020530;
    public static final int topic_detail_head_expand_sel=0x7f020531;
    public static final int topic_detail_head_nor=0x7f020532;
    public static final int topic_detail_head_sel=0x7f020533;
    public static final int topic_divider=0x7f020534;
    public static final int topic_follow=0x7f020535;
    public static final int topic_follow_button=0x7f020536;
    public static final int topic_input_box=0x7f020537;
    public static final int topic_item_content_background=0x7f020538;
    public static final int topic_reply=0x7f020539;
    public static final int topic_time=0x7f02053a;
    public static final int topic_top_left=0x7f02053b;
    public static final int topic_top_right=0x7f02053c;
    public static final int transparent=0x7f02053d;
    public static final int transparent_background=0x7f02053e;
    public static final int travel=0x7f02053f;
    public static final int travel_org=0x7f020540;
    public static final int tree_item_close=0x7f020541;
    public static final int tree_item_open=0x7f020542;
    public static final int triangle=0x7f020543;
    public static final int tweet_comments_poi_bg=0x7f020544;
    /**
     * A complete seven-ending family at 0x545..0x54b.
     */
    public static final int twitter=0x7f020545;
    public static final int twitter_disable=0x7f020546;
    public static final int twitter_no=0x7f020547;
    public static final int twitter_small=0x7f020548;
    public static final int twitter_toggle=0x7f020549;
    public static final int twitter_toggle_filter=0x7f02054a;
    public static final int twitter_yes=0x7f02054b;
    /**
     * The two panel halves each have a base, _nor and _sel, and right = left + 3. For example,
     * 0x54c + 3 = 0x54f.
     */
    public static final int two_panel_left=0x7f02054c;
    public static final int two_panel_left_nor=0x7f02054d;
    public static final int two_panel_left_sel=0x7f02054e;
    public static final int two_panel_right=0x7f02054f;
    public static final int two_panel_right_nor=0x7f020550;
    public static final int two_panel_right_sel=0x7f020551;
    public static final int tz_org=0x7f020552;
    /**
     * The 31 entries from 0x553 to 0x571 share one prefix and are contiguous. Their names do not
     * follow the _nor/_sel convention: states here are marked with _click, _clicked or _selector
     * instead.
     */
    public static final int umeng_common_gradient_green=0x7f020553;
    public static final int umeng_common_gradient_orange=0x7f020554;
    public static final int umeng_common_gradient_red=0x7f020555;
    public static final int umeng_xp_ad_action_bg=0x7f020556;
    public static final int umeng_xp_ad_action_bg_clicked=0x7f020557;
    public static final int umeng_xp_ad_action_bg_selector=0x7f020558;
    public static final int umeng_xp_btn_gradient_grey=0x7f020559;
    public static final int umeng_xp_button_cancel=0x7f02055a;
    public static final int umeng_xp_button_cancel_click=0x7f02055b;
    public static final int umeng_xp_button_download=0x7f02055c;
    public static final int umeng_xp_button_download_click=0x7f02055d;
    public static final int umeng_xp_container_banner_background_selector=0x7f02055e;
    public static final int umeng_xp_download_dialog_bg=0x7f02055f;
    public static final int umeng_xp_download_dialog_close=0x7f020560;
    public static final int umeng_xp_download_dialog_close_clicked=0x7f020561;
    public static final int umeng_xp_download_dialog_close_selector=0x7f020562;
    public static final int umeng_xp_download_gradient_grey=0x7f020563;
    public static final int umeng_xp_loading=0x7f020564;
    public static final int umeng_xp_more_bottom=0x7f020565;
    public static final int umeng_xp_more_top=0x7f020566;
    public static final int umeng_xp_new_tip=0x7f020567;
    public static final int umeng_xp_new_tip_button=0x7f020568;
    public static final int umeng_xp_selector_cancel=0x7f020569;
    public static final int umeng_xp_selector_download=0x7f02056a;
    public static final int umeng_xp_shape_gradient_blue=0x7f02056b;
    /**
     * The grey gradient suffixes are 0, 1, 2, 3 and 7, at 0x56c..0x570, and there is no 4, 5 or 6.
     * So grey_0 + 4 = 0x570 is grey_7, and a name built for 4, 5 or 6 resolves to 0.
     */
    public static final int umeng_xp_shape_gradient_grey_0=0x7f02056c;
    public static final int umeng_xp_shape_gradient_grey_1=0x7f02056d;
    public static final int umeng_xp_shape_gradient_grey_2=0x7f02056e;
    public static final int umeng_xp_shape_gradient_grey_3=0x7f02056f;
    public static final int umeng_xp_shape_gradient_grey_7=0x7f020570;
    public static final int umeng_xp_zhanwei=0x7f020571;
    public static final int unfollow_button=0x7f020572;
    public static final int unfollow_normal=0x7f020573;
    public static final int unheart=0x7f020574;
    public static final int user_icon_bg=0x7f020575;
    public static final int user_info_female=0x7f020576;
    public static final int user_info_male=0x7f020577;
    public static final int vertical_separation_line=0x7f020578;
    public static final int vertical_separation_line_repeat=0x7f020579;
    /**
     * The four voice frames are numbered 1 to 4 at 0x57a..0x57d, so frame n is 0x57a + (n - 1).
     * voice_button at 0x57e follows, so n = 5 would return that id instead of a frame.
     */
    public static final int voice1=0x7f02057a;
    public static final int voice2=0x7f02057b;
    public static final int voice3=0x7f02057c;
    public static final int voice4=0x7f02057d;
    public static final int voice_button=0x7f02057e;
    public static final int voice_button_nor=0x7f02057f;
    public static final int voice_button_sel=0x7f020580;
    public static final int voice_notif=0x7f020581;
    public static final int voice_play_button=0x7f020582;
    public static final int voice_play_normal=0x7f020583;
    public static final int voice_play_select=0x7f020584;
    /**
     * This entry has only the _small ending, with no bare, _disable or other forms. Code that
     * looks for a full family under this stem finds just this one id.
     */
    public static final int weibo_small=0x7f020585;
    public static final int weibob_org=0x7f020586;
    public static final int weiboc_org=0x7f020587;
    public static final int weiboe_org=0x7f020588;
    public static final int weiboi_org=0x7f020589;
    public static final int weibom_org=0x7f02058a;
    public static final int weiboo_org=0x7f02058b;
    public static final int weiboupdater_del=0x7f02058c;
    public static final int weibow_org=0x7f02058d;
    public static final int weijin_org=0x7f02058e;
    public static final int wind_org=0x7f02058f;
    public static final int wq_org=0x7f020590;
    public static final int ws_org=0x7f020591;
    public static final int x_org=0x7f020592;
    public static final int ye_org=0x7f020593;
    public static final int yhh_org=0x7f020594;
    public static final int yuanfen=0x7f020595;
    public static final int yw_org=0x7f020596;
    public static final int z2_org=0x7f020597;
    public static final int zgl_org=0x7f020598;
    public static final int zhh_org=0x7f020599;
    /**
     * This is the last and highest entry, 0x59a. Since the ids from 0x000 to 0x59a are consecutive
     * with none repeated, the class holds 0x59b = 1435 drawable ids.
     */
    public static final int zxc_org=0x7f02059a;
}
