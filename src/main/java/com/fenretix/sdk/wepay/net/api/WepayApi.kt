/*
 * Declares the Retrofit endpoints of the wallet backend: identity checks, captcha and SMS codes,
 * card binding, certificates, client-token validation, payments, transfers, OCR, face-scan
 * settings and pay-password management. Paths have no leading slash, so Retrofit resolves each one
 * against the base URL of the Retrofit instance that creates this interface. All calls except the
 * download and the image upload post one body object and return an RxJava 2 Observable of the
 * parsed response. That needs an RxJava 2 call adapter and a body converter registered on that
 * instance.
 */
package com.fenretix.sdk.wepay.net.api

import com.fenretix.sdk.wepay.net.bean.Beans
import com.fenretix.sdk.wepay.net.bean.RequestBean
import com.fenretix.sdk.wepay.net.bean.ResponseData

import io.reactivex.Observable
import io.reactivex.Flowable

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface WepayApi {

    /**
     * params is typed Any, so nothing here checks the body shape; whatever map or bean the caller
     * passes is serialized by the converter as it is.
     */
    @POST("wallet/auth/sendCaptcha")
    fun sendCaptcha(@Body params: Any): Observable<Beans.Captcha>

    @POST("wallet/auth/authPerson")
    fun authPerson(@Body params: Any): Observable<Beans.AuthUser>

    @POST("wallet/auth/authSingleIdCardNo")
    fun authSingleIdCardNo(@Body params: Any): Observable<Beans.AuthUser>

    @POST("wallet/auth/authUser")
    fun authUser(@Body params: Any): Observable<Beans.AuthUser>

    @POST("wallet/query")
    fun walletQuery(@Body params: Any): Observable<Beans.WalletResult>

    @POST("wallet/bindcard/queryPaymentModelList")
    fun queryPaymentModelList(@Body params: Any): Observable<Beans.BindList>

    @POST("wallet/bindcard/queryList")
    fun getAllBankCards(@Body params: Any): Observable<Beans.BindList>

    /**
     * Unlike the nearby card-binding calls, this path has no wallet/ segment, so it resolves
     * directly under the base URL.
     */
    @POST("bindcard/bindSendSms")
    fun bindSendSms(@Body params: Any): Observable<Beans.BindCard>

    @POST("wallet/cert/authSms")
    fun authSms(@Body params: Any): Observable<Beans.AuthSmsResult>

    @POST("wallet/bindcard/submit")
    fun bindCardSubmit(@Body params: Any): Observable<Beans.BindCard>

    @POST("wallet/bindcard/confirm")
    fun bindCardConfirm(@Body params: Any): Observable<Beans.BindCard>

    @POST("wallet/redpacket/confirm")
    fun redEnvelope(@Body params: Any): Observable<Beans.RedEnvelopeResult>

    @POST("wallet/recharge/confirm")
    fun deposit(@Body params: Any): Observable<Beans.DepositResult>

    @POST("wallet/withholding/confirm")
    fun withdraw(@Body params: Any): Observable<Beans.WithdrawResult>

    @POST("app/bankcard/bind")
    fun bind(@Body params: Any): Observable<ResponseData<String>>

    @POST("wallet/bindcard/unbind")
    fun unbind(@Body params: Any): Observable<Beans.BindCard>

    @POST("wallet/transfer/confirmTransfer")
    fun transfer(@Body params: Any): Observable<Beans.TransferResult>

    @POST("wallet/bindcard/queryResult")
    fun bindQueryResult(@Body params: Any): Observable<Beans.BindQueryResultInfo>

    @POST("wallet/auth/authBindCardPhoneSms")
    fun authBindCardPhoneSms(@Body params: Any): Observable<Beans.AuthUser>

    @POST("wallet/auth/sendBindCardPhoneSms")
    fun sendBindCardPhoneSms(@Body params: Any): Observable<Beans.Captcha>

    @POST("wallet/auth/authSource")
    fun authSource(@Body params: Any): Observable<Beans.AuthSource>

    @POST("wallet/cert/deleteCert")
    fun deleteCert(@Body params: Any): Observable<ResponseData<Any>>

    @POST("wallet/cert/generateCert")
    fun generateCert(@Body params: Any): Observable<Beans.GenerateCertResult>

    @POST("wallet/cert/generateCertBySecretKey")
    fun generateCertBySecretKey(@Body params: Any): Observable<Beans.GenerateCertResult>

    @POST("clientToken/validateAndQueryInfo")
    fun validateAndQueryInfo(@Body params: Any): Observable<Beans.ValidateAndQueryInfoResult>

    @POST("clientToken/validate")
    fun validateToken(@Body params: Any): Observable<Beans.ValidateTokenResult>

    /**
     * newValidateToken and serviceValidateToken share validateToken's response type but post to
     * different paths, so the caller's choice of method picks the endpoint while parsing stays the
     * same.
     */
    @POST("clientToken/validateAndAuth")
    fun newValidateToken(@Body params: Any): Observable<Beans.ValidateTokenResult>

    @POST("valueAdded/validateToken")
    fun serviceValidateToken(@Body params: Any): Observable<Beans.ValidateTokenResult>

    @POST("wallet/payPassword/validateForMerchant")
    fun validateForMerchant(@Body params: Any): Observable<Beans.CheckPwdResult>

    @GET
    fun downloadByStore(@Url path: String): Flowable<ResponseBody>

    /**
     * Each MultipartBody.Part in the list is sent as its own part. decryptKey and tokenId travel
     * as request headers, not in the body, so they must be given on every upload.
     */
    @Multipart
    @POST("auth/imgUpload")
    fun uploadImage(@Part parts: List<MultipartBody.Part>, @Header("decryptKey") decryptKey: String, @Header("tokenId") tokenId: String): Observable<ResponseData<String>>

    @POST("wallet/apppay/confirm")
    fun onAppPayConfirm(@Body params: Any): Observable<Beans.AppPayResult>

    @POST("wallet/onlinepay/confirm")
    fun onlinePayConfirm(@Body params: Any): Observable<Beans.OlinePayResult>

    @POST("wallet/ocr/identify")
    fun ocrIdentify(@Body params: Any): Observable<Beans.OcrResult>

    @POST("wallet/faceScanConfig/open")
    fun faceScanConfigOpen(@Body params: Any): Observable<Beans.FaceSwitchResultInfo>

    @POST("wallet/faceScanConfig/close")
    fun faceScanConfigClose(@Body params: Any): Observable<Beans.FaceSwitchResultInfo>

    /*支付密码设置*/
    @POST("wallet/safe/setPayPassWord")
    fun setTradePassword(@Body setTradePasswordRequest: RequestBean.SetTradePasswordRequest): Observable<Beans.CheckPassword>

    /**
     * From the password-setting call onward, each method takes a typed RequestBean class, so the
     * converter serializes that class's fields instead of a free-form object.
     */
    @POST("wallet/safe/validatePassWord")
    fun checkTradePassword(@Body checkTradePasswordRequest: RequestBean.CheckTradePasswordRequest): Observable<Beans.CheckPassword>

    /**
     * These two paths sit at the base URL with no wallet/ prefix. They answer with the plain
     * ResponseData<String> envelope instead of Beans.CheckPassword.
     */
    @POST("forgetTradePassword")
    fun retrieveTradePassword(@Body retrieveTradePasswordRequest: RequestBean.RetrieveTradePasswordRequest): Observable<ResponseData<String>>

    @POST("updateTradePassword")
    fun updateTradePassword(@Body updateTradePasswordRequest: RequestBean.UpdateTradePasswordRequest): Observable<ResponseData<String>>

    /**
     * 验证原有支付密码
     */
    @POST("wallet/safe/setPayPassWordValidOriginal")
    fun setPayPassWordValidOriginal(@Body requestBean: RequestBean.PayPassWordValidOriginal): Observable<Beans.CheckPassword>

    /**
     * 忘记密码接口-更改支付密码
     */
    @POST("wallet/safe/setPayPassWordForForgetPassword")
    fun setPayPassWordForForgetPassword(@Body requestBean: RequestBean.PayPassWordForForgetPassword): Observable<Beans.CheckPassword>

}
