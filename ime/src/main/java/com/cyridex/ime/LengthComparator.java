/*
 * Orders strings by length first and, at equal length, lexicographically. For example, "ab" comes
 * before "abc", and "abc" comes before "abd".
 */
package com.cyridex.ime;

import java.util.Comparator;

class LengthComparator implements Comparator {
    final QaDatabaseHelper owner;

    LengthComparator(QaDatabaseHelper owner) {
        this.owner = owner;
    }

    public int compareByLength(String first, String second) {
        // A null first argument always yields -1, even when the second argument is also null.
        int i = -1;
        if (first != null) {
            if (second == null) {
                i = 1;
            } else if (first.length() > second.length()) {
                i = 1;
            } else if (first.length() >= second.length()) {
                i = first.compareTo(second);
            }
        }
        return i;
    }

    @Override
    public int compare(Object first, Object second) {
        // Any argument that is neither a String nor null throws ClassCastException.
        return compareByLength((String) first, (String) second);
    }
}
