/*
 * Holds int constants from 2131623936 to 2131624084 with no value repeated; 2131624040 to
 * 2131624044 belong to no constant. image1 to image20 fill 2131624047 to 2131624066, but not in
 * name order. Each value is 2131624047 + (n-1)/4 + 5*((n-1)%4), using integer division. So image6
 * gives 2131624047 + 1 + 5 = 2131624053, and image1 + 1 is image5, not image2. allImages sits just
 * below that block at 2131624046, with score below it at 2131624045.
 */
package com.cyridex.ime.game;

/**
 * rank here is 2131624038, while ArrayRes.rank is 2131492889. start differs from LayoutRes.start
 * (2130903082) in the same way, and enter and icon differ from the DrawableRes fields of the same
 * names. Importing the wrong class therefore still compiles, but it hands back an unrelated
 * number.
 */
public final class IdRes {

    /**
     * score
     */
    public static final int score = 2131624045;

    /**
     * rank
     */
    public static final int rank = 2131624038;

    /**
     * ime_button (2131624035) and ime_text (2131624036) are adjacent. enable_button,
     * weichat_button and game_button take the three values just below, 2131624032 to 2131624034,
     * in that order rather than in declaration order.
     */
    public static final int ime_button = 2131624035;

    /**
     * warn_text, at 2131624037, comes right after ime_text, and rank (2131624038) comes after
     * that.
     */
    public static final int ime_text = 2131624036;

    public static final int weichat_button = 2131624033;

    public static final int game_button = 2131624034;

    /**
     * Declared last of the buttons, it holds the lowest of their values, 2131624032, one above
     * frame at 2131624031.
     */
    public static final int enable_button = 2131624032;

    /**
     * At 2131624039 it is cut off from the other buttons by ime_text, warn_text and rank. It is
     * also the last value before the unused stretch from 2131624040 to 2131624044.
     */
    public static final int market_button = 2131624039;

    public static final int warn_text = 2131624037;


    /**
     * image1
     */
    public static final int image1 = 2131624047;

    /**
     * image2
     */
    public static final int image2 = 2131624052;

    /**
     * image3
     */
    public static final int image3 = 2131624057;

    /**
     * image4
     */
    public static final int image4 = 2131624062;

    /**
     * image5
     */
    public static final int image5 = 2131624048;

    /**
     * image6
     */
    public static final int image6 = 2131624053;

    /**
     * image7
     */
    public static final int image7 = 2131624058;

    /**
     * image8
     */
    public static final int image8 = 2131624063;

    /**
     * image9
     */
    public static final int image9 = 2131624049;

    /**
     * image10
     */
    public static final int image10 = 2131624054;

    /**
     * image11
     */
    public static final int image11 = 2131624059;

    /**
     * image12
     */
    public static final int image12 = 2131624064;

    /**
     * image13
     */
    public static final int image13 = 2131624050;

    /**
     * image14
     */
    public static final int image14 = 2131624055;

    /**
     * image15
     */
    public static final int image15 = 2131624060;

    /**
     * image16
     */
    public static final int image16 = 2131624065;

    /**
     * image17
     */
    public static final int image17 = 2131624051;

    /**
     * image18
     */
    public static final int image18 = 2131624056;

    /**
     * image19
     */
    public static final int image19 = 2131624061;

    /**
     * image20
     */
    public static final int image20 = 2131624066;

    /**
     * btn_action_1
     */
    public static final int btn_action_1 = 2131624027;

    /**
     * action_divider
     */
    public static final int action_divider = 2131624072;

    /**
     * media_actions
     */
    public static final int media_actions = 2131624071;

    /**
     * status_bar_latest_event_content
     */
    public static final int status_bar_latest_event_content = 2131624070;


    /**
     * cancel_action
     */
    public static final int cancel_action = 2131624069;


    /**
     * action0
     */
    public static final int action0 = 2131624068;


    /**
     * chronometer
     */
    public static final int chronometer = 2131624075;


    /**
     * time
     */
    public static final int time = 2131624074;


    /**
     * end_padder
     */
    public static final int end_padder = 2131624080;


    /**
     * info
     */
    public static final int info = 2131624079;


    /**
     * line3
     */
    public static final int line3 = 2131624077;


