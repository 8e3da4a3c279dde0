-- tiyari_v1_common.db: the signed-in user and the answers given in mock tests.
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE user_master (
  user_master_id    INTEGER,
  full_name         TEXT,
  email             TEXT,
  passwd            TEXT,
  phone             TEXT,
  status            INTEGER,
  user_type         TEXT,
  registration_date TEXT,
  dob               TEXT,
  address           TEXT
);
CREATE TABLE user_mocktest_answer (
  mock_test_details_id INTEGER,
  question_master_id   INTEGER,
  user_answer          TEXT,
  correct_answer       TEXT,
  language             TEXT
);
PRAGMA user_version = 1;
