/*
 * Registers the app module's generated binding mapper so binding lookups reach the app's layouts.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: the app's mapper merged with those of the libraries it uses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dormeren.app.DataBinderMapperImpl());
    }
}
