/*
 * Runs GoogleDriveService and TestDriveService against a StubDrive started fresh for each test,
 * with a real Drive client built over NetHttpTransport and Gson. Each service call returns a Play
 * services Task, which the await helper resolves on a worker thread. The backup test walks through
 * create, save, read, list and delete on one file id. The second test checks that what
 * TestDriveService makes lands outside the app data space.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import stubs.drive.StubDrive;

/** The cloud backup's Drive calls, against the Drive stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoogleDriveServiceTest {

    private StubDrive stub;
    private Drive drive;

    @Before
    public void setUp() throws Exception {
        // The stub is started before its root URL is read, and that URL goes into the
        // drive.rootUrl system property before the client is built; tearDown clears the property
        // and stops the stub.
        stub = new StubDrive().start();
        System.setProperty("drive.rootUrl", stub.rootUrl());
        drive = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), null)
                .setApplicationName("test").build();
    }

    @After
    public void tearDown() {
        System.clearProperty("drive.rootUrl");
        stub.stop();
    }

    /** Tasks.await refuses the main thread, which is the test's under Robolectric. */
    private static <T> T await(Task<T> task) throws Exception {
        // get() blocks the test until the task settles; a failed task surfaces as an
        // ExecutionException from the future.
        return Executors.newSingleThreadExecutor().submit(() -> Tasks.await(task)).get();
    }

    private static List<String> names(List<File> files) {
        List<String> names = new ArrayList<>();
        for (File file : files) names.add(file.getName());
        return names;
    }

    @Test
    public void backupIsCreatedInAppDataSavedAndReadBack() throws Exception {
        GoogleDriveService service = new GoogleDriveService(drive);
        // The name is a static field, so it is set before any call and stays in place for later
        // tests in the same run.
        GoogleDriveService.currentFileName = "wallet_recovery_0xabc_DO_NOT_DELETE";
        // The id returned here is used as the file id for saving, reading and deleting.
        String id = await(service.createAppDataFolder());

        await(service.saveFileContent(id, "wallet_recovery_0xabc_DO_NOT_DELETE", "{\"w\":\"0xabc\"}"));
        Pair<String, String> read = await(service.readFileContent(id));
        assertEquals("wallet_recovery_0xabc_DO_NOT_DELETE", read.first);
        assertEquals("{\"w\":\"0xabc\"}", read.second);

        // The backup lives in the app data space: listed there and by the all-files query.
        assertEquals(List.of("wallet_recovery_0xabc_DO_NOT_DELETE"), names(await(service.queryAppDataFiles()).getFiles()));
        assertEquals(1, await(service.queryAllFiles()).getFiles().size());

        await(service.deleteFile(id));
        assertTrue(await(service.queryAllFiles()).getFiles().isEmpty());
    }

    @Test
    public void testScreenListsFilesAndFoldersApartInTheUsersDrive() throws Exception {
        TestDriveService helper = new TestDriveService(drive);
        String folderId = await(helper.l());
        await(helper.k(folderId));
        await(helper.i());

        assertEquals(List.of(TestDriveService.d), names(await(helper.v()).getFiles()));
        assertEquals(List.of(TestDriveService.c, TestDriveService.c), names(await(helper.u()).getFiles()));
        // Nothing the test screen makes is in the app data space.
        assertTrue(await(helper.queryAppDataFiles()).getFiles().isEmpty());
    }
}
