package com.walletconnect;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.walletconnect.zxing.activity.CustomCaptureFragment;
import quanolio.defi.wallet.walletconnect.zxing.activity.QrCodeGenerator;

/**
 * Puts the camera scanner (CustomCaptureFragment) into the host screen's capture container (b)
 * and passes what it reads to the host (d): a code's text to n, a code without text shows the
 * invalid-code message and scanning goes on.
 */
public class ScannerController {
    public final ScannerHost host;
    public CustomCaptureFragment fragment;

    public ScannerController(ScannerHost host) {
        this.host = host;
    }

    public void b() {
        fragment = new CustomCaptureFragment();
        host.asBaseActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.capture_containter, fragment)
                .commitNow();
    }

    public CustomCaptureFragment c() {
        return fragment;
    }

    public void d() {
        fragment.setCallback(new QrCodeGenerator.ResultListener() {
            @Override
            public void onResult(String result) {
                host.n(result);
            }

            @Override
            public void onNoResult() {
                AppToast.showError(AppResources.getString(R.string.string_qr_invalid));
            }
        });
    }
}
