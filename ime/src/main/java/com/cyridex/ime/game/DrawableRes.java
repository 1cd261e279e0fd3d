/*
 * Holds int constants from 2130837504 up to 2130837665, and no two of them share a value. Sorted
 * by value, the names run alphabetically from a to zan, with two exceptions. First,
 * notification_template_icon_bg takes the top value, 2130837665. Second, no constant holds
 * 2130837652 through 2130837655. The order of declarations is different from the order of values,
 * so find a constant by its name and not by where it sits in the class.
 */
package com.cyridex.ime.game;

/**
 * Each field is a public static final int set from a literal, so code in another class that reads
 * one keeps the value from when that code was compiled. Changing a number here has no effect on
 * those readers until they are rebuilt.
 */
public final class DrawableRes {

    /**
     * abc_ab_share_pack_mtrl_alpha
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837505;


    /**
     * abc_action_bar_item_background_material
     */
    public static final int abc_action_bar_item_background_material = 2130837506;


    /**
     * abc_btn_borderless_material
     */
    public static final int abc_btn_borderless_material = 2130837507;


    /**
     * abc_btn_check_material
     */
    public static final int abc_btn_check_material = 2130837508;


    /**
     * abc_btn_check_to_on_mtrl_000
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837509;


    /**
     * abc_btn_check_to_on_mtrl_015
     */
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837510;


    /**
     * abc_btn_colored_material
     */
    public static final int abc_btn_colored_material = 2130837511;


    /**
     * abc_btn_default_mtrl_shape
     */
    public static final int abc_btn_default_mtrl_shape = 2130837512;


    /**
     * abc_btn_radio_material
     */
    public static final int abc_btn_radio_material = 2130837513;


    /**
     * abc_btn_radio_to_on_mtrl_000
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837514;


    /**
     * abc_btn_radio_to_on_mtrl_015
     */
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837515;


    /**
     * abc_btn_rating_star_off_mtrl_alpha
     */
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837516;


    /**
     * abc_btn_rating_star_on_mtrl_alpha
     */
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837517;


    /**
     * abc_btn_switch_to_on_mtrl_00001
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837518;


    /**
     * abc_btn_switch_to_on_mtrl_00012
     */
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837519;


    /**
     * abc_cab_background_internal_bg
     */
    public static final int abc_cab_background_internal_bg = 2130837520;


    /**
     * abc_cab_background_top_material
     */
    public static final int abc_cab_background_top_material = 2130837521;


    /**
     * abc_cab_background_top_mtrl_alpha
     */
    public static final int abc_cab_background_top_mtrl_alpha = 2130837522;


    /**
     * abc_control_background_material
     */
    public static final int abc_control_background_material = 2130837523;


    /**
     * abc_dialog_material_background_dark
     */
    public static final int abc_dialog_material_background_dark = 2130837524;


    /**
     * abc_dialog_material_background_light
     */
    public static final int abc_dialog_material_background_light = 2130837525;


    /**
     * abc_edit_text_material
     */
    public static final int abc_edit_text_material = 2130837526;


    /**
     * abc_ic_ab_back_mtrl_am_alpha
     */
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837527;


    /**
     * abc_ic_clear_mtrl_alpha
     */
    public static final int abc_ic_clear_mtrl_alpha = 2130837528;


    /**
     * abc_ic_commit_search_api_mtrl_alpha
     */
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837529;


    /**
     * abc_ic_go_search_api_mtrl_alpha
     */
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837530;


    /**
     * abc_ic_menu_copy_mtrl_am_alpha
     */
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837531;


    /**
     * abc_ic_menu_cut_mtrl_alpha
     */
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837532;


    /**
     * abc_ic_menu_moreoverflow_mtrl_alpha
     */
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837533;


    /**
     * abc_ic_menu_paste_mtrl_am_alpha
     */
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837534;


    /**
     * abc_ic_menu_selectall_mtrl_alpha
     */
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837535;


    /**
     * abc_ic_menu_share_mtrl_alpha
     */
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837536;


    /**
     * abc_ic_search_api_mtrl_alpha
     */
    public static final int abc_ic_search_api_mtrl_alpha = 2130837537;


    /**
     * abc_ic_voice_search_api_mtrl_alpha
     */
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837538;


    /**
     * abc_item_background_holo_dark
     */
    public static final int abc_item_background_holo_dark = 2130837539;


    /**
     * abc_item_background_holo_light
     */
    public static final int abc_item_background_holo_light = 2130837540;


    /**
     * abc_list_divider_mtrl_alpha
     */
    public static final int abc_list_divider_mtrl_alpha = 2130837541;


