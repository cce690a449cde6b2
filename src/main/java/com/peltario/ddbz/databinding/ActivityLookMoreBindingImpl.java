/*
 * Feeds a LookMoreViewModel into the look-more layout: the title goes to the header text view,
 * back to the image view's click, the load-more command to the refresh layout, and the item list
 * to a three-column grid RecyclerView. mDirtyFlags has one bit each for the title, the list, the
 * view model and a full invalidate. Observable changes arrive through onFieldChange and
 * setViewModel sets the view-model bit. executeBindings then takes and clears the flags under a
 * lock and redoes only the parts whose mask matches.
 */
package com.peltario.ddbz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltario.ddbz.viewModel.LookMoreViewModel;

public class ActivityLookMoreBindingImpl extends ActivityLookMoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id, so all five slots filled by mapBindings below are bound
        // views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityLookMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLookMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 watches viewModel.title and slot 1 viewModel.looMoreList,
        // matching the onFieldChange switch.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerViewRight.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in every mask in executeBindings (0xc, 0xd, 0xe), so title,
                // list and commands are all redone, and only this bit triggers setLayoutManager.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((LookMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LookMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 belongs to masks 0xc, 0xd and 0xe, so a new view model refreshes the title, list
            // and commands but not the layout manager (0x8).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLooMoreList((androidx.databinding.ObservableList<com.peltario.ddbz.viewModel.LookMoreItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // fieldId 0 means the whole observable value changed; only then is bit 0x1 raised so
        // executeBindings rereads title.get().
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLooMoreList(androidx.databinding.ObservableList<com.peltario.ddbz.viewModel.LookMoreItemViewModel> ViewModelLooMoreList, int fieldId) {
        // List edits are reported with fieldId 0; raising 0x2 makes the adapter step (mask 0xe)
        // run again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.peltario.ddbz.viewModel.LookMoreItemViewModel> viewModelItemLooMoreBinding = null;
        LookMoreViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackAndroidViewViewOnClickCommand = null;
        androidx.databinding.ObservableList<com.peltario.ddbz.viewModel.LookMoreItemViewModel> viewModelLooMoreList = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Moves the slot 0 watch to the current title field, dropping the old one if it
                // was replaced; a null view model leaves nothing watched.
                updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.looMoreList
                    viewModelLooMoreList = viewModel.looMoreList;
                    // read viewModel.itemLooMoreBinding
                    viewModelItemLooMoreBinding = viewModel.itemLooMoreBinding;
                }
                // Re-registers slot 1 on the current list so later edits return through
                // onChangeViewModelLooMoreList.
                updateRegistration(1, viewModelLooMoreList);
            }
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    // read viewModel.back
                    viewModelBackAndroidViewViewOnClickCommand = viewModel.back;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBackAndroidViewViewOnClickCommand, false);
            // The refresh argument is null; only the load-more command comes from the view model.
            com.peltario.ddbz.twinklingrefreshlayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, (me.goldze.mvvmhabit.binding.command.BindingCommand)null, viewModelOnLoadMoreCommand);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs for a title change (0x1), a new view model (0x4) or a full invalidate (0x8); a
            // null view model or title sets null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full invalidate, as happens in the constructor, so replacing the view
            // model does not reset the 3-column grid.
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerViewRight, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.grid(3));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Item binding and list are read together under mask 0xe, so the adapter is set again
            // on list edits, a new view model or a full invalidate; the other adapter options are
            // null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerViewRight, viewModelItemLooMoreBinding, viewModelLooMoreList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.peltario.ddbz.viewModel.LookMoreItemViewModel>) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds<? super com.peltario.ddbz.viewModel.LookMoreItemViewModel>) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig<com.peltario.ddbz.viewModel.LookMoreItemViewModel>) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.looMoreList
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
