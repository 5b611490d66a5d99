package com.walletconnect;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import quanolio.defi.wallet.activity.dapp.DAppSearchActivity;
import quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse;

/**
 * Searches the dapps of the dapp config (for the screen's search type) and shows the result on
 * the search screen: e matches a keyword against the names and descriptions, f treats the text
 * as a url, offers to open it as typed and lists the dapps whose url contains it.
 */
public class DappSearchPresenter {
    public final Context context;
    public final DAppSearchActivity view;

    public DappSearchPresenter(Context context, DAppSearchActivity view) {
        this.context = context;
        this.view = view;
    }

    public final List<GetDappconifgResponse.DappData> dapps() {
        List<GetDappconifgResponse.DappData> list = RemoteSettings.get(context).D(view.searchType);
        return list != null ? list : new ArrayList<>();
    }

    public static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ENGLISH).contains(keyword.toLowerCase(Locale.ENGLISH));
    }

    /** Dapps whose name or description contains the keyword, ignoring case. */
    public void e(String keyword) {
        List<GetDappconifgResponse.DappData> result = new ArrayList<>();
        for (GetDappconifgResponse.DappData dapp : dapps()) {
            if (contains(dapp.name, keyword) || contains(dapp.desc, keyword)) {
                result.add(dapp);
            }
        }
        show(result);
    }

    /** A url: shown to open as typed, with the dapps whose url contains it. */
    public void f(String url) {
        view.setQuery(url);
        List<GetDappconifgResponse.DappData> result = new ArrayList<>();
        for (GetDappconifgResponse.DappData dapp : dapps()) {
            if (contains(dapp.url, url)) {
                result.add(dapp);
            }
        }
        view.updateResults(result);
    }

    public final void show(List<GetDappconifgResponse.DappData> result) {
        view.updateResults(result);
        if (result.isEmpty()) {
            view.showDefaultState();
        }
    }
}
