/*
 * Binds one look-more grid item whose root is its image: bind loads imgUrl into it, with a
 * placeholder, and makes a click run btnClick.
 */
package com.peltario.ddbz.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.peltario.ddbz.R;
import com.peltario.ddbz.viewModel.LookMoreItemViewModel;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Binding of item_look_more: the item's image, and its click.
 */
public class ItemLookMoreBinding extends ViewModelBinding<LookMoreItemViewModel> {
    public ItemLookMoreBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    protected void bind(LookMoreItemViewModel item) {
        ImageView image = view(0);
        // Registering imgUrl at observed index 0 marks the binding dirty when it changes, so the
        // next frame binds again and reloads the image.
        observe(0, item.imgUrl);
        me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(image, item.imgUrl.get(), R.drawable.ic_placeholder);
        ViewAdapter.onClickCommand(image, item.btnClick, false);
    }
}
