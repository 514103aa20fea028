/*
 * Binds the activity's visitor_invitation_linear view to mVisitorInvitationLinear on construction,
 * failing if the view is missing or is not a LinearLayout; unbind clears the field and the target.
 */
package com.obdafen.module_trip;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VisitorInvitationActivity_ViewBinding implements Unbinder {
    private VisitorInvitationActivity target;

    @UiThread
    public VisitorInvitationActivity_ViewBinding(VisitorInvitationActivity target, View source) {
        this.target = target;

        target.mVisitorInvitationLinear = Utils.findRequiredViewAsType(source, R.id.visitor_invitation_linear, "field 'mVisitorInvitationLinear'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitorInvitationActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVisitorInvitationLinear = null;
    }
}
