/*
 * Builds futures that try a list of suppliers in priority order, index 0 first, and report the
 * result of the chosen source. Each FirstAvailableDataSource creates and subscribes the suppliers'
 * futures in order. It stops creating them as soon as one already has a result. A SourceSubscriber
 * per index routes results, progress and failures back. A success can move currentIndex and close
 * the sources above it. A failure closes the failed source unless it is the chosen one. With
 * deferStart, nothing starts until the first getResult, hasResult or close. The combined future is
 * marked failed only when the finished count reaches the number of suppliers and source 0 has
 * failed.
 */
package com.walletconnect;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class FirstAvailableDataSourceSupplier<T> implements ViewModelHolder<ObservableFuture<T>> {
    /**
     * Priority order, index 0 highest; the constructor rejects an empty list.
     */
    public final List<ViewModelHolder<ObservableFuture<T>>> suppliers;
    /**
     * When true, a new future creates no sources until one of its reading or closing methods calls
     * ensureStarted.
     */
    public final boolean deferStart;

    public static <T> FirstAvailableDataSourceSupplier<T> create(List<ViewModelHolder<ObservableFuture<T>>> suppliers, boolean deferStart) {
        return new FirstAvailableDataSourceSupplier(suppliers, deferStart);
    }

    public FirstAvailableDataSourceSupplier(List<ViewModelHolder<ObservableFuture<T>>> suppliers, boolean deferStart) {
        // Guava throws IllegalArgumentException for an empty list; a null list throws
        // NullPointerException from isEmpty.
        Preconditions.checkArgument(!suppliers.isEmpty(), "List of suppliers is empty!");
        this.suppliers = suppliers;
        this.deferStart = deferStart;
    }

    @Override
    public ObservableFuture<T> get() {
        // Each call returns a new future that starts its own set of sources.
        return new FirstAvailableDataSource();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FirstAvailableDataSourceSupplier)) {
            return false;
        }
        FirstAvailableDataSourceSupplier firstAvailableDataSourceSupplier = (FirstAvailableDataSourceSupplier) o;
        // Equality and hashCode depend only on the supplier list; deferStart is ignored.
        return ObjectsHelper.equal(this.suppliers, firstAvailableDataSourceSupplier.suppliers);
    }

    @Override
    public int hashCode() {
        return this.suppliers.hashCode();
    }

    @Override
    public String toString() {
        return ObjectsHelper.toStringHelper(this).add("list", this.suppliers).toString();
    }

    public class FirstAvailableDataSource extends ProgressFuture<T> {
        /**
         * Slot i holds supplier i's future, or null once removed. The list may be shorter than the
         * supplier count if starting stopped early, and it becomes null after close.
         */
        public ArrayList<ObservableFuture<T>> dataSources;
        /**
         * Null until ensureStarted runs, so it also marks whether sources have been started.
         */
        public AtomicInteger finishedCount;
        /**
         * Starts at totalCount, past the last slot, so no source is chosen until a success is
         * adopted.
         */
        public int currentIndex;
        public int totalCount;

        /**
         * Set only when source 0 fails; failures of other sources are not kept.
         */
        public Throwable lastError;
        public Map<String, Object> lastExtras;

        public FirstAvailableDataSource() {
            if (!FirstAvailableDataSourceSupplier.this.deferStart) {
                ensureStarted();
            }

        }

        private synchronized ObservableFuture<T> getCurrentDataSource() {
            return getDataSourceAt(this.currentIndex);
        }

        /**
         * Returns null for a removed slot, an index beyond the started sources, or after close.
         */
        public final synchronized ObservableFuture<T> getDataSourceAt(int index) {
            if (this.dataSources != null && index < this.dataSources.size()) {
                return this.dataSources.get(index);
            } else {
                return null;
            }
        }
        /**
         * Nulls the slot instead of removing it so every later index, and each subscriber's
         * sourceIndex, still points at the right slot.
         */
        public final synchronized ObservableFuture<T> removeDataSourceAt(int index) {
            if (this.dataSources != null && index < this.dataSources.size()) {
                return this.dataSources.set(index, null);
            } else {
                return null;
            }
        }

        /**
         * Example with three suppliers: the third call brings the count to 3. The future is then
         * marked failed only if source 0 recorded an error.
         */
        public final void onSourceFinished() {
            if (finishedCount.incrementAndGet() == totalCount) {
                if (lastError != null) {
                    setFailureWithExtras(lastError, lastExtras);
                }
            }
        }

        /**
         * replaceSource gives null when the failed source is the chosen one, so that source stays
         * open.
         */
        public final void onSourceFailure(int index, ObservableFuture<T> dataSource) {
            closeDataSource(replaceSource(index, dataSource));
            if (index == 0) {
                this.lastError = dataSource.getFailureCause();
                this.lastExtras = dataSource.getExtras();
            }
            onSourceFinished();
        }

        /**
         * Passing isFinished as the last argument means only a finished result can take over from
         * an already chosen source.
         */
        public final void onSourceSuccess(int index, ObservableFuture<T> dataSource) {
            updateCurrentIndex(index, dataSource, dataSource.isFinished());
            if (dataSource == getCurrentDataSource()) {
                // The value argument is null because getResult reads through to the chosen source;
                // the second argument is true only when source 0 has finished.
                setResult(null, index == 0 && dataSource.isFinished(), dataSource.getExtras());
            }
            onSourceFinished();
        }

        /**
         * Example with source 1 chosen: a finished result from 0 makes 0 current and closes 1. An
         * unfinished result from 0, or any result from 2, changes nothing. With no source chosen,
         * the first success wins and every slot above it is closed. Closing happens after the lock
         * is released.
         */
        public final void updateCurrentIndex(int index, ObservableFuture<T> dataSource, boolean requireHigherIndex) {
            int oldIndex;
            synchronized (this) {
                oldIndex = this.currentIndex;
                if (dataSource != getDataSourceAt(index)) {
                    return;
                }
                if (index == this.currentIndex) {
                    return;
                }
                ObservableFuture<T> current = getCurrentDataSource();
                if (current == null || (requireHigherIndex && index < this.currentIndex)) {
                    this.currentIndex = index;
                } else {
                    index = oldIndex;
                }
            }
            for (int i = oldIndex; i > index; i--) {
                closeDataSource(removeDataSourceAt(i));
            }
        }

        /**
         * Returns the source the caller should close: null if it is the chosen one, the slot's
         * entry if it still sits there, or the source itself if its slot already changed.
         */
        public final synchronized ObservableFuture<T> replaceSource(int sourceIndex, ObservableFuture<T> source) {
            if (source == getCurrentDataSource()) {
                return null;
            }
            if (source == getDataSourceAt(sourceIndex)) {
                return removeDataSourceAt(sourceIndex);
            }
            return source;
        }

        private void closeDataSource(ObservableFuture<T> dataSource) {
            if (dataSource != null) {
                dataSource.close();
            }
        }

        /**
         * With deferStart, closing before any read still starts the sources so they can be closed.
         * super.close() returning false means this future was already closed, so nothing is closed
         * again. The sources are closed outside the lock.
         */
        @Override
        public boolean close() {
            if (FirstAvailableDataSourceSupplier.this.deferStart) {
                ensureStarted();
            }
            ArrayList<ObservableFuture<T>> sources;
            synchronized (this) {
                if (!super.close()) {
                    return false;
                }
                sources = this.dataSources;
                this.dataSources = null;
            }
            if (sources != null) {
                for (int i = 0; i < sources.size(); i++) {
                    closeDataSource(sources.get(i));
                }
            }
            return true;
        }

        /**
         * Checked twice, outside and inside the lock, so sources are created once even when
         * several threads arrive together.
         */
        public final void ensureStarted() {
            if (this.finishedCount == null) {
                synchronized (this) {
                    if (this.finishedCount == null) {
                        this.finishedCount = new AtomicInteger(0);

                        totalCount = FirstAvailableDataSourceSupplier.this.suppliers.size();
                        this.currentIndex = this.totalCount;
                        this.dataSources = new ArrayList<>(this.totalCount);
                        for (int i = 0; i < this.totalCount; i++) {
                            ObservableFuture<T> dataSource = FirstAvailableDataSourceSupplier.this.suppliers.get(i).get();
                            this.dataSources.add(dataSource);
                            dataSource.subscribe(new SourceSubscriber(i), ImmediateExecutor.getInstance());
                            // Stops at the first source that already has a result, so
                            // lower-priority suppliers are never asked.
                            if (dataSource.hasResult()) {
                                break;
                            }
                        }
                    }
                }
            }
        }

        /**
         * Returns null while no source has been chosen.
         */
        @Override
        public synchronized T getResult() {
            if (FirstAvailableDataSourceSupplier.this.deferStart) {
                ensureStarted();
            }
            ObservableFuture<T> currentDataSource = getCurrentDataSource();
            return currentDataSource != null ? currentDataSource.getResult() : null;
        }

        @Override
        public synchronized boolean hasResult() {
            if (FirstAvailableDataSourceSupplier.this.deferStart) {
                ensureStarted();
            }
            ObservableFuture<T> currentDataSource = getCurrentDataSource();
            return currentDataSource != null && currentDataSource.hasResult();
        }

        public class SourceSubscriber implements FutureCallback<T> {
            public int sourceIndex;

            public SourceSubscriber(int sourceIndex) {
                this.sourceIndex = sourceIndex;
            }

            @Override
            public void onNewResult(ObservableFuture<T> observableFuture) {
                // A source that finished without a result is handled as a failure.
                if (observableFuture.hasResult()) {
                    FirstAvailableDataSource.this.onSourceSuccess(this.sourceIndex, observableFuture);
                } else if (observableFuture.isFinished()) {
                    FirstAvailableDataSource.this.onSourceFailure(this.sourceIndex, observableFuture);
                }
            }

            @Override
            public void onProgressUpdate(ObservableFuture<T> observableFuture) {
                // Only source 0's progress is passed on.
                if (this.sourceIndex == 0) {
                    FirstAvailableDataSource.this.setProgress(observableFuture.getProgress());
                }
            }

            @Override
            public void onFailure(ObservableFuture<T> observableFuture) {
                FirstAvailableDataSource.this.onSourceFailure(this.sourceIndex, observableFuture);
            }

            /**
             * A cancelled source is neither counted as finished nor closed here.
             */
            @Override
            public void onCancellation(ObservableFuture<T> source) {
            }

        }

    }
}
