/*
 * Wraps one wallpaper record as a row of LookMoreViewModel's list, exposing the record, a sized
 * thumbnail address, and a tap command that reports the row to its parent.
 */
package com.peltario.ddbz.viewModel;

import androidx.databinding.ObservableField;

import com.peltario.ddbz.bean.HpImgInfoBean;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class LookMoreItemViewModel extends ItemViewModel<LookMoreViewModel> {
    public ObservableField<String>  imgUrl = new ObservableField<>();
    public ObservableField<HpImgInfoBean>  entity = new ObservableField<>();
    public BindingCommand btnClick = new BindingCommand(()->{
        // Posts this row to the parent's itemType event, from which the screen can read entity.
        viewModel.itemType.setValue(this);
    });

    public LookMoreItemViewModel(LookMoreViewModel viewModel, HpImgInfoBean hpImgInfoBean) {
        super(viewModel);
        entity.set(hpImgInfoBean);
        // The record must be non-null, since getImg is called on it directly; the fixed suffix is
        // appended to its image address.
        imgUrl.set(hpImgInfoBean.getImg() + "?imageView2/1/w/360/h/540/q/85");
    }
}
