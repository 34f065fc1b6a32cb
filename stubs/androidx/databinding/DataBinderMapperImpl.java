// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding build step generates into the app
// (runtime not served here). It names the app's root mapper, com.cynolor.keyboard.LayoutBinderMapper, by class name
// (the real mechanism for feature-module mappers): it is loaded at the first lookup, then every mapper it collects.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.cynolor.keyboard.LayoutBinderMapper");
    }
}
