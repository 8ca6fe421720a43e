/*
 * Binds the views of the update dialog layout to typed, final fields so callers reach the install
 * and update buttons, the close icon, the progress bar and the two text views without repeated
 * lookups. inflate builds the layout, optionally adds it to a parent, then passes the root to
 * bind. bind finds each required child by id in a fixed order and builds the holder only when all
 * six exist; the first one missing stops the lookup with an exception naming its id.
 */
package com.nordevio.updateapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordevio.updateapp.R;

public final class DialogUpdateAppBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView btnInstall;
    @NonNull
    public final TextView btnUpdate;
    @NonNull
    public final ImageView ivX;
    @NonNull
    public final ProgressBar pbUpdate;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;

    private DialogUpdateAppBinding(@NonNull LinearLayout rootView, @NonNull TextView btnInstall,
            @NonNull TextView btnUpdate, @NonNull ImageView ivX, @NonNull ProgressBar pbUpdate,
            @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnInstall = btnInstall;
        this.btnUpdate = btnUpdate;
        this.ivX = ivX;
        this.pbUpdate = pbUpdate;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; adding the view by hand below keeps the returned root the
        // inflated view itself rather than the parent.
        View root = inflater.inflate(R.layout.dialog_update_app, parent, false);
        // With attachToParent true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpdateAppBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still holding the id that was not found, which the
        // code after the block reports.
        missingId: {
            id = R.id.btn_install;
            TextView btnInstall = ViewBindings.findChildViewById(rootView, id);
            if (btnInstall == null) {
                break missingId;
            }

            id = R.id.btn_update;
            TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.id.iv_x;
            ImageView ivX = ViewBindings.findChildViewById(rootView, id);
            if (ivX == null) {
                break missingId;
            }

            id = R.id.pb_update;
            ProgressBar pbUpdate = ViewBindings.findChildViewById(rootView, id);
            if (pbUpdate == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a LinearLayout; any other root type
            // fails here with ClassCastException.
            return new DialogUpdateAppBinding((LinearLayout) rootView, btnInstall, btnUpdate, ivX,
                    pbUpdate, tvContent, tvTitle);
        }
        // Reached only through a break; getResourceName turns the int id into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