    /**
     * abc_list_focused_holo
     */
    public static final int abc_list_focused_holo = 2130837542;


    /**
     * abc_list_longpressed_holo
     */
    public static final int abc_list_longpressed_holo = 2130837543;


    /**
     * abc_list_pressed_holo_dark
     */
    public static final int abc_list_pressed_holo_dark = 2130837544;


    /**
     * abc_list_pressed_holo_light
     */
    public static final int abc_list_pressed_holo_light = 2130837545;


    /**
     * abc_list_selector_background_transition_holo_dark
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2130837546;


    /**
     * abc_list_selector_background_transition_holo_light
     */
    public static final int abc_list_selector_background_transition_holo_light = 2130837547;


    /**
     * abc_list_selector_disabled_holo_dark
     */
    public static final int abc_list_selector_disabled_holo_dark = 2130837548;


    /**
     * abc_list_selector_disabled_holo_light
     */
    public static final int abc_list_selector_disabled_holo_light = 2130837549;


    /**
     * abc_list_selector_holo_dark
     */
    public static final int abc_list_selector_holo_dark = 2130837550;


    /**
     * abc_list_selector_holo_light
     */
    public static final int abc_list_selector_holo_light = 2130837551;


    /**
     * abc_menu_hardkey_panel_mtrl_mult
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837552;


    /**
     * abc_popup_background_mtrl_mult
     */
    public static final int abc_popup_background_mtrl_mult = 2130837553;


    /**
     * abc_ratingbar_full_material
     */
    public static final int abc_ratingbar_full_material = 2130837554;


    /**
     * abc_scrubber_control_off_mtrl_alpha
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 2130837555;


    /**
     * abc_scrubber_control_to_pressed_mtrl_000
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837556;


    /**
     * abc_scrubber_control_to_pressed_mtrl_005
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837557;


    /**
     * abc_scrubber_primary_mtrl_alpha
     */
    public static final int abc_scrubber_primary_mtrl_alpha = 2130837558;


    /**
     * abc_scrubber_track_mtrl_alpha
     */
    public static final int abc_scrubber_track_mtrl_alpha = 2130837559;


    /**
     * abc_seekbar_thumb_material
     */
    public static final int abc_seekbar_thumb_material = 2130837560;


    /**
     * abc_seekbar_track_material
     */
    public static final int abc_seekbar_track_material = 2130837561;


    /**
     * abc_spinner_mtrl_am_alpha
     */
    public static final int abc_spinner_mtrl_am_alpha = 2130837562;


    /**
     * abc_spinner_textfield_background_material
     */
    public static final int abc_spinner_textfield_background_material = 2130837563;


    /**
     * abc_switch_thumb_material
     */
    public static final int abc_switch_thumb_material = 2130837564;


    /**
     * abc_switch_track_mtrl_alpha
     */
    public static final int abc_switch_track_mtrl_alpha = 2130837565;


    /**
     * abc_tab_indicator_material
     */
    public static final int abc_tab_indicator_material = 2130837566;


    /**
     * abc_tab_indicator_mtrl_alpha
     */
    public static final int abc_tab_indicator_mtrl_alpha = 2130837567;


    /**
     * abc_text_cursor_material
     */
    public static final int abc_text_cursor_material = 2130837568;


    /**
     * abc_textfield_activated_mtrl_alpha
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2130837569;


    /**
     * abc_textfield_default_mtrl_alpha
     */
    public static final int abc_textfield_default_mtrl_alpha = 2130837570;


    /**
     * abc_textfield_search_activated_mtrl_alpha
     */
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837571;


    /**
     * abc_textfield_search_default_mtrl_alpha
     */
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837572;


    /**
     * abc_textfield_search_material
     */
    public static final int abc_textfield_search_material = 2130837573;


    /**
     * animal1a
     */
    public static final int animal1a = 2130837574;

    /**
     * animal1b
     */
    public static final int animal1b = 2130837575;

    /**
     * animal1a through animal1z hold 26 consecutive values, 2130837574 to 2130837599, in letter
     * order. animal1a + k is therefore the constant k letters further on: for k = 2 that gives
     * 2130837576, which is this field.
     */
    public static final int animal1c = 2130837576;

    public static final int animal1d = 2130837577;

    public static final int animal1e = 2130837578;

    public static final int animal1f = 2130837579;

    public static final int animal1g = 2130837580;

    public static final int animal1h = 2130837581;

    public static final int animal1i = 2130837582;

    public static final int animal1j = 2130837583;

    public static final int animal1k = 2130837584;

    public static final int animal1l = 2130837585;

    public static final int animal1m = 2130837586;

    public static final int animal1n = 2130837587;

    public static final int animal1o = 2130837588;


