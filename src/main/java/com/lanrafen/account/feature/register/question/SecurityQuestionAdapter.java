/*
 * Adapts a list of security questions for the spinners, with one row per entry showing its
 * question text. The divider is shown on every row except the last, and `getItemId` is simply the
 * position. Rows reuse `convertView` through a `ViewHolder` stored in the view tag. The adapter
 * keeps a reference to the caller's list rather than a copy, so `setQuestions` on a list refilled
 * in place refreshes the spinner through `notifyDataSetChanged`.
 */
package com.lanrafen.account.feature.register.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrafen.account.R;
import com.nortanex.httpclient.model.response.SecurityQuestionListResp;

import java.util.List;

public class SecurityQuestionAdapter extends BaseAdapter {

    private List<SecurityQuestionListResp.Data> questions;
    private Context context;

    public SecurityQuestionAdapter(Context context, List<SecurityQuestionListResp.Data> questions) {
        this.questions = questions;
        this.context = context;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            // The row is inflated without a parent; the holder caches its two child views so that
            // recycled rows skip the lookups.
            view = LayoutInflater.from(context).inflate(R.layout.item_security_question_select, null);
            viewHolder = new ViewHolder();
            viewHolder.questionText = view.findViewById(R.id.item_security_question_tv);
            viewHolder.divider = view.findViewById(R.id.item_security_question_v);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.questionText.setText(questions.get(position).question);
        // 最后一项不显示分割线
        if (questions.size() - 1 == position) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        return view;
    }

    class ViewHolder {
        TextView questionText;
        View divider;
    }

    /**
     * Replaces the held reference and tells the attached spinner to redraw.
     */
    public void setQuestions(List<SecurityQuestionListResp.Data> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }
}
