package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads, as the data-binding compiler would generate it: it
 * hands every layout lookup on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.melvovan.reccloud.DataBinderMapperImpl());
    }
}
