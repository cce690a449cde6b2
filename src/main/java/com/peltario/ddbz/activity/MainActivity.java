/*
 * Hosts the app's three top-level pages in a ViewPager2 tied to a bottom navigation bar, and
 * routes a chosen label to the Find page. The adapter builds the pages on demand and keeps the
 * Find page in mFindFragment. The navigation listener moves the pager, and the pager's page
 * callback checks the matching menu item, so selection flows one way only. Labels arrive either
 * from a search result in onActivityResult or through setCurrentFindFragment, and both switch to
 * page 1 before handing the label over.
 */
package com.peltario.ddbz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.peltario.ddbz.R;
import com.peltario.ddbz.app.AppViewModelFactory;
import com.peltario.ddbz.databinding.ActivityMainBinding;
import com.peltario.ddbz.fragment.FindFragment;
import com.peltario.ddbz.fragment.HomePageFragment;
import com.peltario.ddbz.fragment.MineFragment;
import com.peltario.ddbz.viewModel.MainViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseFragment;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> {
    /**
     * Set when the adapter creates page 1, or in initData from the page that the fragment manager
     * restored (tag "f1"), which the adapter does not create again.
     */
    private FindFragment mFindFragment;
    //搜索标签的请求码
    public final static int  SEARCH_REQUEST_CODE=100;



    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public MainViewModel initViewModel(){
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(MainViewModel.class);
    }

    /**
     * Exposes the layout binding so that other code can reach this screen's views, such as the
     * pager.
     */
    public ActivityMainBinding getBinding(){
        return binding;
    }

    @Override
    public void initData() {
        MyPagerAdapter mAdapter=new MyPagerAdapter(getSupportFragmentManager(),getLifecycle());
        mFindFragment = (FindFragment) getSupportFragmentManager().findFragmentByTag("f1");
        //设置viewpager
        binding.viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                //根据ViewPager的item来改变底部菜单的选中
                binding.bottomNavigation.getMenu().getItem(position).setChecked(true);
            }
        });
        binding.viewpager.setAdapter(mAdapter);
        // Swiping is off, so the page changes only through the navigation bar or through code.
        binding.viewpager.setUserInputEnabled(false);
        // With three pages and a limit of 3, every created page stays attached instead of being
        // destroyed when it is off screen.
        binding.viewpager.setOffscreenPageLimit(3);
        binding.viewpager.setCurrentItem(0);
        //设置底部点击事件(底部tab无图标颜色)
        binding.bottomNavigation.setItemIconTintList(null);
        binding.bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.item_find:
                    binding.viewpager.setCurrentItem(1, false);
                    break;
                case R.id.item_home_page:
                    binding.viewpager.setCurrentItem(0, false);
                    break;
                case R.id.item_mine:
                    binding.viewpager.setCurrentItem(2, false);
                    break;
            }
            // Returning false leaves the tapped item unchecked here. The checked state is set by
            // onPageSelected when the pager moves.
            return false;
        });
    }

    public class MyPagerAdapter extends FragmentStateAdapter {

        public MyPagerAdapter(FragmentManager supportFragmentManager, Lifecycle lifecycle) {
            super(supportFragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // getItemCount limits position to 0, 1 or 2, so one of the branches assigns a
            // fragment.
            BaseFragment mFragment=null;
            if (position==0){
                mFragment= HomePageFragment.newInstance();
            }else if (position==1){
                mFindFragment=FindFragment.newInstance();
                mFragment=mFindFragment;
            }else if (position==2){
                mFragment=MineFragment.newInstance();
            }
            return mFragment;
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with SEARCH_REQUEST_CODE is handled. The result intent carries the label
        // under the "type" extra, which is how SearchActivity sets it. Other codes fall through
        // untouched.
        switch (resultCode){
            case Activity.RESULT_OK:
                switch (requestCode){
                    case SEARCH_REQUEST_CODE:
                        Bundle b =data.getExtras();
                        String label=b.getString("type");
                        binding.viewpager.setCurrentItem(1);
                        // A fragment that is already added takes the label at once. Otherwise the
                        // label is left in its arguments under "data".
                        if (mFindFragment.isAdded()){
                            mFindFragment.goToLabel(label);
                        }else {
                            Bundle bundle=new Bundle();
                            bundle.putString("data",label);
                            mFindFragment.setArguments(bundle);
                        }
                        break;
                }
                break;

        }
    }

    public void setCurrentFindFragment(String label){
        binding.viewpager.setCurrentItem(1);
        if (mFindFragment.isAdded()){
            mFindFragment.goToLabel(label);
        }else {
            Bundle bundle=new Bundle();
            bundle.putString("data",label);
            mFindFragment.setArguments(bundle);
        }
    }
}
