INSERT OR IGNORE INTO sps VALUES ('bryuj', 'diijb', '白日依山尽', 30000, 0);
INSERT OR IGNORE INTO sps VALUES ('hhrhl', 'leudq', '黄河入海流', 30000, 0);
INSERT OR IGNORE INTO sps VALUES ('iqmyg', 'lmktl', '床前明月光', 30000, 0);
INSERT OR IGNORE INTO sps VALUES ('yuduu', 'iiigl', '疑是地上霜', 30000, 0);
