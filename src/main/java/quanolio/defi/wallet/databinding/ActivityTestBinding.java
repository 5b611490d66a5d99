/*
 * Holds final references to twenty views of a layout, all named as buttons: nineteen TextViews and
 * one AppCompatImageView. The constructor receives the views in field order and assigns each one
 * once. This class sets no listeners, so any click behaviour must be attached by callers through
 * these fields.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnApproveSession;

  @NonNull
  public final TextView btnCheckSessions;

  /**
   * This is the only field not typed TextView, so it is the one argument where a misplaced view in
   * a call would fail to compile.
   */
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final TextView btnCreateFile;

  @NonNull
  public final TextView btnCreateFileInFolder;

  @NonNull
  public final TextView btnCreateFolder;

  @NonNull
  public final TextView btnDisconnect;

  @NonNull
  public final TextView btnGetPairs;

  @NonNull
  public final TextView btnInitSign;

  @NonNull
  public final TextView btnPing;

  @NonNull
  public final TextView btnPlaceholder1;

  @NonNull
  public final TextView btnPlaceholder2;

  @NonNull
  public final TextView btnPlaceholder3;

  @NonNull
  public final TextView btnPlaceholder4;

  @NonNull
  public final TextView btnQueryFiles;

  @NonNull
  public final TextView btnQueryFolders;

  @NonNull
  public final TextView btnReadFile;

  @NonNull
  public final TextView btnRestoreAccount;

  @NonNull
  public final TextView btnSaveFile;

  @NonNull
  public final TextView btnSignIn;

  /**
   * With nineteen TextView parameters, argument order alone ties each view to its field. The
   * compiler cannot catch a swap, such as passing btnSaveFile where btnReadFile belongs.
   */
  public ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView btnApproveSession
      , TextView btnCheckSessions
      , AppCompatImageView btnClose
      , TextView btnCreateFile
      , TextView btnCreateFileInFolder
      , TextView btnCreateFolder
      , TextView btnDisconnect
      , TextView btnGetPairs
      , TextView btnInitSign
      , TextView btnPing
      , TextView btnPlaceholder1
      , TextView btnPlaceholder2
      , TextView btnPlaceholder3
      , TextView btnPlaceholder4
      , TextView btnQueryFiles
      , TextView btnQueryFolders
      , TextView btnReadFile
      , TextView btnRestoreAccount
      , TextView btnSaveFile
      , TextView btnSignIn
  ) {
    // The third argument sizes the table of field observers; ActivityTestBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApproveSession = btnApproveSession;
    this.btnCheckSessions = btnCheckSessions;
    this.btnClose = btnClose;
    this.btnCreateFile = btnCreateFile;
    this.btnCreateFileInFolder = btnCreateFileInFolder;
    this.btnCreateFolder = btnCreateFolder;
    this.btnDisconnect = btnDisconnect;
    this.btnGetPairs = btnGetPairs;
    this.btnInitSign = btnInitSign;
    this.btnPing = btnPing;
    this.btnPlaceholder1 = btnPlaceholder1;
    this.btnPlaceholder2 = btnPlaceholder2;
    this.btnPlaceholder3 = btnPlaceholder3;
    this.btnPlaceholder4 = btnPlaceholder4;
    this.btnQueryFiles = btnQueryFiles;
    this.btnQueryFolders = btnQueryFolders;
    this.btnReadFile = btnReadFile;
    this.btnRestoreAccount = btnRestoreAccount;
    this.btnSaveFile = btnSaveFile;
    this.btnSignIn = btnSignIn;
  }
}
