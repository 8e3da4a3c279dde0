-- tiyari_v1_en.db: the English question bank, alerts and mock tests bundled with the app.
CREATE TABLE Questions (_id INTEGER PRIMARY KEY, Question TEXT);
CREATE TABLE Answers (_id INTEGER PRIMARY KEY, QuestionId INTEGER, Answer TEXT, Point INTEGER);

INSERT INTO app_category VALUES (1, 1, 'Pratiyogita', 1, 1);
INSERT INTO main_category VALUES (1, 1, 0, 'Question Bank', 1, 1);
INSERT INTO main_category VALUES (3, 1, 0, 'Current Affairs', 1, 1);
INSERT INTO main_category VALUES (11, 1, 1, 'General Knowledge', 1, 2);
INSERT INTO main_category VALUES (12, 1, 1, 'Reasoning', 1, 2);
INSERT INTO main_category VALUES (31, 1, 3, 'National', 1, 2);

INSERT INTO question_master VALUES (1, 'Which is the capital of India?', 'Mumbai', 'New Delhi', 'Kolkata', 'Chennai', 'b', 'New Delhi has been the capital since 1931.', 1, '2024-01-01 10:00:00', '1');
INSERT INTO question_master VALUES (2, 'Which river is the longest in India?', 'Yamuna', 'Godavari', 'Ganga', 'Narmada', 'c', 'The Ganga flows about 2,525 km.', 1, '2024-01-02 10:00:00', '2');
INSERT INTO question_master VALUES (3, 'Who wrote the national anthem of India?', 'Rabindranath Tagore', 'Bankim Chandra Chatterjee', 'Sarojini Naidu', 'Mahatma Gandhi', 'a', 'Jana Gana Mana was written by Rabindranath Tagore.', 1, '2024-01-03 10:00:00', '3');
INSERT INTO question_master VALUES (4, 'Which body conducts the Lok Sabha elections?', 'Supreme Court', 'Parliament', 'NITI Aayog', 'Election Commission of India', 'd', 'The Election Commission of India conducts them.', 1, '2024-02-01 10:00:00', '4');
INSERT INTO question_category VALUES (1, 1, 11, 1, 1, '2024-01-01 10:00:00');
INSERT INTO question_category VALUES (2, 1, 11, 2, 1, '2024-01-02 10:00:00');
INSERT INTO question_category VALUES (3, 1, 11, 3, 1, '2024-01-03 10:00:00');
INSERT INTO question_category VALUES (4, 1, 31, 4, 1, '2024-02-01 10:00:00');

INSERT INTO article_alert VALUES (1, 'SSC CGL notification out', 'The Staff Selection Commission has published the CGL notice. Apply online before the last date.', 2, 1, '2024-03-01 09:00:00');
INSERT INTO article_alert VALUES (2, 'Railway NTPC exam dates', 'The exam dates of the railway NTPC recruitment are announced.', 2, 1, '2024-03-05 09:00:00');
INSERT INTO article_alert VALUES (3, 'New education policy explained', 'The main points of the new education policy for students.', 3, 1, '2024-03-02 09:00:00');

INSERT INTO mock_test_package VALUES (1, 'General Studies Practice Set', 'Two full tests of general studies for SSC and railway exams.', 'Read each question carefully. Each correct answer earns marks; a wrong answer costs the penalty.', 'Pratiyogita Team', 'Free', 1, '2024-01-01 10:00:00');
INSERT INTO mock_test_package VALUES (2, 'Banking Exam Series', 'A test of reasoning and aptitude for banking exams.', 'Answer within the time given.', 'Pratiyogita Team', 'Paid', 1, '2024-01-01 10:00:00');
INSERT INTO mock_test_details VALUES (1, 1, 'General Studies Test 1', 3, 10, '2', '0.5', 1, '2024-01-01 10:00:00');
INSERT INTO mock_test_details VALUES (2, 1, 'General Studies Test 2', 2, 5, '1', '0.25', 1, '2024-01-01 10:00:00');
INSERT INTO mock_test_details VALUES (3, 2, 'Banking Test 1', 2, 5, '1', '0.25', 1, '2024-01-01 10:00:00');

INSERT INTO Questions VALUES (1, 'Which is the capital of India?');
INSERT INTO Questions VALUES (2, 'Which river is the longest in India?');
INSERT INTO Answers VALUES (1, 1, 'New Delhi', 1);
INSERT INTO Answers VALUES (2, 1, 'Mumbai', 0);
INSERT INTO Answers VALUES (3, 2, 'Ganga', 1);
INSERT INTO Answers VALUES (4, 2, 'Yamuna', 0);
PRAGMA user_version = 1;
