/*
 * Builds candidates for key: the key itself, then each space-separated spelling from pinyinMap,
 * then the upper-case key and the upper-case spellings. Example: key "ab" with spelling "x y"
 * gives ab, x, y, AB, X, Y. Without a spelling, the list holds only key and its upper-case form.
 */
package com.cyridex.ime;

import java.util.ArrayList;

class WordCandidateList extends ArrayList {

    final QaDatabaseHelper engine;
    final String key;

    WordCandidateList(QaDatabaseHelper engine, String key) {
        this.engine = engine;
        this.key = key;

        add(new WordItem(key));
        String spell = engine.pinyinMap.get(key);
        if (spell != null) {
            String[] pinyins = spell.split(" ");
            for (String pinyin : pinyins) {
                add(new WordItem(pinyin));
            }
        }

        add(new WordItem(key.toUpperCase()));
        if (spell != null) {
            String[] pinyins = spell.split(" ");
            for (String pinyin : pinyins) {
                add(new WordItem(pinyin.toUpperCase()));
            }
        }
    }
}
