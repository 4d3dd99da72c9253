package androidx.databinding;

/** DataBindingUtil creates `new androidx.databinding.DataBinderMapperImpl()`; the binding compiler would generate it to join the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Registering the app's mapper here lets DataBindingUtil resolve layouts under com.mt to their
     * bindings.
     */
    DataBinderMapperImpl() {
        addMapper(new com.mt.DataBinderMapperImpl());
    }
}
