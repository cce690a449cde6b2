/*
 * Shows a vertical pager of wallpapers that opens on the tapped image and offers collect,
 * save-to-gallery and set-as-wallpaper actions for whichever image is current. initData reads the
 * tapped entity, the list and the paging extras from the intent, finds the start position, then
 * wires the pager and the buttons. initViewObservable appends each further page the view model
 * delivers. The fields entity, daoId, isCollect and isDownLoad describe the current image: they
 * are reloaded from ImgDetailDao when a view-type-0 page is selected, and every write goes through
 * updateImgDetailDao.
 */
package com.peltario.ddbz.activity;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.widget.ViewPager2;

import com.peltario.ddbz.R;
import com.peltario.ddbz.adapter.WallPaperDetailAdapter;
import com.peltario.ddbz.app.AppViewModelFactory;
import com.peltario.ddbz.bean.HpImgInfoBean;
import com.peltario.ddbz.bean.ImgInfoDetail;
import com.peltario.ddbz.dao.ImgDetailDao;
import com.peltario.ddbz.databinding.ActivityWallpaperDetailBinding;
import com.peltario.ddbz.viewModel.WallpaperDetailViewModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.DownLoadManager;
import me.goldze.mvvmhabit.http.download.ProgressCallBack;
import me.goldze.mvvmhabit.utils.ToastUtils;

import okhttp3.ResponseBody;

