/*
 * Sends form and multipart POST requests with OkHttp through one lazily created shared instance,
 * and reports results to an OKCallback on the thread that owns the static handler. The public
 * static methods set BASE_URL, directly or through setBaseUrl's number-to-path switch, and then
 * call a private worker. The worker stores the caller's listener in the static listener field,
 * builds the body and passes it to enqueue. buildRequest posts to the current BASE_URL with an
 * Authorization header, and enqueue creates a privateOKCallback that captures the listener at that
 * moment. That callback parses the JSON reply into a result code and a data string and posts a
 * message, which the handler turns into okResponseBody or okFailure. BASE_URL and listener are
 * shared statics, so each must hold this request's value before enqueue runs.
 */
package com.dalretia.hospital.people.net;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dalretia.hospital.people.utils.SPUtil;
import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single shared instance. Each call keeps the listener it was sent with and its own result, so two
 * calls at once each answer their own listener.
 */
public class Http {
    private static final String PROTOCOL_CHARSET = "utf-8";//编码
    private final String TAG = "http";
    /**
     * Replaced by a new OkHttpClient in _OKCallRequestBean; enqueue uses whichever client this
     * field holds at that time.
     */
    OkHttpClient client = new OkHttpClient();
    /**
     * Last Gson text built by backJson; it is sent as the 'data' form field.
     */
    String json;
    /**
     * Holds only the most recently enqueued Call; each enqueue overwrites it.
     */
    Call call;
    private int counter = 0;
    private final Gson gson = new Gson();
    /**
     * Shared hand-off slot: each worker method stores its listener here, and the next
     * privateOKCallback copies it in its field initializer, so the assignment must come before
     * enqueue.
     */
    static OKCallback listener;
    /**
     * Message what-codes the handler switches on: 0x01 routes to okResponseBody and 0x02 to
     * okFailure.
     */
    static final int success = 0x01;
    static final int fail = 0x02;
    private static Http http;
    /**
     * Read by every buildRequest; public and static, so whichever code sets it last decides where
     * the next upload is posted.
     */
    public static String BASE_URL;

