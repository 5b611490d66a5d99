/*
 * Global hook registry for the observable, single and completable types and their schedulers and
 * errors. Each public volatile field holds an optional function that can replace a subscribe
 * callback, operator, scheduler, action or error at one fixed point. Each apply method passes its
 * argument through the matching hook, or returns it unchanged when that hook is null. The static
 * initializer installs default hooks, which delegate to objects reached through wj7.c().
 * handleError sends errors to onErrorHandler and falls back to the current thread's uncaught
 * exception handler.
 */
package com.walletconnect;

public final class RxJavaPlugins {
  /**
   * Receives errors passed to handleError; a null value sends them straight to the thread's
   * uncaught exception handler.
   */
  public static volatile Action1<Throwable> onErrorHandler;
  /**
   * resetHandlers leaves this field and the IO scheduler hook null. Until code assigns them,
   * applyComputationScheduler and applyIoScheduler return their scheduler unchanged.
   */
  public static volatile Func1<gn7, gn7> onComputationSchedulerHandler;
  public static volatile Func1<gn7, gn7> onIoSchedulerHandler;
  public static volatile Func1<BaseObservable.a, BaseObservable.a> onObservableCreateHandler;
  public static volatile Func1<w38.a, w38.a> onSingleCreateHandler;
  public static volatile Func1<yg0.d, yg0.d> onCompletableCreateHandler;
  public static volatile Func2<BaseObservable, BaseObservable.a, BaseObservable.a> onObservableSubscribeHandler;
  public static volatile Func2<w38, w38.a, w38.a> onSingleSubscribeHandler;
  public static volatile Func2<yg0, yg0.d, yg0.d> onCompletableSubscribeHandler;
  public static volatile Func1<r4, r4> onScheduleActionHandler;
  public static volatile Func1<RunningSubscription, RunningSubscription> onSingleReturnHandler;
  public static volatile Func1<RunningSubscription, RunningSubscription> onCompletableReturnHandler;
  public static volatile Func1<Throwable, Throwable> onErrorCreateHandler;
  public static volatile Func1<Throwable, Throwable> onErrorSubscribeHandler;
  public static volatile Func1<Throwable, Throwable> onErrorReturnHandler;
  public static volatile Func1<BaseObservable.b, BaseObservable.b> onObservableLiftHandler;
  public static volatile Func1<BaseObservable.b, BaseObservable.b> onSingleLiftHandler;
  public static volatile Func1<yg0.e, yg0.e> onCompletableLiftHandler;

