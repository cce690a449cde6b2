/*
 * Centered XPopup dialog that shows a title, a message with clickable spans, and agree/disagree
 * buttons, all configured through the nested Builder. Builder writes the texts straight into a
 * fresh SplashPop, and onCreate copies them into the splash_popup views, so every setter must run
 * before the popup is first created. Each button dismisses the popup and reports onSure or
 * onCancel to the OnSureClickListener given through setSureClickListener.
 */
package com.peltario.ddbz.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.peltario.ddbz.R;

public class SplashPop extends CenterPopupView implements View.OnKeyListener{

    public Context context;
    private TextView tvDisagree, tvAgree, tvTitle,tvContent;
    /**
     * Text fields default to empty strings, so any Builder value that is never set shows as a
     * blank label.
     */
    private String mTitle = "";
    private SpannableString mMessage;
    private String agreeText = "";
    private String disagreeText = "";
    // 接口回调引用
    public OnSureClickListener sureClickListener;

    public SplashPop(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.splash_popup;
    }
    //设置确定点击事件监听
    public void setSureClickListener(OnSureClickListener listener) {
        this.sureClickListener = listener;
    }
    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        tvDisagree = findViewById(R.id.tv_close);
        tvAgree = findViewById(R.id.tv_agree);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvTitle.setText(mTitle);
        //内容可点击
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(mMessage);
        tvAgree.setText(agreeText);
        tvDisagree.setText(disagreeText);
        tvDisagree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, neither button does anything, not even dismissing, so a
                // listener is needed for the buttons to close the dialog.
                if (sureClickListener != null) {
                    dismiss();
                    sureClickListener.onCancel();
                }
            }
        });

        tvAgree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sureClickListener != null) {
                    dismiss();
                    sureClickListener.onSure();
                }
            }
        });
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }
    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed, so it passes on to other handlers.
        return false;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    /**
     * 设置对话框按钮监听接口
     */
    public interface OnSureClickListener {
        /**
         * 确定按钮回调
         */
        void onSure();

        /**
         * 取消按钮回调
         */
        void onCancel();
    }


    /**
     * Creates a single SplashPop in its constructor, and each setter mutates that same instance.
     * create returns it as is, so calling create twice yields the same popup.
     */
    public static class Builder {
        private SplashPop mSplash;

        public Builder(Context context) {
            mSplash = new SplashPop(context);
        }

        public SplashPop create() {
            return mSplash;
        }

        public Builder setTitle(String title) {
            mSplash.mTitle = title;
            return this;
        }

        public Builder setContent(SpannableString messageSpannable) {
            mSplash.mMessage = messageSpannable;
            return this;
        }

        public Builder setAgree(String agreeText) {
            mSplash.agreeText = agreeText;
            return this;
        }

        public Builder setDisAgree(String disAgreeText) {
            mSplash.disagreeText = disAgreeText;
            return this;
        }


    }
}
