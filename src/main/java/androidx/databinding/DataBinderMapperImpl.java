package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates: as the data binding compiler generates it, it hands on
 * to the app's one.wier.memorials.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new one.wier.memorials.DataBinderMapperImpl());
  }
}
