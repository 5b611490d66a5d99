package com.walletconnect;

import android.content.Context;

import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRpUserInfo;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketSendActivity;

/**
 * RedPacketSendPresenter under its short name: w sends the packet with the chosen fee, x shows
 * the sender's name options, y opens the name dialog.
 */
public class RedPacketSendController extends RedPacketSendPresenter {

    public RedPacketSendController(RedPacketSendActivity view, Context context) {
        super(view, context);
    }

    public void w(String feeInWei, long feeTokenId) {
        fetchUserInfo(feeInWei, feeTokenId);
    }

    public void x(GetRpUserInfo info) {
        showUserInfo(info);
    }

    public void y() {
        showDialog();
    }
}
