/*
 * Declares Retrofit upload endpoints, each a Kotlin suspend function seen from Java with a
 * trailing Continuation. One path asks the server for a batch of presigned URLs and then PUTs each
 * file body to its URL; the other posts files as multipart form data alongside a type part.
 */
package app.upload;

import com.dormeren.app.feat.file.entity.ImageEntity;
import com.dormeren.app.feat.file.entity.UploadUrlResponseEntity;
import com.helper.base.network.HttpResult;
import java.util.List;
import kotlin.coroutines.Continuation;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface UploadApi {
    /** 1. 获取预签名上传 URL（批量） */
    @POST("resource/mul-get-presigned-url")
    Object getPresignedUrls(
        @Body RequestBody request,
        Continuation<? super HttpResult<List<UploadUrlResponseEntity>>> continuation
    );

    /**
     * 2. 以 PUT 方式上传文件到预签名地址
     * @param url 预签名完整地址
     * @param body 文件 RequestBody
     */
    @PUT
    Object uploadFile(
        @Url String url,
        @Body RequestBody body,
        Continuation<? super HttpResult<Object>> continuation
    );

    /**
     * 3. 上传多媒体文件（Multipart: type + media）
     */
    @Multipart
    @POST("user/uploadmedia")
    Object uploadMedia(
        @Part("type") RequestBody type,
        @Part MultipartBody.Part media,
        Continuation<? super HttpResult<List<ImageEntity>>> continuation
    );

    /**
     * 4. 批量上传多媒体文件
     */
    @Multipart
    @POST("user/uploadmedia")
    Object uploadMediaList(
        @Part("type") RequestBody type,
        @Part List<MultipartBody.Part> media,
        Continuation<? super HttpResult<List<ImageEntity>>> continuation
    );
}
