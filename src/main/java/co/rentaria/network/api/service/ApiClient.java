/*
 * Declares the server's remote actions as a Retrofit service and builds the proxy that performs
 * them. Every method is a form-encoded POST to a path relative to baseUrl. Each carries exactly
 * two fields, encrData and keyData, and returns an unexecuted Call whose body Gson turns into a
 * ResponseMessage. Callers get an implementation from ApiClientHolder.create(ApiClient.class),
 * then enqueue or execute the Call; nothing is sent until they do. A Call runs once, so a retry
 * needs a new method call or Call.clone(). A non-2xx status arrives through the Response, while
 * onFailure is kept for I/O and conversion errors.
 */
package co.rentaria.network.api.service;

import android.os.Handler;
import android.os.Looper;

import co.rentaria.model.ResponseMessage;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's API. Every call posts the AES-encrypted request (encrData) and the encrypted
 * {"UserID","Token"} of the logged-in user (keyData), and answers a ResponseMessage.
 */
public interface ApiClient {

    @FormUrlEncoded
    @POST("Login")
    Call<ResponseMessage> login(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("ForgotPassword")
    Call<ResponseMessage> forgotPassword(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("LastTransaction")
    Call<ResponseMessage> lastTransaction(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("Recharge")
    Call<ResponseMessage> recharge(@Field("encrData") String encrData, @Field("keyData") String keyData);

    /**
     * The path string, not the Java name, picks the server action: path Operator is exposed as
     * getOperators, and likewise ROffer as rOffer and ResendOTP as resendOtp.
     */
    @FormUrlEncoded
    @POST("Operator")
    Call<ResponseMessage> getOperators(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("FreeUserRegistration")
    Call<ResponseMessage> freeUserRegistration(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("UserActivation")
    Call<ResponseMessage> userActivation(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("PurchaseReportCredit")
    Call<ResponseMessage> purchaseReportCredit(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("PurchaseReport")
    Call<ResponseMessage> purchaseReport(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("ViewUser")
    Call<ResponseMessage> viewUser(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("ChangePin")
    Call<ResponseMessage> changePin(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("ChangePassword")
    Call<ResponseMessage> changePassword(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("CommissionStructure")
    Call<ResponseMessage> commissionStructure(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("ViewComplaint")
    Call<ResponseMessage> viewComplaint(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("AddComplaint")
    Call<ResponseMessage> addComplaint(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("DownLineList")
    Call<ResponseMessage> downLineList(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("BalanceReceiveReport")
    Call<ResponseMessage> balanceReceiveReport(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("BalanceTransReport")
    Call<ResponseMessage> balanceTransReport(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("BalanceReverseReport")
    Call<ResponseMessage> balanceReverseReport(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("WalletTranReport")
    Call<ResponseMessage> walletTranReport(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("StockReport")
    Call<ResponseMessage> stockReport(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("StockRequest")
    Call<ResponseMessage> stockRequest(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("CheckAvailableBalance")
    Call<ResponseMessage> checkAvailableBalance(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("DownLineForDropDown")
    Call<ResponseMessage> downLineForDropDown(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("BalanceReverse")
    Call<ResponseMessage> balanceReverse(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("BalanceTransfer")
    Call<ResponseMessage> balanceTransfer(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("DayReport")
    Call<ResponseMessage> dayReport(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("SearchNumber")
    Call<ResponseMessage> searchNumber(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("Electricity")
    Call<ResponseMessage> electricity(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("ElectricityBillPay")
    Call<ResponseMessage> electricityBillPay(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("MobilePlan")
    Call<ResponseMessage> mobilePlan(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("ROffer")
    Call<ResponseMessage> rOffer(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("DthPlan")
    Call<ResponseMessage> dthPlan(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("DthInfo")
    Call<ResponseMessage> dthInfo(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("GetNotification")
    Call<ResponseMessage> getNotification(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("ChangeMobileNo")
    Call<ResponseMessage> changeMobileNo(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("Transfer")
    Call<ResponseMessage> transfer(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("SenderDetails")
    Call<ResponseMessage> senderDetails(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("BeneficiaryList")
    Call<ResponseMessage> beneficiaryList(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("AddSender")
    Call<ResponseMessage> addSender(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("AddBeneficiary")
    Call<ResponseMessage> addBeneficiary(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("DeleteBeneficiary")
    Call<ResponseMessage> deleteBeneficiary(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("VerifyBeneficiaryAccount")
    Call<ResponseMessage> verifyBeneficiaryAccount(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("ResendOTP")
    Call<ResponseMessage> resendOtp(@Field("encrData") String encrData, @Field("keyData") String keyData);

    @FormUrlEncoded
    @POST("VerifyOTP")
    Call<ResponseMessage> verifyOtp(@Field("encrData") String encrData, @Field("keyData") String keyData);

    /** Creates the API on the server that baseUrl names. */
    class ApiClientHolder {
        /** The server's address: the system property rentaria.baseUrl, else this machine. */
        public static String baseUrl = System.getProperty("rentaria.baseUrl", "http://127.0.0.1:8080/");

        /**
         * Works for any Retrofit interface, not only ApiClient. A new Retrofit and a new proxy are
         * built on every call and nothing is cached, so a caller that wants one shared instance
         * must keep the returned object. baseUrl is read at this moment, so assigning the static
         * field later only affects later create calls.
         */
        public static <T> T create(Class<T> service) {
            // Callbacks passed to Call.enqueue are delivered through this executor, that is,
            // posted to the main looper, so UI code may run in them. Call.execute ignores it and
            // blocks the calling thread, which therefore must not be the main thread on Android.
            final Handler mainThread = new Handler(Looper.getMainLooper());
            return new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainThread::post)
                    .build()
                    .create(service);
        }
    }
}
