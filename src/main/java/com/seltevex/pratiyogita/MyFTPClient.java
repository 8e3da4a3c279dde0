/*
 * Wraps an Apache Commons Net FTPClient held in mFTPClient and offers FTP operations that report
 * failure through their return value instead of throwing. ftpConnect creates the client, connects,
 * logs in and sets ASCII transfers in active mode. The other methods reuse that connection, so
 * ftpConnect must be called first, and ftpDisconnect ends it. Besides plain file operations, the
 * listing methods sort .txt files by their base name: non-numeric names are returned as a list,
 * and a numeric name is turned into a number by ftpgetSpeed.
 */
package com.seltevex.pratiyogita;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class MyFTPClient {

    private static final String LOGCAT = "seltevex";

    public boolean isShowLog=false;
    /**
     * Null until ftpConnect runs; calling another method earlier throws inside its try block, and
     * that method falls back to its failure result.
     */
    public FTPClient mFTPClient = null;

    /**
     * Returns the login result; a non-positive reply code after connecting, or any exception,
     * disconnects and returns false.
     */
    public boolean ftpConnect(String host, String username, String password, int port)
    {
        if(isShowLog)Log.d(LOGCAT, "Here 1");
        try {
            if(isShowLog)Log.d(LOGCAT, "Here 2");
            mFTPClient = new FTPClient();
            // connecting to the host
            mFTPClient.connect(host, port);
            if(isShowLog)Log.d(LOGCAT, "Here 3");
            // now check the reply code, if positive mean connection success
            if (FTPReply.isPositiveCompletion(mFTPClient.getReplyCode())) {
                // login using username & password
                boolean status = mFTPClient.login(username, password);
                /* Set File Transfer Mode
                 *
                 * The transfer mode must match the files being transferred,
                 * such as ASCII_FILE_TYPE, BINARY_FILE_TYPE,
                 * EBCDIC_FILE_TYPE .etc. Here, ASCII_FILE_TYPE is used.
                 */
                mFTPClient.setFileType(mFTPClient.ASCII_FILE_TYPE);
                // Active mode makes the server open the data connection back to this device for
                // each transfer. When login fails, false is returned without disconnecting.
                mFTPClient.enterLocalActiveMode();
                return status;
            }
            mFTPClient.disconnect();
        } catch(Exception e) {
            if(isShowLog)Log.d(LOGCAT, "Error: could not connect to host " + e.getMessage());
            try {
                mFTPClient.disconnect();
            } catch (Exception ignored) {
                // Nothing is left open to close.
            }
        }
        return false;
    }

    /**
     * Logout is attempted first and disconnect runs in finally, so the socket closes even when
     * logout throws; the method returns true only when both succeed.
     */
    public boolean ftpDisconnect()
    {
        try {
            try {
                mFTPClient.logout();
            } finally {
                mFTPClient.disconnect();
            }
            return true;
        } catch (Exception e) {
            if(isShowLog)Log.d(LOGCAT, "Error occurred while disconnecting from ftp server.");
        }
        return false;
    }

    /**
     * Null if the server query fails.
     */
    public String ftpGetCurrentWorkingDirectory()
    {
        String workingDir = null;
        try {
            workingDir = mFTPClient.printWorkingDirectory();
        } catch(Exception e) {
            if(isShowLog)Log.d(LOGCAT, "Error: could not get current working directory.");
        }
        return workingDir;
    }

    public boolean ftpChangeDirectory(String directory_path)
    {
        try {
            return mFTPClient.changeWorkingDirectory(directory_path);
        } catch(Exception e) {
            if(isShowLog)Log.d(LOGCAT, "Error: could not change directory to " +directory_path);
        }
        return false;
    }

    public void ftpPrintFilesList(String dir_path)
    {
        try {
            FTPFile[] ftpFiles = mFTPClient.listFiles(dir_path);
            int length = ftpFiles.length;
            for (int i = 0; i < length; i++)
            {
                String name = ftpFiles[i].getName();
                boolean isFile = ftpFiles[i].isFile();
                if (isFile) {
                    if(isShowLog)Log.i(LOGCAT, "File : " + name);
                }
                else {
                    if(isShowLog)Log.i(LOGCAT, "Directory : " + name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Collects plain files named as exactly one base plus a .txt extension whose base is not a
     * number. For example, "notes.txt" is kept, "120.txt" is left for ftpgetSpeed, "a.b.txt"
     * splits into three parts and is dropped, and directories are skipped. Checking arr.length > 1
     * first keeps arr[1] in range.
     */
    public ArrayList<String> ftpgetFilesList(String dir_path)
    {
        if(isShowLog)Log.d(LOGCAT, "Inside ftpgetFileList : "+dir_path);
        ArrayList<String> result = new  ArrayList<String>();
        try {
            FTPFile[] ftpFiles = mFTPClient.listFiles(dir_path);
            int length = ftpFiles.length;
            if(isShowLog)Log.d(LOGCAT, "ftpFiles.length : "+ftpFiles.length);
            for (int i = 0; i < length; i++)
            {
                String name = ftpFiles[i].getName();
                boolean isFile = ftpFiles[i].isFile();
                if (isFile) {
                    if(isShowLog)Log.i(LOGCAT, "File : " + name);
                    String[] arr = name.split("\\.");
                    if(arr.length > 1 && arr[1].equals("txt") && arr.length < 3 && !isNumeric(arr[0])){
                        if(isShowLog)Log.e(LOGCAT, "Get it : " + name);
                        result.add(name);
                    }
                }
                else {
                    if(isShowLog)Log.i(LOGCAT, "Directory : " + name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Takes the base of a numerically named .txt file as p, using the last such file in the
     * listing, and returns 3600 / p * 1000 truncated to a long. For example, "120.txt" gives 30 *
     * 1000 = 30000. With no such file the result is 120000. A base of 0 gives Infinity, which
     * longValue turns into Long.MAX_VALUE.
     */
    public long ftpgetSpeed(String dir_path)
    {
        Double speed = 0.0;
        String result = "";
        try {
            FTPFile[] ftpFiles = mFTPClient.listFiles(dir_path);
            int length = ftpFiles.length;
            for (int i = 0; i < length; i++)
            {
                String name = ftpFiles[i].getName();
                boolean isFile = ftpFiles[i].isFile();
                if (isFile) {
                    String[] arr = name.split("\\.");
                    if(arr.length > 1 && arr[1].equals("txt") && arr.length < 3 && isNumeric(arr[0])){
                        if(isShowLog)Log.e(LOGCAT, "Get it : " + name);
                        result = arr[0];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A reference comparison works here because result is either the initial literal or a
        // non-empty split piece; a name like ".txt" yields an empty base, but isNumeric rejects
        // it.
        if(result!="") {
            // isNumeric let the name through, so it is read the same way, e.g. "1e2" as 100.
            double p = Double.parseDouble(result);
             speed = ((3600/p)*1000);
        }else{
            speed = (double) (120 * 1000);
        }
        return  speed.longValue();
    }

    /**
     * True for anything Double.parseDouble accepts, including "NaN", "Infinity", exponents and
     * surrounding spaces; a null argument throws NullPointerException instead of returning false.
     */
    public static boolean isNumeric(String num) {
        try {
            double mNumDouble = Double.parseDouble(num);
            return true;
        } catch (NumberFormatException mNumExcep) {
            return false;
        }
    }

    public boolean ftpMakeDirectory(final String new_dir_path)
    {
        try {
            return mFTPClient.makeDirectory(new_dir_path);
        } catch (Exception e) {
            if(isShowLog)Log.d(LOGCAT, "Error: could not create new directory named "+ new_dir_path);
        }
        return false;
    }

    public boolean ftpRemoveDirectory(final String new_dir)
    {
        try {
            return mFTPClient.removeDirectory(new_dir);
        } catch (Exception e) {
            if(isShowLog)Log.d(LOGCAT, "Error: could not remove directory named "+ new_dir);
        }
        return false;
    }

    public boolean ftpRemoveFile(final String filePath)
    {
        try {
            return mFTPClient.deleteFile(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean ftpRenameFile(final String from, final String to)
    {
        boolean status = false;
        try {
            status= mFTPClient.rename(from, to);
            if(isShowLog)Log.d(LOGCAT, "Rename success file: " + from + " to: " +to);
            return status;
        } catch (Exception e) {
            if(isShowLog)Log.d(LOGCAT, "Could not rename file: " + from + " to: " +to);
            return status;
        }
    }

    /**
     * The local file is created before the transfer and closed in finally; after a failed transfer
     * it stays on disk, possibly partial, and false is returned.
     */
    public boolean ftpDownload(String srcFilePath, String desFilePath)
    {
        boolean status = false;
        try {
            FileOutputStream desFileStream = new FileOutputStream(desFilePath);;
            try {
                status = mFTPClient.retrieveFile(srcFilePath, desFileStream);
            } finally {
                desFileStream.close();
            }
            return status;
        } catch (Exception e) {
            if(isShowLog)Log.d(LOGCAT, "download failed"+e.getMessage()+ e.getCause());
        }
        return status;
    }


    /**
     * srcFileStream names a file in the app's private storage, opened through openFileInput.
     * storeFile writes it as desFileName in the server's current working directory, so change
     * directory first to target another folder.
     */
    public boolean ftpUpload(String srcFileStream, String desFileName, String desDirectory, Context context)
    {
        boolean status = false;
        try {
            FileInputStream fis = context.openFileInput(srcFileStream);

            // upload file to destination folder
            try {
                status = mFTPClient.storeFile(desFileName,fis );
            } finally {
                fis.close();
            }
            return status;
        } catch (Exception e) {
            if(isShowLog)Log.d(LOGCAT, "upload failed: " + e);
        }
        return status;
    }

}
