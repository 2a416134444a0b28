package app.banner;

import com.dormeren.app.ui.home.entity.BannerCustom;
import com.helper.base.network.HttpResult;

import e10.f_2;

import java.util.List;

import retrofit2.http.POST;

/**
 * 배너 API
 */
public interface BannerApi {

    /**
     * Suspending call; the continuation receives the banner list wrapped in an HttpResult.
     */
    @POST("app/banner")
    Object fetchBanners(f_2<? super HttpResult<List<BannerCustom>>> cont);
}
