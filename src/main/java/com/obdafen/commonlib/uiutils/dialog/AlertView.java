/*
 * Builds an alert or a bottom action sheet by adding its own view tree to the activity's content
 * view, instead of opening a separate window. The constructor runs the steps in a fixed order:
 * initData collects the titles, setupViews inflates the layout for the style and wires the
 * buttons, createAnimations loads the enter and exit animations for the gravity setupViews chose,
 * and then the onViewsReady hook runs. show adds the root view and plays the enter animation.
 * dismiss plays the exit animation, and its end listener removes the view and notifies
 * dismissListener. A tap on a button reports that button's index to the OnItemSelectListener, with
 * cancel reporting -1, and then dismisses.
 */
package com.obdafen.commonlib.uiutils.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdafen.commonlib.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {

    private OnItemSelectListener itemClickListener;
    /**
     * Holds the selectable titles in display order: destructive titles first, then the others. In
     * Alert style the cancel title is put at index 0 when fewer than two other titles were given.
     */
    private ArrayList<String> buttonTitles = new ArrayList();
    private List<String> destructiveButtons;
    private List<String> otherButtons;
    /**
     * Compared by reference against entries of buttonTitles; this matches because initData inserts
     * this same object.
     */
    private String cancelButton;
    private AlertView.AlertStyle style;
    /**
     * Android Gravity value, 17 for center or 80 for bottom, which selects the animation
     * resources.
     */
    private int gravity;
    private ViewGroup parentView;
    private ViewGroup alertRootView;
    private ViewGroup contentContainer;
    private ViewGroup headerView;
    private ViewGroup bodyView;
    /**
     * Params for contentContainer: full width, wrapped height and bottom gravity at first;
     * setupViews sets the gravity and margins for the style.
     */
    private final FrameLayout.LayoutParams contentLayoutParams;

    /**
     * Set by showView and cleared only after the exit animation ends, so isShowing stays true
     * while the exit animation plays.
     */
    private boolean showing;
    private Animation inAnimation;
    private Animation outAnimation;
    private String title;
    private String message;
    private OnDismissListener dismissListener;
    /**
     * Held weakly; each build and animation method does nothing if the context has been collected.
     */
    private WeakReference<Context> contextRef;
    private Animation.AnimationListener animationEndListener;
    /**
     * Attached to the outer container only when setCancelOnTouchOutside(true) is called.
     */
    private final View.OnTouchListener outsideTouchListener;

    public enum AlertStyle {
        ActionSheet,
        Alert;
    }

    public AlertView(String title, String message, String cancel, String[] destructive, String[] otherButtonTitles, Context context, AlertView.AlertStyle style, OnItemSelectListener itemClickListener) {
        this.contentLayoutParams = new FrameLayout.LayoutParams(-1, -2, 80);
        // Defaults used when the caller passes a null style; setupViews overwrites gravity.
        this.style = AlertView.AlertStyle.Alert;
        this.gravity = 17;
        this.animationEndListener = new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                AlertView.this.removeAlertView();
            }

            public void onAnimationRepeat(Animation animation) {
            }
        };
        this.outsideTouchListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AlertView.this.dismiss();
                }

                return false;
            }
        };
        this.contextRef = new WeakReference(context);
        // The style must be set before initData, which reads it to decide whether cancel joins
        // buttonTitles.
        if (style != null) {
            this.style = style;
        }

        this.itemClickListener = itemClickListener;
        this.initData(title, message, cancel, destructive, otherButtonTitles);
        // setupViews must run before createAnimations, because it sets the gravity that the
        // animations are chosen by.
        this.setupViews();
        this.createAnimations();
        this.onViewsReady();
    }

    /**
     * Two or fewer titles go in one horizontal row, provided cancel (if any) is among them; otherwise
     * they go into the vertical list.
     */
    protected void buildAlertLayout(LayoutInflater inflater) {
        Context c = (Context) this.contextRef.get();
        if (c != null) {
            // Inflated straight into contentContainer, so the returned view is the container
            // itself.
            this.bodyView = (ViewGroup) inflater.inflate(R.layout.common_layout_alertview_alert, this.contentContainer);
            this.bindHeader(this.bodyView);
            // Example: cancel "Cancel" with one other title "OK" gives ["Cancel","OK"], which
            // takes the row path. When cancel is null, get(0) is never evaluated, so an empty list
            // does not reach it.
            if (this.buttonTitles.size() <= 2 && (this.cancelButton == null || this.buttonTitles.get(0) == this.cancelButton)) {
                ViewStub viewStub = this.contentContainer.findViewById(R.id.viewStubHorizontal);
                viewStub.inflate();
                LinearLayout buttonLayout = this.contentContainer.findViewById(R.id.loAlertButtons);
                // Index reported to the listener. Cancel takes -1 and uses no slot, so the first
                // non-cancel button still reports 0.
                int btnIndex = 0;

                for (int i = 0; i < this.buttonTitles.size(); ++i) {
                    // A divider goes before every button except the first. It is one divider
                    // dimension wide and as tall as the row.
                    if (i != 0) {
                        View divider = new View(c);
                        divider.setBackgroundColor(c.getResources().getColor(R.color.common_bgColor_divier));
                        buttonLayout.addView(divider, new LinearLayout.LayoutParams((int) c.getResources().getDimension(R.dimen.size_divier), -1));
                    }

                    View btnView = LayoutInflater.from(c).inflate(R.layout.common_item_alertbutton, (ViewGroup) null);
                    TextView btnText = btnView.findViewById(R.id.tvAlert);
                    btnText.setClickable(true);
                    // The background picks rounded corners by position: a lone button uses the
                    // bottom shape, the first button the left shape, the last button the right
                    // shape.
                    if (this.buttonTitles.size() == 1) {
                        btnText.setBackgroundResource(R.drawable.common_bg_alertbutton_bottom);
                    } else if (i == 0) {
                        btnText.setBackgroundResource(R.drawable.common_bg_alertbutton_left);
                    } else if (i == this.buttonTitles.size() - 1) {
                        btnText.setBackgroundResource(R.drawable.common_bg_alertbutton_right);
                    }

                    String currentTitle = (String) this.buttonTitles.get(i);
                    btnText.setText(currentTitle);
                    // Reference comparison; the cancel string is the same object that initData
                    // placed in buttonTitles.
                    if (currentTitle == this.cancelButton) {
                        btnText.setTypeface(Typeface.DEFAULT_BOLD);
                        btnText.setTextColor(c.getResources().getColor(R.color.common_textColor_alert_button_cancel));
                        btnText.setOnClickListener(new AlertView.AlertButtonListener(-1));
                        // The decrement makes the listener set just below also carry -1, replacing
                        // the one set above, and the increment after it brings btnIndex back to 0.
                        // Traced for ["Cancel","OK"]: cancel reports -1 and OK reports 0.
                        --btnIndex;
                    } else if (this.destructiveButtons != null && this.destructiveButtons.contains(currentTitle)) {
                        btnText.setTypeface(Typeface.DEFAULT_BOLD);
                        btnText.setTextColor(c.getResources().getColor(R.color.common_textColor_alert_button_destructive));
                    }

                    btnText.setOnClickListener(new AlertView.AlertButtonListener(btnIndex));
                    ++btnIndex;
                    // Weight 1 splits the row evenly between the buttons.
                    buttonLayout.addView(btnView, new LinearLayout.LayoutParams(-1, -2, 1.0F));
                }
            } else {
                ViewStub viewStub = this.contentContainer.findViewById(R.id.viewStubVertical);
                viewStub.inflate();
                this.buildListButtons();
            }

        }
    }

    public Animation createEnterAnimation() {
        // Returns null when the context is gone; showView then passes null to startAnimation.
        Context c = (Context) this.contextRef.get();
        Animation anim = null;
        if (c != null) {
            anim = AnimationUtils.loadAnimation(c, AlertAnimations.getAnimationResource(this.gravity, true));
        }

        return anim;
    }

    public Animation createExitAnimation() {
        // Returns null when the context is gone; dismiss then does nothing, so the view stays.
        Context c = (Context) this.contextRef.get();
        Animation anim = null;
        if (c != null) {
            anim = AnimationUtils.loadAnimation(c, AlertAnimations.getAnimationResource(this.gravity, false));
        }

        return anim;
    }

    /**
     * Called once, from the constructor; the same animations are reused for every show and
     * dismiss.
     */
    protected void createAnimations() {
        this.inAnimation = this.createEnterAnimation();
        this.outAnimation = this.createExitAnimation();
    }

    protected void buildListButtons() {
        Context c = (Context) this.contextRef.get();
        if (c != null) {
            ListView alertButtonListView = this.contentContainer.findViewById(R.id.alertButtonListView);
            // In Alert style, cancel becomes a list footer that reports -1. The action sheet shows
            // its own cancel view instead.
            if (this.cancelButton != null && this.style == AlertView.AlertStyle.Alert) {
                View cancelButtonView = LayoutInflater.from(c).inflate(R.layout.common_item_alertbutton, (ViewGroup) null);
                TextView btnText = cancelButtonView.findViewById(R.id.tvAlert);
                btnText.setText(this.cancelButton);
                btnText.setClickable(true);
                btnText.setTypeface(Typeface.DEFAULT_BOLD);
                btnText.setTextColor(c.getResources().getColor(R.color.common_textColor_alert_button_cancel));
                btnText.setBackgroundResource(R.drawable.common_bg_alertbutton_bottom);
                btnText.setOnClickListener(new AlertView.AlertButtonListener(-1));
                alertButtonListView.addFooterView(cancelButtonView);
            }

            AlertAdapter adapter = new AlertAdapter(this.buttonTitles, this.destructiveButtons);
            // A single row with no title hides the row divider.
            if (this.buttonTitles.size() == 1 && this.title == null) {
                adapter.setShowDivider(false);
            }

            alertButtonListView.setAdapter(adapter);
            alertButtonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // The position equals the index in buttonTitles because the list has no header
                // views. The cancel footer handles its own clicks.
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (AlertView.this.itemClickListener != null) {
                        AlertView.this.itemClickListener.onItemSelect(AlertView.this, position);
                    }

                    AlertView.this.dismiss();
                }
            });
        }
    }

    protected void setupViews() {
        Context c = (Context) this.contextRef.get();
        if (c != null) {
            LayoutInflater inflater = LayoutInflater.from(c);
            // The context must be an Activity or this cast throws. The alert is added under the
            // activity's content frame.
            this.parentView = (ViewGroup) ((Activity) c).getWindow().getDecorView().findViewById(android.R.id.content);
            // Inflated against parentView with attachToRoot false, so the view gets layout params
            // but stays detached until show.
            this.alertRootView = (ViewGroup) inflater.inflate(R.layout.common_layout_alertview, this.parentView, false);
            this.alertRootView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            this.contentContainer = this.alertRootView.findViewById(R.id.content_container);
            // Alert centers the content with side margins; ActionSheet pins it to the bottom with
            // side and bottom margins.
            switch (this.style) {
                case Alert:
                    this.contentLayoutParams.gravity = 17;
                    int margin = c.getResources().getDimensionPixelSize(R.dimen.margin_alert_left_right);
                    this.contentLayoutParams.setMargins(margin, 0, margin, 0);
                    this.contentContainer.setLayoutParams(this.contentLayoutParams);
                    this.gravity = 17;
                    this.buildAlertLayout(inflater);
                    break;
                case ActionSheet:
                    this.contentLayoutParams.gravity = 80;
                    int margin2 = c.getResources().getDimensionPixelSize(R.dimen.margin_actionsheet_left_right);
                    this.contentLayoutParams.setMargins(margin2, 0, margin2, margin2);
                    this.contentContainer.setLayoutParams(this.contentLayoutParams);
                    this.gravity = 80;
                    this.buildActionSheetLayout(inflater);
            }

        }
    }

    public boolean isShowing() {
        // True from show until the exit animation has finished and the root view has been removed.
        return this.alertRootView != null && this.alertRootView.getParent() != null && this.showing;
    }

    public void show() {
        // Calls made while the alert is already showing do nothing, so the root is never added
        // twice.
        if (!this.isShowing()) {
            this.showView(this.alertRootView);
        }

    }

    protected void initData(String title, String message, String cancel, String[] destructive, String[] otherButtonTitles) {
        this.title = title;
        this.message = message;
        // Arrays.asList gives fixed-size views of the arrays, and buttonTitles copies their
        // entries.
        if (destructive != null) {
            this.destructiveButtons = Arrays.asList(destructive);
            this.buttonTitles.addAll(this.destructiveButtons);
        }

        if (otherButtonTitles != null) {
            this.otherButtons = Arrays.asList(otherButtonTitles);
            this.buttonTitles.addAll(this.otherButtons);
        }

        if (cancel != null) {
            this.cancelButton = cancel;
            // With two or more titles, cancel stays out of buttonTitles, and buildListButtons
            // later adds it as a footer.
            if (this.style == AlertView.AlertStyle.Alert && this.buttonTitles.size() < 2) {
                this.buttonTitles.add(0, cancel);
            }
        }

    }

    protected void bindHeader(ViewGroup body) {
        // The title and message views are filled from the stored fields, and each is hidden when
        // its text is null.
        this.headerView = body.findViewById(R.id.loAlertHeader);
        TextView title = body.findViewById(R.id.tvAlertTitle);
        TextView msg = body.findViewById(R.id.tvAlertMsg);
        if (this.title != null) {
            title.setText(this.title);
        } else {
            title.setVisibility(View.GONE);
        }

        if (this.message != null) {
            msg.setText(this.message);
        } else {
            msg.setVisibility(View.GONE);
        }

    }

    protected void buildActionSheetLayout(LayoutInflater inflater) {
        this.bodyView = (ViewGroup) inflater.inflate(R.layout.common_layout_alertview_actionsheet, this.contentContainer);
        this.bindHeader(this.bodyView);
        this.buildListButtons();
        // The action sheet layout has its own cancel view. It becomes visible only when a cancel
        // title exists, but it always gets the -1 listener.
        TextView cancelButton = this.contentContainer.findViewById(R.id.tvAlertCancel);
        if (this.cancelButton != null) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(this.cancelButton);
        }

        cancelButton.setOnClickListener(new AlertView.AlertButtonListener(-1));
    }

    private void showView(View view) {
        // The flag is set even when parentView is null and nothing is added.
        this.showing = true;
        if (this.parentView != null) {
            this.parentView.addView(view);
            this.contentContainer.startAnimation(this.inAnimation);
        }

    }

    public void dismiss() {
        if (this.outAnimation != null) {
            // The end listener is what removes the view, so removal waits until the animation
            // finishes.
            this.outAnimation.setAnimationListener(this.animationEndListener);
            this.contentContainer.startAnimation(this.outAnimation);
        }

    }

    public AlertView setCancelOnTouchOutside(boolean cancelable) {
        // Needs the built view tree, so call this only after construction with a live context.
        View outmostContainer = this.alertRootView.findViewById(R.id.outmost_container);
        if (cancelable) {
            outmostContainer.setOnTouchListener(this.outsideTouchListener);
        } else {
            outmostContainer.setOnTouchListener((View.OnTouchListener) null);
        }

        return this;
    }

    /**
     * Runs when the exit animation ends; it notifies dismissListener only after the view is gone.
     */
    public void removeAlertView() {
        this.parentView.removeView(this.alertRootView);
        this.showing = false;
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(this);
        }

    }

    /**
     * Hook that runs last in the constructor, after the views and animations exist; subclasses can
     * override it.
     */
    protected void onViewsReady() {
    }

    class AlertButtonListener implements View.OnClickListener {
        /**
         * -1 for cancel, otherwise the button's position in buttonTitles.
         */
        private int buttonIndex;

        public AlertButtonListener(int index) {
            this.buttonIndex = index;
        }

        public void onClick(View v) {
            if (AlertView.this.itemClickListener != null) {
                AlertView.this.itemClickListener.onItemSelect(AlertView.this, this.buttonIndex);
            }

            AlertView.this.dismiss();
        }
    }
}
