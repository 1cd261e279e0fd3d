/*
 * Holds string resource ids as int constants. Each id packs the app package byte 0x7f, a type byte
 * that is 0x07 for every string here, and an entry index in the low 16 bits, so 0x7f070015 is
 * entry 0x15, which is 21. Constants are listed by name while the index follows the resource
 * table, and the two orders agree except for status_bar_notification_info_overflow.
 */
package com.cyridex.ime.game;

/**
 * String resource ids.
 */
public final class StringRes { 
	/**
	 * Each value must equal the id that the resource table gives the string of the same name. A
	 * wrong value makes lookups such as Toast.makeText fail or show another string. These are
	 * compile-time constants, so Java copies them into each class that reads them, and changing
	 * one means recompiling those callers too.
	 */
	public static final int abc_action_bar_home_description = 0x7f070000;
	/**
	 * Entries 0x00 through 0x12 are the nineteen abc_ strings, numbered in name order.
	 */
	public static final int abc_action_bar_home_description_format = 0x7f070001;
	public static final int abc_action_bar_home_subtitle_description_format = 0x7f070002;
	public static final int abc_action_bar_up_description = 0x7f070003;
	public static final int abc_action_menu_overflow_description = 0x7f070004;
	public static final int abc_action_mode_done = 0x7f070005;
	public static final int abc_activity_chooser_view_see_all = 0x7f070006;
	public static final int abc_activitychooserview_choose_application = 0x7f070007;
	public static final int abc_capital_off = 0x7f070008;
	public static final int abc_capital_on = 0x7f070009;
	public static final int abc_search_hint = 0x7f07000a;
	public static final int abc_searchview_description_clear = 0x7f07000b;
	public static final int abc_searchview_description_query = 0x7f07000c;
	public static final int abc_searchview_description_search = 0x7f07000d;
	public static final int abc_searchview_description_submit = 0x7f07000e;
	public static final int abc_searchview_description_voice = 0x7f07000f;
	public static final int abc_shareactionprovider_share_with = 0x7f070010;
	public static final int abc_shareactionprovider_share_with_application = 0x7f070011;
	public static final int abc_toolbar_collapse_description = 0x7f070012;
	/**
	 * Ids do not follow name order: the slot after abc_toolbar_collapse_description (0x7f070012)
	 * is 0x7f070013, held by status_bar_notification_info_overflow, so app_id starts at
	 * 0x7f070014.
	 */
	public static final int app_id = 0x7f070014;
	public static final int app_name = 0x7f070015;
	/**
	 * The bdp_update_ group runs from 0x16 to 0x28, nineteen strings, with app_id and app_name at
	 * 0x14 and 0x15 just before it.
	 */
	public static final int bdp_update_action_download = 0x7f070016;
	public static final int bdp_update_action_install = 0x7f070017;
	public static final int bdp_update_as_action_cancel = 0x7f070018;
	public static final int bdp_update_as_action_install = 0x7f070019;
	public static final int bdp_update_as_download_complete = 0x7f07001a;
	public static final int bdp_update_as_install_tip = 0x7f07001b;
	public static final int bdp_update_as_notify_tip = 0x7f07001c;
	public static final int bdp_update_as_notify_title = 0x7f07001d;
	public static final int bdp_update_download_complete = 0x7f07001e;
	public static final int bdp_update_download_main_tip = 0x7f07001f;
	public static final int bdp_update_ignore = 0x7f070020;
	public static final int bdp_update_install_main_tip = 0x7f070021;
	public static final int bdp_update_minor_tip = 0x7f070022;
	public static final int bdp_update_new_download = 0x7f070023;
	public static final int bdp_update_not_now = 0x7f070024;
	public static final int bdp_update_request_net_error = 0x7f070025;
	public static final int bdp_update_title_as = 0x7f070026;
	public static final int bdp_update_title_download = 0x7f070027;
	public static final int bdp_update_title_install = 0x7f070028;
	/**
	 * The default_ and dialog_ strings come in threes (emoji, plain, up) at 0x29 to 0x2e. Renaming
	 * one means moving its line into name order while keeping its value.
	 */
	public static final int default_emoji_str = 0x7f070029;
	public static final int default_str = 0x7f07002a;
	public static final int default_up_str = 0x7f07002b;
	public static final int dialog_emoji_title = 0x7f07002c;
	public static final int dialog_title = 0x7f07002d;
	public static final int dialog_up_title = 0x7f07002e;
	/**
	 * draw_gesture and draw_gesture_title (0x2f, 0x30), like vibrator and vibrator_title (0x6a,
	 * 0x6b), sit side by side because each title name sorts right after its base name.
	 */
	public static final int draw_gesture = 0x7f07002f;
	public static final int draw_gesture_title = 0x7f070030;
	public static final int end = 0x7f070031;
	/**
	 * The four errcode_ strings are the messages WXEntryActivity.onResp shows. errcode_unknown
	 * covers every result code it does not match.
	 */
	public static final int errcode_cancel = 0x7f070032;
	public static final int errcode_deny = 0x7f070033;
	public static final int errcode_success = 0x7f070034;
	public static final int errcode_unknown = 0x7f070035;
	public static final int example_explain = 0x7f070036;
	public static final int hello = 0x7f070037;
	/**
	 * ime_key (0x38) and key_ime (0x3e) are different strings; swapping the two names would
	 * quietly read the wrong one.
	 */
	public static final int ime_key = 0x7f070038;
	public static final int ime_name = 0x7f070039;
	public static final int ime_title = 0x7f07003a;
	public static final int imes = 0x7f07003b;
	/**
	 * Constant names copy resource names exactly, case included, as keyMaps keeps its capital M.
	 */
	public static final int keyMaps = 0x7f07003c;
	public static final int key_emoji = 0x7f07003d;
	public static final int key_ime = 0x7f07003e;
	/**
	 * key_skin (0x3f) and setting_skin_key (0x4e) are likewise separate entries with separate
	 * values.
	 */
	public static final int key_skin = 0x7f07003f;
	public static final int key_up = 0x7f070040;
	public static final int open_comic = 0x7f070041;
	public static final int open_comic_title = 0x7f070042;
	/**
	 * pref_key_iat_show (0x43) and pref_title_iat_show (0x45) bracket pref_title_iat_dwa (0x44),
	 * again because of name order.
	 */
	public static final int pref_key_iat_show = 0x7f070043;
	public static final int pref_title_iat_dwa = 0x7f070044;
	public static final int pref_title_iat_show = 0x7f070045;
	public static final int prompt = 0x7f070046;
	public static final int scure = 0x7f070047;
	/**
	 * This names a string. XmlRes.setting is a separate XML resource with its own value.
	 */
	public static final int setting = 0x7f070048;
	/**
	 * The setting_ strings fill 0x49 to 0x4e, right after setting itself at 0x48.
	 */
	public static final int setting_advanced_key = 0x7f070049;
	public static final int setting_disabled = 0x7f07004a;
	public static final int setting_enabled = 0x7f07004b;
	public static final int setting_imes = 0x7f07004c;
	public static final int setting_prediction_title = 0x7f07004d;
	public static final int setting_skin_key = 0x7f07004e;
	public static final int start = 0x7f07004f;
	/**
	 * This entry sits out of name order. When adding or reordering constants, keep each value as
	 * it is rather than renumbering by position.
	 */
	public static final int status_bar_notification_info_overflow = 0x7f070013;
	/**
	 * The run resumes at 0x50, right after start's 0x4f, because the entry above takes its value
	 * from slot 0x13, not from its place in the list.
	 */
	public static final int summary_emoji_str = 0x7f070050;
	public static final int summary_str = 0x7f070051;
	public static final int summary_up_str = 0x7f070052;
	/**
	 * The text_ group takes 0x53 to 0x62, sixteen strings.
	 */
	public static final int text_begin = 0x7f070053;
	public static final int text_begin_recognizer = 0x7f070054;
	public static final int text_cn_sentence = 0x7f070055;
	public static final int text_cn_syllable = 0x7f070056;
	public static final int text_cn_word = 0x7f070057;
	public static final int text_download_success = 0x7f070058;
	public static final int text_en_sentence = 0x7f070059;
	public static final int text_en_word = 0x7f07005a;
	public static final int text_isr_abnf_hint = 0x7f07005b;
	public static final int text_tts_source = 0x7f07005c;
	public static final int text_tts_source_en = 0x7f07005d;
	public static final int text_understand_hint = 0x7f07005e;
	public static final int text_upload_contacts = 0x7f07005f;
	public static final int text_upload_success = 0x7f070060;
	public static final int text_upload_userwords = 0x7f070061;
	public static final int text_userword_empty = 0x7f070062;
	/**
	 * title_str (0x65) sits between title_listpreference (0x64) and title_up_listpreference (0x66)
	 * because ids follow name order, not the listpreference grouping.
	 */
	public static final int title_emoji_listpreference = 0x7f070063;
	public static final int title_listpreference = 0x7f070064;
	public static final int title_str = 0x7f070065;
	public static final int title_up_listpreference = 0x7f070066;
	public static final int tts_toast_format = 0x7f070067;
	/**
	 * update (0x68) and update_title (0x69) are separate from the bdp_update_ group at 0x16 to
	 * 0x28.
	 */
	public static final int update = 0x7f070068;
	public static final int update_title = 0x7f070069;
	public static final int vibrator = 0x7f07006a;
	public static final int vibrator_title = 0x7f07006b;
	/**
	 * This is the highest id, 0x7f07006c. The ids run without gaps from 0x7f070000, so the 109
	 * constants cover 0x00 through 0x6c.
	 */
	public static final int word_separators = 0x7f07006c;
}
