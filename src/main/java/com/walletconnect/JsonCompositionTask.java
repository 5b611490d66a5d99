package com.walletconnect;

import android.os.AsyncTask;
import android.util.JsonReader;

import com.airbnb.lottie.a;

import java.io.IOException;

/**
 * Subclass of {@link AsyncTask}, responsible for running the json parse in the background and
 * notifying the listener in the UI thread.
 */
public final class JsonCompositionTask extends AsyncTask<JsonReader, Void, a> implements CancellableTask {

  public final CompositionCallback listener;

  public JsonCompositionTask(CompositionCallback listener) {
    this.listener = listener;
  }

  @Override
  public a doInBackground(JsonReader... params) {
    // Only the first reader is parsed. An IOException is rethrown unchecked, so the task fails
    // instead of delivering null.
    try {
      return a.a_2.d(params[0]);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public void onPostExecute(a composition) {
    listener.onComposition(composition);
  }

  @Override
  public void cancel() {
    // true interrupts the worker thread. Once cancelled, AsyncTask skips onPostExecute, so the
    // listener is not called.
    cancel(true);
  }
}
