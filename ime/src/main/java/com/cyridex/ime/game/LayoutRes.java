/*
 * Holds int constants from 2130903040 to 2130903083 with no value repeated, and 2130903067 to
 * 2130903069 belong to none of them. Sorted by value, the names are alphabetical, from
 * abc_action_bar_title_item up to support_simple_spinner_dropdown_item, although imebutton and
 * main are declared first. start here (2130903082) is a different number from IdRes.start
 * (2131624067), so one cannot stand in for the other.
 */
package com.cyridex.ime.game;

/**
 * Every field is a static final int set from a literal. A class that reads one keeps the number it
 * was compiled with until it is rebuilt, so changing a value here alone does not reach those
 * readers.
 */
public final class LayoutRes {

    /**
     * 2130903066 comes directly after bdp_update_activity_confirm_dialog at 2130903065.
     */
    public static final int imebutton = 2130903066;

    /**
     * Three unused values lie between imebutton and main. main + 1, which is 2130903071, is
     * notification_media_action, not main's neighbour in the declarations.
     */
    public static final int main = 2130903070;

    /**
     * abc_action_bar_title_item
     */
    public static final int abc_action_bar_title_item = 2130903040;

    /**
     * abc_action_bar_up_container
     */
    public static final int abc_action_bar_up_container = 2130903041;

    /**
     * abc_action_bar_view_list_nav_layout
     */
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;


    /**
     * abc_action_menu_item_layout
     */
    public static final int abc_action_menu_item_layout = 2130903043;


    /**
     * abc_action_menu_layout
     */
    public static final int abc_action_menu_layout = 2130903044;


    /**
     * abc_action_mode_bar
     */
    public static final int abc_action_mode_bar = 2130903045;


    /**
     * abc_action_mode_close_item_material
     */
    public static final int abc_action_mode_close_item_material = 2130903046;


    /**
     * abc_activity_chooser_view
     */
    public static final int abc_activity_chooser_view = 2130903047;


    /**
     * abc_activity_chooser_view_list_item
     */
    public static final int abc_activity_chooser_view_list_item = 2130903048;


    /**
     * abc_alert_dialog_button_bar_material
     */
    public static final int abc_alert_dialog_button_bar_material = 2130903049;


    /**
     * abc_alert_dialog_material
     */
    public static final int abc_alert_dialog_material = 2130903050;


    /**
     * abc_dialog_title_material
     */
    public static final int abc_dialog_title_material = 2130903051;


    /**
     * abc_expanded_menu_layout
     */
    public static final int abc_expanded_menu_layout = 2130903052;


    /**
     * abc_list_menu_item_checkbox
     */
    public static final int abc_list_menu_item_checkbox = 2130903053;


    /**
     * abc_list_menu_item_icon
     */
    public static final int abc_list_menu_item_icon = 2130903054;


    /**
     * abc_list_menu_item_layout
     */
    public static final int abc_list_menu_item_layout = 2130903055;


    /**
     * abc_list_menu_item_radio
     */
    public static final int abc_list_menu_item_radio = 2130903056;


    /**
     * abc_popup_menu_item_layout
     */
    public static final int abc_popup_menu_item_layout = 2130903057;


    /**
     * abc_screen_content_include
     */
    public static final int abc_screen_content_include = 2130903058;


    /**
     * abc_screen_simple
     */
    public static final int abc_screen_simple = 2130903059;


    /**
     * abc_screen_simple_overlay_action_mode
     */
    public static final int abc_screen_simple_overlay_action_mode = 2130903060;


    /**
     * abc_screen_toolbar
     */
    public static final int abc_screen_toolbar = 2130903061;


    /**
     * abc_search_dropdown_item_icons_2line
     */
    public static final int abc_search_dropdown_item_icons_2line = 2130903062;


    /**
     * abc_search_view
     */
    public static final int abc_search_view = 2130903063;


    /**
     * abc_select_dialog_material
     */
    public static final int abc_select_dialog_material = 2130903064;


    /**
     * bdp_update_activity_confirm_dialog
     */
    public static final int bdp_update_activity_confirm_dialog = 2130903065;


    /**
     * notification_media_action
     */
    public static final int notification_media_action = 2130903071;


    /**
     * notification_media_cancel_action
     */
    public static final int notification_media_cancel_action = 2130903072;


    /**
     * notification_template_big_media
     */
    public static final int notification_template_big_media = 2130903073;


    /**
     * notification_template_big_media_narrow
     */
    public static final int notification_template_big_media_narrow = 2130903074;


    /**
     * notification_template_lines
     */
    public static final int notification_template_lines = 2130903075;


    /**
     * notification_template_media
     */
    public static final int notification_template_media = 2130903076;


    /**
     * notification_template_part_chronometer
     */
    public static final int notification_template_part_chronometer = 2130903077;


    /**
     * notification_template_part_time
     */
    public static final int notification_template_part_time = 2130903078;


    /**
     * select_dialog_item_material
     */
    public static final int select_dialog_item_material = 2130903079;


    /**
     * select_dialog_multichoice_material
     */
    public static final int select_dialog_multichoice_material = 2130903080;


    /**
     * select_dialog_singlechoice_material
     */
    public static final int select_dialog_singlechoice_material = 2130903081;


    /**
     * start
     */
    public static final int start = 2130903082;


    /**
     * support_simple_spinner_dropdown_item
     */
    public static final int support_simple_spinner_dropdown_item = 2130903083;


}
