package com.walletconnect;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.services.drive.model.File;

import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Hebao2FaData;

/**
 * The Google Drive backup of the wallets under its short name. It is the same object
 * GoogleBackupManager.getInstance hands out. I() tells whether Google Play services are there,
 * without which there is no cloud backup.
 */
public class GoogleDriveBackup extends GoogleBackupManager {

    /** Receives the backup files found on Drive. */
    public interface f {
        void a(List<File> files);

        /** Told when the listing fails; by default the error is only logged. */
        default void onError(Exception exception) {
            DebugLog.logThrowable(exception);
        }
    }

    /** Receives the content of one backup file. */
    public interface e {
        void a(String content);

        /** Told when the file cannot be read; by default the error is only logged. */
        default void onError(Exception exception) {
            DebugLog.logThrowable(exception);
        }
    }

    public GoogleDriveBackup(Context context) {
        super(context);
    }

    public static GoogleDriveBackup get(Context context) {
        synchronized (GoogleBackupManager.class) {
            if (!(instance instanceof GoogleDriveBackup)) {
                instance = new GoogleDriveBackup(context.getApplicationContext());
            }
            return (GoogleDriveBackup) instance;
        }
    }

    public static boolean isPlayServicesAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(APP.getInstance()) == ConnectionResult.SUCCESS;
    }

    // Signing in and out.
    public boolean A() {
        return initDriveFromLastAccount();
    }

    public void z(BaseActivity activity) {
        ensureSignedIn(activity);
    }

    public void e0(BaseActivity activity) {
        startSignIn(activity);
    }

    public void H(Intent result, CompletionCallback callback) {
        handleSignInResult(result, callback);
    }

    public void j0(BaseActivity activity) {
        signOut2(activity);
    }

    // Backing up.
    public void b0(BaseActivity activity) {
        restoreIfNeeded(activity);
    }

    public void l0(BaseActivity activity, String owner) {
        syncWithOwner(activity, owner);
    }

    public void m0(BaseActivity activity, String owner, String walletAddress) {
        startSync(activity, owner, walletAddress);
    }

    public void w(String owner) {
        checkAutoBackup(owner);
    }

    public void F(Hebao2FaData hebao2FaData, CompletionCallback callback) {
        requestTwoFactorVerification(hebao2FaData, callback);
    }

    public void h0() {
        clearTwoFactorRequest();
    }

    // Reading backups.
    public void E(BaseActivity activity, boolean inAppData, final f callback) {
        queryBackupFiles(activity, inAppData, new FileListCallback() {
            @Override
            public void onFilesListed(List<File> files) {
                callback.a(files);
            }

            @Override
            public void onError(Exception exception) {
                callback.onError(exception);
            }
        });
    }

    public void d0(String fileId, final e callback) {
        readFile(fileId, new FileReadCallback() {
            @Override
            public void onRead(String content) {
                callback.a(content);
            }

            @Override
            public void onError(Exception exception) {
                callback.onError(exception);
            }
        });
    }

    public void C(String message, String aesKey, String password, String networkType) {
        restoreFromBackup(message, aesKey, password, networkType);
    }
}
