/*
 * Builds the data binding root mapper and adds the app module's mapper at construction, so layout
 * lookups reach it.
 */
package androidx.databinding;

/**
 * The root mapper that DataBindingUtil creates, as the binding compiler writes it: it hands each
 * layout to the app's mapper, which adds the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.jalnetra.michat.DataBinderMapperImpl());
    }
}
