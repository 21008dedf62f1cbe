package com.apple.hera.utils;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.util.AttributeSet;

/**
 * Editable ZpPhoneText: shows a phone number as "138 1234 5678" (13 characters at most),
 * getPhoneText() gives the digits alone.
 */
public class ZpPhoneEditText extends ZpPhoneText {

    public ZpPhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
    }

    @Override
    protected boolean getDefaultEditable() {
        return true;
    }

    @Override
    protected MovementMethod getDefaultMovementMethod() {
        return ArrowKeyMovementMethod.getInstance();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        super.onTextChanged(charSequence, start, before, count);
        // Reformatting sets the text anew, which puts the cursor first: keep it after the last digit.
        if (getText() instanceof Spannable) {
            Selection.setSelection((Spannable) getText(), getText().length());
        }
    }
}
