package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by name (the data binding compiler, which writes it, does
 * not run in this build): it merges the app's mapper with those of the libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private; the merged mapper also takes in the libraries' mappers listed by
     * collectDependencies.
     */
    DataBinderMapperImpl() {
        addMapper(new com.peltario.ddbz.DataBinderMapperImpl());
    }
}
