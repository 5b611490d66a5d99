/*
 * Builds a RecordProcessor for event records and registers it with the request context before
 * returning it. The processor combines a comparator based on record weight with the caller's
 * options, source holder and builder.
 */
package com.walletconnect;

public class ProcessorSubscriberFactory implements ProcessorProvider {

    @Override
    public EventProcessor<UriHandler, EventRecord> createSubscriber(
            ViewModelHolder<RecordSource> sourceHolder,
            RequestContext context,
            ProviderConfig.ProviderOptions options,
            EventProcessor.EventProcessorBuilder<UriHandler> processorBuilder) {
        // The comparator's weigh method returns each record's own getWeight value unchanged.
        RecordComparator comparator =
                new RecordComparator<EventRecord>() {
                    @Override
                    public int weigh(EventRecord record) {
                        return record.getWeight();
                    }
                };

        RecordProcessor processor =
                new RecordProcessor<>(comparator, options, sourceHolder, processorBuilder);
        // Registration happens before the return, so the context already holds the processor when
        // the caller receives it.
        context.register(processor);
        return processor;
    }

}
