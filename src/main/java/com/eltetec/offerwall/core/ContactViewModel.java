/*
 * Backs an inquiry screen: it fetches a list of app entries and submits a registration form with
 * an optional image, publishing the results through LiveData. Both public actions set loading to
 * true, put a POST on the request queue built in the constructor, and send the reply to a response
 * or error handler that clears loading before parsing. Parsed entries go to contactItems, a
 * successful registration goes to registerResult, and any server, parse or network failure goes to
 * error. The queue is stopped in onCleared, so requests should only be started before the model is
 * cleared.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactViewModel extends ApiEndpoints {

    /**
     * Holds the appkey/app_nm pairs from the last list reply with status "S"; it stays unset until
     * such a reply arrives.
     */
    private final MutableLiveData<List<NamedValue>> contactItems = new MutableLiveData<>();

    private final MutableLiveData<Boolean> registerResult = new MutableLiveData<>();

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    private final MutableLiveData<ErrorInfo> error = new MutableLiveData<>();
    /**
     * Built once per model and shared by the list and registration requests.
     */
    private final RequestQueue requestQueue;

    public ContactViewModel(final Context context) {
        requestQueue = HttpRequestQueueFactory.create(context);
    }

    public LiveData<Boolean> getRegisterResult() {
        return registerResult;
    }

    public LiveData<ErrorInfo> getError() {
        return error;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Releases the queue created in the constructor once the model is no longer in use.
        requestQueue.stop();
    }

    private void onRegisterResponse(final Context context, final String response) {
        // loading is cleared with setValue before parsing, while results use postValue, so an
        // observer can see loading false before the parsed value is delivered.
        loading.setValue(false);
        parseRegisterResponse(context, response);
    }

    private void parseContactResponse(final Context context, final String response) {
        try {
            Logger.log("parseContactAd", response);
            JSONObject json = new JSONObject(response);
            final String status = json.getString("status");
            // Any status other than exactly "S" is treated as a server error that carries the
            // reply's msg under code 1008; a reply missing status or msg falls to the outer catch
            // as a parse error.
            if(status.equals("S") == false) {
                final String msg = json.getString("msg");
                error.postValue(new ErrorInfo(1008, msg));
                return;
            }
            List<NamedValue> contactItems = new ArrayList<>();
            // A missing or malformed item_list is caught here, so the entries parsed before the
            // failure (possibly none) are still posted instead of an error.
            try {
                final JSONArray itemList = json.getJSONArray("item_list");
                for(int i = 0; i < itemList.length(); i++){
                    final JSONObject jsonObj = itemList.getJSONObject(i);
                    final String appKey = jsonObj.getString("appkey");
                    final String appNm = jsonObj.getString("app_nm");
                    contactItems.add(new NamedValue(appKey, appNm));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.contactItems.postValue(contactItems);
        } catch (JSONException e) {
            e.printStackTrace();
            error.postValue(new ErrorInfo(context, ErrorInfo.CODE_PARSE));
        }
    }

    private void parseRegisterResponse(final Context context, final String response) {
        try {
            Logger.log("parseContactReg", response);
            JSONObject json = new JSONObject(response);
            final int code = json.getInt("code");
            // Registration succeeds only on integer code 0; for example {"code":3,"msg":"x"} posts
            // error 1008 with msg "x".
            if(code == 0) {
                registerResult.postValue(true);
                return;
            }

            final String msg = json.getString("msg");
            error.postValue(new ErrorInfo(1008, msg));
        } catch (final JSONException e) {
            e.printStackTrace();
            error.postValue(new ErrorInfo(context, ErrorInfo.CODE_PARSE));
        }
    }


    public LiveData<List<NamedValue>> getContactItems() {
        return contactItems;
    }
    public void loadContactList(final Context context, final UserInfo2 userInfo) {
        // setValue must run on the main thread, so this method has to be called from it.
        loading.setValue(true);
        final StringRequest request = new StringRequest(
                Request.Method.POST, "https://sdk.offerwall.example/new/offer_cs_app.pin",
                (response) -> onContactResponse(context, response),
                (error) -> onContactError(context, error)){

            @Override
            protected Map<String, String> getParams() {
                // Form fields come from userInfo when the queue asks for them, not when the
                // request is built.
                return userInfo.buildParams(context);
            }
        };
        requestQueue.add(request);
    }
    /**
     * Any network failure posts the generic network code, and the exception's details are not
     * passed on.
     */
    private void onRegisterError(final Context context, final OfferwallException error) {
        loading.setValue(false);
        this.error.postValue(new ErrorInfo(context, ErrorInfo.CODE_NETWORK));
    }

    private void onContactResponse(final Context context, final String response) {
        loading.setValue(false);
        parseContactResponse(context, response);
    }

    private void onContactError(final Context context, final OfferwallException error) {
        loading.setValue(false);
        this.error.postValue(new ErrorInfo(context, ErrorInfo.CODE_NETWORK));
    }
    public void submitRegistration(final Context context,
                                   final UserInfo2 userInfo,
                                   final InquiryData inquiryData,
                                   final String filePath) {
        // Same main-thread rule as loadContactList, because loading is set with setValue.
        loading.setValue(true);
        final MultipartRequest request = new MultipartRequest(
                Request.Method.POST, "https://sdk.offerwall.example/new/offer_cs_reg.pin",
                (response) -> onRegisterResponse(context, response),
                (error) -> onRegisterError(context, error)){

            @Override
            protected Map<String, String> getParams() {
                return userInfo.withInquiry(context, inquiryData);
            }

            @Override
            protected Map<String, FilePart> getFileParts() {
                // With no file path the request has no file part (null), so only the form fields
                // are sent.
                if(TextUtils.isEmpty(filePath)) {
                    return null;
                }
                final HashMap<String, FilePart> parts = new HashMap<>();
                // The name always gets a millisecond timestamp and a .jpg suffix, whatever the
                // file's real type.
                final String fileName = "offerwall_image_" + System.currentTimeMillis() + ".jpg";

                parts.put("upload_file", new FilePart(fileName, readFileBytes(filePath)));
                return parts;
            }
        };

        requestQueue.add(request);
    }
    private byte[] readFileBytes(final String uriPath) {
        final Uri uri = Uri.parse(uriPath);
        final ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        // Any failure to open or read is only logged; the bytes read so far are returned, which
        // may be an empty array.
        try {
            final int bufferSize = 1024;
            final byte[] buffer = new byte[bufferSize];

            try (final FileInputStream inputStream = new FileInputStream(uri.getPath())) {
                int len;
                while (-1 != (len = inputStream.read(buffer))) {
                    byteBuffer.write(buffer, 0, len);
                }
            }

        } catch (final Exception e) {
            e.printStackTrace();
        }

        return byteBuffer.toByteArray();
    }
}
