/*
 * Candidate list whose first entry is head, followed by one entry per space-separated spelling
 * that engine.pinyinMap holds for key, each prefixed with prefix. Example: spelling "a b" with
 * prefix "x" gives head, "xa", "xb". A key with no spelling yields only head.
 */
package com.cyridex.ime;

import java.util.ArrayList;

class RelatedWordList extends ArrayList {

    final QaDatabaseHelper engine;
    final String head;
    final String key;
    final String prefix;

    RelatedWordList(QaDatabaseHelper engine, String head, String key, String prefix) {
        this.engine = engine;
        this.head = head;
        this.key = key;
        this.prefix = prefix;

        add(new WordItem(head));
        String spell = engine.pinyinMap.get(key);
        if (spell != null) {
            String[] pinyins = spell.split(" ");
            for (String pinyin : pinyins) {
                add(new WordItem(prefix + pinyin));
            }
        }
    }
}
