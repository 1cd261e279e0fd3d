/*
 * List that holds only the WordItem it was created with; the engine and the word are also kept as
 * fields.
 */
package com.cyridex.ime;

import java.util.ArrayList;

class SingleWordList extends ArrayList {

    final QaDatabaseHelper engine;
    final WordItem word;

    SingleWordList(QaDatabaseHelper engine, WordItem word) {
        this.engine = engine;
        this.word = word;
        add(word);
    }
}
