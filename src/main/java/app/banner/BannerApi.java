package app.banner;

import com.dormeren.app.feat.homePage.entity.HomePageData;
import com.dormeren.app.ui.home.entity.BannerCustom;
import com.helper.base.network.HttpResult;

import kotlin.coroutines.Continuation;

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
    Object fetchBanners(Continuation<? super HttpResult<List<BannerCustom>>> cont);

    /** The home page's sections (HomePageData: banner, seven-day challenge, invite banner, recommended healers). */
    @POST("app/home-page")
    Object fetchHomePage(Continuation<? super HttpResult<HomePageData>> cont);
}
