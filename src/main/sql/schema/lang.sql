-- Schema of tiyari_v1_en.db and tiyari_v1_hi.db; the build puts it before each file's rows.
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE question_master (
  question_master_id INTEGER PRIMARY KEY,
  question       TEXT,
  option_a       TEXT,
  option_b       TEXT,
  option_c       TEXT,
  option_d       TEXT,
  correct_answer TEXT,
  explanation    TEXT DEFAULT '',
  status         INTEGER DEFAULT 1,
  date_added     TEXT,
  question_no    TEXT
);
CREATE TABLE question_category (
  question_category_id INTEGER,
  app_category_id      INTEGER,
  main_category_id     INTEGER,
  question_master_id   INTEGER,
  status               INTEGER,
  date_added           TEXT
);
CREATE INDEX idx_qc_cat ON question_category(main_category_id);
CREATE TABLE favo_question (question_master_id INTEGER);
CREATE TABLE main_category (
  main_category_id   INTEGER PRIMARY KEY,
  app_category_id    INTEGER,
  parent_category_id INTEGER,
  main_category_name TEXT,
  status             INTEGER,
  level              INTEGER
);
CREATE TABLE app_category (
  ID                INTEGER PRIMARY KEY,
  app_category_id   INTEGER,
  app_category_name TEXT,
  status            INTEGER,
  orders            INTEGER
);
CREATE TABLE mock_test_package (
  mock_test_package_id INTEGER PRIMARY KEY,
  package_name     TEXT,
  product_info     TEXT,
  instruction_info TEXT,
  mock_test_by     TEXT,
  package_type     TEXT,
  status           INTEGER,
  date_added       TEXT
);
CREATE TABLE mock_test_details (
  mock_test_details_id  INTEGER PRIMARY KEY,
  mock_test_package_id  INTEGER,
  mock_test_name        TEXT,
  no_of_question        INTEGER,
  time_in_min           INTEGER,
  marks_for_correct_ans TEXT,
  penalty_for_wrong_ans TEXT,
  status                INTEGER,
  date_added            TEXT
);
CREATE TABLE mock_test_question (
  mock_test_question_id INTEGER PRIMARY KEY,
  mock_test_package_id  INTEGER,
  mock_test_details_id  INTEGER,
  question_master_id    INTEGER,
  status                INTEGER
);
CREATE TABLE article_alert (
  article_alert_id   INTEGER PRIMARY KEY,
  title              TEXT,
  content            TEXT,
  type               INTEGER,
  status             INTEGER,
  published_datetime TEXT
);
