package androidx.databinding;

/**
 * DataBindingUtil's static initializer does `new androidx.databinding.DataBinderMapperImpl()`.
 * The class is generated into the app by the data-binding compiler and is not in
 * databinding-runtime's classes.jar; this is what the compiler would generate: it loads the app's
 * own mapper (layout ids to binding classes).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, so only code in androidx.databinding creates it.
     */
    DataBinderMapperImpl() {
        addMapper(new com.dorvivio.android.font.simprosys.stylishfonts.DataBinderMapperImpl());
    }
}
