package com.walletconnect;

/**
 * The DAO type LrcDataBase_Impl returns from settingsDao(); its members are those of SettingsDao.
 */
public interface LrcSettingsDao extends SettingsDao {
}
