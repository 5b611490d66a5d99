package androidx.databinding;

/**
 * The mapper that {@link DataBindingUtil} creates; the data-binding compiler writes it for each app. It hands every
 * layout lookup on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new quanolio.defi.wallet.DataBinderMapperImpl());
    }
}
