/*
 * Contract for an owned lease: four timestamps, expiry and validity checks, plus renew and revoke.
 */
package com.walletconnect;

import java.util.Date;

public interface LeaseState {
    LeaseOwner getOwner();

    Date getCreatedAt();

    Date getEndTime();

    Date getLastUsed();

    Date getStartTime();

    boolean isExpired();

    boolean isValid();

    void renew();

    void revoke();
}
