/*
 * Scan screen that returns a decoded barcode text to its caller, from either the live camera or a
 * picked image. onCreate wires the back and album buttons, creates a ScannerController with this
 * activity as its ScannerHost, and for an ACCOUNT_MIGRATE request replaces the scanner fragment's
 * title and hint. A picked image comes back in onActivityResult, is decoded on a worker thread by
 * decodeImage, and each failure is posted to the UI thread as a toast. Any successful text goes
 * through n to returnResult, which sets RESULT_OK with the text under "result" and finishes.
 */
package quanolio.defi.wallet.walletconnect.functionpage.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.ScannerHost;
import com.walletconnect.ScannerController;
import com.walletconnect.PictureCodeReader;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.walletconnect.zxing.activity.CustomCaptureFragment;
import quanolio.defi.walletsdk.model.QRCodeType;

public class ScanQRActivity extends BaseActivity implements ScannerHost {

  public MultiFormatReader reader;
  public ImageView albumView;
  public ImageView backView;
  public ScannerController scanner;


  /**
   * Static ZXing hints built once at class load: seventeen possible formats, TRY_HARDER (slower
   * but more thorough decoding) and UTF-8 text.
   */
  public static final Map<DecodeHintType, Object> decodeHints = new EnumMap<>(DecodeHintType.class);

  static {
    List<BarcodeFormat> formats = new ArrayList<>();
    formats.add(BarcodeFormat.AZTEC);
    formats.add(BarcodeFormat.CODABAR);
    formats.add(BarcodeFormat.CODE_39);
    formats.add(BarcodeFormat.CODE_93);
    formats.add(BarcodeFormat.CODE_128);
    formats.add(BarcodeFormat.DATA_MATRIX);
    formats.add(BarcodeFormat.EAN_8);
    formats.add(BarcodeFormat.EAN_13);
    formats.add(BarcodeFormat.ITF);
    formats.add(BarcodeFormat.MAXICODE);
    formats.add(BarcodeFormat.PDF_417);
    formats.add(BarcodeFormat.QR_CODE);
    formats.add(BarcodeFormat.RSS_14);
    formats.add(BarcodeFormat.RSS_EXPANDED);
    formats.add(BarcodeFormat.UPC_A);
    formats.add(BarcodeFormat.UPC_E);
    formats.add(BarcodeFormat.UPC_EAN_EXTENSION);
    decodeHints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
    decodeHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    decodeHints.put(DecodeHintType.CHARACTER_SET, "utf-8");
  }

  @Override
  public void bindLayout() {
    setContentView(R.layout.activity_scan_qr);
  }

  @Override
  public void initView() {
  }

  @Override
  public void initData() {

  }

  @Override
  public BaseActivity asBaseActivity() {
    return this;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    albumView = findViewById(R.id.album_view);
    albumView.setOnClickListener(this::openAlbum);
    backView = findViewById(R.id.back_view);
    backView.setOnClickListener(backClickListener);

    // The controller receives this activity as its ScannerHost.
    scanner = new ScannerController(this);
    scanner.b();
    scanner.d();

    // Calling equalsIgnoreCase on the constant's name means a missing "restrict" extra (null) just
    // fails the test instead of throwing, and any letter case matches.
    if (QRCodeType.ACCOUNT_MIGRATE.name().equalsIgnoreCase(getIntent().getStringExtra("restrict"))) {
      CustomCaptureFragment f=scanner.c();
      // The fragment may be null, so it is guarded; text set before the fragment has its views is
      // kept as pending and applied when they are created.
      if (f!=null){
        f.setTitle("");
        f.setHint(AppResources.getString(R.string.migrate_text_qr_hint));
      }
    }
  }

  private void openAlbum(View v) {
    // Picks from external images; the chosen image returns to onActivityResult under request code
    // 5002.
    Intent innerIntent = new Intent(Intent.ACTION_PICK,
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        "image/*");
    startActivityForResult(innerIntent, 5002);
  }

  public void closeActivity() {
    finish();
  }

