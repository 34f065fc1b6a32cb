/*
 * Base binding for a screen with a toolbar and a WebView. The toolbar is registered as a contained
 * binding, so its rebind requests go through this one.
 */
package com.cynolor.keyboard.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.cynolor.appkit.binding.ToolbarBinding;

public abstract class WebBaseBinding extends ViewDataBinding {
    public final ToolbarBinding toolbar;
    public final WebView webView;

    protected WebBaseBinding(Object bindingComponent, View root, int localFieldCount, ToolbarBinding toolbar, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        setContainedBinding((ViewDataBinding) toolbar);
        this.webView = webView;
    }
}