    /**
     * text
     */
    public static final int text = 2131624078;


    /**
     * text2
     */
    public static final int text2 = 2131624076;


    /**
     * line1
     */
    public static final int line1 = 2131624073;


    /**
     * name
     */
    public static final int name = 2131624082;


    /**
     * enter
     */
    public static final int enter = 2131624084;


    /**
     * speed
     */
    public static final int speed = 2131624083;


    /**
     * allImages
     */
    public static final int allImages = 2131624046;


    /**
     * frame
     */
    public static final int frame = 2131624031;


    /**
     * ProgressBar01
     */
    public static final int ProgressBar01 = 2131624081;


    /**
     * lin_other_btns
     */
    public static final int lin_other_btns = 2131624028;


    /**
     * txt_action_2
     */
    public static final int txt_action_2 = 2131624029;


    /**
     * txt_action_3
     */
    public static final int txt_action_3 = 2131624030;


    /**
     * txt_title
     */
    public static final int txt_title = 2131624024;


    /**
     * txt_main_tip
     */
    public static final int txt_main_tip = 2131624025;


    /**
     * txt_minor_tip
     */
    public static final int txt_minor_tip = 2131624026;


    /**
     * submit_area
     */
    public static final int submit_area = 2131624020;


    /**
     * search_badge
     */
    public static final int search_badge = 2131624013;


    /**
     * search_bar
     */
    public static final int search_bar = 2131624012;


    /**
     * search_button
     */
    public static final int search_button = 2131624014;


    /**
     * search_close_btn
     */
    public static final int search_close_btn = 2131624019;


    /**
     * search_edit_frame
     */
    public static final int search_edit_frame = 2131624015;


    /**
     * search_go_btn
     */
    public static final int search_go_btn = 2131624021;


    /**
     * search_mag_icon
     */
    public static final int search_mag_icon = 2131624016;


    /**
     * search_plate
     */
    public static final int search_plate = 2131624017;


    /**
     * search_src_text
     */
    public static final int search_src_text = 2131624018;


    /**
     * search_voice_btn
     */
    public static final int search_voice_btn = 2131624022;


    /**
     * select_dialog_listview
     */
    public static final int select_dialog_listview = 2131624023;


    /**
     * edit_query
     */
    public static final int edit_query = 2131624011;


    /**
     * action_bar_activity_content
     */
    public static final int action_bar_activity_content = 2131623936;


    /**
     * action_bar_container
     */
    public static final int action_bar_container = 2131624008;


    /**
     * action_bar_root
     */
    public static final int action_bar_root = 2131624004;


    /**
     * action_bar_spinner
     */
    public static final int action_bar_spinner = 2131623937;


    /**
     * action_bar_subtitle
     */
    public static final int action_bar_subtitle = 2131623978;


    /**
     * action_bar_title
     */
    public static final int action_bar_title = 2131623977;


    /**
     * action_context_bar
     */
    public static final int action_context_bar = 2131624010;


    /**
     * action_menu_divider
     */
    public static final int action_menu_divider = 2131623938;


    /**
     * action_menu_presenter
     */
    public static final int action_menu_presenter = 2131623939;


    /**
     * action_mode_bar
     */
    public static final int action_mode_bar = 2131624006;


    /**
     * action_mode_bar_stub
     */
    public static final int action_mode_bar_stub = 2131624005;


    /**
     * action_mode_close_button
     */
    public static final int action_mode_close_button = 2131623979;


    /**
     * activity_chooser_view_content
     */
    public static final int activity_chooser_view_content = 2131623980;


    /**
     * default_activity_button
     */
    public static final int default_activity_button = 2131623983;


    /**
     * expand_activities_button
     */
    public static final int expand_activities_button = 2131623981;


    /**
     * image
     */
    public static final int image = 2131623982;


    /**
     * list_item
     */
    public static final int list_item = 2131623984;


    /**
     * progress_circular
     */
    public static final int progress_circular = 2131623941;


    /**
     * progress_horizontal
     */
    public static final int progress_horizontal = 2131623942;


    /**
     * split_action_bar
     */
    public static final int split_action_bar = 2131623943;


    /**
     * up
     */
    public static final int up = 2131623944;


