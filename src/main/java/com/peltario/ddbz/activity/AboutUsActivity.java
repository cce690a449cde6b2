/*
 * Fills the about screen's version line from the installed package's version name and leaves the
 * rest to the view model the base class binds.
 */
package com.peltario.ddbz.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.peltario.ddbz.R;
import com.peltario.ddbz.databinding.ActivityAboutUsBinding;
import com.peltario.ddbz.viewModel.AboutUsViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * Shows the app's version name; back finishes.
 */
public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding, AboutUsViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_about_us;
    }

    @Override
    public int initVariableId() {
        // 1 is the BR id the mapper names "viewModel", the variable the view model is set on.
        return 1;
    }

    @Override
    public void initData() {
        super.initData();
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // For version name 1.2 this shows 版本号：V1.2; if the lookup throws, the layout's own
            // text stays.
            binding.versionName.setText("版本号：V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
