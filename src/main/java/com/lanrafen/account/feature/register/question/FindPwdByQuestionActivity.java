/*
 * Recovers a password in three steps, each in its own layout, with only one layout visible at a
 * time. First, a username is sent to fetch that account's security questions into a spinner. Next,
 * the answer to the selected question is verified. Last, a new password is submitted along with
 * the same username, question id and answer. Fields `username`, `questionId` and `answer` carry
 * state from earlier steps to later ones. Every request uses REQUEST_FAILED_READ_CACHE, and cached
 * responses go through the same `onSuccess`. In `onSuccess`, non-null data moves on to the next
 * step, while null data shows the server message.
 */
package com.lanrafen.account.feature.register.question;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lzy.okgo.cache.CacheMode;
import com.lanrafen.account.R;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.SecurityQuestionListReq;
import com.nortanex.httpclient.model.request.SecurityQuestionUpdatePwdReq;
import com.nortanex.httpclient.model.request.SecurityQuestionVerifyReq;
import com.nortanex.httpclient.model.response.SecurityQuestionListResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.net.GroupInfoCallback;

public class FindPwdByQuestionActivity extends TioActivity implements View.OnClickListener {

    private String username;
    private String password;
    private String confirmPassword;

    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private EditText usernameEdit;
    private TextView verifyUsernameButton;
    private EditText questionEdit;
    private TextView verifyQuestionButton;
    private Button updatePwdButton;

    private ConstraintLayout passwordLayout;
    private ConstraintLayout usernameLayout;
    private ConstraintLayout questionLayout;
    private AppCompatSpinner usernameSpinner;

    /**
     * Set only by the spinner selection listener, as the id of the selected entry in
     * `questionList`; it stays null until a selection event fires.
     */
    private String questionId;
    private String answer;

    private SecurityQuestionAdapter questionAdapter;

