/*
 * Background task that opens the engine's database and sets engine.loading after that call
 * returns; QaMapLoadTask waits for this flag.
 */
package com.cyridex.ime;

import android.os.AsyncTask;

class InitEngineTask extends AsyncTask {

    InitEngineTask(QaDatabaseHelper engine) {
        this.engine = engine;
    }

    final QaDatabaseHelper engine;

    @Override
    protected Object doInBackground(Object[] objects) {
        engine.openDatabase();
        engine.loading = true;
        return null;
    }
}
