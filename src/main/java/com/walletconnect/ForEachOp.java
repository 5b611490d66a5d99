/*
 * Lets a pipeline stage be consumed one element at a time. Source elements pushed through
 * bufferSink, which is the stage's wrapped sink, land in buffer, and tryAdvance hands them to the
 * caller. isTerminated reads bufferSink, so initializeSink must have run before it is called. When
 * no buffer exists yet, forEachRemaining skips buffering and runs the whole remaining source
 * straight into the consumer.
 */
package com.walletconnect;

import java.util.function.Supplier;

public final class ForEachOp<P_IN, P_OUT> extends AbstractPipelineOp<P_IN, P_OUT, ValueCallback<P_OUT>> {
    public ForEachOp(PipelineStage<P_OUT> helper, SplittableSource<P_IN> spliterator, boolean parallel) {
        super(helper, spliterator, parallel);
    }

    public ForEachOp(PipelineStage<P_OUT> helper, Supplier<SplittableSource<P_IN>> spliteratorSupplier, boolean parallel) {
        super(helper, spliteratorSupplier, parallel);
    }

    // Pushes the next source element into the buffering sink.
    public static boolean isTerminated(ForEachOp op) {
        // Returns the source's tryAdvance answer: true if an element was pushed into bufferSink,
        // false once the source has none left.
        return op.spliterator.tryAdvance(op.bufferSink);
    }

    @Override
    public void forEachRemaining(Consumer<? super P_OUT> consumer) {
        // The direct copy happens only while no buffer exists and the source has not already been
        // run through; otherwise the remaining elements go out one at a time through tryAdvance.
        if (buffer == null && !finished) {
            Objects2.requireNonNull(consumer);
            init();
            helper.copyInto(SinkAdapter.wrap(consumer), spliterator);
            // Marks the source as consumed, so a later call falls through to the tryAdvance loop.
            finished = true;
        } else {
            while (tryAdvance(consumer));
        }
    }

    @Override
    public boolean tryAdvance(Consumer<? super P_OUT> consumer) {
        Objects2.requireNonNull(consumer);
        // The consumer sees buffer.get(nextIndex) only when doAdvance reports another element;
        // when nothing is left, it returns false without calling the consumer.
        boolean hasNext = doAdvance();
        if (hasNext) {
            consumer.accept(buffer.get(nextIndex));
        }
        return hasNext;
    }

    @Override
    public void initializeSink() {
        buffer = new ValueCallback<>();
        // Makes the buffer the downstream end of the stage, so elements the stage emits for a
        // pushed source element are collected in buffer.
        bufferSink = helper.wrapSink(ConsumerAdapter.wrap(buffer));
        pusher = AdvanceSupplier.of(this);
    }

    @Override
    public ForEachOp<P_IN, P_OUT> makeChild(SplittableSource<P_IN> spliterator) {
        // A split-off child keeps the same helper and parallel flag but covers only the
        // spliterator it is given.
        return new ForEachOp<>(helper, spliterator, parallel);
    }
}
