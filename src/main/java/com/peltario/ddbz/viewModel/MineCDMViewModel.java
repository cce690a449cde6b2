/*
 * Lists the user's collected, downloaded or made images from the local ImgDetailDao store, chosen
 * by type, with no network call. getDaoList sets the title, queries the store, adds one
 * MineCDMItemViewModel row per record to mineCDMList, and builds a parallel list of HpImgInfoBean
 * published through mDataList. All of this happens synchronously in one call, and rows are added
 * on top of any already present.
 */
package com.peltario.ddbz.viewModel;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.peltario.ddbz.R;
import com.peltario.ddbz.bean.HpImgInfoBean;
import com.peltario.ddbz.bean.ImgInfoDetail;
import com.peltario.ddbz.dao.ImgDetailDao;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class MineCDMViewModel  extends BaseViewModel {
    public SingleLiveEvent<MineCDMItemViewModel> itemType = new SingleLiveEvent<>();
    public ObservableField<String> title = new ObservableField<>();
    /**
     * Holds the same records, in the same order, as the rows added in the same getDaoList call.
     */
    public SingleLiveEvent<List<HpImgInfoBean>> mDataList = new SingleLiveEvent<>();
    public final ObservableList<MineCDMItemViewModel> mineCDMList = new ObservableArrayList<>();
    // 1 is the binding variable id of the item layout
    public final ItemBinding<MineCDMItemViewModel> itemMineCDMListBinding = ItemBinding.of(1, R.layout.item_mine_cdm);
    /**
     * The last query result, kept across calls.
     */
    private List<ImgInfoDetail> itemList;

    //返回
    public BindingCommand back = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public MineCDMViewModel(Application application) {
        super(application);
    }
    /**
     * Type 1 is collect, 2 is download and 3 is make; any other value queries nothing and reuses
     * the existing itemList, which is null on a first call, so nothing is added.
     */
    public void getDaoList(int type){
        if (type == 1) {
            title.set("我的收藏");
            itemList = ImgDetailDao.queryImgListByCollect();
        } else if (type == 2) {
            title.set("我的下载");
            itemList = ImgDetailDao.queryImgListByDownLoad();
        } else if (type == 3) {
            title.set("我的制作");
            itemList = ImgDetailDao.queryImgListByMake();
        }
        // A null or empty result adds no rows and publishes no event.
        if (itemList != null && !itemList.isEmpty()) {
            List<HpImgInfoBean> dataList = new ArrayList<>();
            for (ImgInfoDetail imageInfoDetail : itemList) {
                MineCDMItemViewModel itemViewModel = new MineCDMItemViewModel(MineCDMViewModel.this, imageInfoDetail);
                // Rows are appended, never cleared, so a repeated call duplicates the list.
                mineCDMList.add(itemViewModel);
                HpImgInfoBean hpImgInfoBean = new HpImgInfoBean();
                hpImgInfoBean.setId(imageInfoDetail.getImgId());
                hpImgInfoBean.setImg(imageInfoDetail.getImgUrl());
                dataList.add(hpImgInfoBean);
            }
            // Published once per call, after every row has been added.
            mDataList.setValue(dataList);
        }
    }

}
