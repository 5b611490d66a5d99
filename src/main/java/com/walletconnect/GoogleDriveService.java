package com.walletconnect;

import android.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The Drive calls of the cloud backup, each run off the main thread as a Task. Backups are plain
 * text files in the app data space, named by currentFileName when created. When the system
 * property "drive.rootUrl" is set, the calls go to that root (the Drive stand-in of stubs/)
 * instead of the one the given client was built with, and without the client's Google credential
 * (the stand-in asks for no OAuth token, which only Play services could give).
 */
public class GoogleDriveService {

    /** The name a file created by createAppDataFolder gets; GoogleBackupManager sets it. */
    public static String currentFileName = "";

    public static final String TEXT = "text/plain";

    public final Executor executor = Executors.newSingleThreadExecutor();
    public final Drive drive;

    public GoogleDriveService(Drive drive) {
        String rootUrl = System.getProperty("drive.rootUrl");
        if (rootUrl != null && !rootUrl.isEmpty()) {
            drive = new Drive.Builder(drive.getRequestFactory().getTransport(), drive.getJsonFactory(), null)
                    .setRootUrl(rootUrl)
                    .setApplicationName(drive.getApplicationName())
                    .build();
        }
        this.drive = drive;
    }

    /** Creates an empty file named currentFileName in the app data space; gives its id. */
    public Task<String> createAppDataFolder() {
        return createFile(currentFileName, "appDataFolder", TEXT);
    }

    /** The files of both the user's Drive and the app data space. */
    public Task<FileList> queryAllFiles() {
        return listFiles("drive,appDataFolder", null);
    }

    public Task<FileList> queryAppDataFiles() {
        return listFiles("appDataFolder", null);
    }

    public Task<Void> deleteFile(String fileId) {
        return Tasks.call(executor, () -> {
            drive.files().delete(fileId).execute();
            return null;
        });
    }

    /** Renames the file to name and replaces its content with the text. */
    public Task<Void> saveFileContent(String fileId, String name, String content) {
        return Tasks.call(executor, () -> {
            File metadata = new File().setName(name);
            ByteArrayContent media = ByteArrayContent.fromString(TEXT, content);
            drive.files().update(fileId, metadata, media).execute();
            return null;
        });
    }

    /** The file's name and its text content. */
    public Task<Pair<String, String>> readFileContent(String fileId) {
        return Tasks.call(executor, () -> {
            String name = drive.files().get(fileId).execute().getName();
            try (InputStream in = drive.files().get(fileId).executeMediaAsInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return Pair.create(name, new String(out.toByteArray(), StandardCharsets.UTF_8));
            }
        });
    }

    /** Creates an empty file (or a folder, by its MIME type) under the parent; gives its id. */
    public Task<String> createFile(String name, String parent, String mimeType) {
        return Tasks.call(executor, () -> {
            File metadata = new File().setName(name).setMimeType(mimeType);
            if (parent != null) {
                metadata.setParents(Collections.singletonList(parent));
            }
            File file = drive.files().create(metadata).execute();
            if (file == null) {
                throw new java.io.IOException("Null result when requesting file creation.");
            }
            return file.getId();
        });
    }

    /** The files of the given spaces, filtered by the Drive query q when it is not null. */
    public Task<FileList> listFiles(String spaces, String q) {
        return Tasks.call(executor, () -> {
            Drive.Files.List list = drive.files().list().setSpaces(spaces);
            if (q != null) {
                list.setQ(q);
            }
            return list.execute();
        });
    }
}