    /**
     * Starts empty and is replaced by the server response in `requestQuestionList`; the spinner
     * listener indexes into whichever list is current.
     */
    private List<SecurityQuestionListResp.Data> questionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_by_question);

        initViews();
    }

    private void initViews() {
        passwordLayout = findViewById(R.id.cl_password);
        usernameLayout = findViewById(R.id.cl_username);
        questionLayout = findViewById(R.id.cl_question);
        //修改密码
        passwordEdit = findViewById(R.id.password_edit);
        confirmPasswordEdit = findViewById(R.id.confirm_password_edit);
        updatePwdButton = findViewById(R.id.btn_update_pwd);
        updatePwdButton.setOnClickListener(this);
        //输入账号
        usernameEdit = findViewById(R.id.username_et);
        verifyUsernameButton = findViewById(R.id.btn_verify_username);
        verifyUsernameButton.setOnClickListener(this);
        //回答密保问题
        usernameSpinner = findViewById(R.id.username_acs);
        questionEdit = findViewById(R.id.username_problem_cet);
        verifyQuestionButton = findViewById(R.id.btn_verify_question);
        verifyQuestionButton.setOnClickListener(this);

        // Initial state: only the username step is visible.
        usernameLayout.setVisibility(View.VISIBLE);
        passwordLayout.setVisibility(View.GONE);
        questionLayout.setVisibility(View.GONE);
        initSpinner();
    }

    private void initSpinner() {
        usernameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The view passed here is the spinner's collapsed selection, so its divider is
                // hidden there; the adapter shows dividers on every row except the last.
                if (view != null && view.findViewById(R.id.item_security_question_v) != null)
                    view.findViewById(R.id.item_security_question_v).setVisibility(View.GONE);
                // `position` refers to `questionList`, the same list handed to the adapter in
                // `requestQuestionList`.
                questionId = questionList.get(position).id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_verify_username) {
            if(checkUsername()){
                // The trimmed username is saved once here, and the verify and update steps reuse
                // this saved value rather than re-reading the edit text.
                username = usernameEdit.getText().toString().trim();
                requestQuestionList(username);
            }
        } else if (id == R.id.btn_verify_question) {
            if (checkAnswer()) {
                answer = questionEdit.getText().toString().trim();
                // Sends the saved username, the id of the question selected in the spinner and the
                // trimmed answer; `answer` is kept for the final update request.
                verifyAnswer(username,questionId,answer);
            }
        } else if (id == R.id.btn_update_pwd) {
            if(checkPassword()){
                // `password` was filled in as a side effect of `checkPassword`.
                updatePassword(username,password);
            }
        }
    }

    private boolean checkUsername() {
        if (TextUtils.isEmpty(usernameEdit.getText().toString().trim())) {
            ToastHelper.show(R.string.please_input_account);
            return false;
        }
        return true;
    }

    private boolean checkAnswer() {
        checkUsername();
        if (TextUtils.isEmpty(questionEdit.getText().toString().trim())) {
            ToastHelper.show(R.string.please_enter_the_answer);
            return false;
        }
        return true;
    }

    private boolean checkPassword() {
        checkUsername();
        // Both values are trimmed before the checks, so `"abc "` and `"abc"` count as equal at the
        // `Objects.equals` comparison below.
        password = passwordEdit.getText().toString().trim();
        confirmPassword = confirmPasswordEdit.getText().toString().trim();
        // Checks run in order (empty password, empty confirmation, mismatch), and the first
        // failure shows its toast and stops.
        if (TextUtils.isEmpty(password)) {
            ToastHelper.show(R.string.tips_enter_password);
            return false;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastHelper.show(R.string.tips_confirm_password);
            return false;
        }
        if (!Objects.equals(password, confirmPassword)) {
            ToastHelper.show(R.string.tips_confirm_password_no);
            return false;
        }
        return true;
    }

    // 根据账号获取密保问题
    private void requestQuestionList(String loginname) {
        SecurityQuestionListReq questionListReq = new SecurityQuestionListReq(loginname);
        // With this okgo mode the request goes to the network first, and a cached copy is
        // delivered through `onCacheSuccess` only if the request fails.
        questionListReq.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        com.nortanex.httpclient.HttpClient.post(this, questionListReq, new GroupInfoCallback<BaseResp<SecurityQuestionListResp>>() {
            @Override
            public void onCacheSuccess(com.lzy.okgo.model.Response<BaseResp<SecurityQuestionListResp>> response) {
                super.onCacheSuccess(response);
                // A cached response takes the same path as a live one, so the screen can move
                // forward from cached data.
                onSuccess(response);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResp<SecurityQuestionListResp>> response) {
                BaseResp<SecurityQuestionListResp> body = response.body();
                SecurityQuestionListResp data = body.getData();
                if (data != null) {
                    Log.d("测试111：",data.toString());
                    // The response object is used directly as the question list, and a new adapter
                    // is built on it. The username step is then hidden and the question step
                    // shown.
                    questionList = data;
                    questionAdapter = new SecurityQuestionAdapter(FindPwdByQuestionActivity.this, questionList);
                    usernameSpinner.setAdapter(questionAdapter);
                    usernameLayout.setVisibility(View.GONE);
                    questionLayout.setVisibility(View.VISIBLE);
                } else {
                    ToastHelper.show(body.getMsg());
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResp<SecurityQuestionListResp>> response) {
                super.onError(response);
            }
        });
    }

    // 验证密保答案
    private void verifyAnswer(String loginname, String id, String answer) {
        SecurityQuestionVerifyReq questionVerifyReq = new SecurityQuestionVerifyReq(loginname, id, answer);
        questionVerifyReq.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        com.nortanex.httpclient.HttpClient.post(this, questionVerifyReq, new GroupInfoCallback<BaseResp<String>>() {
            @Override
            public void onCacheSuccess(com.lzy.okgo.model.Response<BaseResp<String>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResp<String>> response) {
                BaseResp<String> body = response.body();
                String data = body.getData();
                // Any non-null data counts as a passed check; its content is only logged before
                // the password layout is shown.
                if (data != null) {
                    Log.d("测试111：",data);
                    ToastHelper.show("密保验证成功");
                    questionLayout.setVisibility(View.GONE);
                    passwordLayout.setVisibility(View.VISIBLE);
                } else {
                    ToastHelper.show(body.getMsg());
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResp<String>> response) {
                super.onError(response);
            }
        });
    }

    // 修改密码
    private void updatePassword(String loginname, String pwd) {
        SecurityQuestionUpdatePwdReq updatePwdReq =
                new SecurityQuestionUpdatePwdReq(loginname, questionId, answer, pwd);
        updatePwdReq.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        com.nortanex.httpclient.HttpClient.post(this, updatePwdReq, new GroupInfoCallback<BaseResp<String>>() {
            @Override
            public void onCacheSuccess(com.lzy.okgo.model.Response<BaseResp<String>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResp<String>> response) {
                BaseResp<String> body = response.body();
                String data = body.getData();
                if (data != null) {
                    Log.d("测试111：",data);
                    ToastHelper.show("密码修改成功");
                    // Closes the screen after the password is changed.
                    finish();
                } else {
                    ToastHelper.show(body.getMsg());
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResp<String>> response) {
                super.onError(response);
            }
        });
    }
}
