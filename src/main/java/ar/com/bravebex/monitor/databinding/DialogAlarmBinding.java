/*
 * Binds the dialog_alarm layout: a ConstraintLayout root holding a divider, an image, message and
 * title text views, and an OK button. inflate builds the views and, if asked, attaches them to a
 * parent. bind then looks up each child by id and throws if one is absent, so all public fields
 * are non-null after a successful bind.
 */
package ar.com.bravebex.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.com.bravebex.monitor.R;

public final class DialogAlarmBinding implements ViewBinding {
    public final View alarmDivider;
    public final ImageView alarmImage;
    public final TextView alarmMessage;
    public final Button alarmOk;
    public final TextView alarmTitle;
    private final ConstraintLayout rootView;

    private DialogAlarmBinding(ConstraintLayout constraintLayout, View view, ImageView imageView, TextView textView, Button button, TextView textView2) {
        this.rootView = constraintLayout;
        this.alarmDivider = view;
        this.alarmImage = imageView;
        this.alarmMessage = textView;
        this.alarmOk = button;
        this.alarmTitle = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogAlarmBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogAlarmBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The layout is inflated detached and added to viewGroup only when z is true. Either way,
        // bind resolves the children.
        View inflate = layoutInflater.inflate(R.layout.dialog_alarm, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DialogAlarmBinding bind(View view) {
        // i tracks the id being looked up, and the lookups stop at the first miss, so the
        // exception below names that view. For example, if alarmMessage is absent, i holds
        // R.id.alarmMessage and its resource name ends the message.
        int i = R.id.alarmDivider;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.alarmDivider);
        if (findChildViewById != null) {
            i = R.id.alarmImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.alarmImage);
            if (imageView != null) {
                i = R.id.alarmMessage;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.alarmMessage);
                if (textView != null) {
                    i = R.id.alarmOk;
                    Button button = (Button) ViewBindings.findChildViewById(view, R.id.alarmOk);
                    if (button != null) {
                        i = R.id.alarmTitle;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.alarmTitle);
                        if (textView2 != null) {
                            // The root is cast to ConstraintLayout, so a layout whose root has
                            // another type fails here with a ClassCastException.
                            return new DialogAlarmBinding((ConstraintLayout) view, findChildViewById, imageView, textView, button, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
