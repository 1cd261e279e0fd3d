/*
 * Holds thirty-six int constants whose values fill 2131492864 through 2131492899 with no gap and
 * no value used twice. Sorted by value, the names fall in alphabetical order, from
 * category_entries at the bottom to wait_openwindow at the top, though the declaration order is
 * different. Each field is a static final int set from a literal, so any class that reads one
 * keeps the value it was compiled with until that class is rebuilt.
 */
package com.cyridex.ime.game;

/**
 * Names in an entries/values pair hold neighbouring values one apart, following alphabetical
 * order: engine_entries and engine_values are 2131492871 and 2131492872, and punc_entries and
 * punc_values are 2131492887 and 2131492888. rank here is 2131492889, while IdRes.rank is
 * 2131624038, so code that imports the wrong class still compiles but gets a different number.
 */
public final class ArrayRes {

    /**
     * hints
     */
    public static final int hints = 2131492878;


    /**
     * huadongkey
     */
    public static final int huadongkey = 2131492879;

    /**
     * upkey
     */
    public static final int upkey = 2131492893;

    /**
     * keys
     */
    public static final int keys = 2131492882;


    /**
     * point4rank
     */
    public static final int point4rank = 2131492886;


    /**
     * rank
     */
    public static final int rank = 2131492889;


    /**
     * levels
     */
    public static final int levels = 2131492885;


    /**
     * result_level_entries
     */
    public static final int result_level_entries = 2131492890;


    /**
     * wait_closewindow
     */
    public static final int wait_closewindow = 2131492896;

    /**
     * wait_hint
     */
    public static final int wait_hint = 2131492897;

    /**
     * wait_hit
     */
    public static final int wait_hit = 2131492898;

    /**
     * wait_openwindow
     */
    public static final int wait_openwindow = 2131492899;


    /**
     * chinese
     */
    public static final int chinese = 2131492866;


    /**
     * emoji
     */
    public static final int emoji = 2131492868;


    /**
     * entries_str
     */
    public static final int entries_str = 2131492874;


    /**
     * entries_values_str
     */
    public static final int entries_values_str = 2131492877;


    /**
     * entries_emoji_str
     */
    public static final int entries_emoji_str = 2131492873;


    /**
     * entries_up_values_str
     */
    public static final int entries_up_values_str = 2131492876;

    /**
     * entries_up_str
     */
    public static final int entries_up_str = 2131492875;


    /**
     * stream_entries
     */
    public static final int stream_entries = 2131492891;


    /**
     * stream_values
     */
    public static final int stream_values = 2131492892;


    /**
     * dwa_entries
     */
    public static final int dwa_entries = 2131492867;


    /**
     * voicer_cloud_entries
     */
    public static final int voicer_cloud_entries = 2131492894;


    /**
     * engine_entries
     */
    public static final int engine_entries = 2131492871;


    /**
     * engine_values
     */
    public static final int engine_values = 2131492872;


    /**
     * language_entries
     */
    public static final int language_entries = 2131492883;


    /**
     * voicer_cloud_values
     */
    public static final int voicer_cloud_values = 2131492895;


    /**
     * language_values
     */
    public static final int language_values = 2131492884;


    /**
     * ise_language_entries
     */
    public static final int ise_language_entries = 2131492880;


    /**
     * ise_language_values
     */
    public static final int ise_language_values = 2131492881;


    /**
     * emot_entries
     */
    public static final int emot_entries = 2131492869;


    /**
     * emot_values
     */
    public static final int emot_values = 2131492870;


    /**
     * punc_values
     */
    public static final int punc_values = 2131492888;


    /**
     * punc_entries
     */
    public static final int punc_entries = 2131492887;


    /**
     * category_values
     */
    public static final int category_values = 2131492865;


    /**
     * category_entries
     */
    public static final int category_entries = 2131492864;

}
