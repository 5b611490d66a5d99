/*
 * Keeps a static reference to the running application, set in onCreate so any code can reach it
 * through getInstance.
 */
package quanolio.defi.wallet.walletconnect;

import android.app.Application;

import androidx.multidex.MultiDexApplication;

public class ZeroApplication extends MultiDexApplication {

  public static Application instance;

  public static Application getInstance() {
    return instance;
  }

  /**
   * Overwrites whatever onCreate stored; until one of them runs, getInstance returns null.
   */
  public static void setInstance(Application app) {
    instance = app;
  }


  @Override
  public void onCreate() {
    super.onCreate();

    instance = this;
  }


}