    /**
     * listMode
     */
    public static final int listMode = 2131623945;


    /**
     * normal
     */
    public static final int normal = 2131623946;


    /**
     * tabMode
     */
    public static final int tabMode = 2131623947;


    /**
     * disableHome
     */
    public static final int disableHome = 2131623948;


    /**
     * homeAsUp
     */
    public static final int homeAsUp = 2131623949;


    /**
     * none
     */
    public static final int none = 2131623950;


    /**
     * showCustom
     */
    public static final int showCustom = 2131623951;


    /**
     * showHome
     */
    public static final int showHome = 2131623952;


    /**
     * showTitle
     */
    public static final int showTitle = 2131623953;


    /**
     * useLogo
     */
    public static final int useLogo = 2131623954;


    /**
     * home
     */
    public static final int home = 2131623940;


    /**
     * multiply
     */
    public static final int multiply = 2131623955;


    /**
     * screen
     */
    public static final int screen = 2131623956;


    /**
     * src_atop
     */
    public static final int src_atop = 2131623957;


    /**
     * src_in
     */
    public static final int src_in = 2131623958;


    /**
     * src_over
     */
    public static final int src_over = 2131623959;


    /**
     * beginning
     */
    public static final int beginning = 2131623960;


    /**
     * end
     */
    public static final int end = 2131623961;


    /**
     * middle
     */
    public static final int middle = 2131623962;


    /**
     * collapseActionView
     */
    public static final int collapseActionView = 2131623964;


    /**
     * ifRoom
     */
    public static final int ifRoom = 2131623965;


    /**
     * never
     */
    public static final int never = 2131623966;


    /**
     * withText
     */
    public static final int withText = 2131623967;


    /**
     * always
     */
    public static final int always = 2131623963;


    /**
     * restart
     */
    public static final int restart = 2131623968;


    /**
     * reverse
     */
    public static final int reverse = 2131623969;


    /**
     * cw_0
     */
    public static final int cw_0 = 2131623970;


    /**
     * cw_180
     */
    public static final int cw_180 = 2131623971;


    /**
     * cw_270
     */
    public static final int cw_270 = 2131623972;


    /**
     * cw_90
     */
    public static final int cw_90 = 2131623973;


    /**
     * linear
     */
    public static final int linear = 2131623974;


    /**
     * radial
     */
    public static final int radial = 2131623975;


    /**
     * wrap_content
     */
    public static final int wrap_content = 2131623976;


    /**
     * alertTitle
     */
    public static final int alertTitle = 2131623992;


    /**
     * buttonPanel
     */
    public static final int buttonPanel = 2131623987;


    /**
     * contentPanel
     */
    public static final int contentPanel = 2131623993;


    /**
     * custom
     */
    public static final int custom = 2131623999;


    /**
     * customPanel
     */
    public static final int customPanel = 2131623998;


    /**
     * parentPanel
     */
    public static final int parentPanel = 2131623989;


    /**
     * scrollIndicatorDown
     */
    public static final int scrollIndicatorDown = 2131623997;


    /**
     * scrollIndicatorUp
     */
    public static final int scrollIndicatorUp = 2131623994;


    /**
     * scrollView
     */
    public static final int scrollView = 2131623995;


    /**
     * spacer
     */
    public static final int spacer = 2131623988;


    /**
     * textSpacerNoButtons
     */
    public static final int textSpacerNoButtons = 2131623996;


    /**
     * topPanel
     */
    public static final int topPanel = 2131623990;


    /**
     * title
     */
    public static final int title = 2131623986;


    /**
     * icon
     */
    public static final int icon = 2131623985;


    /**
     * title_template
     */
    public static final int title_template = 2131623991;


    /**
     * start
     */
    public static final int start = 2131624067;


    /**
     * checkbox
     */
    public static final int checkbox = 2131624001;


    /**
     * expanded_menu
     */
    public static final int expanded_menu = 2131624000;


    /**
     * radio
     */
    public static final int radio = 2131624003;


    /**
     * shortcut
     */
    public static final int shortcut = 2131624002;


    /**
     * decor_content_parent
     */
    public static final int decor_content_parent = 2131624007;


    /**
     * action_bar
     */
    public static final int action_bar = 2131624009;


}
