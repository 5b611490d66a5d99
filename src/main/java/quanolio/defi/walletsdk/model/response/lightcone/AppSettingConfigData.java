/*
 * Serializable holder of a user's app settings: language, currency code, custom tokens, favourite
 * markets, favourite token addresses and favourite vault ids. Currency is an int code matching the
 * Money constants. money starts at 0, which matches none of them. Language is stored as a Locale
 * rather than as one of the Lang codes. The setters for favourite markets and token addresses copy
 * the given list into a new ArrayList, so later changes to the caller's list do not reach these
 * settings. setCustomToken keeps the caller's list itself.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import quanolio.defi.walletsdk.model.TokenCustom;
import quanolio.defi.walletsdk.model.TradingPair;

public class AppSettingConfigData  implements Serializable{
    public static final int Lang_Un=1;
    public static final int Lang_china=2;
    public static final int Lang_chinaHant=3;

    public static final int Money_cny=1;
    public static final int Money_usdt=2;
    public static final int Money_EUR=3;
    public static final int Money_HKD=4;
    public static final int Money_JPY=5;
    public static final int Money_KRW=6;
    public static final int Money_GBP=7;
    public static final int Money_AUD=8;
    public static final int Money_CAD=9;

    public Locale getLanguage() {
        return language;
    }
    private List<TokenCustom> customToken = new ArrayList<>();
    private Locale language;
    private List<TradingPair>favMarkets = new ArrayList<>();;
    private  int money=0;
    private List<String> favTokensAddress  = new ArrayList<>();;
    private List<Integer> favVaultCmcId  = new ArrayList<>();;

    public void setLanguage(Locale language) {
        Log.i("setLanguage","" +language);
        this.language = language;
    }

    public void setCustomToken(List<TokenCustom> customToken) {
        this.customToken = customToken;
    }

    public void setFavMarkets(List<TradingPair> favMarkets) {
        // A null argument makes addAll throw NullPointerException after the field has already been
        // replaced by an empty list.
        this.favMarkets = new ArrayList<>();
        this.favMarkets.addAll(favMarkets);
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setFavTokensAddress(List<String> favTokensAddress) {
        this.favTokensAddress = new ArrayList<>();
        this.favTokensAddress.addAll(favTokensAddress);
    }

    public List<TokenCustom> getCustomToken() {
        // Replaces a null list on first read, for example after setCustomToken(null) or a
        // deserialized copy without it, so callers always get a list to add to.
        if(customToken==null){
            customToken = new ArrayList<>() ;
        }
        return customToken;
    }

    public List<TradingPair> getFavMarkets() {
        return favMarkets;
    }

    public List<String> getFavTokensAddress() {
        return favTokensAddress;
    }

    public int getMoney() {
        return money;
    }

    /**
     * The class has no setter for this list, so it changes only through the returned reference.
     */
    public List<Integer> getFavVaultCmcId() {
        return favVaultCmcId;
    }

}
