/*
 * Serializable candidate entry made of a marker, a code and a word; the no-argument form leaves
 * all three as empty strings.
 */
package com.cyridex.ime;

import java.io.Serializable;

public class WordItem implements Serializable {

    public String marker = "";
    public String code = "";
    public String word = "";

    public WordItem() {
    }

    /**
     * Marks the entry with "#" and leaves the code empty.
     */
    public WordItem(String word) {
        this.marker = "#";
        this.code = "";
        this.word = word;
    }

    public WordItem(String word, int charCode) {
        this.marker = "#";
        // The int becomes a one-character code; 97, for example, gives "a".
        this.code = String.valueOf((char) charCode);
        this.word = word;
    }

    public WordItem(String marker, String code, String word) {
        this.marker = marker;
        this.code = code;
        this.word = word;
    }
}
