/*
 * Background task that checks engine.loading every 100 ms until InitEngineTask sets it, then runs
 * initQaDatabase and sets engine.ready.
 */
package com.cyridex.ime;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

class QaMapLoadTask extends AsyncTask {

    final QaDatabaseHelper engine;

    QaMapLoadTask(QaDatabaseHelper engine) {
        this.engine = engine;
    }

    protected Void waitAndLoadQa(String... strings) {

        // The loop has no time limit; it ends only once loading becomes true.
        while (!engine.loading) {
            SystemClock.sleep(100L);
        }
        engine.initQaDatabase();
        // ready is set only after initQaDatabase returns, so readers of ready see loaded data.
        engine.ready = true;
        Log.d("qaMap", "qaDicMap");
        return null;
    }

    @Override
    protected Object doInBackground(Object[] strings) {
        return waitAndLoadQa((String[]) strings);
    }
}