public class WallpaperDetailActivity extends BaseActivity<ActivityWallpaperDetailBinding, WallpaperDetailViewModel>
        implements WallPaperDetailAdapter.OnDetailOrPreviewClickListener {

    public static final String TAG = WallpaperDetailActivity.class.getSimpleName();

    private ViewPager2 mViewPager2;
    /**
     * Screen size in pixels; it is passed to the adapter and also baked into imgUrlSuffix.
     */
    private int adViewWidth, adViewHeight;//屏幕的宽高
    private WallPaperDetailAdapter mAdapter;
    private HpImgInfoBean entity;
    private List<HpImgInfoBean> mHpImgInfoBeanList;
    /**
     * Primary key of the stored ImgInfoDetail row for the current entity; 0 means no row is known
     * yet, so updateImgDetailDao leaves the id unset.
     */
    private long daoId;
    private boolean isCollect, isDownLoad;
    private String imgUrlSuffix;//拼接图片URl后缀

    private ImageView imgPreview;
    private RelativeLayout mHeadLayout;
    private ImageView mBack;
    private LinearLayout mBottomLayout;
    private TextView mCollect, mSetting, mDownLoad;
    private LinearLayout mBottomSettingLayout;
    private TextView mDeskSetting, mCancel;

    private String label;
    private int pIndex;//分页参数
    private int pSize;//总页数
    private int pos;//当前下标

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wallpaper_detail;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public WallpaperDetailViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(this.getApplication());
        return ViewModelProviders.of(this, factory).get(WallpaperDetailViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        mHpImgInfoBeanList = new ArrayList<>();
        adViewWidth = this.getResources().getDisplayMetrics().widthPixels;
        Log.e("adViewWidth", "" + adViewWidth);
        adViewHeight = this.getResources().getDisplayMetrics().heightPixels;
        Log.e("adViewHeight", "" + adViewHeight);
        // For example, a 1080 by 2340 screen gives "?imageView2/1/w/1080/h/2340/q/85", which is
        // appended to the image URL for both download and wallpaper.
        imgUrlSuffix = "?imageView2/1/w/" + adViewWidth + "/h/" + adViewHeight + "/q/85";
        entity = (HpImgInfoBean) getIntent().getSerializableExtra("entity");
        Log.e("entity", entity.getImg());
        // The adapter receives this same list instance, so pages added later through the adapter
        // are visible here as well.
        mHpImgInfoBeanList = (List<HpImgInfoBean>) getIntent().getSerializableExtra("list");
        Log.e("list", mHpImgInfoBeanList.size() + "");
        label = getIntent().getStringExtra("label");
        Log.e("label", label);
        // "curIndex" is the next page the list screen would have loaded, so it is the first one
        // requested here; a missing one yields -1, which no page matches.
        pIndex = getIntent().getIntExtra("curIndex", -1);
        Log.e("pIndex", pIndex + "");
        pSize = getIntent().getIntExtra("totalSize", -1);
        Log.e("pSize", pSize + "");

        //获取到当前选中的位置下标
        for (int i = 0; i < mHpImgInfoBeanList.size(); i++) {
            if (mHpImgInfoBeanList.get(i).getId().equals(entity.getId())) {
                this.pos = i;
                Log.e("pos", this.pos + "");
                break;
            }
        }

        mViewPager2 = binding.viewpager;
        imgPreview = binding.imgPreview;
        mHeadLayout = binding.rlHeadLayout;
        mBack = binding.imgBack;
        mBottomLayout = binding.llBottomLayout;
        mCollect = binding.tvCollect;
        mSetting = binding.tvSetting;
        mDownLoad = binding.tvDownLoad;
        mBottomSettingLayout = binding.llBottomSettingLayout;
        mDeskSetting = binding.tvDeskSetting;
        mCancel = binding.tvCancel;

        // Runs before the adapter is set, so the collect button already reflects the starting
        // image.
        setHpImgInfoBean(entity);

        mViewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        mAdapter = new WallPaperDetailAdapter(adViewWidth, adViewHeight, mHpImgInfoBeanList, this);
        mViewPager2.setAdapter(mAdapter);
        mViewPager2.setCurrentItem(pos, false);//不要过渡动画
        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                Log.e("onPageScrolled", position + "");
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.e("onPageSelected", position + "");
                Log.e("ItemViewType", mAdapter.getItemViewType(position) + "");
                // Only view type 0 moves entity to the new position; other types hide the bottom
                // bar and leave entity on the last such page, so the actions still target that
                // image.
                if (mAdapter.getItemViewType(position) == 0) {
                    mBottomLayout.setVisibility(View.VISIBLE);
                    entity = mHpImgInfoBeanList.get(position);
                    setHpImgInfoBean(entity);
                } else {
                    mBottomLayout.setVisibility(View.GONE);
                }

                // Paging fires on the second-to-last item, e.g. position 18 of a 20-item list;
                // once a page arrives the list grows and that position no longer qualifies.
                if (mHpImgInfoBeanList.size() - 2 == position) {
                    Log.e("倒数第二页", "倒数第二页");
                    // Nothing more is requested once pIndex passes pSize, or when no label was
                    // passed.
                    if (pIndex <= pSize && !TextUtils.isEmpty(label)) {
                        // Three labels each set one of the first three boolean flags, and "精选"
                        // sets the fourth; any other label is sent as the query string with every
                        // flag false.
                        switch (label) {
                            case "Hot": //最热
                                viewModel.getWallpaperLibraryList(pIndex, "", true, false, false, false);
                                break;
                            case "Like": //热推
                                viewModel.getWallpaperLibraryList(pIndex, "", false, true, false, false);
                                break;
                            case "Creative"://创意
                                viewModel.getWallpaperLibraryList(pIndex, "", false, false, true, false);
                                break;
                            default: {
                                if (label.equals("精选")) {
                                    viewModel.getWallpaperLibraryList(pIndex, "", false, false, false, true);
                                } else {
                                    viewModel.getWallpaperLibraryList(pIndex, label, false, false, false, false);
                                }
                            }
                        }
                        // Advanced as soon as the request is made, not when its result arrives.
                        pIndex++;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        mBack.setOnClickListener(v -> finish());
        // Undoes onDetailClick by hiding the preview and restoring both bars.
        imgPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgPreview.setVisibility(View.GONE);
                mHeadLayout.setVisibility(View.VISIBLE);
                mBottomLayout.setVisibility(View.VISIBLE);
            }
        });
        mCollect.setOnClickListener(v -> {//添加到收藏夹
            // Un-collecting rewrites the record with isCollect false and keeps the current
            // download flag.
            if (isCollect) {//取消收藏
                isCollect = false;
                changeCollectStatus(isCollect);
                updateImgDetailDao(isCollect, isDownLoad);
                toastShow("取消收藏", false);
            } else {
                collectWallpaper();
            }
        });
        mSetting.setOnClickListener(v -> {//底部菜单
            if (mBottomSettingLayout.getVisibility() == View.GONE) {

                mBottomSettingLayout.setVisibility(View.VISIBLE);
            } else {
                mBottomSettingLayout.setVisibility(View.GONE);
            }
        });
        // The URL is built at click time from entity, so it follows the page the pager is on.
        mDownLoad.setOnClickListener(v -> {//下载图片
                saveImageUrlToGallery(this, entity.getImg() + imgUrlSuffix);
        });
        mDeskSetting.setOnClickListener(v -> {//设置桌面
            SetWallPaper(this, entity.getImg() + imgUrlSuffix);
        });
        mCancel.setOnClickListener(v -> {//取消
            mBottomSettingLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //分页加载数据监听
        viewModel.mDataList.observe(this, dataList -> {
            // The adapter holds mHpImgInfoBeanList itself, so the page lands once in the list
            // that both onPageSelected and the pager read.
            mAdapter.addData(dataList);
        });

    }

    /**
     * Updates the button and writes the record, then reads the row back by image id when no id was
     * cached, so later writes update that row instead of adding another.
     */
    private void collectWallpaper() {
        changeCollectStatus(true);
        updateImgDetailDao(true, isDownLoad);
        toastShow("收藏成功", true);

        if (daoId == 0) {
            ImgInfoDetail imgInfoDetail = ImgDetailDao.queryImgInfoById(entity.getId());
            daoId = imgInfoDetail.getId();
        }
    }

    /**
     * Loads the stored flags for the given image into the shared fields and the collect button;
     * with no stored row, all of them reset to false and daoId to 0.
     */
    private void setHpImgInfoBean(HpImgInfoBean entity) {
        String imgId = entity.getId();
        ImgInfoDetail infoDetail = ImgDetailDao.queryImgInfoById(imgId);
        if (infoDetail != null) {
            daoId = infoDetail.getId();
            if (infoDetail.getIsCollect()) {
                changeCollectStatus(true);
            } else {
                changeCollectStatus(false);
            }
            isDownLoad = infoDetail.getIsDownLoad();
        } else {
            daoId = 0;
            isDownLoad = false;
            isCollect = false;
            changeCollectStatus(false);
        }
    }

    /**
     * Also stores the flag in the field, so the next tap on mCollect picks the opposite branch.
     */
    private void changeCollectStatus(boolean isCollect) {
        this.isCollect = isCollect;
        if (isCollect) {
            mCollect.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.ic_collect_select, 0, 0);
            mCollect.setText("已收藏");
        } else {
            mCollect.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.ic_collect, 0, 0);
            mCollect.setText("收藏");
        }
    }

    /**
     * Builds a fresh record from entity; the id is set only when known, and isMake is always
     * written as false.
     */
    private void updateImgDetailDao(boolean isCollect, boolean isDownLoad) {
        ImgInfoDetail imgInfoDetail = new ImgInfoDetail();

        if (daoId != 0) {
            imgInfoDetail.setId(daoId);
        }

        imgInfoDetail.setImgId(entity.getId());
        imgInfoDetail.setImgUrl(entity.getImg());
        imgInfoDetail.setIsCollect(isCollect);
        imgInfoDetail.setIsDownLoad(isDownLoad);
        imgInfoDetail.setIsMake(false);
        ImgDetailDao.updateImg(imgInfoDetail);
    }

    /**
     * Downloads into the cache directory under a name taken from the current time in milliseconds;
     * only onSuccess acts on the result.
     */
    private void saveImageUrlToGallery(Context context, String url) {
        String file = context.getCacheDir().getPath();//内部存储
        String fileName = System.currentTimeMillis() + ".png";

        DownLoadManager.getInstance().load(url, new ProgressCallBack<ResponseBody>(file, fileName) {

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(ResponseBody t) {
                // The path is rebuilt from the same directory and name given to ProgressCallBack.
                saveImageToGallery(context, file + "/" + fileName);
            }

            @Override
            public void progress(long progress, long total) {

            }
        });

    }

    /**
     * Inserts the downloaded file into the media store, asks the scanner to index it, then marks
     * the current image as downloaded while keeping its collect flag.
     */
    private void saveImageToGallery(Context context, String fileName) {
        File file = new File(fileName);
        try {
            // For example, ".../cache/123.png" yields "123.png" as the image title.
            String imageName = fileName.substring(fileName.lastIndexOf("/") + 1);
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), imageName, "");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, (path, uri) -> {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uri);
            context.sendBroadcast(intent);
        });

        updateImgDetailDao(isCollect, true);

        // Same read-back as in collectWallpaper; it also refreshes both flags from the stored row.
        if (daoId == 0) {
            ImgInfoDetail imgInfoDetail = ImgDetailDao.queryImgInfoById(entity.getId());
            daoId = imgInfoDetail.getId();
            isCollect = imgInfoDetail.getIsCollect();
            isDownLoad = imgInfoDetail.getIsDownLoad();
        }
        toastShow("图片保存成功", true);
    }

    /**
     * Downloads exactly as saveImageUrlToGallery does, then also adds the file to the gallery and
     * sets it as the system wallpaper; the stored record is not updated here.
     */
    private void SetWallPaper(Context context, String url) {
        String file = context.getCacheDir().getPath();//内部存储
        String fileName = System.currentTimeMillis() + ".png";

        DownLoadManager.getInstance().load(url, new ProgressCallBack<ResponseBody>(file, fileName) {

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(ResponseBody t) {
                // The local File named file shadows the outer directory string from here on.
                String fileNames = file + "/" + fileName;
                File file = new File(fileNames);
                try {
                    String imageName = fileNames.substring(fileNames.lastIndexOf("/") + 1);
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), imageName, "");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // 最后通知图库更新
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, (path, uri) -> {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                });

                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplication());
                try {
                    // Decodes the downloaded file into a bitmap and hands it to WallpaperManager;
                    // an IOException is only printed, and the success toast still follows.
                    wallpaperManager.setBitmap(BitmapFactory.decodeFile(fileNames));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                toastShow("设置桌面成功", true);
            }

            @Override
            public void progress(long progress, long total) {

            }
        });
    }

    /**
     * Reconfigures the shared ToastUtils custom view on every call; only success messages get the
     * left-hand icon.
     */
    private void toastShow(String msg, boolean isSuccess){
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.setView(R.layout.toast_custom);
        View view = ToastUtils.getView();
        // tvHint is the text view inside the toast_custom layout set just above.
        TextView textView = view.findViewById(R.id.tvHint);
        if(isSuccess){
            Drawable drawable =  getApplication().getResources().getDrawable(R.drawable.ic_toast);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable,null,null,null);
        }
        textView.setText(msg);
        ToastUtils.showCustomShort();
    }

    @Override
    public void onDetailClick() {
        imgPreview.setVisibility(View.VISIBLE);
        mBottomSettingLayout.setVisibility(View.GONE);
        mHeadLayout.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);
    }
}
