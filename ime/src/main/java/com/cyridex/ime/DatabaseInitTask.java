package com.cyridex.ime;

import android.os.AsyncTask;
import android.util.Log;

class DatabaseInitTask extends AsyncTask {

    final QaDatabaseHelper engine;

    DatabaseInitTask(QaDatabaseHelper engine) {
        this.engine = engine;
    }

    protected Void openDatabase(String... strings) {
        engine.applyPragmas(engine.database);
        Log.d("openDataBase", "PRAGMA");
        engine.database.compileStatement(engine.insertUserUpdateSql);

        // The ? is replaced as text with the list that buildSqlLikeList returns, so it is not a
        // bound parameter; the two clauses differ only in the true/false flag.
        engine.whereSmIn1 = " where sm in ( ? ) ".replace("?",
                engine.buildSqlLikeList("ll", true));
        engine.whereParen1 = " where ( ? ) ".replace("?",
                engine.buildSqlLikeList("ll", false));
        // whereSmIn3 and whereSmLike3 must already be set, because this array reads them here.
        engine.tokens = new String[]{engine.whereSmIn3, engine.whereSmIn1,
                engine.whereSmLike3, engine.whereParen1};
        // Precompile every combination of the query parts
        for (String token : engine.tokens)
            for (String smCondition : engine.smConditions)
                for (String ymCondition : engine.ymConditions)
                    for (String orderClause : engine.orderClauses) {
                        // The statement count is the product of the list sizes: four tokens with,
                        // say, 2 sm, 3 ym and 2 order clauses gives 4×2×3×2 = 48 compilations.
                        String sql = engine.selectAllSpsSql + token + smCondition + ymCondition
                                + orderClause;
                        engine.database.compileStatement(sql);
                    }
        engine.database.compileStatement(engine.selectSpsByHzSql);
        return null;
    }

    @Override
    protected Object doInBackground(Object[] strings) {
        // The cast only succeeds when execute was given a String array such as new String[0]; a
        // plain execute() passes an Object[] and throws ClassCastException.
        return openDatabase((String[]) strings);
    }
}
