package com.cyridex.ime;

import java.util.Comparator;

class LengthComparator implements Comparator {
    final QaDatabaseHelper owner;

    LengthComparator(QaDatabaseHelper owner) {
        this.owner = owner;
    }

    /**
     * Shorter strings sort first and equal lengths compare lexicographically. A null first
     * argument always gives -1, even when the second is null too.
     */
    public int compareByLength(String obj, String obj2) {
        int i = -1;
        if (obj != null) {
            if (obj2 == null) {
                i = 1;
            } else if (obj.length() > obj2.length()) {
                i = 1;
            } else if (obj.length() >= obj2.length()) {
                i = obj.compareTo(obj2);
            }
        }
        return i;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareByLength((String) obj, (String) obj2);
    }
}
