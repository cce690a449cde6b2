/*
 * Builds the DAO for IMG_INFO_DETAIL from DaoMaster's config and registers it under the entity
 * class.
 */
package com.peltario.ddbz.bean;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The session over the app's database, holding one DAO per table.
 */
public class DaoSession extends AbstractDaoSession {
    private final ImgInfoDetailDao imgInfoDetailDao;

    public DaoSession(Database db, IdentityScopeType type, DaoConfig imgInfoDetailDaoConfig) {
        super(db);
        // The config is cloned so this session's identity scope stays its own and the master's
        // config is untouched.
        DaoConfig config = imgInfoDetailDaoConfig.clone();
        config.initIdentityScope(type);
        imgInfoDetailDao = new ImgInfoDetailDao(config, this);
        // This lets the session's generic calls find this DAO from an ImgInfoDetail.
        registerDao(ImgInfoDetail.class, imgInfoDetailDao);
    }

    public ImgInfoDetailDao getImgInfoDetailDao() {
        return imgInfoDetailDao;
    }
}
