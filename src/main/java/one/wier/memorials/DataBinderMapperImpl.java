/*
 * Maps the one data-bound layout, popup_auto_paste, to its generated binding class. A layout
 * resource id is first translated into a local id through INTERNAL_LAYOUT_ID_LOOKUP, and the
 * view's tag must then match the expected tag string before PopupAutoPasteBindingImpl is built.
 * getLayoutId and convertBrIdToString are reverse lookups, from a tag to a layout id and from a BR
 * id to a variable name. collectDependencies chains in the base adapters mapper.
 */
package one.wier.memorials;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import one.wier.memorials.databinding.PopupAutoPasteBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_POPUPAUTOPASTE = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(one.wier.memorials.R.layout.popup_auto_paste, LAYOUT_POPUPAUTOPASTE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for keys it does not hold, and no local id is 0, so the check
    // below sends unknown layouts straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_POPUPAUTOPASTE: {
          // Only this exact tag is accepted, so a popup_auto_paste view carrying any other tag
          // throws instead of binding.
          if ("layout-hdpi/popup_auto_paste_0".equals(tag)) {
            return new PopupAutoPasteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_auto_paste is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here has multiple root views, so once the tag check passes this overload falls
      // through to null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag maps to 0, which matches the 0 that getDataBinder treats as not found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id it does not hold, so any id other than 0 or 1 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The library's mapper is added so that bindings defined in that dependency can also be
    // resolved.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "PopupAutoPaste");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout-hdpi/popup_auto_paste_0", one.wier.memorials.R.layout.popup_auto_paste);
    }
  }
}
