INSERT OR IGNORE INTO sps VALUES ('nl', 'ai', '那里', 2000000, 0);
INSERT OR IGNORE INTO sps VALUES ('nl', 'hi', '能力', 2500000, 0);
INSERT OR IGNORE INTO sps VALUES ('lr', 'ch', '老人', 1500000, 0);
INSERT OR IGNORE INTO sps VALUES ('rl', 'ii', '日历', 1000000, 0);
INSERT OR IGNORE INTO sps VALUES ('rn', 'ec', '热闹', 1200000, 0);
