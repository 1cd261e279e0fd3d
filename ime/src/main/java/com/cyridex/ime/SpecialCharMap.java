/*
 * Maps three single letters to prebuilt WordItems, each with its own marker, code and character,
 * for example "r" to code "h" and 人.
 */
package com.cyridex.ime;

import java.util.HashMap;

class SpecialCharMap extends HashMap {

    final QaDatabaseHelper engine;

    SpecialCharMap(QaDatabaseHelper engine) {
        this.engine = engine;

        put("l", new WordItem("l", "e", "了"));
        put("n", new WordItem("n", "h", "能"));
        put("r", new WordItem("r", "h", "人"));
    }
}
