/*
 * Backs up an encrypted copy of the current wallet's mnemonic or private key to a file in the
 * signed-in user's Google Drive, together with per-wallet salts and networks, and restores a
 * wallet from such a backup. A sync starts in startSync. It can first confirm through the wallet
 * service that the local address owns the wallet on the current network. It then derives the
 * backup file names, and ensureCloudFile drives a chain of Drive callbacks: list files, pick or
 * create the target, delete superseded legacy copies, and upload. Progress lives in mutable fields
 * of the instance from getInstance and in the static lastBackupTime and lastErrorCode; resetState
 * clears the per-sync fields at each start. Outcomes are posted as EventBus events rather than
 * returned, and sign-in results are kept in SharedPrefsManager for later runs. Two-factor requests
 * to the wallet service and a once-a-day automatic backup are handled here too.
 */
package com.walletconnect;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.gson.Gson;

import java.io.IOException;
import java.math.BigInteger;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.fragment.wallet.MainPageNewFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.lightcone.BackUpGoogleCloudData;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaRequestInfo;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaWaysRequest;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaWaysResponse;

import org.greenrobot.eventbus.EventBus;
import org.web3j.crypto.Credentials;
import org.web3j.utils.Numeric;

public class GoogleBackupManager {

    /**
     * Shared instance, set by getInstance on first use and cleared by resetInstance. The static
     * handlers that call getInstance therefore reach the same object and its per-sync fields.
     */
    public static GoogleBackupManager instance;
    /**
     * Context given when the instance was created; used for Drive credentials and most
     * SharedPrefsManager writes, while many reads go through APP.getInstance() instead.
     */
    public Context context;
    public GoogleDriveService driveService;
    /**
     * Last numeric failure code, set by the sync, upload, read and sign-in handlers; resetState
     * sets it to -1 at each sync start. Being static, it survives resetInstance.
     */
    public static int lastErrorCode;
    public String logTag = "googledrive---";

    /**
     * Start time in milliseconds of a running automatic backup, set by checkAutoBackup. Most
     * failure paths of the sync chain, and the upload success path, put it back to 0, which lets
     * the next checkAutoBackup start another run.
     */
    public static long lastBackupTime;

    public String folderId;
    /**
     * Drive id handed to saveFileContent as the upload target. onQueryFilesSuccess fills it with
     * the id of a listed file whose name matches backupFileName or a legacy name, and
     * onAppDataFolderCreated fills it with the id returned by createAppDataFolder; ensureCloudFile
     * uploads as soon as it is non-empty.
     */
    public String appDataFolderId;

    public String backupFileName;
    public String legacyBackupFileName;
    public String legacyBackupFileNameSuffix;
    /**
     * Id of a legacy-named file found while appDataFolderId was already set; recorded by
     * onQueryFilesSuccess.
     */
    public String backupFileId;

    /**
     * Set once this sync's Drive listing has been processed, so ensureCloudFile creates a file
     * instead of listing again when no target was found.
     */
    public boolean filesQueried = false;
    /**
     * Owner address confirmed for the current sync, passed along by ensureCloudFile and the Drive
     * callbacks.
     */
    public String owner;
    /**
     * Contract wallet address the backup is for; startSync sets it and uploadBackup writes it into
     * field w and into the wallet list.
     */
    public String walletAddress = "";
    /**
     * Set by restoreFromBackup to PWD_easy or PWD_difficult, depending on the shape of the restore
     * password.
     */
    public String passwordType;
    public int[] intervals = {0, 2, 4, 8, 12};

    public GoogleBackupManager(Context context) {
        this.context = context;
    }

