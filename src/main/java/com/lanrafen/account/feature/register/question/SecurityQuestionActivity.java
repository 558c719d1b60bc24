/*
 * Lets the user choose three security questions and enter an answer for each. The enabled
 * questions from the server are split into three consecutive groups, one per spinner, so no
 * question can appear in two spinners. If the launch intent carries exactly three earlier
 * `QuestionsBean` entries, matching questions are preselected and their answers filled in. When
 * the user taps done, all three answers must be non-empty. The (id, answer) pairs are then
 * serialized to JSON and handed to `onAnswers`, which returns them as the activity result and can
 * be overridden.
 */
package com.lanrafen.account.feature.register.question;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.cache.CacheMode;
import com.lanrafen.account.R;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.SecurityQuestionListReq;
import com.nortanex.httpclient.model.response.SecurityQuestionListResp;

import java.util.ArrayList;
import java.util.List;

import app.net.GroupInfoCallback;

public class SecurityQuestionActivity extends TioActivity {

    private Spinner question1Spinner;
    private EditText answer1Edit;
    private Spinner question2Spinner;
    private EditText answer2Edit;
    private Spinner question3Spinner;
    private EditText answer3Edit;
    private TextView doneButton;
    private String question1Id;
    private String question2Id;
    private String question3Id;
    private SecurityQuestionAdapter adapter1;
    private SecurityQuestionAdapter adapter2;
    private SecurityQuestionAdapter adapter3;
    /**
     * These list instances are given to the adapters once and are refilled in place when the
     * server responds.
     */
    private List<SecurityQuestionListResp.Data> list1 = new ArrayList<>();
    private List<SecurityQuestionListResp.Data> list2 = new ArrayList<>();
    private List<SecurityQuestionListResp.Data> list3 = new ArrayList<>();
    private int type;
    /**
     * Vertical offset in pixels for each spinner's drop-down popup.
     */
    private static final int POPUP_OFFSET = 110;
    /**
     * Earlier answers from the launch extra `list`; they are used only when the list holds exactly
     * three entries.
     */
    private List<QuestionsBean> questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_question);
        type = getIntent().getIntExtra("type", 0);
        questions = getIntent().getParcelableArrayListExtra("list");
        initViews();
        bindListeners();
    }

    private void initViews() {
        question1Spinner = findViewById(R.id.security_question_spinner_one);
        question1Spinner.setDropDownVerticalOffset(POPUP_OFFSET);
        answer1Edit = findViewById(R.id.security_question_one_et);
        question2Spinner = findViewById(R.id.security_question_spinner_two);
        question2Spinner.setDropDownVerticalOffset(POPUP_OFFSET);
        answer2Edit = findViewById(R.id.security_question_two_et);
        question3Spinner = findViewById(R.id.security_question_spinner_three);
        question3Spinner.setDropDownVerticalOffset(POPUP_OFFSET);
        answer3Edit = findViewById(R.id.security_question_three_et);
        doneButton = findViewById(R.id.security_question_done);

        // The adapters are built on the empty lists before the request, so each spinner has an
        // adapter before any data arrives.
        adapter1 = new SecurityQuestionAdapter(SecurityQuestionActivity.this, list1);
        adapter2 = new SecurityQuestionAdapter(SecurityQuestionActivity.this, list2);
        adapter3 = new SecurityQuestionAdapter(SecurityQuestionActivity.this, list3);
        question1Spinner.setAdapter(adapter1);
        question2Spinner.setAdapter(adapter2);
        question3Spinner.setAdapter(adapter3);
        requestQuestions();
    }

    private void requestQuestions() {
        SecurityQuestionListReq questionListReq = new SecurityQuestionListReq();
        questionListReq.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        com.nortanex.httpclient.HttpClient.post(SecurityQuestionActivity.this,
                questionListReq,
                new GroupInfoCallback<BaseResp<SecurityQuestionListResp>>() {
                    @Override
                    public void onCacheSuccess(com.lzy.okgo.model.Response<BaseResp<SecurityQuestionListResp>> response) {
                        super.onCacheSuccess(response);
                        onSuccess(response);
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseResp<SecurityQuestionListResp>> response) {
                        BaseResp<SecurityQuestionListResp> body = response.body();
                        SecurityQuestionListResp data = body.getData();
                        if (data != null) {
                            // Clearing first keeps a repeated callback, such as a cached response,
                            // from adding duplicate entries.
                            list1.clear();
                            list2.clear();
                            list3.clear();

                            List<SecurityQuestionListResp.Data> l = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                // Only questions with `status` 1 are offered.
                                if (data.get(i).status == 1) {
                                    l.add(data.get(i));
                                }
                            }

                            // 把可用的问题平均分到三个下拉框
                            int groupSize = (int) Math.ceil((double) l.size() / 3);
                            // Entries are split by index into three consecutive groups. With 7
                            // enabled questions, `groupSize` is ceil(7/3)=3, giving indices 0–2,
                            // 3–5 and 6. With 2 questions, `groupSize` is 1, so the third spinner
                            // gets nothing, and with 0 questions all three spinners are empty.
                            for (int j = 0; j < l.size(); j++) {
                                if (j < groupSize) {
                                    list1.add(l.get(j));
                                }
                                if (j >= groupSize && j < groupSize * 2) {
                                    list2.add(l.get(j));
                                }
                                if (j >= groupSize * 2) {
                                    list3.add(l.get(j));
                                }
                            }
                            // `setQuestions` receives the same list instances and mainly triggers
                            // `notifyDataSetChanged`.
                            adapter1.setQuestions(list1);
                            adapter2.setQuestions(list2);
                            adapter3.setQuestions(list3);
                            // Each earlier entry is looked up only in its own spinner's group, in
                            // the same order `submitAnswers` writes them. An earlier id that now
                            // falls into another group is neither selected nor has its answer
                            // filled.
                            if (questions != null && questions.size() == 3) {
                                for (int i = 0; i < list1.size(); i++) {
                                    if (TextUtils.equals(list1.get(i).id, questions.get(0).getId())) {
                                        question1Spinner.setSelection(i);
                                        answer1Edit.setText(questions.get(0).getAnswer());
                                    }
                                }
                                for (int i = 0; i < list2.size(); i++) {
                                    if (TextUtils.equals(list2.get(i).id, questions.get(1).getId())) {
                                        question2Spinner.setSelection(i);
                                        answer2Edit.setText(questions.get(1).getAnswer());
                                    }
                                }
                                for (int i = 0; i < list3.size(); i++) {
                                    if (TextUtils.equals(list3.get(i).id, questions.get(2).getId())) {
                                        question3Spinner.setSelection(i);
                                        answer3Edit.setText(questions.get(2).getAnswer());
                                    }
                                }
                            }

                        } else {
                            ToastHelper.show("空");
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<BaseResp<SecurityQuestionListResp>> response) {
                        super.onError(response);
                    }
                });
    }

    private void bindListeners() {
        question1Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Hides the divider in the spinner's collapsed selection view, which the adapter
                // would otherwise show on every row except the last.
                if (view != null && view.findViewById(R.id.item_security_question_v) != null)
                    view.findViewById(R.id.item_security_question_v).setVisibility(View.GONE);

                // `question1Id` is set only by this listener; `submitAnswers` sends whatever value
                // it holds at that moment.
                question1Id = list1.get(position).id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        question2Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (view != null && view.findViewById(R.id.item_security_question_v) != null)
                    view.findViewById(R.id.item_security_question_v).setVisibility(View.GONE);

                question2Id = list2.get(position).id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        question3Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (view != null && view.findViewById(R.id.item_security_question_v) != null)
                    view.findViewById(R.id.item_security_question_v).setVisibility(View.GONE);

                question3Id = list3.get(position).id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        doneButton.setOnClickListener(view -> onDoneClicked(view));
    }

    private void onDoneClicked(View view) {
        if (validateAnswers()) {
            submitAnswers();
        }
    }

    private boolean validateAnswers() {
        // Answers are checked in order one, two, three, and the first empty one shows its own
        // toast and stops.
        if (TextUtils.isEmpty(answer1Edit.getText().toString().trim())) {
            ToastHelper.show(R.string.please_enter_a_secret_answer);
            return false;
        }
        if (TextUtils.isEmpty(answer2Edit.getText().toString().trim())) {
            ToastHelper.show(R.string.please_enter_the_secret_two_answer);
            return false;
        }
        if (TextUtils.isEmpty(answer3Edit.getText().toString().trim())) {
            ToastHelper.show(R.string.please_enter_the_secret_three_answer);
            return false;
        }
        return true;
    }

    private void submitAnswers() {
        List<QuestionsBean> list = new ArrayList<>();
        // The list order matches spinner order, which is the same index order the preselection
        // code expects from the `list` extra.
        list.add(new QuestionsBean(question1Id, answer1Edit.getText().toString().trim()));
        list.add(new QuestionsBean(question2Id, answer2Edit.getText().toString().trim()));
        list.add(new QuestionsBean(question3Id, answer3Edit.getText().toString().trim()));
        Gson gson = new Gson();
        String json = gson.toJson(list);
        onAnswers(json);
    }

    /**
     * Hands the answers back to the caller (register); the logged-in user's screen saves them
     * instead.
     */
    protected void onAnswers(String json) {
        Intent intent = new Intent();
        // The caller reads the JSON array of (id, answer) pairs from this result key.
        intent.putExtra("QUESTION_DATA", json);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
