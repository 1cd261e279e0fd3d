CREATE TABLE IF NOT EXISTS sps (sm TEXT NOT NULL, ym TEXT NOT NULL, hz TEXT NOT NULL, hits INTEGER NOT NULL DEFAULT 0, lastTime INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (sm, ym, hz));
CREATE INDEX IF NOT EXISTS sps_hz ON sps (hz);
CREATE TABLE IF NOT EXISTS user_update (sm TEXT NOT NULL, ym TEXT NOT NULL, hz TEXT NOT NULL, lastTime INTEGER NOT NULL DEFAULT 0);
CREATE TABLE IF NOT EXISTS engs (eng TEXT NOT NULL UNIQUE, hits INTEGER NOT NULL DEFAULT 0);
CREATE TABLE IF NOT EXISTS register (code TEXT NOT NULL UNIQUE, content TEXT, lastTime INTEGER NOT NULL DEFAULT 0);
CREATE TRIGGER IF NOT EXISTS user_update_learn AFTER INSERT ON user_update BEGIN INSERT OR IGNORE INTO sps (sm, ym, hz, hits, lastTime) VALUES (new.sm, new.ym, new.hz, 0, new.lastTime); UPDATE sps SET hits = hits + 1, lastTime = new.lastTime WHERE sm = new.sm AND ym = new.ym AND hz = new.hz; END;
