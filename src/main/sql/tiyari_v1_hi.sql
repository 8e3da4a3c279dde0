-- tiyari_v1_hi.db: the Hindi question bank, alerts and mock tests bundled with the app.
INSERT INTO app_category VALUES (1, 1, 'प्रतियोगिता', 1, 1);
INSERT INTO main_category VALUES (1, 1, 0, 'प्रश्न बैंक', 1, 1);
INSERT INTO main_category VALUES (3, 1, 0, 'समसामयिकी', 1, 1);
INSERT INTO main_category VALUES (11, 1, 1, 'सामान्य ज्ञान', 1, 2);
INSERT INTO main_category VALUES (31, 1, 3, 'राष्ट्रीय', 1, 2);

INSERT INTO question_master VALUES (1, 'भारत की राजधानी क्या है?', 'मुंबई', 'नई दिल्ली', 'कोलकाता', 'चेन्नई', 'b', 'नई दिल्ली 1931 से राजधानी है।', 1, '2024-01-01 10:00:00', '1');
INSERT INTO question_master VALUES (2, 'भारत की सबसे लंबी नदी कौन सी है?', 'यमुना', 'गोदावरी', 'गंगा', 'नर्मदा', 'c', 'गंगा लगभग 2525 किमी बहती है।', 1, '2024-01-02 10:00:00', '2');
INSERT INTO question_category VALUES (1, 1, 11, 1, 1, '2024-01-01 10:00:00');
INSERT INTO question_category VALUES (2, 1, 11, 2, 1, '2024-01-02 10:00:00');

INSERT INTO article_alert VALUES (1, 'एसएससी सीजीएल अधिसूचना जारी', 'कर्मचारी चयन आयोग ने सीजीएल की सूचना जारी की है।', 2, 1, '2024-03-01 09:00:00');
INSERT INTO article_alert VALUES (3, 'नई शिक्षा नीति', 'विद्यार्थियों के लिए नई शिक्षा नीति की मुख्य बातें।', 3, 1, '2024-03-02 09:00:00');

INSERT INTO mock_test_package VALUES (1, 'सामान्य अध्ययन अभ्यास सेट', 'एसएससी और रेलवे परीक्षाओं के लिए सामान्य अध्ययन की परीक्षा।', 'हर प्रश्न ध्यान से पढ़ें।', 'प्रतियोगिता टीम', 'Free', 1, '2024-01-01 10:00:00');
INSERT INTO mock_test_details VALUES (1, 1, 'सामान्य अध्ययन टेस्ट 1', 2, 10, '2', '0.5', 1, '2024-01-01 10:00:00');
PRAGMA user_version = 1;
