/*
 * Defines a pool worker thread that registers itself with its WorkerPool while being constructed
 * and, when run, hands its registration to the pool's runWorker loop. The run path calls
 * onBeforeRun, then runWorker, then onRunError with the failure or null, and deregisters the
 * thread in every outcome of that path with the first error seen. The nested InnocuousWorkerThread
 * runs in its own thread group under the top-level group, with the system class loader and a
 * permission-less access context, and refuses class loader changes.
 */
package com.walletconnect;

import java.security.AccessControlContext;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.ProtectionDomain;

public class WorkerThread extends Thread {
    public final WorkerPool pool;
    public final WorkerPool.WorkerInfo registration;

    public WorkerPool getPool() {
        return pool;
    }

    public void onStart() {
    }

    public void onBeforeRun() {
    }

    public void onRunError(final Throwable t) {
    }

    public WorkerThread(final WorkerPool pool, final ClassLoader ccl) {
        super("aForkJoinWorkerThread");
        ThreadUtils.setContextClassLoader(this, ccl);
        this.pool = pool;
        // Registration happens inside the constructor, so the pool receives this thread before any
        // subclass constructor body has run.
        this.registration = pool.registerWorker(this);
    }

    public WorkerThread(final WorkerPool pool, final ClassLoader ccl, final ThreadGroup threadGroup,
                        final AccessControlContext acc) {
        super(threadGroup, "aForkJoinWorkerThread");
        // Calls Thread's own setter directly, so InnocuousWorkerThread's throwing override is not
        // reached while that subclass is being built.
        super.setContextClassLoader(ccl);
        ThreadUtils.setAccessControlContext(this, acc);
        ThreadUtils.clear(this);
        this.pool = pool;
        this.registration = pool.registerWorker(this);
    }

    @Override
    public void run() {
        // The body executes only while the registration's tasks field is null; otherwise run
        // returns without running or deregistering.
        if (registration.tasks == null) {
            Throwable exception = null;
            try {
                onBeforeRun();
                pool.runWorker(registration);
            } catch (final Throwable ex) {
                exception = ex;
            } finally {
                try {
                    // Receives null after a clean run, or the Throwable thrown by onBeforeRun or
                    // runWorker.
                    onRunError(exception);
                } catch (final Throwable ex) {
                    // a failure of the hook is reported only when the run itself succeeded
                    if (exception == null) {
                        exception = ex;
                    }
                } finally {
                    pool.deregisterWorker(this, exception);
                }
            }
        }
    }

    public static final class InnocuousWorkerThread extends WorkerThread {
        /**
         * Built once when the class initializes: climbs parents from the current thread's group to
         * the top-level group and creates a new group directly under it.
         */
        public static final ThreadGroup threadGroup = AccessController.doPrivileged(
                new PrivilegedAction<ThreadGroup>() {
                    @Override
                    public ThreadGroup run() {
                        ThreadGroup group = Thread.currentThread().getThreadGroup();
                        for (ThreadGroup p; (p = group.getParent()) != null; ) {
                            group = p;
                        }
                        return new ThreadGroup(group, "InnocuousForkJoinWorkerThreadGroup");
                    }
                });
        /**
         * A single domain with no code source and no permissions, so this context grants nothing
         * of its own to the threads built with it.
         */
        public static final AccessControlContext accessContext =
                new AccessControlContext(new ProtectionDomain[]{
                        new ProtectionDomain(null, null)
                });

        public InnocuousWorkerThread(final WorkerPool pool) {
            super(pool, ClassLoader.getSystemClassLoader(), threadGroup, accessContext);
        }

        @Override
        public void onStart() {
            ThreadUtils.clear(this);
        }

        /**
         * Any later attempt to change the class loader throws SecurityException; the handler
         * setter below ignores its argument.
         */
        @Override
        public void setContextClassLoader(final ClassLoader cl) {
            throw new SecurityException("setContextClassLoader");
        }

        @Override
        public void setUncaughtExceptionHandler(final UncaughtExceptionHandler x) {
        }
    }

}
