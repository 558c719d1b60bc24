/*
 * Test screen that opens one of three captcha dialogs and passes the result string from each
 * dialog to a matching static callback. The click-captcha and word-captcha dialogs open from the
 * two buttons in the layout through onClick. The block puzzle opens through onClick_tioBlockPuzzle
 * instead.
 */
package com.lanrafen.verification;

import android.os.Bundle;
import android.view.View;

import com.lanrafen.verification.widget.BlockPuzzleDialog;
import com.lanrafen.verification.widget.ClickCaptchaDialog;
import com.lanrafen.verification.widget.WordCaptchaDialog;

public class TestVerificationActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain bGo and bGo_word. If it does not, findViewById returns null and
        // the setOnClickListener call throws.
        setContentView(R.layout.vercode_activity_login);
        findViewById(R.id.bGo).setOnClickListener(this);
        findViewById(R.id.bGo_word).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Chooses the dialog by the id of the view that was clicked. Only the two buttons above
        // are registered with this listener.
        if (v.getId() == R.id.bGo) {
            // Every click creates a new dialog, so no state is carried over from an earlier
            // attempt.
            ClickCaptchaDialog clickCaptchaDialog = new ClickCaptchaDialog(this);
            clickCaptchaDialog.setResultListener(s -> {
                onClickCaptchaResult(s);
            });
            clickCaptchaDialog.show();
        } else if (v.getId() == R.id.bGo_word) {
            WordCaptchaDialog wordCaptchaDialog = new WordCaptchaDialog(this);
            wordCaptchaDialog.setResultListener(s -> {
                onWordCaptchaResult(s);
            });
            wordCaptchaDialog.show();
        }
    }

    private static void onWordCaptchaResult(String s) {
    }

    private static void onClickCaptchaResult(String s) {
    }


    /**
     * This handler takes a View and is public. Unlike the other two, it is not registered in
     * onCreate.
     */
    public void onClick_tioBlockPuzzle(View view) {
        BlockPuzzleDialog blockPuzzleDialog = new BlockPuzzleDialog(this);
        blockPuzzleDialog.setResultListener(result -> { onBlockPuzzleResult(result);});
        blockPuzzleDialog.show();
    }

    private static void onBlockPuzzleResult(String result) {
    }
}
