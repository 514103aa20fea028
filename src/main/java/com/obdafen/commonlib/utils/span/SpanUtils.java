package com.obdafen.commonlib.utils.span;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Builds text in which given phrases are coloured and clickable.
 */
public class SpanUtils {

    public interface OnSpanClickListener {
        void onClick(String content, View widget);
    }

    /**
     * Every occurrence of each link phrase in content becomes clickable, in linkColors[i] when given
     * (null: all in color), underlined or not; a click hands the phrase to the listener.
     */
    public static CharSequence addSpan(String content, String[] links, int[] linkColors, int color,
                                       boolean underline, OnSpanClickListener listener) {
        SpannableString spannable = new SpannableString(content);
        for (int i = 0; i < links.length; i++) {
            final String link = links[i];
            final int linkColor = linkColors != null && i < linkColors.length ? linkColors[i] : color;
            int start = content.indexOf(link);
            while (start >= 0 && link.length() > 0) {
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.onClick(link, widget);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(linkColor);
                        ds.setUnderlineText(underline);
                    }
                }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = content.indexOf(link, start + link.length());
            }
        }
        return spannable;
    }
}
