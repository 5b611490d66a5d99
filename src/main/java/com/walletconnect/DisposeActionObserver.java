/*
 * Wraps a downstream observer so that subscribing first hands the upstream disposable to a
 * consumer, and disposing first runs a cleanup action. The upstream field doubles as the terminal
 * flag: once it holds DISPOSED, later terminal events and dispose calls no longer reach the
 * downstream or the action. If the consumer throws, the new disposable is disposed and the error
 * goes downstream through EmptyDisposable.error instead of a normal subscription.
 */
package com.walletconnect;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Forwards all events downstream, hands the upstream disposable to a consumer on subscribe
 * and runs an action when disposed.
 *
 * @param <T> the value type
 */
public final class DisposeActionObserver<T>
  implements SourceObserver<T>, Disposable {

  public final SourceObserver<? super T> downstream;
  public final RxConsumer<? super Disposable> onSubscribe;
  public final Action onDispose;

  public Disposable upstream;

  public DisposeActionObserver(SourceObserver<? super T> downstream, RxConsumer<? super Disposable> onSubscribe, Action onDispose) {
    this.downstream = downstream;
    this.onSubscribe = onSubscribe;
    this.onDispose = onDispose;
  }

  @Override
  public void onSubscribe(Disposable disposable) {
    try {
      onSubscribe.accept(disposable);
    } catch (Throwable ex) {
      Exceptions.throwIfFatal(ex);
      disposable.dispose();
      upstream = DisposableFields.DISPOSED;
      EmptyDisposable.error(ex, downstream);
      return;
    }

    if (DisposableFields.validate(this.upstream, disposable)) {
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
    // Only the first terminal event reaches downstream. A later error goes to RxJavaPlugins.onError instead.
    if (upstream != DisposableFields.DISPOSED) {
      upstream = DisposableFields.DISPOSED;
      downstream.onError(ex);
    } else {
      RxJavaPlugins.onError(ex);
    }
  }

  @Override
  public void onComplete() {
    // Unlike onError, a repeated completion is dropped without being reported anywhere.
    if (upstream != DisposableFields.DISPOSED) {
      upstream = DisposableFields.DISPOSED;
      downstream.onComplete();
    }
  }

  @Override
  public void dispose() {
    Disposable d = upstream;
    if (d != DisposableFields.DISPOSED) {
      upstream = DisposableFields.DISPOSED;
      // The action runs before the upstream is disposed, and its failure is routed to
      // RxJavaPlugins so the upstream disposal below still happens.
      try {
        onDispose.run();
      } catch (Throwable e) {
        Exceptions.throwIfFatal(e);
        RxJavaPlugins.onError(e);
      }
      d.dispose();
    }
  }

  @Override
  public boolean isDisposed() {
    return upstream.isDisposed();
  }
}
