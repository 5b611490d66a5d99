package com.walletconnect;

/**
 * The DAO type LrcDataBase_Impl returns from settingsDao(); its members are those of SettingsDao.
 */
public interface vy8 extends SettingsDao {
}
