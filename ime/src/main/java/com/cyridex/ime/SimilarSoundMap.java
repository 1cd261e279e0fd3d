/*
 * Fixed map from one letter to a space-separated list of other letters, for example "o" to "p q".
 */
package com.cyridex.ime;

import java.util.HashMap;

final class SimilarSoundMap
        extends HashMap {

    SimilarSoundMap() {
        put("i", "j k");
        put("o", "p q");
        put("u", "v");
        put("w", "x");
    }
}
