/*
 * Provides a test screen that signs in with Google, builds a Drive client wrapped in
 * TestDriveService, and tries its file and folder calls, along with WalletConnect V2 manager
 * actions. Every result is only logged. Sign-in starts an activity for result; onActivityResult
 * passes the returned intent to handleSignInResult, and its success callback builds driveHelper.
 * Each Drive action does nothing until driveHelper is set, either by sign-in or by
 * restoreDriveAccount. The listing and reading callbacks fill fileId and folderId, and the read,
 * save and create-in-folder actions use them later. initOther points the shared static file name
 * at the current wallet address.
 */
package quanolio.defi.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.walletconnect.TestDriveService;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.DebugLog;
import com.walletconnect.TextChecks;

import java.util.Collections;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.ActivityTestBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.walletconnect.v2.WalletConnectV2Manager;

public class TestActivity extends BaseActivity {
    /**
     * Request code for the sign-in intent, matched in onActivityResult.
     */
    private static final int REQ_ONE_TAP = 1;
    /**
     * Null until onSignedIn or restoreDriveAccount builds it; each Drive action checks it and
     * silently does nothing while it is null.
     */
    public TestDriveService driveHelper;
    public String logTag = "testgoogledrive---";
    /**
     * Assigned in bindLayout, and initView and initData dereference its buttons, so it must be set
     * before they run.
     */
    public ActivityTestBinding binding;
    /**
     * Filled by the first listed file while still empty, and overwritten by each successful read.
     * The read and save buttons use it.
     */
    public String fileId;
    /**
     * Set only by onFoldersListed when a folder named TestDriveService.d is found; null before that.
     */
    public String folderId;

