/*
 * Shows a list of items chosen by an integer "type" from the launching intent, and hands a tapped
 * item to the wallpaper detail screen. initData passes the type to the view model, which loads the
 * rows. initViewObservable reacts to the view model's events: a tap builds the detail bundle from
 * every loaded row, and the load-more events drive the refresh layout's footer.
 */
package com.peltario.ddbz.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.peltario.ddbz.R;
import com.peltario.ddbz.app.AppViewModelFactory;
import com.peltario.ddbz.bean.HpImgInfoBean;
import com.peltario.ddbz.databinding.ActivityLookMoreBinding;
import com.peltario.ddbz.view.FindRightNoMoreDataView;
import com.peltario.ddbz.viewModel.LookMoreItemViewModel;
import com.peltario.ddbz.viewModel.LookMoreViewModel;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseActivity;

public class LookMoreActivity extends BaseActivity<ActivityLookMoreBinding, LookMoreViewModel>  {
    private int type;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_look_more;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public LookMoreViewModel initViewModel(){
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(LookMoreViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra gives -1, which is passed on to the view model unchanged.
        type = getIntent().getIntExtra("type",-1);
        viewModel.getMoreDataList(type);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Fires with the tapped row's item view model. This screen then closes, so going back from
        // the detail screen does not return here.
        viewModel.itemType.observe(this, itemViewModel -> {
            HpImgInfoBean hpImgInfoBean = itemViewModel.entity.get();
            Bundle bundle = new Bundle();
            bundle.putSerializable("entity", hpImgInfoBean);
            // The detail screen pages through the rows loaded here; an empty label loads no more.
            ArrayList<HpImgInfoBean> list = new ArrayList<>();
            // Copies each loaded row's entity in display order, so the list sent to the detail
            // screen matches what was on screen.
            for (LookMoreItemViewModel item : viewModel.looMoreList) {
                list.add(item.entity.get());
            }
            bundle.putSerializable("list", list);
            bundle.putString("label", "");
            startActivity(WallpaperDetailActivity.class,bundle);
            finish();
        });

        //完成加载更多
        viewModel.uc.finishLoadmore.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object v) {
                // Stops the load-more footer's animation once the view model signals that loading
                // has ended.
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        });
        viewModel.uc.isEnableLoadmore.observe(this,b->{
            // Load-more follows the value, which also decides whether the no-more-data footer is
            // shown.
            binding.twinklingRefreshLayout.setEnableLoadmore(b);
            if (!b){
                binding.twinklingRefreshLayout.setBottomView(new FindRightNoMoreDataView(this));
            }
        });
    }


}
