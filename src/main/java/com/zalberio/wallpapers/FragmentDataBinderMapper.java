/*
 * Resolves a data binding object for a root view from its layout resource id. A known layout id is
 * first turned into a local case number, the view's tag must then equal that layout's
 * "layout/<name>_0" string, and the matching binding class is built. getLayoutId and
 * convertBrIdToString answer reverse lookups from static tables, and collectDependencies adds the
 * base adapters mapper.
 */
package com.zalberio.wallpapers;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalberio.wallpapers.databinding.GuidelineRecyclerBindingImpl;
import com.zalberio.wallpapers.databinding.GuidelineRecyclerV2BindingImpl;
import com.zalberio.wallpapers.databinding.GuidelineRecyclerV3BindingImpl;
import com.zalberio.wallpapers.databinding.LoginHeaderBindingImpl;
import com.zalberio.wallpapers.databinding.MotivationSettingsBindingImpl;
import com.zalberio.wallpapers.databinding.QuoteBindingImpl;
import com.zalberio.wallpapers.karate.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentDataBinderMapper extends DataBinderMapper {
  /**
   * Maps a layout resource id to a local case number from 1 to 6. SparseIntArray.get returns 0 for
   * an id not put here, and getDataBinder treats 0 as unknown.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(6);
  
  static {
    layoutIdMap.put(R.layout.fragment_pictures, 1);
    layoutIdMap.put(R.layout.fragment_premium, 2);
    layoutIdMap.put(R.layout.fragment_wallpaper, 3);
    layoutIdMap.put(R.layout.more_fragment, 4);
    layoutIdMap.put(R.layout.notification_fragment, 5);
    layoutIdMap.put(R.layout.quotes_fragment, 6);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returned as the single dependency, so the binding framework can also consult the library's
    // base adapter mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Zero means the layout id is not in layoutIdMap, so the method returns null without reading
    // the tag.
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to a binding, so this throws
      // rather than returning null.
      if (tag == null)
        throw new RuntimeException("view must have a tag"); 
      // Each case accepts only the exact tag for its layout and throws otherwise. For example, a
      // root view for quotes_fragment tagged "layout/quotes_fragment_0" gets a QuoteBindingImpl.
      switch (localizedLayoutId) {
        default:
          return null;
        case 6:
          if ("layout/quotes_fragment_0".equals(tag))
            return new QuoteBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for quotes_fragment is invalid. Received: " + tag);
        case 5:
          if ("layout/notification_fragment_0".equals(tag))
            return new MotivationSettingsBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for notification_fragment is invalid. Received: " + tag);
        case 4:
          if ("layout/more_fragment_0".equals(tag))
            return new LoginHeaderBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for more_fragment is invalid. Received: " + tag);
        case 3:
          if ("layout/fragment_wallpaper_0".equals(tag))
            return new GuidelineRecyclerV3BindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for fragment_wallpaper is invalid. Received: " + tag);
        case 2:
          if ("layout/fragment_premium_0".equals(tag))
            return new GuidelineRecyclerV2BindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for fragment_premium is invalid. Received: " + tag);
        // Case 1 leaves the switch and is handled by the fragment_pictures check after it.
        case 1:
          break;
      } 
      if ("layout/fragment_pictures_0".equals(tag))
        return new GuidelineRecyclerBindingImpl(component, view); 
      throw new IllegalArgumentException("The tag for fragment_pictures is invalid. Received: " + tag);
    } 
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if (views == null || views.length == 0)
      return null; 
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // For a known layout this only requires the first view to have a tag. No binding is built
    // here, so the method returns null whenever it does not throw.
    if (localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if (tag == null)
        throw new RuntimeException("view must have a tag"); 
    } 
    return null;
  }

  /**
   * Reverse of the tag check above: the layout id for a "layout/<name>_0" tag, or 0 when the tag
   * is unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The HashMap lookup is exact and case-sensitive, so "layout/quotes_fragment" without the "_0"
    // suffix is not found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The name of a BR id, or null when the id is unknown.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Maps a BR id to its property name. SparseArray.get returns null for an id not put here.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.handler, "handler");
      sKeys.put(BR.reminderViewModel, "reminderViewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps a tag string to its layout resource id, the inverse of the strings getDataBinder
     * compares.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/fragment_pictures_0", R.layout.fragment_pictures);
      sKeys.put("layout/fragment_premium_0", R.layout.fragment_premium);
      sKeys.put("layout/fragment_wallpaper_0", R.layout.fragment_wallpaper);
      sKeys.put("layout/more_fragment_0", R.layout.more_fragment);
      sKeys.put("layout/notification_fragment_0", R.layout.notification_fragment);
      sKeys.put("layout/quotes_fragment_0", R.layout.quotes_fragment);
    }
  }
}
