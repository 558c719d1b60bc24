/*
 * Six-digit PIN entry view made of a custom keypad grid plus six slots, each slot a TextView
 * holding the digit and an ImageView shown as its mask. The constructor inflates the layout,
 * builds the 12-key list, binds the slot views and then wires the grid, because the adapter and
 * the click handler need both. Each tap advances or rewinds currentIndex, writing or clearing one
 * slot. Completion is detected by a watcher on the sixth TextView, which joins all slots into one
 * string and passes it to the listener given to setOnFinishInput.
 */
package com.nortanex.wallet.widget.keyboard;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortanex.wallet.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PasswordView extends RelativeLayout {
    Context context;
    private GridView keyGrid;
    private VirtualKeyboardView keyboardView;
    private TextView[] pwdTexts;
    private ImageView[] pwdImages;
    /**
     * Index of the last filled slot, from -1 (none) to 5 (all six); the next digit goes to
     * currentIndex + 1.
     */
    private int currentIndex = -1;
    private ImageView cancelImage;

    private TextView titleView;
    private TextView remarkView;
    private TextView amountView;

    /**
     * Twelve maps in grid order; only the "name" key is used, and the position decides each key's
     * role.
     */
    private ArrayList<Map<String, String>> keyList;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View popupView = View.inflate(context, R.layout.layout_popup_bottom, null);
        keyboardView = popupView.findViewById(R.id.virtualKeyboardView);
        cancelImage = popupView.findViewById(R.id.img_cancel);
        keyGrid = keyboardView.getGridView();

        initKeys();
        bindViews(popupView);
        initKeyboard();

        addView(popupView);
    }

    public PasswordView(Context context) {
        this(context, null);
    }

    private void bindViews(View view) {
        // Both arrays hold exactly six slots, matching the bounds used by the click handler and
        // answerPassword.
        pwdTexts = new TextView[6];
        pwdImages = new ImageView[6];
        pwdTexts[0] = (TextView) view.findViewById(R.id.tv_pass1);
        pwdTexts[1] = (TextView) view.findViewById(R.id.tv_pass2);
        pwdTexts[2] = (TextView) view.findViewById(R.id.tv_pass3);
        pwdTexts[3] = (TextView) view.findViewById(R.id.tv_pass4);
        pwdTexts[4] = (TextView) view.findViewById(R.id.tv_pass5);
        pwdTexts[5] = (TextView) view.findViewById(R.id.tv_pass6);
        pwdImages[0] = (ImageView) view.findViewById(R.id.img_pass1);
        pwdImages[1] = (ImageView) view.findViewById(R.id.img_pass2);
        pwdImages[2] = (ImageView) view.findViewById(R.id.img_pass3);
        pwdImages[3] = (ImageView) view.findViewById(R.id.img_pass4);
        pwdImages[4] = (ImageView) view.findViewById(R.id.img_pass5);
        pwdImages[5] = (ImageView) view.findViewById(R.id.img_pass6);

        titleView = (TextView) view.findViewById(R.id.tv_title);
        remarkView = (TextView) view.findViewById(R.id.tv_remark);
        amountView = (TextView) view.findViewById(R.id.textAmount);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setRemark(String remark) {
        remarkView.setText(remark);
    }

    public void setAmount(Integer cent) {
        // 0 hides the amount line; any other cent value is shown in currency units, e.g. 1250
        // becomes the currency sign followed by "12.50".
        if (cent == 0) {
            amountView.setVisibility(View.GONE);
        } else {
            // %.2f formats with the default locale, so the decimal separator follows the device's
            // settings.
            amountView.setText("\uffe5" + String.format("%.2f", cent / 100f));
            amountView.setVisibility(View.VISIBLE);
        }
    }


    private void initKeys() {
        keyList = new ArrayList<Map<String, String>>();
        // i runs 1..12 and fills positions 0..11: positions 0–8 get "1"–"9", position 9 is blank,
        // position 10 is "0", and position 11 is blank and drawn as delete by the adapter.
        for (int i = 1; i < 13; i++) {
            Map<String, String> map = new HashMap<String, String>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", "");
            } else if (i == 11) {
                map.put("name", String.valueOf(0));
            } else if (i == 12) {
                map.put("name", "");
            }
            keyList.add(map);
        }
    }

    private void initKeyboard() {
        KeyboardAdapter keyAdapter = new KeyboardAdapter(context, keyList);
        keyGrid.setAdapter(keyAdapter);
        keyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Digit keys are positions 0–8 and 10; position 9 goes to the else branch, where
                // it does nothing.
                if (position < 11 && position != 9) {
                    // Once currentIndex reaches 5, further digits are ignored, so at most six are
                    // stored. Example: from -1, a tap on position 10 raises the index to 0, writes
                    // "0" into slot 0 and shows its mask.
                    if (currentIndex >= -1 && currentIndex < 5) {
                        currentIndex++;
                        pwdTexts[currentIndex].setText(keyList.get(position).get("name"));
                        pwdTexts[currentIndex].setVisibility(INVISIBLE);
                        pwdImages[currentIndex].setVisibility(VISIBLE);
                    }
                } else {
                    if (position == 11) {
                        // Same as currentIndex >= 0: delete on an empty entry does nothing;
                        // otherwise it clears the last filled slot, unmasks it and steps back one.
                        if (currentIndex - 1 >= -1) {
                            pwdTexts[currentIndex].setText("");
                            pwdTexts[currentIndex].setVisibility(VISIBLE);
                            pwdImages[currentIndex].setVisibility(INVISIBLE);
                            currentIndex--;
                        }
                    }
                }
            }
        });
    }

    /**
     * Each call adds another watcher; PasswordPopupWindow calls it once per view.
     */
    public void setOnFinishInput(final OnPasswordFinishListener listener) {
        pwdTexts[5].addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length 1 means a digit was just written to slot 5; delete sets the slot to ""
                // and so never triggers completion.
                if (s.toString().length() == 1)
                    answerPassword(listener);
            }
        });
    }

    private void answerPassword(OnPasswordFinishListener listener) {
        // Slots fill strictly in order and completion fires only when slot 5 gets a digit, so the
        // joined string has six digits.
        String tempPass = "";
        for (int i = 0; i < 6; i++)
            tempPass += pwdTexts[i].getText().toString().trim();

        listener.onFinish(tempPass);
    }

    public VirtualKeyboardView getVirtualKeyboardView() {
        return keyboardView;
    }

    /**
     * Exposed so the hosting popup can attach its own dismiss handler.
     */
    public ImageView getImgCancel() {
        return cancelImage;
    }
}
