/*
 * Shows a comment input dialog pinned to the bottom of the screen. It restores a draft, keeps a
 * live "n/300" counter, and styles the send button by whether there is text. The result goes back
 * through CommentListener. onCreateDialog inflates the layout, sizes the window and restores the
 * passed-in draft before the TextWatcher is attached, then requests focus and the soft keyboard.
 * Send calls submit and dismisses, while cancel and dismiss both call saveDraft with the current
 * text, so the caller sees nothing unless a listener was set before show.
 */
package com.obdafen.module_message_center.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.obdafen.commonlib.user.App;
import com.obdafen.module_message_center.R;

public class CommentDialogFragment extends DialogFragment implements View.OnClickListener {
    private TextView sendButton;
    private EditText commentEdit;
    private TextView countText;
    private String hint;
    private CommentListener listener;

    /**
     * Draft shown when the dialog opens; null leaves the field untouched and skips the send-button
     * styling in restoreComment.
     */
    private String comment;
    private InputMethodManager inputMethodManager;

    public CommentDialogFragment(String comment) {
        this.comment = comment;
    }

    /**
     * Used by the framework when it re-creates the fragment. The comment stays null, so the field
     * keeps its saved state, and no listener is set, so nothing is handed back or sent.
     */
    public CommentDialogFragment() {
    }

    /**
     * 监听底部bar的输入信息
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Keeps the sequence passed before each edit; afterTextChanged reads it to pick the
            // send-button style.
            previousText= s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts the whole field, not just the change: typing a fifth character shows "5/300".
            countText.setText(commentEdit.getText().toString().length() + "/300");
        }

        private CharSequence previousText;

        @Override
        public void afterTextChanged(Editable s) {
            // A non-empty previousText gives the enabled blue button, an empty one the disabled
            // grey button.
            if (previousText.length() > 0) {
                sendButton.setEnabled(true);
                sendButton.setClickable(true);
                sendButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                sendButton.setBackground(App.getResDrawable(R.drawable.message_btn_24_0074ff));
            } else {
                sendButton.setEnabled(false);
                sendButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                sendButton.setBackground(App.getResDrawable(R.drawable.message_btn_24_9f9f9f));
            }
        }
    };

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Back press or an outside tap hands the current text back as a draft to the listener set
        // before the dialog was shown. A re-created dialog has none.
        if (listener != null) {
            listener.saveDraft(commentEdit.getText().toString());
        }
        super.onCancel(dialog);
    }

    @Override
    public void onClick(View view) {
        // Send hands the text to submit and then calls dismiss, and dismiss reaches onDismiss,
        // which passes the same text to saveDraft.
        if (view.getId() == R.id.tv_send) {
            if (listener != null) {
                listener.submit(commentEdit.getText().toString());
            }
            dismiss();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_dialog_fragment_comment_layout);
        // An outside tap cancels the dialog, so it goes through onCancel and saves a draft.
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // Bottom gravity plus full width makes the dialog span the screen along its lower
            // edge.
            windowParams.gravity = Gravity.BOTTOM;
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(windowParams);
        }

        commentEdit = dialog.findViewById(R.id.et_comment);
        countText = dialog.findViewById(R.id.remark_text_count);
        sendButton = dialog.findViewById(R.id.tv_send);

        countText.setText(commentEdit.getText().toString().length() + "/300");


        // Runs before the TextWatcher is added, so its setText does not fire the watcher; that is
        // why restoreComment styles the send button itself.
        restoreComment();


        requestInputFocus();

        if (!TextUtils.isEmpty(hint)) {
            commentEdit.setHint(hint);
        }

        commentEdit.addTextChangedListener(textWatcher);
        // While the text overflows the box, the parent is told not to intercept until the finger
        // lifts, so vertical drags scroll the EditText rather than its container; returning false
        // keeps the EditText's own touch handling.
        commentEdit.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.et_comment && isTextScrollable(commentEdit)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }

            return false;
        });
        sendButton.setOnClickListener(this);

        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (listener != null) {
            // On a cancel this runs after onCancel, and on send after submit, so saveDraft can be
            // called twice for one closing.
            listener.saveDraft(commentEdit.getText().toString());
        }
        super.onDismiss(dialog);
    }

    private void requestInputFocus() {

        commentEdit.setFocusable(true);
        commentEdit.setFocusableInTouchMode(true);
        commentEdit.requestFocus();
        // Fires on each layout pass and retries showSoftInput until it reports the keyboard shown,
        // then removes itself.
        commentEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null && inputMethodManager.showSoftInput(commentEdit, 0)) {//软键盘弹出后移除监听
                    commentEdit.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * 判断 输入框 中内容是否可以滚动
     */
    private boolean isTextScrollable(EditText editText) {
        int offset = editText.getScrollY();
        // range is how far the laid-out text extends past the visible content area. For a 500 px
        // layout in a 300 px view with 10 px top and bottom padding, range is 220, and at scrollY
        // 0 the test 0 < 219 holds. Shorter text gives a negative range, so both tests fail.
        int range = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (range == 0) return false;
        return offset > 0 || offset < range - 1;
    }

    /**
     * 恢复comment
     */
    private void restoreComment() {
        if (comment != null) {
            commentEdit.setText(comment);
            // Puts the cursor after the restored text.
            commentEdit.setSelection(comment.length());
            countText.setText(comment.length() + "/300");
            // An empty draft gets the grey disabled button and anything else the blue enabled one,
            // matching afterTextChanged.
            if(comment.length() == 0){
                sendButton.setEnabled(false);
                sendButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                sendButton.setBackground(App.getResDrawable(R.drawable.message_btn_24_9f9f9f));
            }else{
                sendButton.setEnabled(true);
                sendButton.setClickable(true);
                sendButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                sendButton.setBackground(App.getResDrawable(R.drawable.message_btn_24_0074ff));
            }
        }
    }

    /**
     * Must be called before show; a re-created fragment has no listener.
     */
    public void setCommentListener(CommentListener listener) {
        this.listener = listener;
    }

    /**
     * saveDraft receives the text on cancel and on dismiss; submit receives it on send.
     */
    public interface CommentListener {
        void saveDraft(String comment);
        void submit(String comment);
    }

}
