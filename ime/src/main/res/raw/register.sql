INSERT OR IGNORE INTO register VALUES ('a', '青红输入法', 0);
