package com.walletconnect;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import quanolio.defi.walletsdk.model.QRCodeType;
import quanolio.defi.walletsdk.model.TransferData;

/**
 * Scanned and linked QR content under its short names: the same parsing as QrCodeParser.
 */
public class lo6 extends QrCodeParser {

    public static String b(String address) {
        return extractAddress(address);
    }

    public static QRCodeType c(String qrCode) {
        return getQrCodeType(qrCode);
    }

    public static TransferData d(String response) {
        return parseTransferData(response);
    }

    public static Map<String, List<String>> j(String uri) throws UnsupportedEncodingException {
        return parseQueryParams(uri);
    }
}
