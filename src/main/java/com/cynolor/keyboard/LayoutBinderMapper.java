/*
 * Creates data-binding objects for this module's layouts. A static table turns each handled layout
 * resource id into an index from 1 to 6. getDataBinder switches on that index, checks that the
 * root view's tag matches the expected layout tag, and then constructs the matching binding class.
 * Layouts not in the table return null. collectDependencies names the mappers of other modules,
 * which cover the remaining layouts.
 */
package com.cynolor.keyboard;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cynolor.keyboard.binding.ChatBindingImpl;
import com.cynolor.keyboard.binding.OnboardingBindingImpl;
import com.cynolor.keyboard.binding.PurchaseBinding;
import com.cynolor.keyboard.binding.SettingsBindingImpl;
import com.cynolor.keyboard.binding.SocialLinksBinding;
import com.cynolor.keyboard.binding.WebBindingImpl;
import com.cynolor.keyboard.translator.android.R;

import java.util.ArrayList;
import java.util.List;

public class LayoutBinderMapper extends androidx.databinding.DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for any id not put here, which is why the lookups below treat
   * only values above 0 as known.
   */
  private static final android.util.SparseIntArray layoutIdMap = new android.util.SparseIntArray(6);

  static {
    layoutIdMap.put(R.layout.activity_open_source, 1);
    layoutIdMap.put(R.layout.activity_settings, 2);
    layoutIdMap.put(R.layout.activity_tutorial, 3);
    layoutIdMap.put(R.layout.fragment_onboarding, 4);
    layoutIdMap.put(R.layout.fragment_pop10153, 5);
    layoutIdMap.put(R.layout.view_social_media_icons, 6);
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.strings.StringsDataBinderMapper());
    result.add(new com.cynolor.appkit.ToolbarDataBinderMapper());
    result.add(new app.conversion.ProDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_open_source_0".equals(tag)) {
            return new WebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_source is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new SettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_tutorial_0".equals(tag)) {
            return new ChatBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_onboarding_0".equals(tag)) {
            return new OnboardingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_pop10153_0".equals(tag)) {
            return new PurchaseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pop10153 is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/view_social_media_icons_0".equals(tag)) {
            return new SocialLinksBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_social_media_icons is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }
}
