/*
 * Hosts the subway map page in a WebView and connects it to the app through EventBus. MapEvents
 * become JavaScript calls on the page, load reports from the page toggle a loading overlay and may
 * finish a route kept pending across a city switch, and a city change reloads the page. The page
 * calls back through a NativeInterface. Views are bound and events subscribed per created view,
 * and both are released in onDestroyView.
 */
package com.drasato.subwayapp.ui.map;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drasato.subwayapp.R;
import com.drasato.subwayapp.event.BeforeWebViewLoadingEvent;
import com.drasato.subwayapp.event.ChangeCityEvent;
import com.drasato.subwayapp.event.MapEvent;
import com.drasato.subwayapp.model.gson.GsonUtil;
import com.drasato.subwayapp.ui.main.MainActivity;
import com.drasato.subwayapp.webview.NativeInterface;
import com.drasato.subwayapp.webview.SafeWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the subway map page of the current city and passes MapEvents on to its JavaScript.
 */
public class MapFragment extends Fragment {

    private static final String MAP_PAGE = "file:///android_asset/subway.html";

    Unbinder unbinder;
    @BindView(R.id.layout_loading)
    ViewGroup layoutLoading;
    @BindView(R.id.webview)
    SafeWebView mWebView;
    @BindView(R.id.layout_parent)
    ViewGroup layoutParent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The page calls back through window.android.
        mWebView.addJavascriptInterface(new NativeInterface(getContext()), "android");
        // The interface is added before the first load so the page's scripts can reach it from the
        // start.
        mWebView.loadUrl(MAP_PAGE);
        // Registered with each new view, as onDestroyView unregisters.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Builds a call such as search("国贸") by writing each argument as JSON, so strings arrive
     * quoted and escaped and objects as object literals; with no arguments it yields
     * clearMarkers(). The script's result is discarded.
     */
    private void callPage(String function, Object... args) {
        StringBuilder js = new StringBuilder(function).append('(');
        for (int i = 0; i < args.length; i++) {
            js.append(i == 0 ? "" : ",").append(GsonUtil.getGson().toJson(args[i]));
        }
        mWebView.evaluateJavascript(js.append(')').toString(), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MapEvent event) {
        // Each type code maps onto one page function; any other value is ignored.
        switch (event.getType()) {
            case 0:
                callPage("search", event.getStrMsg());
                break;
            case 1:
                callPage("clearMarker", event.getStrMsg());
                break;
            case 2:
                callPage("clearMarkers");
                break;
            case 3:
                callPage("setStartMarker", event.getStrMsg());
                break;
            case 4:
                callPage("setEndMarker", event.getStrMsg());
                break;
            case 5:
                // Route events must carry at least two station models; the first two are passed in
                // order.
                callPage("route", event.getStationModels().get(0), event.getStationModels().get(1));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeforeWebViewLoadingEvent event) {
        // The page reports 1 while it loads and 0 once the map is drawn.
        boolean loaded = event.getStatus() == 0;
        layoutLoading.setVisibility(loaded ? View.GONE : View.VISIBLE);
        // A route kept pending across a city switch is built here, on the first report that the
        // map is drawn.
        MainActivity activity = (MainActivity) getContext();
        if (loaded && activity.isNeedCreateRouteAfterChangeCity) {
            activity.changeCollectRoute(activity.startModel, activity.endModel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeCityEvent event) {
        // The page reads the new city through getCityCode as it loads again.
        mWebView.reload();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
