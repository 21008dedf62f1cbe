/*
 * Shows a consent dialog whose text has two tappable titles that open the user agreement and the
 * privacy policy in URLDetailActivity. loadDialog colours both titles, makes the whole text one
 * size, and attaches a click span to each title. Both buttons dismiss the dialog and then pass the
 * clicked view to the optional OneButInterface. That callback must be set before a tap to be
 * called.
 */
package com.apple.hera.dialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.apple.hera.R;
import com.apple.hera.activity.URLDetailActivity;
import com.apple.hera.utils.ButtonUtils;

public class ClauseDialog {

    private Dialog mDialog;
    private Context mContext;
    public static ClauseDialog instance = null;
    private OneButInterface onebut;

    public ClauseDialog(Context context) {
        this.mContext = context;
    }

    public void setOneButInterface(OneButInterface onebut) {
        this.onebut = onebut;
    }

    public void loadDialog() {
            mDialog = new Dialog(mContext, R.style.dialog1);
            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_clause, null);
        TextView tv_cont_but=dialogView.findViewById(R.id.tv_cont_but);
            SpannableStringBuilder spBuilder = new SpannableStringBuilder("感谢您选择使用来否！我们做了诸多有利于保护个人信息的努力，为了更好的保障你的个人权益，在您使用在使用我们的产品前，请您认真阅读《用户协议》和《隐私政策声明》的全部内容，了解个人信息的使用情况与自主选择的权利。");
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(android.graphics.Color.parseColor("#0D3662"));
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(android.graphics.Color.parseColor("#0D3662"));
            // Offsets are char indexes into the literal above: 63 to 69 covers 《用户协议》 with its
            // brackets and 70 to 78 covers 《隐私政策声明》. Any edit to the text must move these and the
            // click spans below together.
            spBuilder.setSpan(foregroundColorSpan1, 63, 69, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spBuilder.setSpan(foregroundColorSpan2, 70, 78, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Size is in pixels and the range 0 to 104 spans the full text, so a longer text would
            // leave its tail at the default size.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(40);
            spBuilder.setSpan(absoluteSizeSpan,  0, 104 ,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            ClickableSpan mySpan2 = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    // Skips the tap when ButtonUtils reports a quick repeat; both links pass the
                    // same view id to this check.
                    if (ButtonUtils.isFastDoubleClick(R.id.tv_cont_but)) {
                        return;
                    }
                    Intent intent = new Intent(mContext, URLDetailActivity.class);
                    intent.putExtra("WebUrl", "http://www.app-host.example/hera/privacy_policy.html");
                    intent.putExtra("title", "隐私政策");
                    mContext.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            // Privacy link on the same range that carries the second colour span.
            spBuilder.setSpan(mySpan2, 70, 78, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan mySpan1 = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    if (ButtonUtils.isFastDoubleClick(R.id.tv_cont_but)) {
                        return;
                    }
                    Intent intent = new Intent(mContext, URLDetailActivity.class);
                    intent.putExtra("WebUrl", "http://www.app-host.example/hera/user_agreement.html");
                    intent.putExtra("title", "用户协议");
                    mContext.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            // User agreement link, on the range of the first colour span.
            spBuilder.setSpan(mySpan1, 63, 69, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
            tv_cont_but.setMovementMethod(LinkMovementMethod.getInstance());
            tv_cont_but.setText(spBuilder);

            // Close and confirm act the same way, dismiss then callback. A listener that needs to
            // tell them apart must check the id of the view it receives.
            dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    if (onebut != null) {
                        onebut.onclick(view);
                    }
                }
            });
            dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    if (onebut != null) {
                        onebut.onclick(view);
                    }
                }
            });

        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back and outside taps do nothing; only the two buttons close it.
        mDialog.setCancelable(false);
        mDialog.setContentView(dialogView);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public void removeDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public interface OneButInterface {
        void onclick(View view);
    }

}
