/*
 * Reads and writes image detail records through the shared DAO that MyApplication hands out, with
 * no state of its own. Writes cover insert, delete by primary key, and an update-or-insert keyed
 * on imgId. Reads return the records flagged as collected, downloaded or made, or look up a single
 * record by imgId.
 */
package com.peltario.ddbz.dao;

import com.peltario.ddbz.app.MyApplication;
import com.peltario.ddbz.bean.ImgInfoDetail;
import com.peltario.ddbz.bean.ImgInfoDetailDao;

import java.util.List;

/**
 * 图片详细信息
 */

public class ImgDetailDao {


    /**
     * 新增图片详细信息
     */
    public static void insertImg(ImgInfoDetail mDetail) {
        MyApplication.getDaoInstant().getImgInfoDetailDao()
                .insert(mDetail);
    }


    /**
     * 删除图片详细信息 根据id
     */
    public static void deleteImg(long id) {
        // Deletes by the numeric primary key, not by imgId.
        MyApplication.getDaoInstant().getImgInfoDetailDao()
                .deleteByKey(id);
    }


    /**修改图片详细信息 根据imgId，不存在时新增
     */
    public static void updateImg(ImgInfoDetail mDetail) {

        // Looks up any existing row with the same imgId to choose between update and insert;
        // unique() gives null when none matches.
        ImgInfoDetail img = MyApplication.getDaoInstant().getImgInfoDetailDao().queryBuilder()
                .where(ImgInfoDetailDao.Properties.ImgId.eq(mDetail.getImgId()))
                .build().unique();

        if(img != null) {
            // The update matches the row by mDetail's own key, so callers should pass an entity
            // whose key is set.
            MyApplication.getDaoInstant().getImgInfoDetailDao()
                    .update(mDetail);
        }else{
            // No row has this imgId yet, so the record is added as new.
            MyApplication.getDaoInstant().getImgInfoDetailDao()
                    .insert(mDetail);
        }
    }

    /**查询图片详情收藏记录
     */
    public static List<ImgInfoDetail> queryImgListByCollect() {
        // Highest Id comes first; the collected, downloaded and made queries differ only in the
        // flag they filter on.
        return MyApplication.getDaoInstant().getImgInfoDetailDao()
                .queryBuilder()
                .where(ImgInfoDetailDao.Properties.IsCollect.eq(true))
                .orderDesc(ImgInfoDetailDao.Properties.Id)
                .list();
    }



    /**查询图片详情下载记录
     */
    public static List<ImgInfoDetail> queryImgListByDownLoad() {
        return MyApplication.getDaoInstant().getImgInfoDetailDao()
                .queryBuilder()
                .where(ImgInfoDetailDao.Properties.IsDownLoad.eq(true))
                .orderDesc(ImgInfoDetailDao.Properties.Id)
                .list();
    }

    /**查询图片详情DIY记录
     */
    public static List<ImgInfoDetail> queryImgListByMake() {
        return MyApplication.getDaoInstant().getImgInfoDetailDao()
                .queryBuilder()
                .where(ImgInfoDetailDao.Properties.IsMake.eq(true))
                .orderDesc(ImgInfoDetailDao.Properties.Id)
                .list();
    }



    /**查询图片详情记录根据imgId
     */
    public static ImgInfoDetail queryImgInfoById(String imgId) {
        // Returns null when no record has this imgId.
        return MyApplication.getDaoInstant().getImgInfoDetailDao()
                .queryBuilder()
                .where(ImgInfoDetailDao.Properties.ImgId.eq(imgId))
                .build().unique();
    }

}