  public View.OnClickListener backClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Reacts only when the clicked view is backView, so attaching this listener to another view
      // does nothing.
      if (v == backView) {
        closeActivity();
      }
    }
  };


  /**
   * Builds reader with ten formats: four product codes (UPC_A, UPC_E, EAN_13, EAN_8), four more 1D
   * codes, QR_CODE and DATA_MATRIX.
   */
  public final void setupReader() {
    reader = new MultiFormatReader();
    Hashtable<DecodeHintType, Object> tmpHintsMap = new Hashtable(2);
    Vector<BarcodeFormat> decodeFormats;
    decodeFormats = new Vector();
    // 增加可选的条码格式
    if (decodeFormats.isEmpty()) {
      // 这里设置可扫描的类型
      decodeFormats = new Vector();
      Vector<BarcodeFormat> PRODUCT_FORMATS = new Vector(5);
      PRODUCT_FORMATS.add(BarcodeFormat.UPC_A);
      PRODUCT_FORMATS.add(BarcodeFormat.UPC_E);
      PRODUCT_FORMATS.add(BarcodeFormat.EAN_13);
      PRODUCT_FORMATS.add(BarcodeFormat.EAN_8);

      // Capacity 4 + 4 = 8, for the product formats plus the four added below.
      Vector<BarcodeFormat> ONE_D_FORMATS = new Vector(PRODUCT_FORMATS.size() + 4);
      ONE_D_FORMATS.addAll(PRODUCT_FORMATS);
      ONE_D_FORMATS.add(BarcodeFormat.CODE_39);
      ONE_D_FORMATS.add(BarcodeFormat.CODE_93);
      ONE_D_FORMATS.add(BarcodeFormat.CODE_128);
      ONE_D_FORMATS.add(BarcodeFormat.ITF);

      Vector<BarcodeFormat> QR_CODE_FORMATS = new Vector(1);
      QR_CODE_FORMATS.add(BarcodeFormat.QR_CODE);

      Vector<BarcodeFormat> DATA_MATRIX_FORMATS = new Vector(1);
      DATA_MATRIX_FORMATS.add(BarcodeFormat.DATA_MATRIX);

      decodeFormats.addAll(ONE_D_FORMATS);
      decodeFormats.addAll(QR_CODE_FORMATS);
      decodeFormats.addAll(DATA_MATRIX_FORMATS);

    }
    tmpHintsMap.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
    // 设置解析配置参数
    reader.setHints(tmpHintsMap);

  }

  @Override
  public void n(String result) {
    returnResult(result);
  }

  /**
   * Callers read the decoded text from the "result" extra.
   */
  public final void returnResult(String result) {
    Intent intent = new Intent();
    intent.putExtra("result", result);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  public final void showDecodeFailure() {
    // Each of the three failure handlers closes the dialog shown in onActivityResult before its
    // toast, and they touch the UI, which is why decodeImage posts them with runOnUiThread.
    dismissProgressDialog();
    AppToast.showError(AppResources.getString(R.string.string_qr_invalid));
  }

  public final void showDecodeError(Exception e) {
    dismissProgressDialog();
    AppToast.showError(AppResources.getString(R.string.string_qr_invalid));
    Log.i("QuanolioWallet", e.toString());
  }

  public final void showLoadError() {
    dismissProgressDialog();
    AppToast.showError(AppResources.getString(R.string.string_qr_invalid));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // A cancelled pick does nothing and no dialog is shown; otherwise the dialog stays up until
    // the decode succeeds or one of the failure handlers dismisses it.
    if (resultCode == Activity.RESULT_OK) {
      showProgress(AppResources.getString(R.string.string_qr_decoding));
      // Loading and decoding a full-size image run off the main thread.
      new Thread(()->{
        decodeImage(intent);
      }).start();

    }
  }

  /**
   * Three ways to fail: the image cannot be loaded (outer catch), decoding throws (inner catch),
   * or TextChecks.isNotEmpty rejects the text.
   */
  public final void decodeImage(Intent intent) {
    try {

      // 获取图片
      Bitmap data = MediaStore.Images.Media.getBitmap(getContentResolver(), intent.getData());
      String result;
      try {
        result = PictureCodeReader.decode(data);
        if (TextChecks.isNotEmpty(result)) {
          // n passes the text to returnResult directly from this worker thread.
          this.n(result);
        } else {
          runOnUiThread(() -> showDecodeFailure());
        }
      } catch (Exception ex) {
        runOnUiThread(() -> showDecodeError(ex));
      }

    } catch (Exception e) {
      runOnUiThread(() -> showLoadError());
      e.printStackTrace();
    }
  }

  @Override
  public void initOther() {
    setupReader();
  }


}
