package com.walletconnect;

/**
 * The DAO type LrcDataBase_Impl returns from guardianDao(); its members are those of GuardianDao.
 */
public interface LrcGuardianDao extends GuardianDao {
}
