/*
 * Holds the click commands of the "mine" screen and no state. Three commands open MineCDMActivity
 * with a "type" extra of 1, 2 or 3, the values that MineCDMViewModel.getDaoList maps to collect,
 * download and make. Two open WebActivity with a page address and a title, and one opens
 * AboutUsActivity.
 */
package com.peltario.ddbz.viewModel;

import android.app.Application;
import android.os.Bundle;

import com.peltario.ddbz.R;
import com.peltario.ddbz.activity.AboutUsActivity;
import com.peltario.ddbz.activity.MineCDMActivity;
import com.peltario.ddbz.activity.WebActivity;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class MineViewModel extends BaseViewModel {
    //注意：viewmodel中不要持有view的引用，否则会内存泄露。如果想使用Context，ViewModel需要继承AndroidViewModel类
    public MineViewModel(Application application) {
        super(application);
    }

    //收藏
    public BindingCommand mineCollect = new BindingCommand(()->{
        Bundle bundle = new Bundle();
        // Type 1 selects the collected-images query in MineCDMViewModel.getDaoList.
        bundle.putInt("type",1);
        startActivity(MineCDMActivity.class,bundle);
    });
    //下载
    public BindingCommand mineDownLoad = new BindingCommand(()->{
        Bundle bundle = new Bundle();
        // Type 2 selects the downloaded-images query.
        bundle.putInt("type",2);
        startActivity(MineCDMActivity.class,bundle);
    });
    //制作
    public BindingCommand mineMake = new BindingCommand(()->{
        Bundle bundle = new Bundle();
        // Type 3 selects the made-images query.
        bundle.putInt("type",3);
        startActivity(MineCDMActivity.class,bundle);
    });
    //用户协议
    public BindingCommand userAgreement = new BindingCommand(()->{
        Bundle bundle = new Bundle();
        // The app's display name is appended to the page address as the cn query parameter.
        String cn = getApplication().getResources().getString(R.string.app_name);
        bundle.putString("url","http://www.wallpaper-site.example/duoduobizhi/public-user-aggrement.html?cn="+cn);
        bundle.putString("title","用户协议");
        startActivity(WebActivity.class,bundle);
    });
    //隐私政策
    public BindingCommand privacyPolicy = new BindingCommand(()->{
        Bundle bundle = new Bundle();
        // Same pattern as the agreement command, with the privacy page address and its own title.
        String cn = getApplication().getResources().getString(R.string.app_name);
        bundle.putString("url","http://www.wallpaper-site.example/duoduobizhi/public-user-privacy.html?cn="+cn);
        bundle.putString("title","隐私协议");
        startActivity(WebActivity.class,bundle);
    });
    //关于我们
    public BindingCommand aboutUs = new BindingCommand(()-> {
        // Opens the about screen with no extras.
        startActivity(AboutUsActivity.class);
    });
}
