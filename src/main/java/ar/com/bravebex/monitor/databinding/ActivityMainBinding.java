/*
 * Wraps the activity_main layout, whose root is itself a FragmentContainerView, so the root and
 * the single public field refer to the same view. Both inflate overloads inflate the layout and
 * pass the result to bind, which builds the binding.
 */
package ar.com.bravebex.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import ar.com.bravebex.monitor.R;

public final class ActivityMainBinding implements ViewBinding {
    private final FragmentContainerView rootView;
    /**
     * Holds the same object as rootView, because the layout's root view is the container.
     */
    public final FragmentContainerView fragmentContainerView;

    private ActivityMainBinding(FragmentContainerView fragmentContainerView, FragmentContainerView fragmentContainerView2) {
        this.rootView = fragmentContainerView;
        this.fragmentContainerView = fragmentContainerView2;
    }

    @Override
    public FragmentContainerView getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The layout is inflated without attaching so the parent can still supply layout params.
        // It is added to viewGroup only when z is true.
        View inflate = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityMainBinding bind(View view) {
        if (view != null) {
            FragmentContainerView fragmentContainerView = (FragmentContainerView) view;
            return new ActivityMainBinding((FragmentContainerView) view, fragmentContainerView);
        }
        throw new NullPointerException("rootView");
    }
}
