/*
 * Fixed lookup: two spellings map to themselves, 不 maps to "!", and each character of 他她它我 maps to
 * "!" both alone and with 们 appended. The engine is only stored.
 */
package com.cyridex.ime;

import java.util.HashMap;

class PronounMap extends HashMap {

    final QaDatabaseHelper engine;

    PronounMap(QaDatabaseHelper engine) {
        this.engine = engine;

        put("keeko", "keeko");
        put("KEEKO", "KEEKO");
        put("不", "!");
        String[] pronouns = "他她它我".split("");
        for (String pronoun : pronouns) {
            put(pronoun, "!");
            put(pronoun + "们", "!");
        }
    }
}
