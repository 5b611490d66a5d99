package com.walletconnect;

/**
 * Forwards all events downstream, hands the upstream disposable to a consumer on subscribe
 * and runs an action when disposed.
 *
 * @param <T> the value type
 */
public final class DisposeActionObserver<T>
  implements lv5<T>, rw1 {

  public final lv5<? super T> downstream;
  public final vl0<? super rw1> onSubscribe;
  public final u4 onDispose;

  public rw1 upstream;

  public DisposeActionObserver(lv5<? super T> downstream, vl0<? super rw1> onSubscribe, u4 onDispose) {
    this.downstream = downstream;
    this.onSubscribe = onSubscribe;
    this.onDispose = onDispose;
  }

  @Override
  public void onSubscribe(rw1 disposable) {
    // If the consumer throws, the upstream is disposed, this observer is marked disposed, and
    // downstream gets the error instead of a subscription.
    try {
      onSubscribe.accept(disposable);
    } catch (Throwable ex) {
      cf2.a(ex);
      disposable.dispose();
      upstream = tw1.DISPOSED;
      k82.error(ex, downstream);
      return;
    }

    // A second subscription fails validation and is never passed on to downstream.
    if (tw1.validate(this.upstream, disposable)) {
      this.upstream = disposable;
      downstream.onSubscribe(this);
    }
  }

  @Override
  public void onNext(T value) {
    downstream.onNext(value);
  }

  @Override
  public void onError(Throwable ex) {
    // Only the first terminal event reaches downstream. A later error goes to xj7.n instead.
    if (upstream != tw1.DISPOSED) {
      upstream = tw1.DISPOSED;
      downstream.onError(ex);
    } else {
      xj7.n(ex);
    }
  }

  @Override
  public void onComplete() {
    if (upstream != tw1.DISPOSED) {
      upstream = tw1.DISPOSED;
      downstream.onComplete();
    }
  }

  @Override
  public void dispose() {
    // The action runs at most once and before the upstream is disposed. If it throws, the upstream
    // is still disposed.
    rw1 d = upstream;
    if (d != tw1.DISPOSED) {
      upstream = tw1.DISPOSED;
      try {
        onDispose.run();
      } catch (Throwable e) {
        cf2.a(e);
        xj7.n(e);
      }
      d.dispose();
    }
  }

  @Override
  public boolean isDisposed() {
    return upstream.isDisposed();
  }
}
