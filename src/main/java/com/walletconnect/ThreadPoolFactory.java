/*
 * Supplies named daemon thread pools and ReentrantLocks that check for lock-ordering cycles. A
 * static initializer installs Guava's THROW policy before any static method can run, so createLock
 * always has a factory to use. setLockPolicy replaces the policy and the factory together, and the
 * pool methods build executors whose threads are named from a prefix.
 */
package com.walletconnect;

import com.google.common.util.concurrent.CycleDetectingLockFactory;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.locks.ReentrantLock;

public class ThreadPoolFactory {

  /**
   * Public and mutable; kept in step with lockFactory only when it is changed through
   * setLockPolicy.
   */
  public static CycleDetectingLockFactory.Policy lockPolicy;

  public static CycleDetectingLockFactory lockFactory;

  static {
    // The fields have no initializers, so without this call createLock would dereference a null
    // factory.
    initLockPolicy();
  }

  public static ReentrantLock createLock(String name) {
    // Each lock is bound to the factory that exists when it is created, so a later setLockPolicy
    // call does not affect locks made earlier.
    return lockFactory.newReentrantLock(name);
  }

  /**
   * 创建一个可缓存的线程池，如果线程池长度超过处理需要，可灵活回收空闲线程，若无可回收，则新建线程。
   */
  public static ExecutorService newCachedPool(String name) {
    // Daemon threads do not keep the JVM alive; with the prefix "io", threads are named "io-0",
    // "io-1" and so on.
    return Executors.newCachedThreadPool(
            new ThreadFactoryBuilder()
                    .setDaemon(true)
                    .setNameFormat(name + "-%d")
                    .build());
  }

  /**
   * 创建一个定长线程池，支持定时及周期性任务执行
   */
  public static ScheduledExecutorService newScheduledPool(String name) {
    // The core pool size is 1; unlike newSingleThreadScheduledPool, the returned executor is not
    // wrapped, so it can be reconfigured.
    return Executors.newScheduledThreadPool(1,
            new ThreadFactoryBuilder()
                    .setDaemon(true)
                    .setNameFormat(name + "-%d")
                    .build());
  }

  /**
   * 创建一个单线程化的线程池，它只会用唯一的工作线程来执行任务。
   */
  public static ScheduledExecutorService newSingleThreadScheduledPool(String name) {
    return Executors.newSingleThreadScheduledExecutor(
            new ThreadFactoryBuilder()
                    .setDaemon(true)
                    .setNameFormat(name + "-%d")
                    .build());
  }

  public static void setLockPolicy(CycleDetectingLockFactory.Policy policy) {
    lockPolicy = policy;
    lockFactory = CycleDetectingLockFactory.newInstance(policy);
  }

  public static void initLockPolicy() {
    // Under THROW, taking locks in an order that would form a cycle raises an exception instead of
    // risking deadlock.
    setLockPolicy(CycleDetectingLockFactory.Policies.THROW);
  }

}
