/*
 * Sends form-encoded HTTP GET and POST requests through URLConnection and turns the JSON replies
 * into result models or plain objects. GET and POST both go through myURLConnectionFor200, which
 * joins the map into URL-encoded parameters and applies the shared headers and timeouts from
 * myURLConnection. It returns the UTF-8 body only when the status read from a response header is
 * 200, otherwise null. errorCheck wraps that string in an ErrorCheckModel built from the reply's
 * code, msg and data fields. getObject and the getObjectAll overloads fill an object by calling
 * its public one-argument setters with matching JSON fields; getObjectAll also builds nested app
 * classes and lists, recognised by the package name set through init.
 */
package com.briverex.tdweilaiapp.http.helper;

import android.text.TextUtils;
import android.util.Log;

import com.briverex.tdweilaiapp.http.model.ErrorCheckModel;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkHelper {
    public NetworkHelper() {
    }

    public static String GET(String url, Map<String, String> map) {
        return myURLConnectionFor200(url, map, false);
    }

    public static String POST(String url, Map<String, String> map) {
        return myURLConnectionFor200(url, map, true);
    }

    public static ErrorCheckModel errorCheck(String result) {
        ErrorCheckModel errorCheckModel = new ErrorCheckModel();
        // A null reply, which myURLConnectionFor200 returns on any failure or non-200 status, is
        // reported as a network error with code -9090.
        if (result == null) {
            errorCheckModel.isExistError = true;
            errorCheckModel.messageString = "网络异常";
            errorCheckModel.errcode = -9090;
        } else {
            try {
                JSONObject resultObject = new JSONObject(result);
                // The request counts as successful only when code reads as 200, whether sent as a
                // number or as text. A missing code reads as "null" and so marks an error, while
                // errcode then falls back to 0.
                errorCheckModel.isExistError = !"200".equals(String.valueOf(resultObject.opt("code")));
                errorCheckModel.messageString = resultObject.optString("msg", "请求完成");
                errorCheckModel.errcode = resultObject.optInt("code");
                // data is kept as raw JSON text for later parsing, or null when absent.
                errorCheckModel.jsonObject = resultObject.optString("data", null);
                errorCheckModel.jsonTitle = result;
            } catch (JSONException e) {
                // Text that isn't a JSON object is reported with code -9091.
                errorCheckModel.isExistError = true;
                errorCheckModel.messageString = "数据解析异常";
                errorCheckModel.errcode = -9091;
                e.printStackTrace();
            }
        }
        return errorCheckModel;
    }

    /**
     * 数据解析 只解析对象不包含集合
     */
    public static void getObject(Object o, JSONObject jo) {
        Method[] methods = o.getClass().getMethods();
        // A null JSON object ends the loop before any setter runs, leaving the object unchanged.
        for (int i = 0; i < methods.length && jo != null; i++) {
            Method method = methods[i];
            if (method.getName().startsWith("set") && method.getParameterTypes().length == 1
                    && method.getParameterTypes()[0].toString().endsWith("String")) {
                if (method.getName().length() > 3) {
                    String attrName = method.getName().substring(3);
                    // The key is looked up all lower case first, then with only the first letter
                    // lowered: setUserName tries "username" and then "userName". A field missing
                    // under both keys leaves its setter uncalled.
                    String value = jo.optString(attrName.toLowerCase(), null);

                    if (value == null) {
                        value = jo.optString(attrName.substring(0, 1).toLowerCase() + attrName.substring(1), null);
                    }
                    if (value != null) {
                        try {
                            method.invoke(o, value);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * 数据解析 包含集合 全字段对象赋值
     */
    public static void getObjectAll(Object o, String result) {
        JSONObject jo = null;
        try {
            // Empty or null text does nothing. Parse errors and any exception from the reflective
            // fill are printed and swallowed, so the object may be left partly filled.
            if (!TextUtils.isEmpty(result)) {
                jo = new JSONObject(result);
                getObjectAll(o, jo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package prefix that marks a parameter type as an app model to create and fill recursively;
     * getObjectAll compares type names against it, so init must run first.
     */
    public static String packageName;

    public static void init(String packageName) {
        NetworkHelper.packageName = packageName;
    }

    /**
     * 请求参数定义
     */
    public static void myURLConnection(URLConnection myURLConnection, String data, boolean isPost) {
        // Output is enabled only for POST, since only then is a body written.
        myURLConnection.setDoOutput(isPost);
        myURLConnection.setDoInput(true);
        myURLConnection.setUseCaches(false);
        // Connecting gives up after 3 s and reading after 5 s; the resulting exceptions land in
        // the caller's catch.
        myURLConnection.setConnectTimeout(3000);
        myURLConnection.setReadTimeout(5000);
        myURLConnection.addRequestProperty("Accept-Charset", "UTF-8");
        myURLConnection.addRequestProperty("User-Agent", "Android");
        myURLConnection.addRequestProperty("clientType", "ANDROID");
        if (data != null) {
            // Length is taken from the default-charset bytes, the same conversion used when the
            // body is written.
            myURLConnection.addRequestProperty("Content-Length", String.valueOf(data.getBytes().length));
        }
    }

    public static String myURLConnectionFor200(String imgpath, Map<String, String> map, boolean isPost) {
        String result = null;
        StringBuilder sb = new StringBuilder();
        if (map != null && map.size() > 0) {
            Iterator<String> iter = map.keySet().iterator();
            while (iter.hasNext()) {
                String key = iter.next();
                // Values are URL-encoded but keys are not, and a null value is appended as the
                // text "null". For a=1 and b="x y" the string becomes "a=1&b=x+y&" before the
                // trailing ampersand is cut; order follows the map's iteration.
                sb.append(key).append("=").append(encode(map.get(key))).append("&");
            }
            if (sb.length() > 1) {
                sb.delete(sb.length() - 1, sb.length());
            }
        }
        // 日志中隐藏 token
        Log.i("networkRequest", map != null && map.containsKey("token")
                ? sb.toString().replace("token=" + encode(map.get("token")), "token=***") : sb + "");
        try {
            // On GET the joined parameters go in the query string.
            URL url = new URL(isPost || sb.length() == 0 ? imgpath : imgpath + (imgpath.contains("?") ? "&" : "?") + sb);
            URLConnection myURLConnection = url.openConnection();
            myURLConnection(myURLConnection, isPost ? sb.toString() : null, isPost);
            // The form content type is set on every connection, GET included.
            myURLConnection.addRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (map != null && map.containsKey("token")) {
                // The raw, unencoded token is sent as a header in addition to being among the
                // parameters.
                myURLConnection.addRequestProperty("token", map.get("token"));
            }
            // Only POST with a map writes the joined parameters as the body; the token also goes out
            // as a header.
            if (isPost && map != null) {
                DataOutputStream dos = new DataOutputStream(myURLConnection.getOutputStream());
                try {
                    dos.write(sb.toString().getBytes());
                    dos.flush();
                } finally {
                    dos.close();
                }
            } else {
                // Without a body, connect opens the link explicitly before the response headers
                // are read.
                myURLConnection.connect();
            }
            // The status is parsed from the text after the first eight characters of that header.
            // A missing header or non-numeric text throws, and the catch below turns that into a
            // null result.
            int statu = Integer.parseInt(myURLConnection.getHeaderField("X-Android-Response-Source").substring(8));
            if (statu == 200) {
                InputStream in = myURLConnection.getInputStream();
                result = readData(in, "utf-8");
            } else {
                Log.i("networkRequest", "网络请求错误：" + statu);
            }
        } catch (Exception e) {
            // Every failure, including timeouts and I/O errors, is printed and yields null rather
            // than propagating.
            e.printStackTrace();
        }
        return result;
    }

    private static String encode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static String readData(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        // Copies in 1 KB chunks until end of stream, then closes both streams and decodes the
        // bytes with the given charset.
        while ((len = in.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        byte[] data = outStream.toByteArray();
        outStream.close();
        in.close();
        return new String(data, charset);
    }

    /**
     * 带集合参数类的赋值,反射的方式
     */
    public static void getObjectAll(Object o, JSONObject jo) {
        Method[] methods = o.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            Method method = methods[i];
            // 第一判断为set方法
            if (method.getName().startsWith("set") && method.getParameterTypes().length == 1) {
                if (method.getName().length() > 3) {
                    // 第二变量名判断
                    String attrName = method.getName().substring(3);
                    String name = attrName.toLowerCase();
                    // Uses the same key order as getObject, all lower case first and then first
                    // letter lowered; name keeps the last key tried for the nested lookups below.
                    Object attr = jo.opt(name);
                    if (attr == null) {
                        name = attrName.substring(0, 1).toLowerCase() + attrName.substring(1);
                        attr = jo.opt(name);
                    }
                    // List setters parse the field text as a JSON array and read the element class
                    // from the setter's generic type. Elements whose class name contains
                    // packageName become new instances filled from each array object; other
                    // element types take the raw array values. A missing field or non-array text
                    // throws and leaves the setter uncalled.
                    if (method.getParameterTypes()[0].toString().endsWith("List")) {
                        try {
                            Log.i("https", jo.optString(name));
                            JSONArray arr = new JSONArray(jo.optString(name));
                            Type type = method.getGenericParameterTypes()[0];
                            ParameterizedType pt = (ParameterizedType) type;
                            Type type2 = pt.getActualTypeArguments()[0];
                            Class<?> clazz = (Class<?>) type2;
                            List<Object> list = new ArrayList<>();
                            for (int j = 0; j < arr.length(); j++) {
                                Object obj = clazz.toString().contains(packageName) ? clazz.newInstance() : arr.opt(j);
                                if (obj.getClass().toString().contains(packageName)) {
                                    arr.getJSONObject(j).toString();
                                    getObjectAll(obj, arr.getJSONObject(j));
                                } else {
                                    obj = arr.opt(j);
                                }
                                list.add(obj);
                            }
                            method.invoke(o, list);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (method.getParameterTypes()[0].toString().contains(packageName)) {
                        try {
                            // A Class toString reads "class" followed by the full name, so the
                            // second word names the class. It is created through its public
                            // no-argument constructor and filled from the nested JSON object
                            // before being passed to the setter.
                            String[] args = method.getParameterTypes()[0].toString().split(" ");
                            if (args.length == 2) {
                                Object obj = Class.forName(args[1]).newInstance();
                                getObjectAll(obj, new JSONObject(jo.optString(name)));
                                method.invoke(o, obj);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (attr != null) {
                        Log.i("json解析", method.getParameterTypes()[0].toString());
                        try {
                            Log.i("json解析", method.getParameterTypes()[0].toString());
                            // Checks run in order String, int, boolean, long, double; any other type receives
                            // the value as text.
                            if (method.getParameterTypes()[0].toString().contains("String")) {
                                method.invoke(o, String.format("%s", attr));
                            } else if (method.getParameterTypes()[0].toString().contains("int")) {
                                method.invoke(o, Integer.parseInt(String.valueOf(attr)));
                            } else if (method.getParameterTypes()[0].toString().contains("boolean")) {
                                method.invoke(o, Boolean.parseBoolean(String.valueOf(attr)));
                            } else if (method.getParameterTypes()[0].toString().toLowerCase().contains("long")) {
                                method.invoke(o, Long.parseLong(String.valueOf(attr)));
                            } else if (method.getParameterTypes()[0].toString().toLowerCase().contains("double")) {
                                method.invoke(o, Double.parseDouble(String.valueOf(attr)));
                            } else {
                                method.invoke(o, String.format("%s", attr));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
