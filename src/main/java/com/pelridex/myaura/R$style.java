/*
 * Maps each style and theme name used by the app to the int resource ID that Android's resource
 * APIs expect, such as the style argument of Context.setTheme or of a Dialog constructor. Every
 * value follows Android's packed ID layout: the top byte is the package (0x7f in every entry
 * here), the next byte is the type slot shared by every style in this table (0x0e in every entry),
 * and the low 16 bits are the entry index within that type. The class holds only static final
 * constants, with no methods and no mutable state, so nothing here depends on call order. The
 * order of the declarations does not follow the numeric values, so adjacent lines can be far apart
 * in entry index.
 */
package com.pelridex.myaura;

/**
 * Each field is a static final int with a constant initializer, so Java inlines the value into
 * every class that reads it at compile time. If a value here changes, any class compiled against
 * the old value keeps the old number until it is recompiled, and it may then point at a different
 * style or at none.
 */
public final class R$style {
    /**
     * Worked decode of this ID: (0x7f0e0145 >>> 24) & 0xff gives 0x7f for the package, (0x7f0e0145
     * >>> 16) & 0xff gives 0x0e for the style type, and 0x7f0e0145 & 0xffff gives 0x145, which is
     * entry 325. As a Java int the value is 2131623936 + 325 = 2131624261. It stays positive
     * because the top bit of 0x7f is clear.
     */
    public static final int AlertDialogCustom = 0x7f0e0145;
    /**
     * Entry index 0x154, decimal 340. Another constant with the same name and a different value
     * would make any code that applies this theme pick up a different style table entry with no
     * error. A resource lookup fails only when the index is past the entries the table holds.
     */
    public static final int AppTheme = 0x7f0e0154;
    /**
     * This bare Holo entry is index 0x68 (104), while the next line, Holo_AlertDialog, is 0x59
     * (89). That shows the fields are listed by name rather than by value, so the next free index
     * cannot be found by reading the last line of a group.
     */
    public static final int Holo = 0x7f0e0068;
    public static final int Holo_AlertDialog = 0x7f0e0059;
    public static final int Holo_AlertDialog_Light = 0x7f0e005a;
    public static final int Holo_Animation = 0x7f0e0069;
    public static final int Holo_Animation_Dialog = 0x7f0e005b;
    public static final int Holo_Animation_DropDownDown = 0x7f0e006a;
    public static final int Holo_Animation_DropDownUp = 0x7f0e006b;
    public static final int Holo_Animation_PopupWindow = 0x7f0e006c;
    public static final int Holo_AutoCompleteTextView = 0x7f0e006d;
    public static final int Holo_AutoCompleteTextView_Light = 0x7f0e006e;
    /**
     * The three Holo_Base_Theme entries sit at indices 0xd0 to 0xd2 (208 to 210), directly before
     * Holo_Theme at 0xd3 (211), even though their declarations are far apart here. An ID is only a
     * table index, so which style inherits from which is not shown by these numbers.
     */
    public static final int Holo_Base_Theme = 0x7f0e00d0;
    public static final int Holo_Base_Theme_Light = 0x7f0e00d1;
    public static final int Holo_Base_Theme_Light_DarkActionBar = 0x7f0e00d2;
    public static final int Holo_Button = 0x7f0e006f;
    public static final int Holo_ButtonBar = 0x7f0e0079;
    public static final int Holo_ButtonBar_AlertDialog = 0x7f0e007a;
    public static final int Holo_Button_Borderless = 0x7f0e0070;
    public static final int Holo_Button_Borderless_Light = 0x7f0e0071;
    public static final int Holo_Button_Borderless_Small = 0x7f0e0072;
    public static final int Holo_Button_Borderless_Small_Light = 0x7f0e0073;
    public static final int Holo_Button_Light = 0x7f0e0074;
    public static final int Holo_Button_Small = 0x7f0e0075;
    public static final int Holo_Button_Small_Light = 0x7f0e0076;
    public static final int Holo_Button_Toggle = 0x7f0e0077;
    public static final int Holo_Button_Toggle_Light = 0x7f0e0078;
    public static final int Holo_CalendarView = 0x7f0e007b;
    public static final int Holo_CalendarView_Light = 0x7f0e007c;
    public static final int Holo_CompoundButton = 0x7f0e007d;
    public static final int Holo_CompoundButton_CheckBox = 0x7f0e007e;
    public static final int Holo_CompoundButton_CheckBox_Light = 0x7f0e007f;
    public static final int Holo_CompoundButton_RadioButton = 0x7f0e0080;
    public static final int Holo_CompoundButton_RadioButton_Light = 0x7f0e0081;
    public static final int Holo_DatePicker = 0x7f0e0082;
    public static final int Holo_DialogWindowTitle = 0x7f0e005c;
    public static final int Holo_DialogWindowTitle_Light = 0x7f0e005d;
    public static final int Holo_DropDownItem = 0x7f0e0083;
    public static final int Holo_EditText = 0x7f0e0084;
    public static final int Holo_EditText_Light = 0x7f0e0085;
    public static final int Holo_EditText_NumberPickerInputText = 0x7f0e0086;
    public static final int Holo_ExpandableListView = 0x7f0e0087;
    public static final int Holo_ExpandableListView_Light = 0x7f0e0088;
    public static final int Holo_GridView = 0x7f0e0089;
    public static final int Holo_ImageButton = 0x7f0e008a;
    public static final int Holo_ImageButton_Light = 0x7f0e008b;
    /**
     * The two Holo_Internal_Preference entries are 0x104 and 0x105 (260 and 261). These follow
     * straight after the last of the Holo_Preference group below, whose run ends at
     * Holo_PreferenceTwoState, 0x103 (259).
     */
    public static final int Holo_Internal_Preference = 0x7f0e0104;
    public static final int Holo_Internal_Preference_Light = 0x7f0e0105;
    public static final int Holo_ListPopupWindow = 0x7f0e008c;
    public static final int Holo_ListPopupWindow_Light = 0x7f0e008d;
    public static final int Holo_ListView = 0x7f0e008e;
    public static final int Holo_ListView_DropDown = 0x7f0e008f;
    public static final int Holo_ListView_DropDown_Light = 0x7f0e0090;
    public static final int Holo_ListView_Light = 0x7f0e0091;
    public static final int Holo_NumberPicker = 0x7f0e0092;
    public static final int Holo_PopupWindow = 0x7f0e0093;
    public static final int Holo_PopupWindow_Light = 0x7f0e0094;
    /**
     * From this line through Holo_PreferenceTwoState the indices run without gaps from 0xf1 to
     * 0x103, decimal 241 to 259, which is 19 lines for 19 values. In this block the declaration
     * order and the numeric order happen to agree, unlike most of the class.
     */
    public static final int Holo_Preference = 0x7f0e00f1;
    public static final int Holo_PreferenceCategory = 0x7f0e00f2;
    public static final int Holo_PreferenceCheckBox = 0x7f0e00f3;
    public static final int Holo_PreferenceDate = 0x7f0e00f4;
    public static final int Holo_PreferenceDialog = 0x7f0e00f5;
    public static final int Holo_PreferenceDialog_EditTextPreference = 0x7f0e00f6;
    public static final int Holo_PreferenceDialog_NumberPickerPreference = 0x7f0e00f7;
    public static final int Holo_PreferenceDialog_SeekBarDialogPreference = 0x7f0e00f8;
    public static final int Holo_PreferenceDialog_YesNoPreference = 0x7f0e00f9;
    public static final int Holo_PreferenceFragment = 0x7f0e00fa;
    public static final int Holo_PreferenceFrameLayout = 0x7f0e00fb;
    public static final int Holo_PreferenceInformation = 0x7f0e00fc;
    public static final int Holo_PreferencePanel = 0x7f0e00fd;
    public static final int Holo_PreferenceRingtone = 0x7f0e00fe;
    public static final int Holo_PreferenceScreen = 0x7f0e00ff;
    public static final int Holo_PreferenceSeekBar = 0x7f0e0100;
    public static final int Holo_PreferenceSwitch = 0x7f0e0101;
    public static final int Holo_PreferenceTime = 0x7f0e0102;
    public static final int Holo_PreferenceTwoState = 0x7f0e0103;
    /**
     * The progress bar, rating bar and seek bar entries occupy 0x95 to 0xa1 (149 to 161). Each one
     * is a separate style ID, so a widget that wants the light variant must be given the _Light
     * constant itself. Nothing in this class derives one ID from another.
     */
    public static final int Holo_ProgressBar = 0x7f0e0095;
    public static final int Holo_ProgressBar_Horizontal = 0x7f0e0096;
    public static final int Holo_ProgressBar_Horizontal_Light = 0x7f0e0097;
    public static final int Holo_ProgressBar_Large = 0x7f0e0098;
    public static final int Holo_ProgressBar_Small = 0x7f0e0099;
    public static final int Holo_RatingBar = 0x7f0e009a;
    public static final int Holo_RatingBar_Indicator = 0x7f0e009b;
    public static final int Holo_RatingBar_Indicator_Light = 0x7f0e009c;
    public static final int Holo_RatingBar_Light = 0x7f0e009d;
    public static final int Holo_RatingBar_Small = 0x7f0e009e;
    public static final int Holo_RatingBar_Small_Light = 0x7f0e009f;
    public static final int Holo_SeekBar = 0x7f0e00a0;
    public static final int Holo_SeekBar_Light = 0x7f0e00a1;
    public static final int Holo_SegmentedButton = 0x7f0e00a2;
    public static final int Holo_SegmentedButton_Light = 0x7f0e00a3;
    public static final int Holo_Spinner = 0x7f0e00a4;
    public static final int Holo_Spinner_Light = 0x7f0e00a5;
    public static final int Holo_Switch = 0x7f0e00a6;
    public static final int Holo_Switch_Light = 0x7f0e00a7;
    public static final int Holo_Switch_Light_Old = 0x7f0e00a8;
    public static final int Holo_Switch_Old = 0x7f0e00a9;
    public static final int Holo_Switch_TextAppearance = 0x7f0e00aa;
    public static final int Holo_Switch_TextAppearance_Light = 0x7f0e00ab;
    /**
     * Holo_TextAppearance is 0xb4 (180), but the two DialogWindowTitle text appearances listed
     * just after it are 0x5e and 0x5f (94 and 95). They share their index range with the dialog
     * themes, not with the other text appearances, which run on from 0xb5.
     */
    public static final int Holo_TextAppearance = 0x7f0e00b4;
    public static final int Holo_TextAppearance_CalendarView_WeekDayView = 0x7f0e00b5;
    public static final int Holo_TextAppearance_DialogWindowTitle = 0x7f0e005e;
    public static final int Holo_TextAppearance_DialogWindowTitle_Light = 0x7f0e005f;
    public static final int Holo_TextAppearance_DropDownItem = 0x7f0e00b6;
    public static final int Holo_TextAppearance_Inverse = 0x7f0e00b7;
    public static final int Holo_TextAppearance_Inverse_Light = 0x7f0e00b8;
    public static final int Holo_TextAppearance_Large = 0x7f0e00b9;
    public static final int Holo_TextAppearance_Large_Inverse = 0x7f0e00ba;
    public static final int Holo_TextAppearance_Large_Inverse_Light = 0x7f0e00bb;
    public static final int Holo_TextAppearance_Large_Light = 0x7f0e00bc;
    public static final int Holo_TextAppearance_Light = 0x7f0e00bd;
    public static final int Holo_TextAppearance_Medium = 0x7f0e00be;
    public static final int Holo_TextAppearance_Medium_Inverse = 0x7f0e00bf;
    public static final int Holo_TextAppearance_Medium_Inverse_Light = 0x7f0e00c0;
    public static final int Holo_TextAppearance_Medium_Light = 0x7f0e00c1;
    public static final int Holo_TextAppearance_PopupMenu = 0x7f0e00c2;
    public static final int Holo_TextAppearance_PopupMenu_Large = 0x7f0e00c3;
    public static final int Holo_TextAppearance_PopupMenu_Light = 0x7f0e00c4;
    public static final int Holo_TextAppearance_PopupMenu_Light_Large = 0x7f0e00c5;
    public static final int Holo_TextAppearance_PopupMenu_Light_Small = 0x7f0e00c6;
    public static final int Holo_TextAppearance_PopupMenu_Small = 0x7f0e00c7;
    public static final int Holo_TextAppearance_Small = 0x7f0e00c8;
    public static final int Holo_TextAppearance_Small_Inverse = 0x7f0e00c9;
    public static final int Holo_TextAppearance_Small_Inverse_Light = 0x7f0e00ca;
    public static final int Holo_TextAppearance_Small_Light = 0x7f0e00cb;
    public static final int Holo_TextAppearance_TextView = 0x7f0e00cc;
    public static final int Holo_TextAppearance_TextView_SpinnerItem = 0x7f0e00cd;
    public static final int Holo_TextAppearance_TextView_SpinnerItem_Light = 0x7f0e00ce;
    public static final int Holo_TextAppearance_Widget_IconMenu_Item = 0x7f0e00cf;
    public static final int Holo_TextView = 0x7f0e00ac;
    public static final int Holo_TextView_ListSeparator = 0x7f0e00ad;
    public static final int Holo_TextView_ListSeparator_Light = 0x7f0e00ae;
    public static final int Holo_TextView_SpinnerItem = 0x7f0e00af;
    public static final int Holo_TextView_SpinnerItem_DropDown = 0x7f0e00b0;
    public static final int Holo_TextView_SpinnerItem_DropDown_Light = 0x7f0e00b1;
    public static final int Holo_TextView_SpinnerItem_Light = 0x7f0e00b2;
    /**
     * Holo_Theme is 0xd3 (211), and the non-dialog Holo_Theme variants continue up to
     * Holo_Theme_Wallpaper at 0xf0 (240). The Holo_Theme_Dialog group instead lies at 0x60 to 0x67
     * (96 to 103), so a name prefix alone does not tell where an entry's index falls.
     */
    public static final int Holo_Theme = 0x7f0e00d3;
    public static final int Holo_Theme_Dialog = 0x7f0e0060;
    public static final int Holo_Theme_DialogWhenLarge = 0x7f0e00d4;
    public static final int Holo_Theme_DialogWhenLarge_Light = 0x7f0e00d5;
    public static final int Holo_Theme_DialogWhenLarge_Light_DarkActionBar = 0x7f0e00d6;
    public static final int Holo_Theme_DialogWhenLarge_Light_DarkActionBar_NoActionBar = 0x7f0e00d7;
    public static final int Holo_Theme_DialogWhenLarge_Light_NoActionBar = 0x7f0e00d8;
    public static final int Holo_Theme_DialogWhenLarge_NoActionBar = 0x7f0e00d9;
    /**
     * Holo_Theme_Dialog_Alert (0x61) and Holo_Theme_Dialog_Alert_Light (0x62) are distinct IDs.
     * Code that picks between a dark and a light dialog has to pass one constant or the other; no
     * flag in this class switches between them.
     */
    public static final int Holo_Theme_Dialog_Alert = 0x7f0e0061;
    public static final int Holo_Theme_Dialog_Alert_Light = 0x7f0e0062;
    public static final int Holo_Theme_Dialog_FixedSize = 0x7f0e0063;
    public static final int Holo_Theme_Dialog_Light = 0x7f0e0064;
    public static final int Holo_Theme_Dialog_Light_FixedSize = 0x7f0e0065;
    public static final int Holo_Theme_Dialog_Light_NoFrame = 0x7f0e0066;
    public static final int Holo_Theme_Dialog_NoFrame = 0x7f0e0067;
    public static final int Holo_Theme_Fullscreen = 0x7f0e00da;
    public static final int Holo_Theme_Fullscreen_Wallpaper = 0x7f0e00db;
    public static final int Holo_Theme_Light = 0x7f0e00dc;
    public static final int Holo_Theme_Light_DarkActionBar = 0x7f0e00dd;
    public static final int Holo_Theme_Light_DarkActionBar_Fullscreen = 0x7f0e00de;
    public static final int Holo_Theme_Light_DarkActionBar_Fullscreen_Wallpaper = 0x7f0e00df;
    public static final int Holo_Theme_Light_DarkActionBar_NoActionBar = 0x7f0e00e0;
    public static final int Holo_Theme_Light_DarkActionBar_NoActionBar_Fullscreen = 0x7f0e00e1;
    public static final int Holo_Theme_Light_DarkActionBar_NoActionBar_Fullscreen_Wallpaper = 0x7f0e00e2;
    public static final int Holo_Theme_Light_DarkActionBar_NoActionBar_Wallpaper = 0x7f0e00e3;
    public static final int Holo_Theme_Light_DarkActionBar_Wallpaper = 0x7f0e00e4;
    public static final int Holo_Theme_Light_Fullscreen = 0x7f0e00e5;
    public static final int Holo_Theme_Light_Fullscreen_Wallpaper = 0x7f0e00e6;
    public static final int Holo_Theme_Light_NoActionBar = 0x7f0e00e7;
    public static final int Holo_Theme_Light_NoActionBar_Fullscreen = 0x7f0e00e8;
    public static final int Holo_Theme_Light_NoActionBar_Fullscreen_Wallpaper = 0x7f0e00e9;
    public static final int Holo_Theme_Light_NoActionBar_Wallpaper = 0x7f0e00ea;
    public static final int Holo_Theme_Light_Wallpaper = 0x7f0e00eb;
    public static final int Holo_Theme_NoActionBar = 0x7f0e00ec;
    public static final int Holo_Theme_NoActionBar_Fullscreen = 0x7f0e00ed;
    public static final int Holo_Theme_NoActionBar_Fullscreen_Wallpaper = 0x7f0e00ee;
    public static final int Holo_Theme_NoActionBar_Wallpaper = 0x7f0e00ef;
    public static final int Holo_Theme_Wallpaper = 0x7f0e00f0;
    public static final int Holo_TimePicker = 0x7f0e00b3;
    /**
     * MyDialog is 0x148 (328) and MySpinner is 0x14f (335). Together with AlertDialogCustom and
     * AppTheme above, they fall in the upper index range, 0x133 to 0x15f, where most of the
     * app-named entries in this class sit.
     */
    public static final int MyDialog = 0x7f0e0148;
    public static final int MySpinner = 0x7f0e014f;
    /**
     * Field names here keep the three underscores exactly as written, and callers must use the
     * same spelling to compile. Sherlock___TextAppearance_Small is 0x46 (70), while
     * TextAppearance_Sherlock_Small is 0x47 (71): two separate entries, not aliases of each other.
     */
    public static final int Sherlock___TextAppearance_Small = 0x7f0e0046;
    public static final int Sherlock___Theme = 0x7f0e0051;
    public static final int Sherlock___Theme_DarkActionBar = 0x7f0e0053;
    public static final int Sherlock___Theme_Light = 0x7f0e0052;
    /**
     * The Sherlock___Widget entries use low indices: ActionBar is 0x01 (1) and
     * SearchAutoCompleteTextView is 0x33 (51). They share that range with the Widget_Sherlock
     * group further down instead of sitting next to the other entries that start with Sherlock___.
     */
    public static final int Sherlock___Widget_ActionBar = 0x7f0e0001;
    public static final int Sherlock___Widget_ActionMode = 0x7f0e0016;
    public static final int Sherlock___Widget_ActivityChooserView = 0x7f0e001e;
    public static final int Sherlock___Widget_Holo_DropDownItem = 0x7f0e0029;
    public static final int Sherlock___Widget_Holo_ListView = 0x7f0e0026;
    public static final int Sherlock___Widget_Holo_Spinner = 0x7f0e0023;
    public static final int Sherlock___Widget_SearchAutoCompleteTextView = 0x7f0e0033;
    /**
     * Style_Scrollable is 0x137 (311). TextAppearance on the next line is 0x14e (334), a different
     * entry from Holo_TextAppearance at 0xb4 and from TextAppearance_Sherlock at 0x4a. Passing the
     * wrong one of these look-alike names compiles without complaint but applies a different
     * style.
     */
    public static final int Style_Scrollable = 0x7f0e0137;
    public static final int TextAppearance = 0x7f0e014e;
    public static final int TextAppearance_Sherlock = 0x7f0e004a;
    public static final int TextAppearance_Sherlock_Light_SearchResult = 0x7f0e004e;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Subtitle = 0x7f0e0050;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Title = 0x7f0e004f;
    public static final int TextAppearance_Sherlock_Light_Small = 0x7f0e0048;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 0x7f0e0041;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 0x7f0e0043;
    public static final int TextAppearance_Sherlock_SearchResult = 0x7f0e004b;
    public static final int TextAppearance_Sherlock_SearchResult_Subtitle = 0x7f0e004d;
    public static final int TextAppearance_Sherlock_SearchResult_Title = 0x7f0e004c;
    public static final int TextAppearance_Sherlock_Small = 0x7f0e0047;
    /**
     * The ActionBar and ActionMode title and subtitle text appearances run from 0x36 to 0x3e (54
     * to 62). Each _Inverse entry sits directly after its plain entry, for example ActionBar_Title
     * at 0x37 and ActionBar_Title_Inverse at 0x38.
     */
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 0x7f0e0036;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 0x7f0e0039;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 0x7f0e003a;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 0x7f0e0037;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 0x7f0e0038;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 0x7f0e003d;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 0x7f0e003e;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 0x7f0e003b;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 0x7f0e003c;
    public static final int TextAppearance_Sherlock_Widget_DropDownHint = 0x7f0e0049;
    public static final int TextAppearance_Sherlock_Widget_DropDownItem = 0x7f0e0045;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu = 0x7f0e003f;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 0x7f0e0040;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 0x7f0e0042;
    public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 0x7f0e0044;
    public static final int TextViewStyleTabMainNav = 0x7f0e0133;
    /**
     * The five Theme_Sherlock entries span 0x54 to 0x58 (84 to 88). Theme_Sherlock_NoActionBar
     * (0x57) has a lower index than Theme_Sherlock_Light_NoActionBar (0x58), although it is
     * declared after it.
     */
    public static final int Theme_Sherlock = 0x7f0e0054;
    public static final int Theme_Sherlock_Light = 0x7f0e0055;
    public static final int Theme_Sherlock_Light_DarkActionBar = 0x7f0e0056;
    public static final int Theme_Sherlock_Light_NoActionBar = 0x7f0e0058;
    public static final int Theme_Sherlock_NoActionBar = 0x7f0e0057;
    /**
     * Theme_splash is 0x151 (337) and Transparent is 0x157 (343). An Activity given one of these
     * themes reads it through the same ID, so a theme that is renamed in resources but not here
     * leaves code referencing a constant whose name no longer matches the resource.
     */
    public static final int Theme_splash = 0x7f0e0151;
    public static final int Transparent = 0x7f0e0157;
    /**
     * Widget has entry index 0x0000, so its full ID is 0x7f0e0000, which is 2131623936. That is
     * still a valid nonzero resource ID, because the package and type bytes are set. Android APIs
     * treat an ID of 0 as no resource, but that case cannot arise for any value in this class.
     */
    public static final int Widget = 0x7f0e0000;
    public static final int Widget_GifMoviewView = 0x7f0e0150;
    /**
     * The Widget_Sherlock ActionBar group runs from 0x02 (2) to 0x0f (15), and the ActionButton
     * entries take 0x10 to 0x15. Within these runs each Light entry has its own index, for example
     * ActionButton at 0x10 and Light_ActionButton at 0x11.
     */
    public static final int Widget_Sherlock_ActionBar = 0x7f0e0002;
    public static final int Widget_Sherlock_ActionBar_Solid = 0x7f0e0003;
    public static final int Widget_Sherlock_ActionBar_TabBar = 0x7f0e000a;
    public static final int Widget_Sherlock_ActionBar_TabText = 0x7f0e000d;
    public static final int Widget_Sherlock_ActionBar_TabView = 0x7f0e0007;
    public static final int Widget_Sherlock_ActionButton = 0x7f0e0010;
    public static final int Widget_Sherlock_ActionButton_CloseMode = 0x7f0e0012;
    public static final int Widget_Sherlock_ActionButton_Overflow = 0x7f0e0014;
    public static final int Widget_Sherlock_ActionMode = 0x7f0e0017;
    public static final int Widget_Sherlock_ActivityChooserView = 0x7f0e001f;
    public static final int Widget_Sherlock_Button_Small = 0x7f0e0021;
    public static final int Widget_Sherlock_DropDownItem_Spinner = 0x7f0e002a;
    public static final int Widget_Sherlock_Light_ActionBar = 0x7f0e0004;
    public static final int Widget_Sherlock_Light_ActionBar_Solid = 0x7f0e0005;
    public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 0x7f0e0006;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar = 0x7f0e000b;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 0x7f0e000c;
    public static final int Widget_Sherlock_Light_ActionBar_TabText = 0x7f0e000e;
    public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 0x7f0e000f;
    public static final int Widget_Sherlock_Light_ActionBar_TabView = 0x7f0e0008;
    public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 0x7f0e0009;
    public static final int Widget_Sherlock_Light_ActionButton = 0x7f0e0011;
    public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 0x7f0e0013;
    public static final int Widget_Sherlock_Light_ActionButton_Overflow = 0x7f0e0015;
    public static final int Widget_Sherlock_Light_ActionMode = 0x7f0e0018;
    public static final int Widget_Sherlock_Light_ActionMode_Inverse = 0x7f0e0019;
    public static final int Widget_Sherlock_Light_ActivityChooserView = 0x7f0e0020;
    public static final int Widget_Sherlock_Light_Button_Small = 0x7f0e0022;
    public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 0x7f0e002b;
    public static final int Widget_Sherlock_Light_ListPopupWindow = 0x7f0e001b;
    public static final int Widget_Sherlock_Light_ListView_DropDown = 0x7f0e0028;
    public static final int Widget_Sherlock_Light_PopupMenu = 0x7f0e001d;
    public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 0x7f0e002d;
    public static final int Widget_Sherlock_Light_ProgressBar = 0x7f0e002f;
    public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 0x7f0e0031;
    public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView = 0x7f0e0035;
    public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 0x7f0e0025;
    public static final int Widget_Sherlock_ListPopupWindow = 0x7f0e001a;
    public static final int Widget_Sherlock_ListView_DropDown = 0x7f0e0027;
    public static final int Widget_Sherlock_PopupMenu = 0x7f0e001c;
    public static final int Widget_Sherlock_PopupWindow_ActionMode = 0x7f0e002c;
    public static final int Widget_Sherlock_ProgressBar = 0x7f0e002e;
    public static final int Widget_Sherlock_ProgressBar_Horizontal = 0x7f0e0030;
    public static final int Widget_Sherlock_SearchAutoCompleteTextView = 0x7f0e0034;
    public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 0x7f0e0024;
    public static final int Widget_Sherlock_TextView_SpinnerItem = 0x7f0e0032;
    /**
     * From here on the names are lowercase and come after every uppercase name. Their indices lie
     * between 0x106 (262, default_layout_style) and 0x15f (351). For example, chat_content is
     * 0x140 (320) and chat_time is 0x142 (322).
     */
    public static final int chat_content = 0x7f0e0140;
    public static final int chat_loadmore = 0x7f0e0141;
    public static final int chat_portrait_mask = 0x7f0e013e;
    public static final int chat_time = 0x7f0e0142;
    public static final int create_btn_bg = 0x7f0e0144;
    public static final int default_layout_style = 0x7f0e0106;
    public static final int dialog = 0x7f0e0152;
    public static final int font15_textview_normal_style = 0x7f0e0108;
    public static final int font16_textview_strong_style = 0x7f0e0107;
    public static final int font19_textview_grey_style = 0x7f0e0109;
    public static final int guide_dialog = 0x7f0e0146;
    public static final int menu_item = 0x7f0e0135;
    public static final int menu_item_head = 0x7f0e0134;
    public static final int menu_selected_btn = 0x7f0e0138;
    public static final int menu_text = 0x7f0e0136;
    /**
     * myRatingBar (0x155) and myRatingBarSmall (0x156) are entries separate from the
     * Holo_RatingBar group at 0x9a to 0x9f. A rating bar that takes one of these gets only that
     * style's attributes, as resolved from its entry.
     */
    public static final int myRatingBar = 0x7f0e0155;
    public static final int myRatingBarSmall = 0x7f0e0156;
    public static final int my_progress_dialog = 0x7f0e0149;
    public static final int my_toggle_button_style = 0x7f0e0147;
    public static final int normalText = 0x7f0e013b;
    public static final int normalText_Big = 0x7f0e013c;
    public static final int normalText_span = 0x7f0e013d;
    public static final int small_portrait = 0x7f0e0143;
    public static final int switch_light = 0x7f0e014d;
    public static final int switch_title = 0x7f0e014b;
    public static final int switch_title_TextAppearance = 0x7f0e014c;
    /**
     * In the text_style_font series the number in each name does not predict the index. For
     * example, font10_deep_grey is 0x121 (289), font12_white_bold is 0x10a (266) and
     * font21_black_bold is 0x10d (269), so the values have to be read line by line.
     */
    public static final int text_style_font10_deep_grey = 0x7f0e0121;
    public static final int text_style_font10_grey = 0x7f0e0124;
    public static final int text_style_font10_white = 0x7f0e012c;
    public static final int text_style_font10_white_bold = 0x7f0e012d;
    public static final int text_style_font11_white = 0x7f0e012b;
    public static final int text_style_font12_black_bold = 0x7f0e0114;
    public static final int text_style_font12_black_bold_from_android = 0x7f0e0115;
    public static final int text_style_font12_grey = 0x7f0e0122;
    public static final int text_style_font12_slight_green = 0x7f0e012f;
    public static final int text_style_font12_white = 0x7f0e012a;
    public static final int text_style_font12_white_bold = 0x7f0e010a;
    public static final int text_style_font13_black = 0x7f0e011b;
    public static final int text_style_font13_deep_grey = 0x7f0e0120;
    public static final int text_style_font13_grey = 0x7f0e0123;
    public static final int text_style_font14_black = 0x7f0e0119;
    public static final int text_style_font14_black_bold = 0x7f0e011a;
    public static final int text_style_font14_deep_grey = 0x7f0e011f;
    public static final int text_style_font14_ref_grey = 0x7f0e0131;
    public static final int text_style_font14_slight_blue = 0x7f0e0130;
    public static final int text_style_font14_white = 0x7f0e0129;
    public static final int text_style_font15_black = 0x7f0e0118;
    public static final int text_style_font15_black_bold = 0x7f0e0116;
    public static final int text_style_font15_deep_blue_bold = 0x7f0e012e;
    public static final int text_style_font15_deep_grey = 0x7f0e011e;
    public static final int text_style_font15_deep_grey_bold = 0x7f0e011d;
    public static final int text_style_font15_grey = 0x7f0e0125;
    public static final int text_style_font15_ref_grey = 0x7f0e0132;
    public static final int text_style_font15_white = 0x7f0e010b;
    public static final int text_style_font16_black_bold = 0x7f0e0117;
    public static final int text_style_font16_deep_grey = 0x7f0e010c;
    public static final int text_style_font17_black_bold = 0x7f0e0113;
    public static final int text_style_font17_white = 0x7f0e0128;
    public static final int text_style_font18_black_bold = 0x7f0e0112;
    public static final int text_style_font18_bold_white = 0x7f0e0127;
    public static final int text_style_font18_deep_grey_bold = 0x7f0e011c;
    public static final int text_style_font18_white = 0x7f0e010f;
    public static final int text_style_font18_white_bold = 0x7f0e010e;
    public static final int text_style_font20_black_bold = 0x7f0e0111;
    public static final int text_style_font20_white = 0x7f0e0126;
    public static final int text_style_font21_black_bold = 0x7f0e010d;
    /**
     * The spelling write_bold is the field name as it stands, and it is 0x110 (272). Code must use
     * this exact identifier, because a corrected spelling would not compile against this class.
     */
    public static final int text_style_font24_write_bold = 0x7f0e0110;
    public static final int treeViewListStyle = 0x7f0e014a;
    public static final int tweet_detail_dialog = 0x7f0e0153;
    /**
     * At 0x15f (351), this is the highest entry index in the class, and the lowest is Widget at
     * 0x0000. The eight entries from 0x158 to 0x15f are declared in name order: the dialog names
     * come before the download_but, grad_but and more_but names, so their values jump about.
     */
    public static final int umeng_xp_dialog_animations = 0x7f0e015f;
    public static final int umeng_xp_dialog_but = 0x7f0e015b;
    public static final int umeng_xp_dialog_cancel = 0x7f0e015d;
    public static final int umeng_xp_dialog_download = 0x7f0e015c;
    public static final int umeng_xp_dialog_download_window = 0x7f0e015e;
    public static final int umeng_xp_download_but = 0x7f0e0159;
    public static final int umeng_xp_grad_but = 0x7f0e0158;
    public static final int umeng_xp_more_but = 0x7f0e015a;
    /**
     * The userinfo entries are 0x139, 0x13a and 0x13f (313, 314 and 319), close to the menu
     * entries at 0x134 to 0x138.
     */
    public static final int userinfo_panel_textview_count = 0x7f0e0139;
    public static final int userinfo_panel_textview_title = 0x7f0e013a;
    public static final int userinfo_square_cell = 0x7f0e013f;
}