    private void requestGoogleSignIn() {
        DebugLog.debug("Requesting sign-in");

        // Asks for email plus both the app-data and drive-file scopes. The Drive credential built
        // after sign-in uses only DRIVE_FILE.
        GoogleSignInOptions signInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        // AppFolder - DriveScopes.DRIVE_APPDATA
                        .requestScopes(new Scope(DriveScopes.DRIVE_APPDATA))
                        // Drive folder- DriveScopes.DRIVE_FILE
                        .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                        .build();

        // The client is only used to obtain the sign-in intent.
        GoogleSignInClient client = GoogleSignIn.getClient(this, signInOptions);

        // The result of the sign-in Intent is handled in onActivityResult.
        startActivityForResult(client.getSignInIntent(), REQ_ONE_TAP);
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onSignInClick(View view) {
        requestGoogleSignIn();
    }

    /**
     * These static handlers get the manager through the application context, so they use none of
     * this activity's fields.
     */
    public static void onInitSignClick(View view) {
        WalletConnectV2Manager.getInstance(APP.getAppContext()).initSign();
    }

    public static void onGetPairsClick(View view) {
        WalletConnectV2Manager.getInstance(APP.getAppContext()).getPairs();
    }

    public static void onDisconnectClick(View view) {
        WalletConnectV2Manager.getInstance(APP.getAppContext()).disConnect();

    }

    public static void onPlaceholderClick1(View view) {

    }

    /**
     * Approves the session for the current owner-key address.
     */
    public static void onApproveSessionClick(View view) {
        WalletConnectV2Manager.getInstance(APP.getAppContext()).approveSession(CurrentWalletState.getOwnerKeyAddress(APP.getAppContext()));

    }

    public static void onPlaceholderClick2(View view) {

    }

    public static void onPlaceholderClick3(View view) {

    }

    public static void onPingClick(View view) {
        WalletConnectV2Manager.getInstance(APP.getAppContext()).sessionPing();
    }

    public static void onCheckSessionsClick(View view) {
        WalletConnectV2Manager.getInstance(APP.getAppContext()).checkLatestActiveSessions(false);
    }


    public static void onPlaceholderClick4(View view) {

    }

    public final void onCreateFileClick(View view) {
        createFile();
    }

    /**
     * Exceptions thrown while starting the task are swallowed, and asynchronous failures go to
     * onCreateFileFailed. On success the new file is read back, which also stores its id in
     * fileId.
     */
    public final void createFile() {
        if (driveHelper != null) {
            Log.d(logTag, "Creating a file.");
            try {
                driveHelper.i()
                        .addOnSuccessListener(this::onFileCreated)
                        .addOnFailureListener(this::onCreateFileFailed);
            } catch (Exception e) {

            }
        }
    }
    /**
     * The new folder's id is only logged, not stored. folderId is set only by queryFolders.
     */
    public final void createFolder() {
        if (driveHelper != null) {
            Log.d(logTag, "Creating a file.");
            try {
                driveHelper.l()
                        .addOnSuccessListener(this::onFolderCreated)
                        .addOnFailureListener(this::onCreateFolderFailed);
            } catch (Exception e) {

            }
        }
    }
    /**
     * folderId is passed as it stands, which is null if no folder listing has matched yet.
     */
    public final void createFileInFolder() {
        if (driveHelper != null) {
            Log.d(logTag, "Creating a file in folder.");
            try {
                driveHelper.k(folderId)
                        .addOnSuccessListener(this::onFileInFolderCreated)
                        .addOnFailureListener(this::onCreateFileInFolderFailed);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Reads whatever fileId currently holds, which may still be null.
     */
    public final void onReadFileClick(View view) {
        readFile(fileId);
    }

    public final void onSaveFileClick(View view) {
        saveFile();
    }
    public final void onQueryFilesClick(View view) {
        queryFiles();
    }
    public final void onQueryFoldersClick(View view) {
        queryFolders();
    }
    public final void onRestoreAccountClick(View view) {
        restoreDriveAccount();
    }
    public final void onCreateFolderClick(View view) {
        createFolder();
    }
    public final void onCreateFileInFolderClick(View view) {
        createFileInFolder();
    }

    /**
     * Turns the sign-in result intent into an account task; success builds the Drive client.
     */
    public final void handleSignInResult(Intent result) {
        GoogleSignIn.getSignedInAccountFromIntent(result)
                .addOnSuccessListener(this::onSignedIn)
                .addOnFailureListener(this::onSignInFailed);
    }

    /**
     * A new file is read back at once, so a successful read records its id in fileId.
     */
    public final void onFileCreated(String fileId) {
        readFile(fileId);
    }

    public final void onCreateFileFailed(Exception e) {
        Log.e(logTag, "Couldn't create file.", e);
    }


    public final void onFileInFolderCreated(String fileId) {
        readFile(fileId);
    }
    public final void onCreateFileInFolderFailed(Exception e) {
        Log.e(logTag, "Couldn't create file.", e);
    }
    public final void onFolderCreated(String folderId) {
        Log.d(logTag, "create folder "+folderId);
    }
    public final void onCreateFolderFailed(Exception e) {
        Log.e(logTag, "Couldn't create file.", e);
    }
    /**
     * Handles result of Google Sign-in.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // For REQ_ONE_TAP, the sign-in is processed only when the result is RESULT_OK and data is
        // non-null. The case then falls into default, which only breaks. The base class receives
        // every result afterwards.
        DebugLog.debug("onActivityResult===" + requestCode + "--" + resultCode);
        switch (requestCode) {
            case REQ_ONE_TAP:

                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {

                        handleSignInResult(data);
                    }

                }
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Continues the sign-in process, initializing the Drive API
     * with the Google account.
     */
    public final void onSignedIn(GoogleSignInAccount googleAccount) {
        // The credential is scoped to DRIVE_FILE only and bound to the signed-in account before
        // the Drive client is built.
        Log.d(logTag, "Signed in as " + googleAccount.getEmail());

        // Use the authenticated account to sign in to the Drive service.
        GoogleAccountCredential credential =
                GoogleAccountCredential.usingOAuth2(
                        TestActivity.this, Collections.singleton(DriveScopes.DRIVE_FILE));
        credential.setSelectedAccount(googleAccount.getAccount());
        Drive tempDriveService =
                new Drive.Builder(
                        AndroidHttp.newCompatibleTransport(),
                        new GsonFactory(),
                        credential)
                        .setApplicationName("DemoWallet-UAT")
                        .build();

        // Replaces any helper built earlier, for example by restoreDriveAccount.
        driveHelper = new TestDriveService(tempDriveService);
    }


    public final void onSignInFailed(Exception exception) {
        Log.e(logTag, "Unable to sign in." + exception);
    }

    public final void queryFiles() {
        if (driveHelper != null) {
            Log.d(logTag, "Querying for files.");

            // Unlike the create methods, this call is not wrapped in try/catch, so a synchronous
            // exception reaches the click handler.
            driveHelper.u()
                    .addOnSuccessListener(this::onFilesListed)
                    .addOnFailureListener(this::onQueryFilesFailed);

        }
    }
    public final void queryFolders() {
        if (driveHelper != null) {
            Log.d(logTag, "Querying for files.");

            driveHelper.v()
                    .addOnSuccessListener(this::onFoldersListed)
                    .addOnFailureListener(this::onQueryFoldersFailed);

        }
    }


    public final void onFilesListed(FileList fileList) {
        // Collects the names, one per line, only for the log. With fileId empty and files A then B
        // listed, A's id is taken and B is ignored.
        StringBuilder builder = new StringBuilder();
        for (File file : fileList.getFiles()) {
            builder.append(file.getName()).append("\n");

            // fileId is assigned only while TextChecks.isEmpty(fileId) holds; once that stops holding, later
            // files do not change it.
            if(TextChecks.isEmpty(fileId)){
                fileId = file.getId();
            }
        }
        final String fileNames = builder.toString();
        Log.d(logTag, "Query  files===" + fileNames);
    }
    public final void onFoldersListed(FileList fileList) {
        StringBuilder builder = new StringBuilder();
        // Names are compared with TestDriveService.d ignoring case. When several folders match,
        // the last one's id wins, and with no match folderId keeps its previous value.
        for (File file : fileList.getFiles()) {
            builder.append(file.getName()).append("\n");

            if(file.getName().equalsIgnoreCase(TestDriveService.d)){
                folderId = file.getId();
            }
        }
        final String fileNames = builder.toString();
        Log.d(logTag, "Query  files===" + fileNames);
    }

    public final void onQueryFilesFailed(Exception exception) {
        Log.e(logTag, "Unable to query files.", exception);
    }
    public final void onQueryFoldersFailed(Exception exception) {
        Log.e(logTag, "Unable to query files.", exception);
    }

    /**
     * The id is captured in the success lambda, so onFileRead records exactly the id that was
     * read.
     */
    public final void readFile(String fileId) {
        if (driveHelper != null) {
            Log.d(logTag, "Reading file " + fileId);

            driveHelper.x(fileId)
                    .addOnSuccessListener(nameAndContent -> onFileRead(fileId, nameAndContent))
                    .addOnFailureListener(exception -> onReadFileFailed(exception));
        }
    }

    public final void onFileRead(String fileId, Pair<String, String> nameAndContent) {
        String name = nameAndContent.first;
        String content = nameAndContent.second;
        Log.d(logTag, "Read file :" + name + "===" + content);
        // Overwrites fileId even when it already held another id, so later saves go to the last
        // file read.
        this.fileId = fileId;
    }

    public final void onReadFileFailed(Exception exception) {
        Log.e(logTag, "Couldn't read file.", exception);
    }

    public final void saveFile() {
        // Needs both a Drive client and a fileId. It writes the shared static name and a label
        // followed by the current time in milliseconds, and only failures are reported.
        if (driveHelper != null && fileId != null) {
            Log.d(logTag, "Saving " + fileId);

            String fileName = TestDriveService.c;
            String fileContent = "时间：" + System.currentTimeMillis();

            driveHelper.y(fileId, fileName, fileContent)
                    .addOnFailureListener(exception -> onSaveFileFailed(exception));

        }
    }

    public final void onSaveFileFailed(Exception exception) {
        Log.e(logTag, "Unable to save file via REST.", exception);
    }
    /**
     * The name is the fixed prefix followed by the current wallet address, and saveFile reads it
     * back through TestDriveService.c.
     */
    @Override
    public void initOther() {
        // TestDriveService.c is static, so this name applies to every TestDriveService user in the process, not just this
        // screen.
        TestDriveService.c = "2wallet_recover_"+ CurrentWalletState.getCurrentWalletAddress(this);
    }

    @Override
    public void bindLayout() {
        // Inflates the layout, sets it as the content view and returns the generated binding in
        // one call.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_test);

    }

    public final void restoreDriveAccount() {

        // getLastSignedInAccount returns null when no account has signed in. In that case no Drive
        // client is built and the Drive buttons keep doing nothing.
        GoogleSignInAccount googleAccount = GoogleSignIn.getLastSignedInAccount(this);

        if (googleAccount != null) {
            Log.d(logTag, "Signed in as " + googleAccount.getEmail());

            // Use the authenticated account to sign in to the Drive service.
            GoogleAccountCredential credential =
                    GoogleAccountCredential.usingOAuth2(
                            TestActivity.this, Collections.singleton(DriveScopes.DRIVE_FILE));
            // Builds the same DRIVE_FILE-scoped client as onSignedIn, but from the cached account
            // and without showing any sign-in UI.
            credential.setSelectedAccount(googleAccount.getAccount());
            Drive tempDriveService =
                    new Drive.Builder(
                            AndroidHttp.newCompatibleTransport(),
                            new GsonFactory(),
                            credential)
                            .setApplicationName("DemoWallet-UAT")
                            .build();

            driveHelper = new TestDriveService(tempDriveService);
        } else {
            Log.d(logTag, "not Signed in");

        }
    }

    @Override
    public void initView() {
        // The close button is wired here; every other button is wired in initData.
        binding.btnClose.setOnClickListener(TestActivity.this::onCloseClick);
    }

    @Override
    public void initData() {
        // The Drive buttons use instance method references because they act on this activity's
        // fields, while the WalletConnect buttons use static ones.
        binding.btnSignIn.setOnClickListener(TestActivity.this::onSignInClick);
        binding.btnCreateFile.setOnClickListener(TestActivity.this::onCreateFileClick);
        binding.btnReadFile.setOnClickListener(TestActivity.this::onReadFileClick);
        binding.btnSaveFile.setOnClickListener(TestActivity.this::onSaveFileClick);
        binding.btnQueryFiles.setOnClickListener(TestActivity.this::onQueryFilesClick);
        binding.btnRestoreAccount.setOnClickListener(TestActivity.this::onRestoreAccountClick);
        binding.btnCreateFolder.setOnClickListener(TestActivity.this::onCreateFolderClick);
        binding.btnQueryFolders.setOnClickListener(TestActivity.this::onQueryFoldersClick);
        binding.btnCreateFileInFolder.setOnClickListener(TestActivity.this::onCreateFileInFolderClick);

        binding.btnPlaceholder1.setOnClickListener(TestActivity::onPlaceholderClick1);
        binding.btnApproveSession.setOnClickListener(TestActivity::onApproveSessionClick);
        binding.btnPlaceholder2.setOnClickListener(TestActivity::onPlaceholderClick2);
        binding.btnPlaceholder3.setOnClickListener(TestActivity::onPlaceholderClick3);
        binding.btnInitSign.setOnClickListener(TestActivity::onInitSignClick);
        binding.btnGetPairs.setOnClickListener(TestActivity::onGetPairsClick);
        binding.btnDisconnect.setOnClickListener(TestActivity::onDisconnectClick);
        binding.btnPlaceholder4.setOnClickListener(TestActivity::onPlaceholderClick4);
        binding.btnPing.setOnClickListener(TestActivity::onPingClick);
        binding.btnCheckSessions.setOnClickListener(TestActivity::onCheckSessionsClick);

    }
}
