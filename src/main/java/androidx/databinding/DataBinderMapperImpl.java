package androidx.databinding;

/**
 * The mapper DataBindingUtil creates at class load: it merges the app's mapper
 * (com.lanritia.visualfy.lite.DataBinderMapperImpl) with those it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lanritia.visualfy.lite.DataBinderMapperImpl());
    }
}
