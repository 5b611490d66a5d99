package com.walletconnect;

import android.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

/**
 * The Drive calls of the Drive test screen (TestActivity) under their short names, in the user's
 * Drive rather than the app data space; the calls themselves are GoogleDriveService's.
 */
public class TestDriveService extends GoogleDriveService {

    public static final String FOLDER = "application/vnd.google-apps.folder";

    /** The name of the files the test screen creates. */
    public static String c = "wallet_recover";

    /** The name of the folder the test screen creates and looks for. */
    public static String d = "quanolio_wallet";

    public TestDriveService(Drive drive) {
        super(drive);
    }

    /** Creates an empty file named c in the Drive root. */
    public Task<String> i() {
        return createFile(c, null, TEXT);
    }

    /** Creates the folder named d in the Drive root. */
    public Task<String> l() {
        return createFile(d, null, FOLDER);
    }

    /** Creates an empty file named c in the folder. */
    public Task<String> k(String folderId) {
        return createFile(c, folderId, TEXT);
    }

    /** The files (not folders) of the user's Drive. */
    public Task<FileList> u() {
        return listFiles("drive", "mimeType != '" + FOLDER + "'");
    }

    /** The folders of the user's Drive. */
    public Task<FileList> v() {
        return listFiles("drive", "mimeType = '" + FOLDER + "'");
    }

    public Task<Pair<String, String>> x(String fileId) {
        return readFileContent(fileId);
    }

    public Task<Void> y(String fileId, String name, String content) {
        return saveFileContent(fileId, name, content);
    }
}
