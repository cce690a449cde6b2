/*
 * Decides on launch whether the consent dialog is needed. A stored flag under AGREED skips
 * straight to MainActivity. Otherwise a MineViewModel supplies the two link commands, and link
 * turns the two bracketed titles in the message into clickable spans. The agree path stores the
 * flag before calling goMain, so the dialog shows only until the first agreement.
 */
package com.peltario.ddbz.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.lxj.xpopup.XPopup;
import com.peltario.ddbz.R;
import com.peltario.ddbz.databinding.ActivitySplashBinding;
import com.peltario.ddbz.dialog.SplashPop;
import com.peltario.ddbz.viewModel.MineViewModel;
import com.peltario.ddbz.viewModel.SplashViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.SPUtils;

/**
 * The launcher: asks for consent to the user agreement and privacy policy in SplashPop until the
 * user agrees, then goes on to MainActivity; disagreeing closes the app.
 */
public class SplashActivity extends BaseActivity<ActivitySplashBinding, SplashViewModel> {
    /**
     * This is the SPUtils key of the consent flag; initData reads it and only the agree button
     * writes it.
     */
    private static final String AGREED = "isAgreePrivacy";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        super.initData();
        // The return matters: without it the dialog would still be built and shown over an
        // activity that is already finishing.
        if (SPUtils.getInstance().getBoolean(AGREED)) {
            goMain();
            return;
        }
        // The two links open the same pages as the mine tab.
        MineViewModel links = ViewModelProviders.of(this).get(MineViewModel.class);
        // Registering links with this activity means the requests its commands post, such as
        // starting a page, are carried out by this screen.
        registerUIChangeLiveDataCallBack(this, links);
        String text = "欢迎使用" + getString(R.string.app_name) + "！请您仔细阅读《用户协议》和《隐私政策》，"
                + "点击“同意”即表示您已阅读并同意全部条款。";
        SpannableString content = new SpannableString(text);
        link(content, text, "《用户协议》", links.userAgreement);
        link(content, text, "《隐私政策》", links.privacyPolicy);
        SplashPop splashPop = new SplashPop.Builder(this)
                .setTitle("用户协议和隐私政策")
                .setContent(content)
                .setAgree("同意")
                .setDisAgree("不同意")
                .create();
        splashPop.setSureClickListener(new SplashPop.OnSureClickListener() {
            @Override
            public void onSure() {
                SPUtils.getInstance().put(AGREED, true);
                goMain();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        // Touching outside can't close the dialog, so the user has to choose agree or disagree.
        new XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(splashPop).show();
    }

    /**
     * Links only the first occurrence of word in text. The word must occur, because indexOf's -1
     * would give setSpan an invalid range. EXCLUSIVE_EXCLUSIVE keeps the span from growing over
     * text inserted at its ends.
     */
    private static void link(SpannableString content, String text, String word, BindingCommand command) {
        int start = text.indexOf(word);
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                command.execute();
            }
        }, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void goMain() {
        startActivity(MainActivity.class, null);
        // Finishing means that pressing back in MainActivity doesn't return to the splash.
        finish();
    }
}
