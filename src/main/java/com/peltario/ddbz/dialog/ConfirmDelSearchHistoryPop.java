/*
 * Centered XPopup dialog that asks the user to confirm deleting search history, using the delete
 * and cancel buttons from the search_confirm_hint layout. Callers register an OnDelClickListener
 * through setOnDelClickListener before the dialog is shown. Both buttons close the dialog, but
 * only delete then calls back, and only when a listener is set.
 */
package com.peltario.ddbz.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.peltario.ddbz.R;

import me.goldze.mvvmhabit.utils.Utils;

public class ConfirmDelSearchHistoryPop  extends CenterPopupView  {

    /**
     * Looked up in onCreate, so neither button is usable before the popup has been created.
     */
    private TextView del, cancel;
    // 接口回调引用
    public OnDelClickListener mDelClickListener;

    public ConfirmDelSearchHistoryPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.search_confirm_hint;
    }
    //设置确定点击事件监听
    public void setOnDelClickListener(OnDelClickListener listener) {
        this.mDelClickListener = listener;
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

        del = findViewById(R.id.btn_del);
        cancel = findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //确定 （删除）
        del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss is requested before onDel runs. The null check lets the dialog be used
                // without a listener, in which case delete only closes it.
                dismiss();
                if (mDelClickListener != null) {
                    mDelClickListener.onDel();
                }
            }
        });
    }

    @Override
    protected int getMaxWidth() {
        // Caps the popup width at the app window width measured by XPopupUtils, using the
        // application context from Utils rather than this view's context.
        return XPopupUtils.getAppWidth(Utils.getContext());
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }


    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    /**
     * 设置对话框按钮监听接口
     */
    public interface OnDelClickListener {
        /**
         * 删除按钮回调
         */
        void onDel();
    }
}
