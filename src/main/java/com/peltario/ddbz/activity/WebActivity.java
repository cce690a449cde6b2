/*
 * Opens the page named by the "url" extra in an AgentWeb view placed in the layout container,
 * showing the title bar only when a non-empty "title" extra is present.
 */
package com.peltario.ddbz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.peltario.ddbz.R;
import com.peltario.ddbz.databinding.ActivityWebBinding;
import com.peltario.ddbz.viewModel.WebViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;

public class WebActivity extends BaseActivity<ActivityWebBinding, WebViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            binding.rlHead.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(title);
        } else {
            binding.rlHead.setVisibility(View.GONE);
        }
        String url = getIntent().getStringExtra("url");
        // The -1 width and height equal MATCH_PARENT, so the web view fills llContainer.
        AgentWeb.with(this)
                .setAgentWebParent(binding.llContainer, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
    }
}
