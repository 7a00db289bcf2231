/*
 * Bridge object whose annotated methods JavaScript in a WebView page can call. It turns page
 * callbacks into EventBus events and answers simple queries. Loading progress, search results and
 * station taps are each posted as an event object for native subscribers. A station tap first
 * parses its JSON argument into a StationModel with the shared Gson. The stored context is used
 * for toasts and for reading the saved city.
 */
package com.drasato.subwayapp.webview;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.drasato.subwayapp.event.BeforeWebViewLoadingEvent;
import com.drasato.subwayapp.event.OnMapTouchEvent;
import com.drasato.subwayapp.event.StationSearchCompleteEvent;
import com.drasato.subwayapp.model.cityModel.CityModel;
import com.drasato.subwayapp.model.gaodeStationModel.StationModel;
import com.drasato.subwayapp.model.gson.GsonUtil;
import com.drasato.subwayapp.util.SubwaySpUtil;

import org.greenrobot.eventbus.EventBus;

public class NativeInterface {

    /**
     * Context for toasts and for the saved-city lookup; the bridge keeps whichever context it was
     * built with for as long as it lives.
     */
    private Context mContext;

    public NativeInterface(Context context) {
        mContext = context;
    }

    @JavascriptInterface//声明为js可识别方法
    public void hello() {
        Toast.makeText(mContext, "hello", Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface//声明为js可识别方法
    public void hello(String msg) {
        Log.d("hello", msg);
    }

    @JavascriptInterface
    public void onLoading(String loading) {
        // The page passes the value as text; Integer.valueOf throws NumberFormatException if it is
        // not a whole number, and then no event is posted.
        EventBus.getDefault().post(new BeforeWebViewLoadingEvent(Integer.valueOf(loading), false));
        Log.d("cityList", loading);
    }

    /**
     * 查询站后的回调
     */
    @JavascriptInterface
    public void searchResult(String result) {
        // The raw result string is forwarded as received, without parsing.
        EventBus.getDefault().post(new StationSearchCompleteEvent(result));
        Log.d("cityList", result);
    }

    @JavascriptInterface
    public void loadComplete(String result) {

        Log.d("cityList", "loadComplete");
    }

    @JavascriptInterface
    public String getAndroid() {
        Toast.makeText(mContext, "getAndroid", Toast.LENGTH_SHORT).show();
        return "Android data";
    }

    @JavascriptInterface
    public String getAndroidTime() {

        // Epoch milliseconds, returned as a decimal string.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 设置起点
     */
    @JavascriptInterface
    public void setStart(String startStation) {
        Log.d("setStart", "setStart");
        // Code 0 in the event marks the start point; if Gson cannot parse the JSON string, it
        // throws before anything is posted.
        StationModel station = GsonUtil.getGson().fromJson(startStation, StationModel.class);
        EventBus.getDefault().post(new OnMapTouchEvent(0, station));
    }

    /**
     * 设置终点
     */
    @JavascriptInterface
    public void setEnd(String endStation) {
        Log.d("setStart", "setStart");
        StationModel station = GsonUtil.getGson().fromJson(endStation, StationModel.class);
        // Code 1 marks the end point and is otherwise handled as in setStart.
        EventBus.getDefault().post(new OnMapTouchEvent(1, station));
    }

    /**
     * 创建路线
     */
    @JavascriptInterface
    public void createRoute() {
        // Code 2 asks for a route; no station goes with it, so the event carries null.
        EventBus.getDefault().post(new OnMapTouchEvent(2, null));
    }

    /**
     *  获取城市编码,未保存城市时为1100
     */
    @JavascriptInterface
    public int getCityCode(){
        CityModel city = SubwaySpUtil.readCity(mContext);
        // Falls back to 1100 when no city is saved; the stored code is parsed as an integer, so a
        // saved value that is not a number throws NumberFormatException.
        return Integer.valueOf(city == null ? "1100" : city.getCityCode());
    }

}
