/*
 * Declares a component with a paired getter and setter for each of id, label, type, name and
 * description, and lifecycle calls start, stop, attach, release, reset and clear. It also exposes
 * integer values by string key, raw and plain byte arrays, current and last snapshots, metadata,
 * config, an address and three event handler getters. update takes metadata with a Callback3 and
 * reports its outcome as a boolean.
 */
package com.walletconnect;

public interface WalletApi2 {

    String getId();

    void setId(String id);

    void setLabel(String label);

    void setType(String type);

    void setName(String name);

    void setDescription(String description);

    int getState();

    Status getStatus();

    byte[] getRawBytes();

    byte[] getBytes();

    void release();

    void attach(Startable startable);

    Controller getController();

    void start();

    void setValue(String key, int value);

    Metadata getMetadata();

    Config getConfig();

    int getValue(String key);

    boolean update(Metadata metadata, Callback3 callback);

    int indexOf(String value);

    boolean isEnabled();

    void stop();

    Snapshot getSnapshot();

    int[] getValues();

    int getVersion();

    Callback3 getCallback();

    Snapshot getLastSnapshot();

    int getCount();

    Ipv4Address getAddress();

    void reset();

    void clear();

    EventHandler getEventHandler();

    EventHandler getPendingEventHandler();

    EventHandler getDefaultEventHandler();

    String getLabel();

    String getType();

    String getName();

    String getDescription();
}