  static {
    // Running the reset here puts the hooks in place before any apply method can first read them.
    resetHandlers();
  }
  /**
   * Overwrites every hook except the two scheduler hooks, discarding any hooks assigned earlier,
   * so a call restores the defaults.
   */
  public static void resetHandlers() {
    onErrorHandler = new Action1<Throwable>() {
      public void call(Throwable e1) {
        wj7.c().b().a(e1);
      }
    };
    onObservableSubscribeHandler = new Func2<BaseObservable, BaseObservable.a, BaseObservable.a>() {
      @Override
      public BaseObservable.a a(BaseObservable observable, BaseObservable.a onSubscribe) {
        return wj7.c().d().e(observable, onSubscribe);
      }
    };
    onSingleReturnHandler = new Func1<RunningSubscription, RunningSubscription>() {
      @Override
      public RunningSubscription call(RunningSubscription subscription) {
        return wj7.c().d().d(subscription);
      }
    };
    onSingleSubscribeHandler = new Func2<w38, w38.a, w38.a>() {
      @Override
      public w38.a a(w38 single, w38.a onSubscribe) {
        zj7 hook = wj7.c().g();
        // Identity check: when the current hook is the same instance that ak7.f() returns, the
        // callback passes through unwrapped and skips both wrappers below.
        if (hook == ak7.f()) {
          return onSubscribe;
        }
        // Otherwise onSubscribe is wrapped in o48 and handed, with the single, to the hook's e
        // method, and the result is wrapped again in c48.
        return new c48<>(hook.e(single, new o48<>(onSubscribe)));
      }
    };
    onCompletableReturnHandler = new Func1<RunningSubscription, RunningSubscription>() {
      public RunningSubscription call(RunningSubscription subscription) {
        return wj7.c().g().d(subscription);
      }
    };
    onCompletableSubscribeHandler = new Func2<yg0, yg0.d, yg0.d>() {
      @Override
      public yg0.d a(yg0 completable, yg0.d onSubscribe) {
        return wj7.c().a().d(completable, onSubscribe);
      }
    };
    onScheduleActionHandler = new Func1<r4, r4>() {
      @Override
      public r4 call(r4 action) {
        return wj7.c().f().k(action);
      }
    };
    onErrorCreateHandler = new Func1<Throwable, Throwable>() {
      @Override
      public Throwable call(Throwable error) {
        return wj7.c().d().c(error);
      }
    };
    onObservableLiftHandler = new Func1<BaseObservable.b, BaseObservable.b>() {
      @Override
      public BaseObservable.b call(BaseObservable.b operator) {
        return wj7.c().d().b(operator);
      }
    };
    onErrorSubscribeHandler = new Func1<Throwable, Throwable>() {
      public Throwable call(Throwable error) {
        return wj7.c().g().c(error);
      }
    };
    onSingleLiftHandler = new Func1<BaseObservable.b, BaseObservable.b>() {
      public BaseObservable.b call(BaseObservable.b operator) {
        return wj7.c().g().b(operator);
      }
    };
    onErrorReturnHandler = new Func1<Throwable, Throwable>() {
      public Throwable call(Throwable error) {
        return wj7.c().a().c(error);
      }
    };
    onCompletableLiftHandler = new Func1<yg0.e, yg0.e>() {
      public yg0.e call(yg0.e operator) {
        return wj7.c().a().b(operator);
      }
    };
    // The create hooks are set last and can also be reset on their own through
    // resetCreateHandlers, leaving the other hooks untouched.
    resetCreateHandlers();
  }
  public static void resetCreateHandlers() {
    onObservableCreateHandler = new Func1<BaseObservable.a, BaseObservable.a>() {
      public BaseObservable.a call(BaseObservable.a onSubscribe) {
        return wj7.c().d().a(onSubscribe);
      }
    };
    onSingleCreateHandler = new Func1<w38.a, w38.a>() {
      public w38.a call(w38.a onSubscribe) {
        return wj7.c().g().a(onSubscribe);
      }
    };
    onCompletableCreateHandler = new Func1<yg0.d, yg0.d>() {
      public yg0.d call(yg0.d onSubscribe) {
        return wj7.c().a().a(onSubscribe);
      }
    };
  }
  public static void handleError(Throwable e) {
    // Reading the volatile field once into a local keeps the null check and the call on the same
    // handler, even if another thread reassigns the field in between. Each apply method below
    // repeats this pattern.
    Action1<Throwable> f = onErrorHandler; // NOPMD
    if (f != null) {
      try {
        // After a normal return the error counts as handled and is not reported further.
        f.call(e);
        return;
      } catch (Throwable pluginException) {
        System.err.println("The onError handler threw an Exception. It shouldn't. => " + pluginException.getMessage());
        pluginException.printStackTrace();
        // A throwing handler leads to two reports to the uncaught exception handler: first the
        // handler's own exception here, then the original error at the end of the method.
        reportUncaught(pluginException);
      }
    }
    reportUncaught(e);
  }
  public static void reportUncaught(Throwable e) {
    Thread thread = Thread.currentThread();
    // Thread.getUncaughtExceptionHandler returns the thread's own handler or, if none was set, its
    // thread group, so the running current thread gets a non-null handler.
    thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
  }
  public static gn7 applyComputationScheduler(gn7 scheduler) {
    Func1<gn7, gn7> f = onComputationSchedulerHandler; // NOPMD
    // Example: with no computation hook assigned, f is null and the same scheduler object comes
    // back.
    return f != null ? f.call(scheduler) : scheduler;
  }
  public static gn7 applyIoScheduler(gn7 scheduler) {
    Func1<gn7, gn7> f = onIoSchedulerHandler; // NOPMD
    return f != null ? f.call(scheduler) : scheduler;
  }
  public static <T> BaseObservable.a<T> applyObservableCreate(BaseObservable.a<T> onSubscribe) {
    Func1<BaseObservable.a, BaseObservable.a> f = onObservableCreateHandler; // NOPMD
    return f != null ? f.call(onSubscribe) : onSubscribe;
  }
  public static <T> w38.a<T> applySingleCreate(w38.a<T> onSubscribe) {
    Func1<w38.a, w38.a> f = onSingleCreateHandler; // NOPMD
    return f != null ? f.call(onSubscribe) : onSubscribe;
  }
  public static <T> BaseObservable.a<T> applyObservableSubscribe(BaseObservable<T> observable, BaseObservable.a<T> onSubscribe) {
    Func2<BaseObservable, BaseObservable.a, BaseObservable.a> f = onObservableSubscribeHandler; // NOPMD
    // The subscribe hook also receives the observable itself, so it can act on both the source and
    // its callback.
    return f != null ? f.a(observable, onSubscribe) : onSubscribe;
  }
  public static yg0.d applyCompletableCreate(yg0.d onSubscribe) {
    Func1<yg0.d, yg0.d> f = onCompletableCreateHandler; // NOPMD
    return f != null ? f.call(onSubscribe) : onSubscribe;
  }
  public static r4 applyScheduleAction(r4 action) {
    Func1<r4, r4> f = onScheduleActionHandler; // NOPMD
    return f != null ? f.call(action) : action;
  }
  public static RunningSubscription applySingleReturn(RunningSubscription subscription) {
    Func1<RunningSubscription, RunningSubscription> f = onSingleReturnHandler; // NOPMD
    return f != null ? f.call(subscription) : subscription;
  }
  public static Throwable applyErrorCreate(Throwable e) {
    Func1<Throwable, Throwable> f = onErrorCreateHandler; // NOPMD
    return f != null ? f.call(e) : e;
  }
  public static <T, R> BaseObservable.b<R, T> applyObservableLift(BaseObservable.b<R, T> operator) {
    Func1<BaseObservable.b, BaseObservable.b> f = onObservableLiftHandler; // NOPMD
    return f != null ? f.call(operator) : operator;
  }
}
