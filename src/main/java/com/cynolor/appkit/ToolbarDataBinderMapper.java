/*
 * Data binding mapper that knows a single layout, toolbar, under internal id 1, and lists the base
 * adapters mapper in collectDependencies for other layouts.
 */
package com.cynolor.appkit;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.cynolor.appkit.binding.ToolbarBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class ToolbarDataBinderMapper extends DataBinderMapper {
    private static final SparseIntArray layoutIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(1);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.toolbar, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown layout, so this check returns null both for
        // unknown layouts and for null or empty view arrays.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0) {
            return null;
        }
        if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // For a known layout with a tagged first view, this overload still returns null.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int i = layoutIds.get(layoutId);
        if (i > 0) {
            Object obj = view.getTag();
            if (obj == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only the tag "layout/toolbar_0" yields a ToolbarBindingImpl. A view with any other
            // tag raises an IllegalArgumentException naming that tag, and a view with no tag
            // raises a RuntimeException.
            if (i == 1) {
                if ("layout/toolbar_0".equals(obj)) {
                    return new ToolbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + obj);
            }
        }
        return null;
    }
}
