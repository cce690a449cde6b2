/*
 * Turns a locally stored image record into a row for MineCDMViewModel: it copies the URL and id
 * into a new HpImgInfoBean, builds a sized thumbnail address, and reports taps to the parent.
 */
package com.peltario.ddbz.viewModel;

import androidx.databinding.ObservableField;

import com.peltario.ddbz.bean.HpImgInfoBean;
import com.peltario.ddbz.bean.ImgInfoDetail;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class MineCDMItemViewModel extends ItemViewModel<MineCDMViewModel> {
    public ObservableField<String>  imgUrl = new ObservableField<>();
    public ObservableField<HpImgInfoBean>  entity = new ObservableField<>();
    public BindingCommand btnClick = new BindingCommand(()->{
        // Posts this row to the parent's itemType event.
        viewModel.itemType.setValue(this);
    });

    public MineCDMItemViewModel(MineCDMViewModel viewModel, ImgInfoDetail imgInfoDetail) {
        super(viewModel);
        // Only img and id are copied; every other field of the new bean keeps its default.
        HpImgInfoBean hpImgInfoBean = new HpImgInfoBean();
        hpImgInfoBean.setImg(imgInfoDetail.getImgUrl());
        hpImgInfoBean.setId(imgInfoDetail.getImgId());
        entity.set(hpImgInfoBean);
        imgUrl.set(imgInfoDetail.getImgUrl() + "?imageView2/1/w/360/h/540/q/85");
    }
}
