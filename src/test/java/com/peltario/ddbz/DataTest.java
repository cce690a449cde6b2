/*
 * Drives the wallpaper list request against the stub server through the repository that
 * AppViewModelFactory gives view models. list builds the common parameters plus paging, category
 * and flag fields, 3DES-encrypts their JSON into a request field and waits for the reply with
 * blockingFirst. rows decrypts Data and parses each array element with Gson.
 */
package com.peltario.ddbz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.peltario.ddbz.app.AppViewModelFactory;
import com.peltario.ddbz.bean.HpImgInfoBean;
import com.peltario.ddbz.utils.BaseParams;
import com.peltario.ddbz.utils.DesUtils;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The data path as the view models use it: DataRepository -> HttpDataSourceImpl -> Retrofit ->
 * the server, with the 3DES request and response; and the server's filtering and paging rules.
 */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    private Application app;
    private com.peltario.ddbz.data.DataRepository repository;

    /** Exposes the repository that AppViewModelFactory hands to the view models. */
    public static class Probe extends BaseViewModel<com.peltario.ddbz.data.DataRepository> {
        public Probe(Application application, com.peltario.ddbz.data.DataRepository model) {
            super(application, model);
        }

        /**
         * Returns the model field inherited from BaseViewModel, which is the repository the
         * factory passed in.
         */
        com.peltario.ddbz.data.DataRepository repository() {
            return model;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppRun.startServer(app);
        repository = AppViewModelFactory.getInstance(app).create(Probe.class).repository();
    }

    private BaseResponse list(int page, int size, String type, String flag) {
        Map<String, Object> up = BaseParams.getCommonParams(app);
        up.put("Pageindex", page);
        up.put("Pagesize", size);
        up.put("Type", type);
        up.put("Banner", false);
        // The one flag named by flag is true and the other three are false; a null flag leaves all
        // four false.
        for (String f : new String[]{"Hot", "Like", "Creative", "Handpick"}) {
            up.put(f, f.equals(flag));
        }
        Map<String, Object> map = new HashMap<>();
        // The body carries a single field, request, holding the 3DES text of the parameter JSON.
        map.put("request", DesUtils.encrypt3DES(new Gson().toJson(up)));
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
        return repository.getWallpaperLibraryList(body).blockingFirst();
    }

    private static HpImgInfoBean[] rows(BaseResponse response) throws Exception {
        JSONArray array = new JSONArray(DesUtils.decrypt3DES(response.getData()));
        HpImgInfoBean[] beans = new HpImgInfoBean[array.length()];
        for (int i = 0; i < beans.length; i++) {
            beans[i] = new Gson().fromJson(array.getString(i), HpImgInfoBean.class);
        }
        return beans;
    }

    @Test
    public void aCategoryPagesThroughItsRowsAndEndsEmpty() throws Exception {
        // With size 10, the 12 rows of 风景 split into 10 and 2, and page 3 comes back empty rather
        // than failing.
        BaseResponse first = list(1, 10, "风景", "Hot");
        assertTrue(first.isOk());
        assertEquals(12, first.getCount());
        HpImgInfoBean[] page1 = rows(first);
        HpImgInfoBean[] page2 = rows(list(2, 10, "风景", null));
        assertEquals(10, page1.length);
        assertEquals(2, page2.length);
        // The last row of page 1 differs from the first row of page 2, so the pages do not overlap
        // at the boundary.
        assertFalse(page1[9].getId().equals(page2[0].getId()));
        // Image urls are built on the app's own base_url, under img/.
        assertTrue(page1[0].getImg().startsWith(app.getString(R.string.base_url) + "img/"));
        assertEquals(0, rows(list(3, 10, "风景", null)).length);
    }

    @Test
    public void aFlagSelectsOnlyItsRows() throws Exception {
        // An empty Type means every category: 180 rows in all, 45 marked Like and 36 Handpick, and
        // every Handpick id is a multiple of 5.
        BaseResponse handpick = list(1, 50, "", "Handpick");
        assertEquals(36, handpick.getCount());
        for (HpImgInfoBean bean : rows(handpick)) {
            assertEquals(0, Integer.parseInt(bean.getId()) % 5);
        }
        assertEquals(45, list(1, 20, "", "Like").getCount());
        assertEquals(180, list(1, 20, "", null).getCount());
    }

    @Test
    public void anUnreadableRequestIsRefused() {
        // A request field that is not 3DES text still gets a response, but with a Code other than
        // 200.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{\"request\":\"plain\"}");
        assertFalse(repository.getWallpaperLibraryList(body).blockingFirst().isOk());
    }
}
