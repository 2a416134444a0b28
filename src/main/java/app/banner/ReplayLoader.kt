/*
 * Invoking it suspends while the owner's bannerApi fetches the banners.
 */
package app.banner

class ReplayLoader(private val owner: BannerApiHolder){
    suspend operator fun invoke() = owner.bannerApi.fetchBanners()
}
