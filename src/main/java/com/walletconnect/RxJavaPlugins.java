package com.walletconnect;

public final class RxJavaPlugins {
  /**
   * Handlers are volatile so a swap or reset on one thread is seen by all threads.
   */
  public static volatile s4<Throwable> onErrorHandler;
  public static volatile qx2<gn7, gn7> onComputationSchedulerHandler;
  public static volatile qx2<gn7, gn7> onIoSchedulerHandler;
  public static volatile qx2<yu5.a, yu5.a> onObservableCreateHandler;
  public static volatile qx2<w38.a, w38.a> onSingleCreateHandler;
  public static volatile qx2<yg0.d, yg0.d> onCompletableCreateHandler;
  public static volatile rx2<yu5, yu5.a, yu5.a> onObservableSubscribeHandler;
  public static volatile rx2<w38, w38.a, w38.a> onSingleSubscribeHandler;
  public static volatile rx2<yg0, yg0.d, yg0.d> onCompletableSubscribeHandler;
  public static volatile qx2<r4, r4> onScheduleActionHandler;
  public static volatile qx2<ah8, ah8> onSingleReturnHandler;
  public static volatile qx2<ah8, ah8> onCompletableReturnHandler;
  public static volatile qx2<Throwable, Throwable> onErrorCreateHandler;
  public static volatile qx2<Throwable, Throwable> onErrorSubscribeHandler;
  public static volatile qx2<Throwable, Throwable> onErrorReturnHandler;
  public static volatile qx2<yu5.b, yu5.b> onObservableLiftHandler;
  public static volatile qx2<yu5.b, yu5.b> onSingleLiftHandler;
  public static volatile qx2<yg0.e, yg0.e> onCompletableLiftHandler;