    public static final int animal1p = 2130837589;

    public static final int animal1q = 2130837590;

    public static final int animal1r = 2130837591;

    public static final int animal1s = 2130837592;

    public static final int animal1t = 2130837593;

    public static final int animal1u = 2130837594;

    public static final int animal1v = 2130837595;

    public static final int animal1w = 2130837596;

    public static final int animal1x = 2130837597;

    public static final int animal1y = 2130837598;

    /**
     * Ends the letter run at 2130837599. The next value, 2130837600, goes to at, not to a.
     */
    public static final int animal1z = 2130837599;

    /**
     * Declared after the animal run, yet 2130837504 is the lowest value in the class, one below
     * abc_ab_share_pack_mtrl_alpha. Where a declaration sits never affects its value.
     */
    public static final int a = 2130837504;

    public static final int at = 2130837600;

    /**
     * Takes 2130837601, directly after at (2130837600), because at sorts before aym.
     */
    public static final int aym = 2130837601;

    public static final int b = 2130837602;

    /**
     * The five bdp_update_ constants hold 2130837603 through 2130837607 in a row, between b
     * (2130837602) and bg (2130837608).
     */
    public static final int bdp_update_bg_dialog_btn = 2130837603;

    public static final int bdp_update_bg_dialog_content = 2130837604;

    public static final int bdp_update_bg_dialog_title = 2130837605;

    public static final int bdp_update_logo = 2130837606;

    public static final int bdp_update_progress_download = 2130837607;

    public static final int bg = 2130837608;

    public static final int board = 2130837609;

    /**
     * Sorts right after board and takes the next value, 2130837610.
     */
    public static final int boardym = 2130837610;

    public static final int c = 2130837611;

    public static final int cs = 2130837612;

    public static final int cym = 2130837613;

    public static final int d = 2130837614;

    public static final int del = 2130837615;

    public static final int dh = 2130837616;

    public static final int e = 2130837617;

    /**
     * DrawableRes.enter is 2130837618 and IdRes.enter is 2131624084. Passing the wrong class's
     * enter compiles, but it yields an unrelated number.
     */
    public static final int enter = 2130837618;

    public static final int eym = 2130837619;

    public static final int f = 2130837620;

    public static final int g = 2130837621;

    public static final int gym = 2130837622;

    public static final int h = 2130837623;

    public static final int hitme = 2130837624;

    public static final int i = 2130837625;

    /**
     * DrawableRes.icon (2130837626) and IdRes.icon (2131623985) share a name but not a value.
     */
    public static final int icon = 2130837626;

    public static final int iym = 2130837627;

    public static final int jh = 2130837628;

    public static final int keybg = 2130837629;

    public static final int keybgother = 2130837630;

    /**
     * ko, ko1, ko2 and ko3 hold 2130837631 to 2130837634, so ko + n equals the ko constant
     * numbered n, for n from 1 to 3.
     */
    public static final int ko = 2130837631;

    public static final int ko1 = 2130837632;

    public static final int ko2 = 2130837633;

    public static final int ko3 = 2130837634;

    public static final int l = 2130837635;

    public static final int m = 2130837636;

    public static final int me = 2130837637;

    public static final int mym = 2130837638;

    public static final int n = 2130837639;

    /**
     * next is 2130837640 and o is 2130837641. notification_template_icon_bg sorts between them by
     * name but takes no value in that run.
     */
    public static final int next = 2130837640;

    /**
     * At 2130837665 this is the highest value in the class. That fits neither its place in the
     * declarations nor its place in alphabetical order.
     */
    public static final int notification_template_icon_bg = 2130837665;

    public static final int o = 2130837641;

    public static final int ok = 2130837642;

    public static final int oym = 2130837643;

    public static final int r = 2130837644;

    public static final int rechoose = 2130837645;

    public static final int s = 2130837646;

    public static final int search = 2130837647;

    public static final int space1b3d = 2130837648;

    public static final int space2r3d = 2130837649;

    public static final int stop = 2130837650;

    /**
     * The run stops at 2130837651 and t begins at 2130837656, so none of the fields here holds
     * 2130837652 to 2130837655.
     */
    public static final int sym = 2130837651;

    public static final int t = 2130837656;

    public static final int u = 2130837657;

    public static final int uym = 2130837658;

    public static final int w = 2130837659;

    public static final int window = 2130837660;

    public static final int y = 2130837661;

    public static final int yym = 2130837662;

    public static final int z = 2130837663;

    /**
     * The last field declared and the last name alphabetically, yet at 2130837664 it is one below
     * notification_template_icon_bg.
     */
    public static final int zan = 2130837664;

}
