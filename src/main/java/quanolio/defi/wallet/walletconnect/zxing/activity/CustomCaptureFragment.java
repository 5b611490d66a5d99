/*
 * Fragment that runs live camera barcode scanning. onCreateView inflates the layout, applies any
 * title or hint set earlier, builds a BaseCameraScan on the PreviewView, then either starts the
 * camera or asks for camera permission, retrying once permission is granted. The first decoded
 * frame turns analysis off and goes to onScanned, which vibrates while resumed and hands the text
 * to the callback through onResult, or onNoResult when it is empty. onDestroy releases the scanner
 * and drops the beeper, finder view and callback references.
 */
package quanolio.defi.wallet.walletconnect.zxing.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.Fragment;

import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.BaseCameraScan;
import com.king.camera.scan.CameraScan;
import com.walletconnect.DecodeConfig;
import com.walletconnect.MultiFormatAnalyzer;
import com.walletconnect.QrCodeHints;
import com.walletconnect.ScanResultDefaults;
import com.walletconnect.ScanBeeper;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.walletconnect.zxing.view.ViewfinderView;
import com.king.camera.scan.util.LogUtils;
import com.king.camera.scan.util.PermissionUtils;

public class CustomCaptureFragment extends Fragment {

  /**
   * Becomes true in onResume; vibrate2 does nothing until then.
   */
  public boolean resumed = false;
  public ScanBeeper beepManager;
  public PreviewView previewView;
  public ViewfinderView viewfinderView;
  public BaseCameraScan<Result> scanner;
  public QrCodeGenerator.ResultListener callback;
  public TextView titleView;
  public TextView hintView;

  /**
   * Hold text given before onCreateView has found the title and hint views; onCreateView applies
   * them.
   */
  public String pendingTitle;
  public String pendingHint;



  private void vibrate2() {
    if (!this.resumed) {
      return;
    }
    // Assumes the fragment is attached to an activity; vibrates for 200 ms.
    Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
    vibrator.vibrate(200L);
  }

  private void releaseScanner() {
    if (scanner != null) {
      scanner.release();
    }
  }

  //音频文件播放完成的监听器
  public final MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
    public void onCompletion(MediaPlayer mediaPlayer) {
      // Rewinds the player so the next play starts from the beginning.
      mediaPlayer.seekTo(0);

    }
  };

  /**
   * 处理扫描结果回调
   *
   * @param result  扫描结果
   */
  public void onScanned(String result) {
    beepManager.b();
    vibrate2();
    // TextUtils.isEmpty treats null and "" alike, so both reach onNoResult; with no callback set,
    // the result is simply dropped.
    if (TextUtils.isEmpty(result)) {
      if (this.callback != null) {
        this.callback.onNoResult();
      }
    } else {
      if (this.callback != null) {
        this.callback.onResult(result);
      }
    }
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    beepManager = new ScanBeeper(getActivity());

  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Bundle arguments = this.getArguments();

    // Inflated with a null parent, so no layout params from container are applied to the root.
    View view = inflater.inflate(R.layout.activity_qr_code, null);
    viewfinderView = view.findViewById(R.id.viewfinder_view);
    titleView=view.findViewById(R.id.title);
    hintView=view.findViewById(R.id.hint);
    previewView=view.findViewById(R.id.previewView);

    if(pendingTitle!=null){
      setTitle(pendingTitle);
    }

    if(pendingHint!=null){
      setHint(pendingHint);
    }

    // Order matters: the scanner is built on previewView found above, and checkPermissionAndStart
    // returns early if the scanner does not exist yet.
    startScanner();
    checkPermissionAndStart();

    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    releaseScanner();
    beepManager.c();
    // References are cleared after release, so no method that uses them should run after
    // onDestroy.
    beepManager = null;
    viewfinderView = null;
    this.callback = null;
  }

  @Override
  public void onPause() {
    super.onPause();


  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // 134 matches the request made in checkPermissionAndStart.
    if (requestCode == 134) {
      onCameraPermissionResult(permissions, grantResults);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    this.resumed = true;
  }

  public void onCameraPermissionResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
    // Only a granted camera permission restarts the check; a denial leaves the camera off with no
    // new prompt.
    if (PermissionUtils.requestPermissionsResult(android.Manifest.permission.CAMERA, permissions, grantResults)) {
      checkPermissionAndStart();
    }
  }

  public void setCallback(QrCodeGenerator.ResultListener callback) {
    this.callback = callback;
  }

  /**
   * Before onCreateView the text is stored as pending and applied there; afterwards it is set on
   * the view at once.
   */
  public void setHint(String hint) {
    if(this.hintView==null){
      this.pendingHint=hint;
      return;
    }
    this.hintView.setText(hint);
  }

  public void setTitle(String title) {
    // Same pending pattern as setHint.
    if(this.titleView==null){
      this.pendingTitle=title;
      return;
    }
    this.titleView.setText(title);
  }

  public void startScanner() {
      scanner = new BaseCameraScan<>(this, previewView);

      // 设置扫码结果回调
      scanner.setOnScanResultCallback(new CameraScan.OnScanResultCallback<Result>() {
        @Override
        public void onScanResultCallback(@NonNull AnalyzeResult<Result> result) {
          // Analysis is switched off before handing the text on, so one scan yields one callback
          // instead of repeating on later frames.
          scanner.setAnalyzeImage(false);
          onScanned(result.getResult().getText());
        }

        @Override
        public void onScanResultFailure() {
          ScanResultDefaults.onScanResultFailure(this);
        }
      });

      scanner.setPlayBeep(true)
          .setVibrate(true)
          .setNeedTouchZoom(true);

    DecodeConfig hints = new DecodeConfig();
    hints.n(QrCodeHints.c)
            .p(false)
            .o(true)
            .l(0.8f)
            .m(true);

    // 设置Zxing图像数据分析器，识别参数
            scanner.setAnalyzer(new MultiFormatAnalyzer(hints)).setAnalyzeImage(true);
  }

  public void checkPermissionAndStart() {
    if (scanner == null) {
      return;
    }
    // 检查相机权限
    if (PermissionUtils.checkPermission(getContext(), android.Manifest.permission.CAMERA)) {
      // Without permission, the request below comes back through onRequestPermissionsResult, which
      // calls this method again.
      scanner.startCamera();
    } else {
      LogUtils.d("checkPermissionResult != PERMISSION_GRANTED");
      PermissionUtils.requestPermission(this, android.Manifest.permission.CAMERA, 134);
    }
  }

}
