/*
 * Lists items that the view model loads for the intent's "type" and opens the wallpaper detail
 * screen for a tapped item. Each list the view model emits is collected in mList, which is sent
 * along with the tapped entity.
 */
package com.peltario.ddbz.activity;

import android.os.Bundle;

import com.peltario.ddbz.R;
import com.peltario.ddbz.bean.HpImgInfoBean;
import com.peltario.ddbz.databinding.ActivityMineCDMBinding;
import com.peltario.ddbz.viewModel.MineCDMViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public class MineCDMActivity extends BaseActivity<ActivityMineCDMBinding, MineCDMViewModel>  {
    private List<HpImgInfoBean> mList;
    private int type;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mine_c_d_m;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        super.initData();
        // Created here, before the load request below is made.
        mList=new ArrayList<>();
        type = getIntent().getIntExtra("type",-1);
        viewModel.getDaoList(type);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.itemType.observe(this, itemViewModel -> {
            HpImgInfoBean entity = itemViewModel.entity.get();
            Bundle bundle = new Bundle();
            bundle.putSerializable("entity", entity);
            // Sends every row received so far. The index and size are fixed at 0 here, unlike the
            // search screen, which sends the values its view model reports.
            bundle.putSerializable("list", (Serializable) mList);
            bundle.putString("label","");
            bundle.putInt("curIndex", 0);
            bundle.putInt("totalSize", 0);
            startActivity(WallpaperDetailActivity.class,bundle);
            finish();
        });


        viewModel.mDataList.observe(this,data->{
            if (data!=null){
                // Each non-null emission is appended rather than replacing earlier ones. A null
                // emission leaves the list unchanged.
                mList.addAll(data);
            }
        });
    }

}
