/*
 * Fixed lookup from one letter to another, filled with five pairs when it is built; the engine
 * reference is only stored.
 */
package com.cyridex.ime;

import java.util.HashMap;

class FuzzyMap extends HashMap {

    final QaDatabaseHelper engine;

    FuzzyMap(QaDatabaseHelper engine) {
        this.engine = engine;

        put("f", "l");
        put("i", "o");
        put("k", "u");
        put("d", "i");
        put("a", "i");
    }
}
