package com.apple.hera.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Editable twin of ZpPhoneText: shows a phone number as "138 1234 5678" (13 characters at most),
 * getPhoneText() gives the digits alone.
 */
public class ZpPhoneEditText extends AppCompatEditText implements TextWatcher {
    private static final int PHONE_INDEX_3 = 3;
    private static final int PHONE_INDEX_4 = 4;
    private static final int PHONE_INDEX_8 = 8;
    private static final int PHONE_INDEX_9 = 9;

    public ZpPhoneEditText(Context context) {
        super(context);
        initView();
    }

    public ZpPhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public ZpPhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                boolean canAdd = source.length() + (TextUtils.isEmpty(dest) ? 0 : dest.length()) <= 13;
                //过滤空格和换行，并校验长度

                if (" ".equals(source.toString()) || source.toString().contentEquals("\n") || !canAdd) {
                    return "";
                }
                return null;
            }
        };
        InputFilter[] filters = {inputFilter};
        setFilters(filters);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        super.onTextChanged(charSequence, start, before, count);
        if (charSequence == null || charSequence.length() == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < charSequence.length(); i++) {
            // 在3 、 8的位置保留空格，其它位置去掉空格
            if (i == PHONE_INDEX_3 || i == PHONE_INDEX_8 || charSequence.charAt(i) != ' ') {
                sb.append(charSequence.charAt(i));
                if ((sb.length() == PHONE_INDEX_4 || sb.length() == PHONE_INDEX_9) && sb.charAt(sb.length() - 1) != ' ') {
                    // 在3 、 8后面插入空格
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }
        if (!sb.toString().equals(charSequence.toString())) {
            setText(sb.toString());
            // setText puts the cursor at the start of an EditText: keep it after the last digit.
            setSelection(getText().length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public String getPhoneText() {
        return replaceBlank(getText().toString());
    }

    /**
     * 去掉字符串中的空格，另外去掉其它空白字符
     */
    private String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // 匹配空白字符
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            if (m.find()) {
                dest = m.replaceAll("");
            }
        }
        return dest;
    }
}