  static {
    // Installs the default handlers when the class loads, before any apply method can run.
    resetHandlers();
  }
  /**
   * Sets every handler except the computation and io scheduler ones. Those stay null, so their
   * apply methods pass the scheduler through unchanged.
   */
  public static void resetHandlers() {
    onErrorHandler = new s4<Throwable>() {
      public void call(Throwable e1) {
        wj7.c().b().a(e1);
      }
    };
    onObservableSubscribeHandler = new rx2<yu5, yu5.a, yu5.a>() {
      @Override
      public yu5.a a(yu5 observable, yu5.a onSubscribe) {
        return wj7.c().d().e(observable, onSubscribe);
      }
    };
    onSingleReturnHandler = new qx2<ah8, ah8>() {
      @Override
      public ah8 call(ah8 subscription) {
        return wj7.c().d().d(subscription);
      }
    };
    onSingleSubscribeHandler = new rx2<w38, w38.a, w38.a>() {
      @Override
      public w38.a a(w38 single, w38.a onSubscribe) {
        zj7 hook = wj7.c().g();
        // When the hook is the default one, the subscription is returned unwrapped, which avoids
        // the extra wrapper layers.
        if (hook == ak7.f()) {
          return onSubscribe;
        }
        return new c48<>(hook.e(single, new o48<>(onSubscribe)));
      }
    };
    onCompletableReturnHandler = new qx2<ah8, ah8>() {
      public ah8 call(ah8 subscription) {
        return wj7.c().g().d(subscription);
      }
    };
    onCompletableSubscribeHandler = new rx2<yg0, yg0.d, yg0.d>() {
      @Override
      public yg0.d a(yg0 completable, yg0.d onSubscribe) {
        return wj7.c().a().d(completable, onSubscribe);
      }
    };
    onScheduleActionHandler = new qx2<r4, r4>() {
      @Override
      public r4 call(r4 action) {
        return wj7.c().f().k(action);
      }
    };
    onErrorCreateHandler = new qx2<Throwable, Throwable>() {
      @Override
      public Throwable call(Throwable error) {
        return wj7.c().d().c(error);
      }
    };
    onObservableLiftHandler = new qx2<yu5.b, yu5.b>() {
      @Override
      public yu5.b call(yu5.b operator) {
        return wj7.c().d().b(operator);
      }
    };
    onErrorSubscribeHandler = new qx2<Throwable, Throwable>() {
      public Throwable call(Throwable error) {
        return wj7.c().g().c(error);
      }
    };
    onSingleLiftHandler = new qx2<yu5.b, yu5.b>() {
      public yu5.b call(yu5.b operator) {
        return wj7.c().g().b(operator);
      }
    };
    onErrorReturnHandler = new qx2<Throwable, Throwable>() {
      public Throwable call(Throwable error) {
        return wj7.c().a().c(error);
      }
    };
    onCompletableLiftHandler = new qx2<yg0.e, yg0.e>() {
      public yg0.e call(yg0.e operator) {
        return wj7.c().a().b(operator);
      }
    };
    // Create handlers are reset last, so a full reset also restores them.
    resetCreateHandlers();
  }
  public static void resetCreateHandlers() {
    onObservableCreateHandler = new qx2<yu5.a, yu5.a>() {
      public yu5.a call(yu5.a onSubscribe) {
        return wj7.c().d().a(onSubscribe);
      }
    };
    onSingleCreateHandler = new qx2<w38.a, w38.a>() {
      public w38.a call(w38.a onSubscribe) {
        return wj7.c().g().a(onSubscribe);
      }
    };
    onCompletableCreateHandler = new qx2<yg0.d, yg0.d>() {
      public yg0.d call(yg0.d onSubscribe) {
        return wj7.c().a().a(onSubscribe);
      }
    };
  }
  /**
   * If the handler itself throws, both its exception and the original error go to the thread's
   * uncaught handler, in that order.
   */
  public static void handleError(Throwable e) {
    // Read once into a local so a concurrent reset cannot change the handler between the null
    // check and the call. The other apply methods follow the same rule.
    s4<Throwable> f = onErrorHandler; // NOPMD
    if (f != null) {
      try {
        f.call(e);
        return;
      } catch (Throwable pluginException) {
        System.err.println("The onError handler threw an Exception. It shouldn't. => " + pluginException.getMessage());
        pluginException.printStackTrace();
        reportUncaught(pluginException);
      }
    }
    reportUncaught(e);
  }
  /**
   * Hands the error to the current thread's uncaught-exception handler instead of rethrowing it.
   */
  public static void reportUncaught(Throwable e) {
    Thread thread = Thread.currentThread();
    thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
  }
  public static gn7 applyComputationScheduler(gn7 scheduler) {
    qx2<gn7, gn7> f = onComputationSchedulerHandler; // NOPMD
    return f != null ? f.call(scheduler) : scheduler;
  }
  public static gn7 applyIoScheduler(gn7 scheduler) {
    qx2<gn7, gn7> f = onIoSchedulerHandler; // NOPMD
    return f != null ? f.call(scheduler) : scheduler;
  }
  public static <T> yu5.a<T> applyObservableCreate(yu5.a<T> onSubscribe) {
    qx2<yu5.a, yu5.a> f = onObservableCreateHandler; // NOPMD
    return f != null ? f.call(onSubscribe) : onSubscribe;
  }
  public static <T> w38.a<T> applySingleCreate(w38.a<T> onSubscribe) {
    qx2<w38.a, w38.a> f = onSingleCreateHandler; // NOPMD
    return f != null ? f.call(onSubscribe) : onSubscribe;
  }
  public static <T> yu5.a<T> applyObservableSubscribe(yu5<T> observable, yu5.a<T> onSubscribe) {
    rx2<yu5, yu5.a, yu5.a> f = onObservableSubscribeHandler; // NOPMD
    return f != null ? f.a(observable, onSubscribe) : onSubscribe;
  }
  public static yg0.d applyCompletableCreate(yg0.d onSubscribe) {
    qx2<yg0.d, yg0.d> f = onCompletableCreateHandler; // NOPMD
    return f != null ? f.call(onSubscribe) : onSubscribe;
  }
  public static r4 applyScheduleAction(r4 action) {
    qx2<r4, r4> f = onScheduleActionHandler; // NOPMD
    return f != null ? f.call(action) : action;
  }
  public static ah8 applySingleReturn(ah8 subscription) {
    qx2<ah8, ah8> f = onSingleReturnHandler; // NOPMD
    return f != null ? f.call(subscription) : subscription;
  }
  public static Throwable applyErrorCreate(Throwable e) {
    qx2<Throwable, Throwable> f = onErrorCreateHandler; // NOPMD
    return f != null ? f.call(e) : e;
  }
  public static <T, R> yu5.b<R, T> applyObservableLift(yu5.b<R, T> operator) {
    qx2<yu5.b, yu5.b> f = onObservableLiftHandler; // NOPMD
    return f != null ? f.call(operator) : operator;
  }
}
