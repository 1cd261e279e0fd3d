/*
 * Background task that passes the list given at construction to engine.saveRecords, off the main
 * thread, and returns nothing.
 */
package com.cyridex.ime;

import android.os.AsyncTask;

import java.util.ArrayList;

class WordListSaveTask extends AsyncTask {

    final QaDatabaseHelper engine;
    final ArrayList list;

    WordListSaveTask(QaDatabaseHelper engine, ArrayList list) {
        this.engine = engine;
        this.list = list;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        engine.saveRecords(list);
        return null;
    }
}
