package quanolio.defi.wallet.walletconnect.zxing.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.google.zxing.Result;

/**
 * A scanning fragment whose handler, on the main thread, takes the decoder's answers
 * (BarcodeDecodeHandler): a decoded frame's text goes to the callback; a frame without a code
 * is dropped and the next one is decoded.
 */
public class CaptureFragment extends Fragment {
    public static final int DECODE_SUCCEEDED = 2131296610;

    public QrCodeGenerator.ResultListener callback;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == DECODE_SUCCEEDED && callback != null) {
                callback.onResult(((Result) message.obj).getText());
            }
        }
    };

    public Handler getHandler() {
        return handler;
    }

    public void setCallback(QrCodeGenerator.ResultListener callback) {
        this.callback = callback;
    }
}