    /**
     * Lazily creates the shared instance with double-checked locking; the context argument is used
     * only on creation and ignored afterwards.
     */
    public static GoogleBackupManager getInstance(Context context) {
        if (instance == null) {
            synchronized (GoogleBackupManager.class) {
                if (instance == null) {
                    instance = new GoogleBackupManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Builds a Drive client for the account already signed in on the device, with the DRIVE_FILE
     * scope, and returns true. When no account is signed in it returns false without touching
     * driveService, so a client from an earlier call stays in place.
     */
    public boolean initDriveFromLastAccount() {
        GoogleSignInAccount googleAccount = GoogleSignIn.getLastSignedInAccount(context);
        if (googleAccount != null) {
            Log.e(logTag, "Signed in as " + googleAccount.getEmail());
            GoogleAccountCredential credential =
                    GoogleAccountCredential.usingOAuth2(context, Collections.singleton(DriveScopes.DRIVE_FILE));
            credential.setSelectedAccount(googleAccount.getAccount());
            Drive googleDriveService = new Drive.Builder(
                    AndroidHttp.newCompatibleTransport(),
                    new GsonFactory(),
                    credential)
                    .setApplicationName("Wallet-UAT")
                    .build();
            // These two preferences are what restoreIfNeeded checks later to choose between asking
            // for sign-in, reopening sign-in and syncing.
            SharedPrefsManager.putValue(context, "GOOGLE_BACKUP_ACCOUNT", googleAccount.getEmail());
            SharedPrefsManager.putValue(context, "GOOGLE_BACKUP_Auth", "true");
            driveService = new GoogleDriveService(googleDriveService);
            return true;
        } else {
            Log.e(logTag, "not Signed in");
            return false;
        }
    }

    /**
     * Opens the interactive sign-in only when no cached account exists; with a cached account the
     * Drive client is rebuilt and nothing is shown.
     */
    public void ensureSignedIn(BaseActivity activity) {
        if (!initDriveFromLastAccount()) {
            startSignIn(activity);
        }
    }

    /**
     * Launches the Google sign-in screen, asking for email and the DRIVE_FILE scope. The chosen
     * account comes back to the activity's onActivityResult under request code 111, in the form
     * handleSignInResult expects. A null activity, as passed by the automatic backup, makes this a
     * no-op.
     */
    public void startSignIn(BaseActivity activity) {
        Logger.debug("Requesting sign-in");
        if (null == activity) {
            return;
        }
        GoogleSignInClient signInClient = GoogleSignIn.getClient(
                activity,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                        .build());
        activity.startActivityForResult(signInClient.getSignInIntent(), 111);
    }

    /**
     * Parses the sign-in result Intent asynchronously. On success, onSignInSuccess builds the
     * Drive client; on failure, onSignInError classifies the error. Both report to
     * completionCallback.
     */
    public void handleSignInResult(Intent result, CompletionCallback completionCallback) {
        GoogleSignIn.getSignedInAccountFromIntent(result)
                .addOnSuccessListener(googleAccount -> onSignInSuccess(completionCallback, googleAccount))
                .addOnFailureListener(exception -> onSignInError(completionCallback, exception));
    }

    /**
     * Clears the per-sync state so a new run lists Drive files again rather than reusing a target
     * id, file names or owner from a previous run. walletAddress, driveService and lastBackupTime
     * are left as they are.
     */
    public void resetState() {
        lastErrorCode = -1;
        appDataFolderId = "";
        folderId = "";
        backupFileName = "";
        legacyBackupFileName = "";
        legacyBackupFileNameSuffix = "";
        backupFileId = "";
        filesQueried = false;
        owner = "";
    }

    /**
     * Drops the shared instance and creates a new one bound to the given context. Per-sync fields
     * start blank, while the static lastErrorCode and lastBackupTime carry over.
     */
    public void resetInstance(Context context) {
        instance = null;
        getInstance(context);
    }

    /**
     * Calls createAppDataFolder when the listing found no target, and continues the chain in
     * onAppDataFolderCreated with the returned id. Does nothing while driveService is null.
     */
    public final void createAppDataFile() {
        if (driveService != null) {
            Log.d(logTag, "Creating a file in AppData.");
            try {
                driveService.createAppDataFolder()
                        .addOnSuccessListener(this::onAppDataFolderCreated)
                        .addOnFailureListener(this::onFileCreateError);
            } catch (Exception e) {
                // Only exceptions thrown while starting the task land here, recorded as code 51
                // with no event posted. Asynchronous failures go to onFileCreateError instead.
                lastBackupTime = 0;
                lastErrorCode = 51;
            }
        }
    }

    /**
     * Lists files through queryAllFiles and hands the result to onQueryFilesSuccess, which picks
     * the upload target.
     */
    public final void listAppDataFiles() {
        if (driveService != null) {
            Log.d(logTag, "Querying for files.");
            driveService.queryAllFiles()
                    .addOnSuccessListener(this::onQueryFilesSuccess)
                    .addOnFailureListener(this::onQueryFilesError);
        }
    }

    /**
     * Lists backup files for a caller, using queryAppDataFiles when inAppData is true and
     * queryAllFiles otherwise. When no account is signed in, it opens sign-in and calls
     * callback.onError(null) at once, so the caller must query again after signing in.
     */
    public void queryBackupFiles(BaseActivity activity, boolean inAppData, FileListCallback callback) {
        if (initDriveFromLastAccount()) {
            if (driveService != null) {
                Log.d(logTag, "Querying for files.");
                Task<FileList> task = inAppData ? driveService.queryAppDataFiles() : driveService.queryAllFiles();
                // Failures are reported through the event bus by onFileListError rather than
                // through callback.
                task.addOnSuccessListener(fileList -> notifyFileList(callback, fileList))
                        .addOnFailureListener(this::onFileListError);
            } else if (callback != null) {
                callback.onError(null);
            }
        } else {
            startSignIn(activity);
            if (callback != null) {
                callback.onError(null);
            }
        }
    }

    /**
     * An empty owner makes startSync verify ownership through the wallet service first;
     * checkAutoBackup calls this with a null activity.
     */
    public void backupNow(BaseActivity activity) {
        startSync(activity, "", "");
    }

    /**
     * Skips the ownership check and goes straight to Drive with the given owner.
     */
    public void syncWithOwner(BaseActivity activity, String owner) {
        startSync(activity, owner, "");
    }

    /**
     * Entry point of a sync. With no owner, the contract wallet's versions are fetched, and
     * onOwnerVerified re-enters here through syncWithOwner once the local address matches. With an
     * owner, the Drive client is built, file names are derived and ensureCloudFile starts the
     * Drive chain. An empty currentWallet falls back to the stored contract wallet address.
     */
    public void startSync(BaseActivity activity, String owner, String currentWallet) {
        // Must run first so the target id and filesQueried from an earlier sync are not reused.
        // The ownership re-entry resets again, which does no harm because no Drive step has run
        // yet.
        resetState();
        if (StringUtils2.isEmpty(currentWallet)) {
            currentWallet = WalletManager.getContractWalletAddress(context);
        }
        instance.walletAddress = currentWallet;
        Log.e(logTag, "syncToGoogleCloud  + owner " + owner);
        if (StringUtils2.isEmpty(owner)) {
            // The request runs on the IO scheduler, and its result is delivered on
            // SchedulerProvider's scheduler, where onOwnerVerified or onOwnerError continues.
            ApiClient.getInstance(APP.getInstance()).getApi().walletService.getWalletContractVersion(currentWallet)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(SchedulerProvider.getScheduler())
                    .subscribe(response -> onOwnerVerified(activity, response), this::onOwnerError);
        } else {
            this.owner = owner;
            if (initDriveFromLastAccount()) {
                // Example: with owner 0xown, wallet 0xw and network Ethereum, the three names are
                // V2_wallet_recovery_0xown_DO_NOT_DELETE,
                // wallet_recovery_Ethereum_0xw_DO_NOT_DELETE and
                // wallet_recovery_0xw_DO_NOT_DELETE. The V2 name uses the owner address; the
                // legacy names use the contract wallet.
                backupFileName = "V2_wallet_recovery_" + WalletManager.getWalletAddress(APP.getInstance()) + "_DO_NOT_DELETE";
                legacyBackupFileName = "wallet_recovery_" + WalletManager.getNetworkTypeName(APP.getInstance()).toString() + "_" + instance.walletAddress + "_DO_NOT_DELETE";
                legacyBackupFileNameSuffix = "wallet_recovery_" + instance.walletAddress + "_DO_NOT_DELETE";

                // Published as a static on GoogleDriveService before any Drive call of this run.
                GoogleDriveService.currentFileName = backupFileName;
                ensureCloudFile(owner);
            } else {
                // Without a cached account the run ends here. The timer is cleared so the next
                // automatic check may try again, and with a null activity no sign-in screen
                // appears.
                lastBackupTime = 0;
                startSignIn(activity);
            }
        }
    }

    /**
     * Continuation of createAppDataFile: the returned id becomes the upload target, so
     * ensureCloudFile now takes its upload branch.
     */
    public final void onAppDataFolderCreated(String folderId) {
        this.appDataFolderId = folderId;
        ensureCloudFile(owner);
        Log.d(logTag, "create folder in AppData" + folderId);
    }

    /**
     * Failure of the create step, recorded as code 5. UserRecoverableAuthIOException is itself an
     * IOException, so it is tested before the IOException branch; all six error handlers here use
     * this order. SocketTimeoutException is also an IOException, so the second branch covers any
     * I/O failure.
     */
    public final void onFileCreateError(Exception exception) {
        lastBackupTime = 0;
        lastErrorCode = 5;
        if (exception instanceof UserRecoverableAuthIOException) {
            // Stored as the string false; restoreIfNeeded reads this flag and opens sign-in again
            // when it is false.
            SharedPrefsManager.putValue(context, "GOOGLE_BACKUP_Auth", "false");
            EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupErrorWithoutAuthorization));
        } else if (exception instanceof SocketTimeoutException || exception instanceof IOException) {
            EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupErrorNetWork));
        } else {
            EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupError));
        }
        Log.e(logTag, "Couldn't create file.", exception);
    }

    /**
     * Used by queryBackupFiles; it posts events only and leaves lastErrorCode and lastBackupTime
     * unchanged.
     */
    public final void onFileListError(Exception exception) {
        if (exception instanceof UserRecoverableAuthIOException) {
            SharedPrefsManager.putValue(context, "GOOGLE_BACKUP_Auth", "false");
            EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupErrorWithoutAuthorization));
        } else if (exception instanceof SocketTimeoutException || exception instanceof IOException) {
            EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupErrorNetWork));
        } else {
            EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupError));
        }
        Log.e(logTag, "Unable to query files.", exception);
    }

    /**
     * Continuation of listAppDataFiles. It picks the upload target from the listing, removes
     * superseded legacy backups, marks the listing as done and re-enters ensureCloudFile. That
     * call either uploads or, when no target was found, creates a file. Reaching this handler also
     * records authorization as granted.
     */
    public final void onQueryFilesSuccess(FileList fileList) {
        Log.d(logTag, "Querying for files. back + " + legacyBackupFileName + " -- " + backupFileName);
        SharedPrefsManager.putValue(context, "GOOGLE_BACKUP_Auth", "true");
        StringBuilder builder = new StringBuilder();
        // A V2-named file is taken first, compared ignoring case; if several match, the last one
        // listed wins.
        for (com.google.api.services.drive.model.File file : fileList.getFiles()) {
            builder.append(file.getName()).append("\n");
            if (backupFileName.equalsIgnoreCase(file.getName())) {
                appDataFolderId = file.getId();
            }
        }
        // Legacy files are a fallback. The first match becomes the target only when no V2 file was
        // found, and later matches overwrite backupFileId. The network-prefixed name is compared
        // ignoring case, the suffix-only name exactly. Example: with only
        // wallet_recovery_0xw_DO_NOT_DELETE present, its id becomes the target.
        for (com.google.api.services.drive.model.File file : fileList.getFiles()) {
            if (legacyBackupFileName.equalsIgnoreCase(file.getName()) || legacyBackupFileNameSuffix.equals(file.getName())) {
                if (StringUtils2.isEmpty(appDataFolderId)) {
                    appDataFolderId = file.getId();
                } else {
                    backupFileId = file.getId();
                }
            }
        }

        // Runs after the target is chosen, so deleteOldBackups can spare the file about to be
        // written.
        deleteOldBackups(fileList.getFiles());
        String fileNames = builder.toString();
        // Set before ensureCloudFile so an empty target leads to file creation, not another
        // listing.
        filesQueried = true;
        ensureCloudFile(owner);
        Log.d(logTag, "Query  files===" + fileNames);
    }

    /**
     * True in the test environment or when the device reports no network connection.
     */
    public static boolean isSepoliaOrOffline() {
        return QuanolioApiConfig.isTestEnvironment() || !NetworkConnectivity.isConnected(APP.getInstance());
    }

    // Removes legacy backups whose name without the network prefix duplicates a network-prefixed one
    public final void deleteOldBackups(List<com.google.api.services.drive.model.File> fileList) {
        // Collects the address part of each network-prefixed legacy name. A name with one segment,
        // such as wallet_recovery_0xw_DO_NOT_DELETE, adds nothing here.
        List<String> addressList = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            com.google.api.services.drive.model.File file = fileList.get(i);
            if (file.getName().startsWith("wallet_recovery_") && file.getName().endsWith("_DO_NOT_DELETE")) {
                String networkAndOwner = file.getName().replace("wallet_recovery_", "").replace("_DO_NOT_DELETE", "");
                if (networkAndOwner.contains("_")) {
                    // Only the second underscore-separated segment is kept, so
                    // wallet_recovery_A_B_C_DO_NOT_DELETE contributes B.
                    addressList.add(networkAndOwner.split("_")[1]);
                }
            }
        }

        // Example: given "wallet_recovery_Ethereum_0xabc_DO_NOT_DELETE", the first loop collects
        // "0xabc", and here "wallet_recovery_0xabc_DO_NOT_DELETE" is deleted unless it is the
        // upload target. Names starting with
        // "V2_" never match the prefix and are never touched. The delete task's result is not
        // observed.
        for (int i = 0; i < fileList.size(); i++) {
            com.google.api.services.drive.model.File file = fileList.get(i);
            if (file.getName().startsWith("wallet_recovery_") && file.getName().endsWith("_DO_NOT_DELETE")) {
                // A suffix-only legacy name leaves just the address, which is compared ignoring
                // case with the collected addresses.
                String networkAndOwner = file.getName().replace("wallet_recovery_", "").replace("_DO_NOT_DELETE", "");
                boolean exist = false;
                for (int j = 0; j < addressList.size(); j++) {
                    if (networkAndOwner.equalsIgnoreCase(addressList.get(j))) {
                        exist = true;
                    }
                }
                // Names containing a hyphen are kept, and nothing is deleted while driveService is
                // null.
                if (exist && driveService != null && !networkAndOwner.contains("-")
                        && !file.getId().equals(appDataFolderId)) {
                    driveService.deleteFile(file.getId());
                }
            }
        }
    }

    /**
     * Failure of the listing step of a sync. It records code 42, 4 or 41 by exception type and
     * clears the timer so automatic backup can retry.
     */
    public final void onQueryFilesError(Exception exception) {
        lastBackupTime = 0;
        if (exception instanceof UserRecoverableAuthIOException) {
            lastErrorCode = 42;
            SharedPrefsManager.putValue(context, "GOOGLE_BACKUP_Auth", "false");
            EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupErrorWithoutAuthorization));
        } else if (exception instanceof SocketTimeoutException || exception instanceof IOException) {
            lastErrorCode = 4;
            EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupErrorNetWork));
        } else {
            lastErrorCode = 41;
            EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupError));
        }
        Log.e(logTag, "Unable to query files.", exception);
    }

    /**
     * Chooses the next step of the sync chain from current state: upload when a target id is
     * known, create a file when the listing found none, otherwise list first. Each Drive callback
     * calls back into this method, so a run passes through it two or three times.
     */
    public final void ensureCloudFile(String owner) {
        Log.e(logTag, "folderid = " + folderId + "    fileId = " + appDataFolderId);
        if (StringUtils2.isNotEmpty(appDataFolderId)) {
            Log.e(logTag, "checkGoogleCloudData");
            checkCloudData(owner);
        } else {
            if (filesQueried) {
                Log.e(logTag, "createFileInAppData");
                createAppDataFile();
            } else {
                listAppDataFiles();
            }
        }
    }

    /**
     * The owner is only logged; the upload takes its data from stored wallet state.
     */
    public final void checkCloudData(String owner) {
        Log.e(logTag, "checkGoogleCloudData  + owner " + owner);
        uploadBackup();
    }

    /**
     * Builds the backup record and uploads it through saveFile. The mnemonic and private key are
     * JSON-encoded, encrypted with the cloud password stored under PASSWORD_CLOUD and placed in
     * field e. The wsc list carries each same-owner wallet's address, salt and network. A missing
     * piece ends the run with a GoogleBackupError event instead of an upload.
     */
    public final void uploadBackup() {
        Log.e(logTag, "backUpToGoogleCloud  + owner " + owner);
        if (driveService == null) {
            lastBackupTime = 0;
            lastErrorCode = 7;
            EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupError));
            return;
        }
        Credentials credentials = null;
        // If loading the local credentials throws, the run ends here with an error event and no
        // code recorded.
        try {
            credentials = WalletManager.loadCredentials(context, "");
        } catch (Exception e) {
            lastBackupTime = 0;
            EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupError));
            return;
        }
        // Header fields are filled on every run. Without credentials or a current wallet, the
        // sensitive block below is skipped, e stays empty and the upload is refused with code 101.
        BackUpGoogleCloudData backUpGoogleCloudData = BackUpGoogleCloudData.builder().build();
        backUpGoogleCloudData.v = "android:" + AppInfo.getVersionName(context);
        backUpGoogleCloudData.t = String.valueOf(TimeUtils.nowMillis());
        backUpGoogleCloudData.w = walletAddress;

        // Field o takes the local owner address, while w takes the contract wallet being synced.
        backUpGoogleCloudData.o = WalletManager.getWalletAddress(context);
        backUpGoogleCloudData.s1 = "V2";

        WalletEntity wallet = WalletManager.getCurrentWalletEntity(context);
        if (credentials != null && wallet != null && StringUtils2.isNotEmpty(wallet.getAddress())) {
            backUpGoogleCloudData.s = WalletManager.getWalletSalt(APP.getInstance());
            String privateKey = PrivateKeyUtils.formatPrivateKey(credentials.getEcKeyPair().getPrivateKey());
            // The mnemonic is first encrypted with the wallet's own iv, then encrypted again,
            // inside the body, with the cloud password.
            String mnemonic = CryptoHelper.getInstance(context).encryptMnemonic(wallet.getMnemonic(), wallet.getIv());
            BackUpGoogleCloudData.BackUpGoogleCloudBody body = new BackUpGoogleCloudData.BackUpGoogleCloudBody();
            body.m = mnemonic;
            // The first two characters of the formatted key are dropped before storage.
            body.p = privateKey.substring(2);

            String password = (String) SharedPrefsManager.getValue(APP.getInstance(), "PASSWORD_CLOUD", "");
            if (StringUtils2.isEmpty(password)) {
                EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupError));
                return;
            }
            String text = new Gson().toJson(body);
            // encryptData takes the password then the plaintext, and decryptData the password then
            // the ciphertext; restoreFromBackup decrypts the same way.
            String value = CryptoHelper.getInstance(context).encryptData(password, text);
            String valueValue = CryptoHelper.getInstance(context).decryptData(password, value);
            // Only store the encrypted body if it decrypts back to the original
            if (text.equalsIgnoreCase(valueValue)) {
                backUpGoogleCloudData.e = value;
            }
            backUpGoogleCloudData.wsc = new ArrayList<>();
            List<WalletEntity> allWallets = WalletManager.getUniqueWallets(APP.getInstance());
            boolean currentWalletExist = false;
            // Only wallets sharing the current wallet's owner are listed, and each is added only
            // when a salt is stored in its own preference file. Example: two wallets of one owner,
            // one with a salt and one without, give a single wsc entry.
            for (int i = 0; i < allWallets.size(); i++) {
                if (allWallets.get(i).owner.equalsIgnoreCase(wallet.owner)) {
                    if (allWallets.get(i).walletAddress.equalsIgnoreCase(instance.walletAddress)) {
                        currentWalletExist = true;
                    }
                    // The network is read from the wallet's own preference file, keyed by
                    // WalletManager.echo of its address.
                    String currentNetwork = (String) SharedPrefsManager.getValueFromPrefs(APP.getInstance(), WalletManager.echo(allWallets.get(i).walletAddress), "account:CURRENT_NETWORK", "");
                    BackUpGoogleCloudData.BackUpGoogleCloudWallet backUpGoogleCloudWallet = new BackUpGoogleCloudData.BackUpGoogleCloudWallet();
                    backUpGoogleCloudWallet.w1 = allWallets.get(i).walletAddress;

                    backUpGoogleCloudWallet.s1 = (String) SharedPrefsManager.getValueFromPrefs(APP.getInstance(), allWallets.get(i).getWalletFileName(), "quanolio:wallet_salt", "");
                    if (!StringUtils2.isEmpty(backUpGoogleCloudWallet.s1)) {
                        backUpGoogleCloudWallet.c1 = currentNetwork;
                        backUpGoogleCloudData.wsc.add(backUpGoogleCloudWallet);
                    }
                }
            }
            // Adds the synced wallet when it was not among the same-owner wallets. It gets the
            // current salt, and Sepolia as its network in the test environment, otherwise
            // Ethereum.
            if (!currentWalletExist && StringUtils2.isNotEmpty(instance.walletAddress)) {
                BackUpGoogleCloudData.BackUpGoogleCloudWallet backUpGoogleCloudWallet = new BackUpGoogleCloudData.BackUpGoogleCloudWallet();
                backUpGoogleCloudWallet.w1 = instance.walletAddress;
                backUpGoogleCloudWallet.s1 = WalletManager.getWalletSalt(APP.getInstance());
                backUpGoogleCloudWallet.c1 = (QuanolioApiConfig.isTestEnvironment() ? WalletNetWorkType.Sepolia : WalletNetWorkType.Ethereum).toString();
                backUpGoogleCloudData.wsc.add(backUpGoogleCloudWallet);
            }
            // The account group nickname is stored as gn, with an empty default.
            backUpGoogleCloudData.gn = (String) SharedPrefsManager.getValue(APP.getInstance(), "wallet_group:ACCOUNT_GROUP_NICKNAME", "");
        }

        try {
            // Upload happens only when an encrypted body is present. An empty e means the
            // round-trip check failed or the sensitive block was skipped, and ends the run with
            // code 101.
            if (StringUtils2.isNotEmpty(backUpGoogleCloudData.e)) {
                saveFile(new Gson().toJson(backUpGoogleCloudData));
            } else {
                lastBackupTime = 0;
                lastErrorCode = 101;
                EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupError));
            }
        } catch (Exception exp) {
            // Exceptions from serialization or from starting the save end the run with code 10.
            lastBackupTime = 0;
            lastErrorCode = 10;
            EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupError));
        }
    }

    /**
     * Passes the target id, backupFileName and the serialized record to saveFileContent. On
     * success it marks that a backup exists, refreshes the auth flag, stores the success time that
     * checkAutoBackup compares against and posts GoogleBackupSuccess; failures go to
     * onFileSaveError. Only a null id or client is refused here, so the caller must have resolved
     * the target first.
     */
    public void saveFile(String data) {
        if (driveService != null && appDataFolderId != null) {
            Log.d(logTag, "Saving " + appDataFolderId);
            driveService.saveFileContent(appDataFolderId, backupFileName, data)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            // getContext and setLastBackupTime are static accessors, so this
                            // anonymous listener can reach the manager's context and the static
                            // timer.
                            SharedPrefsManager.putValue(getContext(GoogleBackupManager.this), "GOOGLE_BACKUP_STATUS", "true");
                            SharedPrefsManager.putValue(getContext(GoogleBackupManager.this), "GOOGLE_BACKUP_Auth", "true");
                            SharedPrefsManager.putValue(getContext(GoogleBackupManager.this), "account:GOOGLE_BACKUP_TIME", TimeUtils.nowMillis());
                            EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupSuccess));
                            // Clearing the timer ends the running backup, so the next daily check
                            // can start again.
                            setLastBackupTime(0L);
                            Log.d(logTag, "save file : success");
                        }
                    })
                    .addOnFailureListener(this::onFileSaveError);
        } else {
            lastBackupTime = 0;
        }
    }

    /**
     * Failure of the upload, recorded as code 11, 111 or 112 by exception type, with the timer
     * cleared.
     */
    public final void onFileSaveError(Exception exception) {
        lastBackupTime = 0;
        if (exception instanceof UserRecoverableAuthIOException) {
            lastErrorCode = 11;
            SharedPrefsManager.putValue(context, "GOOGLE_BACKUP_Auth", "false");
            EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupErrorWithoutAuthorization));
        } else if (exception instanceof SocketTimeoutException || exception instanceof IOException) {
            lastErrorCode = 111;
            EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupErrorNetWork));
        } else {
            lastErrorCode = 112;
            EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupError));
        }
        Log.e(logTag, "Unable to save file via REST.", exception);
    }

    /**
     * Two-factor request reused across calls until clearTwoFactorRequest, so repeated verification
     * steps keep the same clientRequestId.
     */
    public Hebao2FaWaysRequest twoFactorRequest;

    public void clearTwoFactorRequest() {
        twoFactorRequest = null;
    }

    /**
     * Sends the wallet's two-factor request to the wallet service and lets onTwoFactorResponse
     * update hebao2FaData. The request object is built on the first call only. Later calls replace
     * preCheckOptions with the newly chosen option and overwrite verifyOptions when given, keeping
     * everything else. A null hebao2FaData gets onError(null) without any request.
     */
    public void requestTwoFactorVerification(Hebao2FaData hebao2FaData, CompletionCallback completionCallback) {
        if (hebao2FaData != null) {
            if (twoFactorRequest == null) {
                twoFactorRequest = Hebao2FaWaysRequest.builder().build();
                // The wallet address followed by the current time in milliseconds; for wallet
                // 0xabc at time 1234 this gives 0xabc1234.
                twoFactorRequest.clientRequestId = hebao2FaData.wallet + BigInteger.valueOf(new Date().getTime()).toString();
                twoFactorRequest.twoFactorRequest = new Hebao2FaRequestInfo();
                twoFactorRequest.network = hebao2FaData.network;
                twoFactorRequest.wallet = hebao2FaData.wallet;
                twoFactorRequest.action = 407;
            }

            if (hebao2FaData.twoFactorChoose != null) {
                twoFactorRequest.twoFactorRequest.preCheckOptions = new ArrayList<>();
                twoFactorRequest.twoFactorRequest.preCheckOptions.add(hebao2FaData.twoFactorChoose);
            }

            if (hebao2FaData.verifyOptions != null) {
                twoFactorRequest.twoFactorRequest.verifyOptions = hebao2FaData.verifyOptions;
            }

            // Request errors reach completionCallback through notifyError; both continuations run
            // on SchedulerProvider's scheduler.
            ApiClient.getInstance(APP.getInstance()).getApi().walletService.requestTwoFactorWays(twoFactorRequest)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(SchedulerProvider.getScheduler())
                    .subscribe(response -> onTwoFactorResponse(hebao2FaData, completionCallback, response), throwable -> notifyError(completionCallback, throwable));
        } else {
            if (completionCallback != null) {
                completionCallback.onError(null);
            }
        }
    }

    /**
     * Handles the two-factor reply. Both success outcomes call onSuccess, so the caller tells them
     * apart by hebao2FaData.actionResult. One outcome sets passType and stores the AES value; the
     * other copies the server's action result and has SecurityManager apply the factor details. A
     * successful reply matching neither, or a failed reply, calls onError.
     */
    public final void onTwoFactorResponse(Hebao2FaData hebao2FaData, CompletionCallback completionCallback, Hebao2FaWaysResponse response) {
        Log.e("cloudsecret", "--");
        if (response.resultInfo.isSuccessful()) {
            if (ContractHelper.passType.equalsIgnoreCase(response.data.actionResult) && StringUtils2.isNotEmpty(response.data.aesBase64Encoded)) {
                hebao2FaData.hebao2FaResultData.aesBase64Encoded = response.data.aesBase64Encoded;
                hebao2FaData.actionResult = ContractHelper.passType;
                if (completionCallback != null) {
                    completionCallback.onSuccess();
                }
            }
            // a second factor still has to be verified
            else if (response.data.twoFactorInfo != null
                    && response.data.twoFactorInfo.status == Hebao2FaData.Status_TO_VERIFY_2FA) {
                hebao2FaData.actionResult = response.data.actionResult;
                // The request id is copied so the following verification step can refer to the
                // same request.
                hebao2FaData.clientRequestId = twoFactorRequest.clientRequestId;
                SecurityManager.getInstance(APP.getInstance()).applyFactorInfo(response.data.twoFactorInfo, hebao2FaData, null);

                if (completionCallback != null) {
                    completionCallback.onSuccess();
                }
            } else {
                if (completionCallback != null) {
                    completionCallback.onError(null);
                }
            }
        } else {
            // Result code 109176 is reported with the localized message R.string.LAB_EC_NOT_MATCH;
            // any other failure code gives onError(null).
            if (response.resultInfo.code == 109176) {
                if (completionCallback != null) {
                    completionCallback.onError(new Exception(ResourceUtils.getString(R.string.LAB_EC_NOT_MATCH)));
                }
            } else {
                if (completionCallback != null) {
                    completionCallback.onError(null);
                }
            }
        }
    }

    /**
     * Builds the Drive client for the newly signed-in account the same way
     * initDriveFromLastAccount does for a cached one. It records the account and the authorized
     * flag before notifying the caller.
     */
    public final void onSignInSuccess(CompletionCallback completionCallback, GoogleSignInAccount googleAccount) {
        Log.d(logTag, "Signed in as " + googleAccount.getEmail());
        GoogleAccountCredential credential =
                GoogleAccountCredential.usingOAuth2(context, Collections.singleton(DriveScopes.DRIVE_FILE));
        credential.setSelectedAccount(googleAccount.getAccount());
        Drive googleDriveService = new Drive.Builder(
                AndroidHttp.newCompatibleTransport(),
                new GsonFactory(),
                credential)
                .setApplicationName("Wallet-UAT")
                .build();
        driveService = new GoogleDriveService(googleDriveService);
        SharedPrefsManager.putValue(context, "GOOGLE_BACKUP_ACCOUNT", googleAccount.getEmail());
        SharedPrefsManager.putValue(context, "GOOGLE_BACKUP_Auth", "true");
        if (completionCallback != null) {
            completionCallback.onSuccess();
        }
    }

    /**
     * Sign-in failures are reported twice: as an event bus event by type, and to
     * completionCallback with the original exception.
     */
    public final void onSignInError(CompletionCallback completionCallback, Exception exception) {
        if (exception instanceof UserRecoverableAuthIOException) {
            SharedPrefsManager.putValue(context, "GOOGLE_BACKUP_Auth", "false");
            EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupErrorWithoutAuthorization));
        } else if (exception instanceof SocketTimeoutException || exception instanceof IOException) {
            EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupErrorNetWork));
        } else {
            EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupError));
        }
        if (completionCallback != null) {
            completionCallback.onError(exception);
        }
        Log.e(logTag, "Unable to sign in." + exception);
    }

    /**
     * Checks the contract-version reply. Only the first entry whose network matches the current
     * network name is considered, and the loop stops there whether or not its owner matches. A
     * match continues the sync through syncWithOwner; no matching network, a different owner or a
     * failed reply ends the run with code 1. Example: if the entry for the current network lists
     * the local address as owner, the sync continues.
     */
    public final void onOwnerVerified(BaseActivity activity, GetWalletContractVersion response) {
        boolean ownerVerified = false;
        if (response != null && response.resultInfo != null && response.resultInfo.code == 0) {
            for (int i = 0; i < response.data.size(); i++) {
                if (response.data.get(i).network.equalsIgnoreCase(WalletManager.getNetworkTypeName(APP.getInstance()))) {
                    if (response.data.get(i).owner.equalsIgnoreCase(WalletManager.getWalletAddress(APP.getInstance()))) {
                        ownerVerified = true;
                        syncWithOwner(activity, WalletManager.getWalletAddress(APP.getInstance()));
                    }
                    break;
                }
            }
        }

        if (!ownerVerified) {
            lastBackupTime = 0;
            lastErrorCode = 1;
            EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupError));
            Log.e(logTag, "syncToGoogleCloud  + owner false");
        }
    }

    /**
     * The API call itself failed; the run ends with code 2.
     */
    public final void onOwnerError(Throwable throwable) {
        lastBackupTime = 0;
        EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupError));
        lastErrorCode = 2;
        Log.e(logTag, "syncToGoogleCloud  + get owner error " + throwable.getMessage());
    }

    /**
     * Pair.first holds the file name and second the content; only the content is passed on.
     */
    public final void onFileRead(FileReadCallback callback, Pair<String, String> result) {
        String fileName = result.first;
        String fileContent = result.second;
        if (callback != null) {
            callback.onRead(fileContent);
        }
        Log.d(logTag, "Read file :" + fileName);
    }

    /**
     * Read failure: code 6, 61 or 62 by exception type, then an event, then the exception passed
     * to callback.
     */
    public final void onFileReadError(FileReadCallback callback, Exception exception) {
        if (exception instanceof UserRecoverableAuthIOException) {
            lastErrorCode = 6;
            SharedPrefsManager.putValue(context, "GOOGLE_BACKUP_Auth", "false");
            EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupErrorWithoutAuthorization));
        } else if (exception instanceof SocketTimeoutException || exception instanceof IOException) {
            lastErrorCode = 61;
            EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupErrorNetWork));
        } else {
            lastErrorCode = 62;
            EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupError));
        }
        if (callback != null) {
            callback.onError(exception);
        }
        Log.e(logTag, "Couldn't read file.", exception);
    }

    /**
     * Reads a file's content by Drive id. Without a Drive client it posts an error with code 63
     * and does not call callback.
     */
    public void readFile(String fileId, FileReadCallback callback) {
        if (driveService != null) {
            Log.d(logTag, "Reading file " + fileId);
            driveService.readFileContent(fileId)
                    .addOnSuccessListener(result -> onFileRead(callback, result))
                    .addOnFailureListener(exception -> onFileReadError(callback, exception));
        } else {
            lastErrorCode = 63;
            EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupError));
        }
    }

    /**
     * Confirm handler of the sign-in dialog in restoreIfNeeded. It uses a cached account if one
     * now exists, otherwise it opens sign-in.
     */
    public static void onDialogSignInClick(BaseActivity activity, View view) {
        GoogleBackupManager.getInstance(APP.getInstance()).ensureSignedIn(activity);
    }

    /**
     * Proceeds only when a cloud password and a successful upload have both been recorded. With no
     * saved account it asks the user to sign in; with the auth flag at false it reopens sign-in.
     * Otherwise it shows an overlay, verifies ownership and continues in onContractVersionLoaded,
     * which leads to syncWithOwner.
     */
    public void restoreIfNeeded(BaseActivity activity) {
        String passwordCloud = (String) SharedPrefsManager.getValue(APP.getInstance(), "PASSWORD_CLOUD", "");
        String hasBackup = (String) SharedPrefsManager.getValue(APP.getInstance(), "GOOGLE_BACKUP_STATUS", "");
        if (StringUtils2.isEmpty(passwordCloud) || StringUtils2.isEmpty(hasBackup)) {
            return;
        }

        String account = (String) SharedPrefsManager.getValue(APP.getInstance(), "GOOGLE_BACKUP_ACCOUNT", "");
        // A missing auth flag defaults to false, so only a stored true skips the sign-in screen.
        String accountAuth = (String) SharedPrefsManager.getValue(APP.getInstance(), "GOOGLE_BACKUP_Auth", "false");
        if (StringUtils2.isEmpty(account)) {
            new AlertDialogBuilder(activity).setTitle(ResourceUtils.getString(R.string.restore_google_warm))
                    .setLeftButtonStyle(8)
                    .setRightButtonStyle(8)
                    .setContent(ResourceUtils.getString(R.string.to_gogle_sign))
                    .setConfirmListener(view -> onDialogSignInClick(activity, view))
                    .show();
        } else if ("false".equalsIgnoreCase(accountAuth)) {
            GoogleBackupManager.getInstance(APP.getInstance()).startSignIn(activity);
        } else {
            // Sets walletAddress on the instance this method is called on before the ownership
            // request is sent.
            walletAddress = WalletManager.getContractWalletAddress(APP.getInstance());
            activity.showDefaultOverlay();
            ApiClient.getInstance(activity).getApi().walletService.getWalletContractVersion(walletAddress)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(SchedulerProvider.getScheduler())
                    .subscribe(response -> onContractVersionLoaded(activity, response), throwable -> onContractVersionError(activity, throwable));
        }
    }

    /**
     * Receives the content of a read file, or the failure that prevented the read.
     */
    public interface FileReadCallback {
        void onRead(String content);

        void onError(Exception exception);
    }

    /**
     * Receives the Drive files found by queryBackupFiles.
     */
    public interface FileListCallback {
        void onFilesListed(List<com.google.api.services.drive.model.File> files);

        void onError(Exception exception);
    }

    public static void notifyFileList(FileListCallback callback, FileList fileList) {
        if (callback != null) {
            callback.onFilesListed(fileList.getFiles());
        }
    }

    /**
     * Signs out of Google and runs resetState when the sign-out task completes. onComplete runs on
     * both outcomes, while the failure listener only logs. Listeners bound to the activity are
     * removed by Play services when that activity stops.
     */
    public void signOut2(BaseActivity activity) {
        GoogleSignInClient signInClient = GoogleSignIn.getClient(
                activity,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail().build());
        signInClient.signOut().addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                Log.d(logTag, "Signed out ");
                resetState();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.d(logTag, "Signedout error  ");
            }
        });
    }

    /**
     * Static counterpart of onOwnerVerified for the restoreIfNeeded flow, with the same
     * first-matching-network rule. On success it shows a progress message and continues on the
     * shared instance. On failure it hides the overlay and shows a toast instead of posting an
     * event.
     */
    public static void onContractVersionLoaded(BaseActivity activity, GetWalletContractVersion response) {
        boolean ownerVerified = false;
        if (response != null && response.resultInfo != null && response.resultInfo.code == 0) {
            for (int i = 0; i < response.data.size(); i++) {
                if (response.data.get(i).network.equalsIgnoreCase(WalletManager.getNetworkTypeName(APP.getInstance()))) {
                    if (response.data.get(i).owner.equalsIgnoreCase(WalletManager.getWalletAddress(APP.getInstance()))) {
                        ownerVerified = true;
                        activity.showProgress(ResourceUtils.getString(R.string.verifying_account));
                        GoogleBackupManager.getInstance(APP.getInstance()).syncWithOwner(activity,
                                WalletManager.getWalletAddress(APP.getInstance()));
                    }
                    break;
                }
            }
        }
        if (!ownerVerified) {
            activity.hideOverlay();
            ToastUtils.show(ResourceUtils.getString(R.string.failed_to_verity_account));
        }
    }

    /**
     * Request failures only remove the overlay.
     */
    public static void onContractVersionError(BaseActivity activity, Throwable throwable) {
        activity.hideOverlay();
    }

    /**
     * Forwards an RxJava error to completionCallback when one is present.
     */
    public static void notifyError(CompletionCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError(throwable);
        }
        Log.e("cloudsecret", "-error -");
    }

    public static Context getContext(GoogleBackupManager manager) {
        return manager.context;
    }

    public static void setLastBackupTime(long val) {
        lastBackupTime = val;
    }

    /**
     * Restores a wallet from a downloaded backup record. The decryption key is the hashed password
     * or, when keyStringTemp is given, that hex string re-encoded by Numeric.toHexString. Field e
     * is decrypted when present, else field d. The body's mnemonic is imported with key type 0; if
     * it is absent, the private key is imported with key type 1. The wallet is saved, then
     * migrated on the chosen network. Failures post GoogleBackupError.
     */
    public void restoreFromBackup(String message, String keyStringTemp, String password,
                                  String networkType) {
        String pwd = WalletManager.hashPassword(password);
        if (StringUtils2.isNotEmpty(keyStringTemp)) {
            // The hex key replaces the password hash entirely; password is then only checked for
            // being non-empty and classified.
            byte[] aesKey = HexUtils.hexToBytes(keyStringTemp);
            pwd = Numeric.toHexString(aesKey);
        }

        try {
            // Parsed before decryption; header fields such as w and n come from the plain record.
            BackUpGoogleCloudData cloudData = new Gson().fromJson(message, BackUpGoogleCloudData.class);
            String decryptedMessage;
            if (StringUtils2.isNotEmpty(cloudData.e)) {
                decryptedMessage = CryptoHelper.getInstance(context).decryptData(pwd, cloudData.e);
            } else {
                decryptedMessage = CryptoHelper.getInstance(context).decryptData(pwd, cloudData.d);
            }
            if (StringUtils2.isNotEmpty(decryptedMessage)) {
                BackUpGoogleCloudData.BackUpGoogleCloudBody cloudBody = new Gson().fromJson(decryptedMessage, BackUpGoogleCloudData.BackUpGoogleCloudBody.class);
                // Key type 0 marks a mnemonic import; the network comes from the backup's n field.
                WalletInfo walletInfo = WalletInfo.builder()
                        .smartWallet(true)
                        .networkType(WalletManager.parseNetworkType(cloudData.n))
                        .keyType(0)
                        .build();
                String mnemonic = cloudBody.m;
                // No mnemonic in the backup: restore from the private key instead
                if (StringUtils2.isEmpty(mnemonic)) {
                    walletInfo = WalletInfo.builder()
                            .smartWallet(true)
                            .networkType(WalletManager.parseNetworkType(cloudData.n))
                            .keyType(1)
                            .build();
                    mnemonic = cloudBody.p;
                }
                // An empty password stops the restore even after decryption succeeded.
                if (StringUtils2.isNotEmpty(password)) {
                    // Exactly six digits counts as easy: 123456 is PWD_easy, while 12345a or
                    // 1234567 is PWD_difficult.
                    if (password.matches("\\d*") && password.length() == 6) {
                        passwordType = "PWD_easy";
                    } else {
                        passwordType = "PWD_difficult";
                    }
                    // A temporary wallet is set up before verification and released again when
                    // verifyAndSaveWallet returns false.
                    WalletBootstrap.setupTemporaryWallet();
                    if (!WalletManager.verifyAndSaveWallet(context, mnemonic, walletInfo)) {
                        EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupError));
                        WalletBootstrap.releaseCurrentWallet();
                        return;
                    }
                } else {
                    EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupError));
                    return;
                }
                Log.e(logTag, "success");

                // Network precedence is the networkType argument, then the backup's n field, then
                // Ethereum.
                if (StringUtils2.isNotEmpty(networkType)) {
                    migrateWallet(cloudData.w, networkType);
                } else {
                    if (StringUtils2.isNotEmpty(cloudData.n)) {
                        migrateWallet(cloudData.w, cloudData.n);
                    } else {
                        migrateWallet(cloudData.w, WalletNetWorkType.Ethereum.toString());
                    }
                }
            } else {
                EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupError));
            }
        } catch (Exception e) {
            // Malformed JSON, a decryption exception or any other exception ends in a
            // GoogleBackupError event, with the message logged.
            EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupError));
            Log.d(logTag, "error " + e.getMessage());
        }
    }

    /**
     * Finishes wallet creation in the migrate state; success and error both post WalletChange, and
     * onCompleted does nothing.
     */
    public final void migrateWallet(String wallet, String networkType) {
        WalletBootstrap.finishWalletCreation(wallet, WalletManager.parseNetworkType(networkType)
                , AccountUtils.WalletState.MIGRATE_ACCOUNT, new CompletionCallback() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
                    }

                    @Override
                    public void onSuccess() {
                        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
                    }
                });
    }


    /**
     * Starts a background backup at most once a day. It needs a stored cloud password and an
     * earlier successful upload. It runs only when no run is marked active and more than
     * 86,400,000 ms have passed since the last successful upload. Example: a last success
     * 90,000,000 ms ago with no active run starts one; 3,600,000 ms ago does nothing.
     */
    public void checkAutoBackup(String name) {
        Log.e(logTag, "checkAutoBackup");
        String passwordCloud = (String) SharedPrefsManager.getValue(APP.getInstance(), "PASSWORD_CLOUD", "");
        String hasBackup = (String) SharedPrefsManager.getValue(APP.getInstance(), "GOOGLE_BACKUP_STATUS", "");
        if (StringUtils2.isEmpty(passwordCloud) || StringUtils2.isEmpty(hasBackup)) {
            return;
        }
        // Defaults to 0 when no success time is stored, which counts as overdue.
        long googleBackupTime = (Long) SharedPrefsManager.getValue(APP.getInstance(), "account:GOOGLE_BACKUP_TIME", 0L);
        long nowTime = TimeUtils.nowMillis();
        // A backup still marked as running after a minute is considered stale
        if (lastBackupTime > 0 && nowTime - lastBackupTime > 60 * 1000) {
            lastBackupTime = 0;
        }
        if (lastBackupTime == 0 && nowTime - googleBackupTime > 24 * 60 * 60 * 1000) {
            Log.e(logTag, "start auto backup");
            MainPageNewFragment.suppressNotice = true;
            // Recording the start time before starting stops a second call within the next minute
            // from starting another run. backupNow gets a null activity, so a missing sign-in ends
            // the run quietly.
            lastBackupTime = nowTime;
            backupNow(null);
        } else {
            Log.e(logTag, "not auto backup");
        }
    }
}
