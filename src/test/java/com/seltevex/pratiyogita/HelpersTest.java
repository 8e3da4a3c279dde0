/*
 * Tests three helpers off-device: the FTP client against an in-memory MockFtpServer, Config's
 * favourite and date helpers against application preferences, and DBAdapter against the English
 * question database it copies into place. The FTP test walks one connection through connect,
 * listing, directory, transfer, rename and remove steps in order. Each step depends on the state
 * that the previous one left on the fake file system.
 */
package com.seltevex.pratiyogita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The FTP helper against a local FTP server, Config's helpers and DBAdapter. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void ftpClientWorksWithTheServerAndRefusesAWrongPassword() throws Exception {
        UnixFakeFileSystem files = new UnixFakeFileSystem();
        files.add(new DirectoryEntry("/home"));
        files.add(new FileEntry("/home/notes.txt", "Polity notes"));
        files.add(new FileEntry("/home/300.txt", ""));
        FakeFtpServer server = new FakeFtpServer();
        // Port 0 lets the server pick a free port; the chosen one is read back with
        // getServerControlPort for each connect.
        server.setServerControlPort(0);
        server.addUserAccount(new UserAccount("pratiyogita", "secret", "/home"));
        server.setFileSystem(files);
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        try {
            MyFTPClient ftp = new MyFTPClient();
            // A wrong password is expected to return false rather than throw, and the same client
            // object then connects with the right one.
            assertFalse(ftp.ftpConnect("127.0.0.1", "pratiyogita", "wrong", server.getServerControlPort()));
            assertTrue(ftp.ftpConnect("127.0.0.1", "pratiyogita", "secret", server.getServerControlPort()));
            assertEquals("/home", ftp.ftpGetCurrentWorkingDirectory());
            // The listing is expected to hold only notes.txt, even though 300.txt sits in the same
            // directory.
            assertEquals(Arrays.asList("notes.txt"), ftp.ftpgetFilesList("/home"));
            assertEquals(12000, ftp.ftpgetSpeed("/home"));

            assertTrue(ftp.ftpMakeDirectory("/home/docs"));
            assertTrue(ftp.ftpChangeDirectory("/home/docs"));
            assertEquals("/home/docs", ftp.ftpGetCurrentWorkingDirectory());
            assertFalse(ftp.ftpChangeDirectory("/home/missing"));

            // The download target is in the app's files directory so that Files.readAllBytes can
            // read it back and compare the text.
            File local = new File(context.getFilesDir(), "notes.txt");
            assertTrue(ftp.ftpDownload("/home/notes.txt", local.getPath()));
            assertEquals("Polity notes", new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));
            // ftpUpload is given the context and bare file names, so the source is first written
            // with openFileOutput into the private files area; try-with-resources closes it before
            // the upload.
            try (FileOutputStream out = context.openFileOutput("answers.txt", Context.MODE_PRIVATE)) {
                out.write("a,b,c".getBytes(StandardCharsets.UTF_8));
            }
            assertTrue(ftp.ftpUpload("answers.txt", "answers.txt", "/home/docs", context));
            assertTrue(files.exists("/home/docs/answers.txt"));
            assertTrue(ftp.ftpRenameFile("/home/docs/answers.txt", "/home/docs/old.txt"));
            assertTrue(ftp.ftpRemoveFile("/home/docs/old.txt"));
            // Moves back to /home before removing /home/docs, which was emptied by removing
            // old.txt first.
            assertTrue(ftp.ftpChangeDirectory("/home"));
            assertTrue(ftp.ftpRemoveDirectory("/home/docs"));
            assertFalse(files.exists("/home/docs"));
            assertTrue(ftp.ftpDisconnect());
        } finally {
            server.stop();
        }
    }

    @Test
    public void favouritesToggleAndDatesDisplay() {
        Context context = RuntimeEnvironment.getApplication();
        // SaveFavouritePreferences toggles an id: it returns true when it adds the id and false
        // when it removes one already saved, as the second call for 12 shows; checkSaved reports
        // the current state.
        assertTrue(Config.SaveFavouritePreferences(context, "12"));
        assertTrue(Config.SaveFavouritePreferences(context, "45"));
        assertTrue(Config.checkSaved(context, "12"));
        assertFalse(Config.SaveFavouritePreferences(context, "12"));
        assertFalse(Config.checkSaved(context, "12"));
        assertTrue(Config.checkSaved(context, "45"));
        // 918 and 18 are kept apart: saving 918 does not make 18 count as saved, and adding then
        // removing 18 leaves 918 saved, so ids are matched whole, not by substring.
        assertTrue(Config.SaveFavouritePreferences(context, "918"));
        assertFalse(Config.checkSaved(context, "18"));
        assertTrue(Config.SaveFavouritePreferences(context, "18"));
        assertFalse(Config.SaveFavouritePreferences(context, "18"));
        assertTrue(Config.checkSaved(context, "918"));

        // A timestamp and an eight-digit yyyyMMdd string are both expected to give the same day,
        // month and year text; the string null and an empty string both give an empty result.
        assertEquals("22 Mar, 2018", Config.DisplayDate("2018-03-22 15:45:15"));
        assertEquals("22 Mar, 2018", Config.DisplayDateLastDate("20180322"));
        assertEquals("", Config.DisplayDate("null"));
        assertEquals("", Config.DisplayDateLastDate(""));
    }

    @Test
    public void dbAdapterCopiesTheEnglishDatabaseAndReadsIt() {
        Context context = RuntimeEnvironment.getApplication();
        DBAdapter adapter = new DBAdapter(context);
        // Passes the directory of the database path with a trailing slash; the test calls
        // initializeDatabase before open so that the copied file is what gets opened.
        adapter.initializeDatabase(context.getDatabasePath(DBAdapter.DATABASE_NAME).getParent() + "/");
        adapter.open();
        assertEquals(2, adapter.getCount());
        Cursor question = adapter.getQuestionById(1);
        assertTrue(question.moveToFirst());
        // Column 1 of the question row holds its text and column 2 of the answer row holds the
        // answer text; question 1 is expected to have two answer rows.
        assertEquals("Which is the capital of India?", question.getString(1));
        Cursor answer = adapter.getAnswerById(3);
        assertTrue(answer.moveToFirst());
        assertEquals("Ganga", answer.getString(2));
        assertEquals(2, adapter.getAnswersByQuestionId(1).getCount());
        adapter.CleanUp();
    }
}
