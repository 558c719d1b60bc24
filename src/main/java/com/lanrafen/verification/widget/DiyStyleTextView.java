/*
 * TextView that copies every text it receives into a SpannableStringBuilder. When pattern is not
 * empty, it puts a ClickableSpan over each regex match, and the span draws the match in linkColor.
 * The setText override runs highlight with needSet false, so only the spanned copy reaches the
 * superclass. starts and matches are scratch lists that are cleared and refilled on each call.
 */
package com.lanrafen.verification.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DiyStyleTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * While this stays empty, no spans are added and the text only changes by being copied into a
     * spannable.
     */
    private String pattern = "";
    /**
     * 0 is a fully transparent ARGB color, so spans that use this value draw invisible text until
     * it is changed.
     */
    private int linkColor = 0;
    private ArrayList<Integer> starts = new ArrayList();
    private ArrayList<String> matches = new ArrayList();

    public DiyStyleTextView(Context context) {
        super(context);
    }

    public DiyStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        CharSequence dstsequence = highlight(text, false);
        super.setText(dstsequence, type);
    }


    /**
     * When needSet is true, highlight also shows the result itself. The setText override passes
     * false and returns the result instead.
     */
    private CharSequence highlight(CharSequence content, Boolean needSet) {
        // Null or empty content is returned as it is, with no spans.
        if (TextUtils.isEmpty(content)) {
            if (needSet) {
                super.setText(content);
            }
            return content;
        }

        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        // 这里是用正则匹配的方法
        if (!TextUtils.isEmpty(pattern)) {

            starts.clear();
            matches.clear();
            // The pattern is compiled on every call, so an invalid regex makes setText throw
            // PatternSyntaxException.
            Pattern patternTool = Pattern.compile(pattern);
            Matcher matcherTool = patternTool.matcher(content);
            while (matcherTool.find()) {
                matches.add(matcherTool.group());
                starts.add(matcherTool.start());
            }

            // For example, pattern \d+ on "ab12cd345" gives starts [2,6] and matches ["12","345"],
            // so spans cover [2,4) and [6,9).
            for (int i = 0; i < starts.size(); ++i) {
                int start = starts.get(i);
                String matchstr = matches.get(i);
                LinkSpan linkSpan = new LinkSpan(matchstr);
                spannable.setSpan(linkSpan, start, start + matchstr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }
        if (needSet) {
            super.setText(spannable);
        }
        return spannable;
    }


    /**
     * super.updateDrawState applies the standard link styling first, and then the paint color is
     * set to linkColor over it.
     */
    private class LinkSpan extends ClickableSpan {
        public LinkSpan(String url) {
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            super.updateDrawState(paint);
            paint.setColor(linkColor);
        }

        @Override
        public void onClick(View widget) {

        }
    }
}