    private Http() {
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that first loads Http, and that thread must have a Looper or the constructor throws. OkHttp
     * callbacks run on other threads and reach listeners only through this handler.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message carries the call it answers.
            privateOKCallback call = (privateOKCallback) msg.obj;
            switch (msg.what) {
                case success:
                    // Delivers the parsed data string and the server's 'result' code; the code is
                    // -1 when 'data' was neither an array nor an object.
                    call.listener.okResponseBody(call.data, call.code);
                    break;
                case fail:
                    // Only the Request is passed on; the IOException or JSONException behind the
                    // failure is not forwarded.
                    call.listener.okFailure(call.request);
                    break;
            }
        }
    };

    /**
     * Names of relative API paths; _getHttpHeader gives each one its path string.
     */
    public enum HEADER_TYPE {
        TEST,            //：傻瓜API详细文档
        REGISTER,        // 注册
        LOGIN,            // 登陆
        GET_VERTIFY_CODE,// 获取验证码
        FORGOT_UPDATE_PWD,// 忘记密码
        UPDATE_USER_INFO, // 修改用户信息
        GET_USER_INFO, // 获取用户信息
        GET_COUNTRY_LIST, // 获取国家列表
        GET_PROVINCE_LIST,//获取省列表
        GET_CITY_LIST, //获取城市列表
        GET_XINAQU_LIST,//获取区县列表
        GET_XIANGZHEN, //获取乡镇列表
        GET_SCHOLLLIST,//获取学校列表
        GET_MAJORLIST, //获取专业列表
        GET_CLASSELIST, //获取班级列表
        ADD_SCHOOL,      //添加学校
        ADD_MAJOR,            //添加专业
        ADD_CLASS,            //添加班级
        GET_VERIFY,            //获取认证信息列表
        UPDATE_VERIFY,         //提交认证信息
    }

    /**
     * Creates the single instance on first use and returns that same instance on later calls.
     */
    private static Http getInstance() {
        if (http == null) {
            http = new Http();
        }
        return http;
    }

    /**
     * 设置接口地址
     *
     * @return BASE_URL 接口地址
     */
    public static String setBaseUrl(int information) {

        // _setBaseUrl also writes BASE_URL, so calling this redirects the next upload as a side
        // effect.
        return getInstance()._setBaseUrl(information);
    }

    /**
     * 获取接口路径
     *
     * @param type 传入HEADER_TYPE的枚举值
     * @return 接口路径
     */
    public static String getHttpHeader(Http.HEADER_TYPE type) {
        return getInstance()._getHttpHeader(type);
    }

    /**
     * 传入接口类型对象请求网络
     *
     * @param bean     传入BaseBean类
     * @param callback 回调
     */
    public static void OKCallRequestBean(BaseBean bean, String URL, OKCallback callback) {
        // Unlike the upload wrappers, this leaves BASE_URL as it is, so the form goes to whatever
        // address was set last.
        getInstance()._OKCallRequestBean(bean, URL, callback);
    }

    /**
     * 传入请求地址和图片(单张,多张)
     *
     * @param bean     传入BaseBean类
     * @param files    照片文件组合
     * @param callback
     */
    public static void OKCallRequestFile(int information, BaseBean bean, String URL, Map<String, File> files, OKCallback callback) {
        // BASE_URL must be set before the worker runs, because buildRequest reads it while
        // building the request.
        BASE_URL = setBaseUrl(information);
        getInstance()._OKCallRequestFile(bean, URL, files, callback);
    }

    public static void OKCallRequestSignFile(int information, BaseBean bean, int orderId, String informationId, HashMap<String, File> files, JSONObject json, OKCallback callback) {
        BASE_URL = setBaseUrl(information);
        // orderId is sent both as the 'imagePathFileName' stem and, when informationId is
        // non-empty, as 'customerId'.
        getInstance()._OKCallRequestSignFile(bean, orderId, informationId, files, json, callback);
    }

    /**
     * 传入请求地址和多个图片
     */
    public static void OKCallRequestFileList(int information, HashMap<String, String> params, HashMap<String, List<File>> files, OKCallback callback) {
        BASE_URL = setBaseUrl(information);
        // Each map key may carry several files, all sent under that same key, followed by the text
        // params.
        getInstance()._OKCallRequestFileList(params, files, callback);
    }

    /**
     * 传入请求地址和图片(单张,多张)
     *
     * @param bean     传入BaseBean类
     * @param files    照片文件组合
     * @param callback
     */
    public static void OKCallRequestFile(int information, BaseBean bean, int orderId, HashMap<String, File> files, JSONObject json, OKCallback callback) {
        BASE_URL = setBaseUrl(information);
        getInstance()._OKCallRequestFile(bean, orderId, files, json, callback);
    }


    /**
     * 传入请求地址和图片(单张,多张)
     *
     * @param bean     传入BaseBean类
     * @param files    照片文件组合
     * @param callback
     */
    public static void OKCallRequestFiles(int information, BaseBean bean, HashMap<String, File> files, OKCallback callback) {
        BASE_URL = setBaseUrl(information);
        getInstance()._OKCallRequestFiles(bean, files, callback);
    }

    /**
     * 传参和图片
     *
     * @param information
     * @param bean
     * @param upParams
     * @param files
     * @param callback
     */
    public static void OKCallRequestUpCard(int information, BaseBean bean, HashMap<String, Object> upParams, HashMap<String, File> files, OKCallback callback) {
        BASE_URL = setBaseUrl(information);
        // Each upParams value is cast to String in the worker, so any other type throws
        // ClassCastException before anything is sent.
        getInstance()._OKCallFileListIDCard(bean, upParams, files, callback);
    }

    /**
     * 下载文件
     *
     * @param url      下载地址
     * @param callback 回调
     */
    public static void OkCallDown(String url, OKCallback callback) {
        // The download ignores BASE_URL and sends no Authorization header; the given url is
        // fetched directly with a GET.
        getInstance()._OkCallDown(url, callback);
    }

    /**
     * Maps a number to an endpoint; for example, 2 gives HttpUtils.HTTPS_URL + HttpListManager.UpHead.
     * Values outside 1 to 5 return BASE_URL unchanged.
     */
    private String _setBaseUrl(int information) {
        switch (information) {
            case 1:
                BASE_URL = HttpUtils.HTTPS_URL + HttpListManager.UpIdCards;
                break;
            case 2:
                BASE_URL = HttpUtils.HTTPS_URL + HttpListManager.UpHead;
                break;
            case 3:
                BASE_URL = HttpUtils.HTTPS_URL + HttpListManager.UpPatidentDes;
                break;
            case 4:
                BASE_URL = HttpUtils.HTTPS_URL + HttpListManager.addDrugRecordUrl;
                break;
            case 5:
                BASE_URL = HttpUtils.HTTPS_URL + HttpListManager.addOtherPhotoUrl;
                break;
        }
        // BASE_URL was already written in the switch, so the callers' own assignment of this
        // result stores the same value again.
        return BASE_URL;
    }


    private String _getHttpHeader(HEADER_TYPE type) {
        // A null type makes this switch throw NullPointerException.
        switch (type) {
            case TEST:
                // TEST gets the same path as GET_CITY_LIST.
                return "Region/getCityList";
            case REGISTER:// 注册
                return "User/register";
            case LOGIN:// 登陆
                return "User/login";
            case GET_VERTIFY_CODE:// 获取验证码
                return "Sms/send";
            case FORGOT_UPDATE_PWD: // 修改密码
                return "User/forget_password";
            case UPDATE_USER_INFO: // 修改用户信息
                return "UserInfo/updateInfo";
            case GET_USER_INFO: // 获取用户信息
                return "UserInfo/getInfo";
            case GET_COUNTRY_LIST: // 获取国家列表
                return "Region/getCountryList";
            case GET_PROVINCE_LIST: // 获取省列表
                return "Region/getProvinceList";
            case GET_CITY_LIST: // 获取城市列表
                return "Region/getCityList";
            case GET_XINAQU_LIST: // 获取区县列表
                return "Region/getDistrictList";
            case GET_XIANGZHEN: // 获取乡镇
                return "Region/getTownList";
            case GET_SCHOLLLIST: // 获取学校列表
                return "Edu/getSchoolList";
            case GET_MAJORLIST: // 获取专业列表
                return "Edu/getMajorList";
            case GET_CLASSELIST: //获取班级列表
                return "Edu/getClassesList";
            case ADD_SCHOOL:        //添加学校
                return "Edu/addSchool";
            case ADD_MAJOR:            //添加专业
                return "Edu/addMajor";
            case ADD_CLASS:            //添加班级
                return "Edu/addClasses";
            case GET_VERIFY:        //获取认证信息列表
                return "Permission/getPermission";
            case UPDATE_VERIFY:        // 提交认证信息
                return "Permission/updatePermission";
        }
        // Reached only for a constant with no case above, such as one added to HEADER_TYPE without
        // a matching return.
        return null;
    }

    /**
     * Posts a url-encoded form with two fields: 'data' holds the bean as JSON and 'query' holds
     * the URL argument.
     */
    private void _OKCallRequestBean(BaseBean bean, String URL, OKCallback listener) {
        // A null bean ends the method here without any callback, so the listener never hears back.
        if (bean == null) return;
        // backJson also stores the listener in the shared field, which the privateOKCallback
        // created in enqueue then copies.
        json = backJson(bean, listener);
        // This fresh client stays in the client field, so uploads sent afterwards reuse it.
        client = new OkHttpClient();
        FormEncodingBuilder build = new FormEncodingBuilder()
                .add("data", json)
                .add("query", URL);
        enqueue(buildRequest(build.build()));
    }

    /**
     * Looks up the content type for the name's extension in URLConnection's file-name map; a name
     * the map doesn't know falls back to application/octet-stream.
     */
    private String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    /**
     * Builds a multipart form in which each map entry becomes one file part named by its key.
     */
    private void _OKCallRequestFile(BaseBean bean, String URL, Map<String, File> files, final OKCallback listener) {
        this.listener = listener;
        MultipartBuilder requestBody = new MultipartBuilder()
                .type(MultipartBuilder.FORM);

        Iterator<Map.Entry<String, File>> iter = files.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, File> entry = iter.next();
            String key = entry.getKey();
            File file = entry.getValue();
            // A null file stops the loop, so entries that come after it in the map's iteration
            // order are not sent.
            if (file == null) break;
            // The part's file name is the file's own name, and its media type comes from
            // guessMimeType on that name.
            requestBody.addFormDataPart(key, file.getName(),
                    RequestBody.create(MediaType.parse(guessMimeType(file.getName())), file));//增加文件的
        }
        Request req = buildRequest(requestBody.build());
        enqueue(req);
    }

    private void _OKCallRequestFile(BaseBean bean, int orderId, HashMap<String, File> files, JSONObject json, final OKCallback listener) {
        this.listener = listener;
        MultipartBuilder requestBody = new MultipartBuilder()
                .type(MultipartBuilder.FORM);
        // The text part comes before every file part; for orderId 42 its value is "42.png".
        requestBody.addFormDataPart("imagePathFileName", orderId + ".png");
        Iterator<Map.Entry<String, File>> iter = files.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, File> entry = iter.next();
            String key = entry.getKey();
            File file = entry.getValue();
            if (file == null) break;
            requestBody.addFormDataPart(key, file.getName(),
                    RequestBody.create(MediaType.parse(guessMimeType(file.getName())), file));//增加文件的
        }
        Request req = buildRequest(requestBody.build());
        enqueue(req);
    }

    /**
     * Builds the same order-named multipart body, then, only when informationId is non-empty,
     * appends two text parts after the files.
     */
    private void _OKCallRequestSignFile(BaseBean bean, int OrderNo, String informationId, HashMap<String, File> files, JSONObject json, final OKCallback listener) {
        this.listener = listener;
        MultipartBuilder requestBody = new MultipartBuilder()
                .type(MultipartBuilder.FORM);
        requestBody.addFormDataPart("imagePathFileName", OrderNo + ".png");

        Iterator<Map.Entry<String, File>> iter = files.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, File> entry = iter.next();
            String key = entry.getKey();
            File file = entry.getValue();
            if (file == null) break;
            requestBody.addFormDataPart(key, file.getName(),
                    RequestBody.create(MediaType.parse(guessMimeType(file.getName())), file));//增加文件的
        }
        // TextUtils.isEmpty is true for both null and "", so either one leaves out the two extra
        // parts.
        if (!TextUtils.isEmpty(informationId)) {
            requestBody.addFormDataPart("informationId", informationId);
            // customerId reuses OrderNo as text: OrderNo 42 sends "42" here and "42.png" as
            // imagePathFileName.
            requestBody.addFormDataPart("customerId", OrderNo + "");
        }

        Request req = buildRequest(requestBody.build());
        enqueue(req);
    }

    /**
     * Flattens a key-to-list map into one file part per list element, all under that list's key,
     * then adds every params entry as a text part.
     */
    private void _OKCallRequestFileList(HashMap<String, String> params, HashMap<String, List<File>> fileLists, final OKCallback listener) {
        this.listener = listener;
        MultipartBuilder requestBody = new MultipartBuilder()
                .type(MultipartBuilder.FORM);
        Iterator<Map.Entry<String, List<File>>> iter = fileLists.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, List<File>> entry = iter.next();
            String key = entry.getKey();
            List<File> files = entry.getValue();
            // A null list stops the outer loop, so later keys in iteration order are skipped; an
            // empty list adds nothing and the loop moves on.
            if (files == null) break;
            for (int i = 0; i < files.size(); i++) {
                String fileName = files.get(i).getName();
                requestBody.addFormDataPart(key, fileName,
                        RequestBody.create(MediaType.parse(guessMimeType(fileName)), files.get(i)));
            }
        }

        // Text params are placed after all file parts in the body.
        Iterator<Map.Entry<String, String>> iterParams = params.entrySet().iterator();
        while (iterParams.hasNext()) {
            Map.Entry<String, String> entry = iterParams.next();
            String key = entry.getKey();
            String value = entry.getValue();
            requestBody.addFormDataPart(key, value);
        }
        Request req = buildRequest(requestBody.build());
        enqueue(req);
    }

    /**
     * Same one-file-per-key multipart body as _OKCallRequestFile, with no extra text parts.
     */
    private void _OKCallRequestFiles(BaseBean bean, HashMap<String, File> files, final OKCallback listener) {
        this.listener = listener;
        MultipartBuilder requestBody = new MultipartBuilder()
                .type(MultipartBuilder.FORM);

        Iterator<Map.Entry<String, File>> iter = files.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, File> entry = iter.next();
            String key = entry.getKey();
            File file = entry.getValue();
            if (file == null) break;
            requestBody.addFormDataPart(key, file.getName(),
                    RequestBody.create(MediaType.parse(guessMimeType(file.getName())), file));//增加文件的
        }
        Request req = buildRequest(requestBody.build());
        enqueue(req);
    }

    /**
     * Adds one file part per entry, then every upParams entry as a text part.
     */
    private void _OKCallFileListIDCard(BaseBean bean, HashMap<String, Object> upParams, HashMap<String, File> files, final OKCallback listener) {
        this.listener = listener;
        MultipartBuilder requestBody = new MultipartBuilder()
                .type(MultipartBuilder.FORM);
        Iterator<Map.Entry<String, File>> iter = files.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, File> entry = iter.next();
            String key = entry.getKey();
            File file = entry.getValue();
            if (file == null) break;
            requestBody.addFormDataPart(key, file.getName(),
                    RequestBody.create(MediaType.parse(guessMimeType(file.getName())), file));//增加文件的
        }

        Iterator<Map.Entry<String, Object>> upparamIter = upParams.entrySet().iterator();
        while (upparamIter.hasNext()) {
            Map.Entry<String, Object> entry = upparamIter.next();
            String key = entry.getKey();
            String value = (String) entry.getValue();
            requestBody.addFormDataPart(key, value);
        }
        Request req = buildRequest(requestBody.build());
        enqueue(req);
    }


    /**
     * Fetches url with a GET on its own local client rather than the shared client field.
     */
    private void _OkCallDown(String url, final OKCallback listener) {
        this.listener = listener;
        OkHttpClient client = new OkHttpClient();
        // Created after the listener is stored, so it captures this call's listener; a failed
        // download is routed through it to okFailure.
        final privateOKCallback down = new privateOKCallback();

        Request request = new Request.Builder()
                .url(url)
                .build();
        client.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                down.onFailure(request, e);
            }

            @Override
            public void onResponse(Response response) throws IOException {

            }
        });
    }

    /**
     * _OKCallRequestBean relies on this side effect, since it never sets the listener itself.
     */
    private String backJson(BaseBean bean, OKCallback listener) {
        this.listener = listener;
        return gson.toJson(bean);
    }

    /**
     * Every upload posts to BASE_URL as it stands now and sends the value from SPUtil.getTokeId as
     * the Authorization header.
     */
    private Request buildRequest(RequestBody requestBodyBuilder) {
        return new Request.Builder()
                .url(BASE_URL)
                .addHeader("Content-Type", "multipart/form-data")
                .addHeader("Authorization", SPUtil.getTokeId())
                .post(requestBodyBuilder)
                .build();
    }

    /**
     * The new privateOKCallback copies Http.listener in its field initializer at this moment,
     * which is why the listener must be stored first.
     */
    private void enqueue(Request request) {
        call = client.newCall(request);
        call.enqueue(new privateOKCallback());
    }

    /**
     * Runs off the main thread, so it keeps this call's listener and result and hands delivery to
     * the handler.
     */
    private class privateOKCallback implements com.squareup.okhttp.Callback {
        /**
         * Snapshot of the shared listener taken at construction; later changes to Http.listener do
         * not affect this callback.
         */
        private final OKCallback listener = Http.listener;
        /**
         * code, data and request are filled by onResponse or onFailure before the message is sent,
         * and the handler reads them afterwards.
         */
        private int code;
        private String data;
        private Request request;

        @Override
        public void onFailure(Request request, IOException e) {
            this.request = request;
            // Passes this object as msg.obj, so the handler gets both the listener and the
            // request.
            handler.obtainMessage(fail, this).sendToTarget();
        }

        @Override
        public void onResponse(Response response) throws IOException {

            try {
                // The body is read as text once; a body that is not a JSON object makes the
                // constructor throw JSONException, handled below as a failure.
                String result = response.body().string();
                JSONObject jsonObject = new JSONObject(result);
                // A missing or non-numeric 'result' throws JSONException, which also ends as a
                // failure.
                code = jsonObject.getInt("result");
                // The value is discarded; the call only makes a reply without 'msg' fail as a
                // whole.
                jsonObject.getString("msg");
                // 'data' is tried as an array first, then as an object; for example
                // {"result":1,"msg":"","data":[1,2]} gives data "[1,2]" and code 1.
                try {
                    data = jsonObject.getJSONArray("data").toString();
                } catch (Exception e) {
                    try {
                        data = jsonObject.getJSONObject("data").toString();
                    } catch (Exception ee) {
                        // Any other 'data', such as a number, null or a missing key, still counts
                        // as success: data becomes "error" followed by the whole JSON text, and
                        // code is forced to -1.
                        data = "error" + jsonObject.toString();
                        code = -1;
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
                // Sends the fail message and returns, so no success message follows.
                handler.obtainMessage(fail, this).sendToTarget();
                return;
            }
            // Reached after every parsed reply, including the code -1 case above.
            handler.obtainMessage(success, this).sendToTarget();
        }
    }

    /**
     * Implemented by callers; both methods run on the handler's thread.
     */
    public interface OKCallback {
        void okFailure(Request request);

        void okResponseBody(String response, int code);
    }

}
