INSERT OR IGNORE INTO sps VALUES ('nh', 'ic', '你好', 8000000, 0);
INSERT OR IGNORE INTO sps VALUES ('nm', 'ih', '你们', 6000000, 0);
INSERT OR IGNORE INTO sps VALUES ('wm', 'oh', '我们', 7000000, 0);
INSERT OR IGNORE INTO sps VALUES ('tm', 'ah', '他们', 5000000, 0);
INSERT OR IGNORE INTO sps VALUES ('vg', 'so', '中国', 6000000, 0);
INSERT OR IGNORE INTO sps VALUES ('mt', 'km', '明天', 4000000, 0);
INSERT OR IGNORE INTO sps VALUES ('bu', 'ui', '不是', 3000000, 0);
INSERT OR IGNORE INTO sps VALUES ('hd', 'ce', '好的', 5000000, 0);
