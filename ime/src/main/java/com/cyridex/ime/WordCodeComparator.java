/*
 * Orders WordItems by their code strings in descending lexicographic order, so "b" comes before
 * "a"; the engine is only stored.
 */
package com.cyridex.ime;

import java.util.Comparator;

class WordCodeComparator implements Comparator<WordItem> {

    WordCodeComparator(QaDatabaseHelper engine) {
        this.engine = engine;
    }

    @Override
    public int compare(WordItem first, WordItem second) {
        return compareByCode(first, second);
    }

    // Descending order by code
    public int compareByCode(WordItem first, WordItem second) {
        return second.code.compareTo(first.code);
    }

    final QaDatabaseHelper engine;
}
