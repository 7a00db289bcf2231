/*
 * Shows bus routes between a start and an end station and lets the user collect that pair.
 * Searches go through an AMap RouteSearch that initRoute builds with this fragment as its
 * listener. createTextRoute reads the stations from the hosting MainActivity, while onEvent takes
 * them from a CreatRouteEvent, and both pick the mode from BUS_MODES by the tab index in
 * routeType. Results come back later in onBusRouteSearched and fill routeAdapter. The collect
 * controls save or delete the route through SubwaySpUtil and post a RefreshCollectEvent.
 */
package com.drasato.subwayapp.ui.route;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.drasato.subwayapp.R;
import com.drasato.subwayapp.event.CreatRouteEvent;
import com.drasato.subwayapp.event.RefreshCollectEvent;
import com.drasato.subwayapp.ui.main.MainActivity;
import com.drasato.subwayapp.util.SubwaySpUtil;
import com.drasato.subwayapp.util.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RouteFragment extends Fragment implements RouteSearch.OnRouteSearchListener {

    /**
     * Set in onCreateView and released in onDestroyView, where unbinding nulls the bound view
     * fields.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    RouteResultAdapter routeAdapter;


    /**
     * City sent with every bus query; nothing in this class changes it.
     */
    private String mCurrentCityName = "北京";
    private RouteSearch mRouteSearch;
    /**
     * Start and end of a query, set from station coordinates by createTextRoute or onEvent and
     * reused by createRoute.
     */
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;
    private BusRouteResult mBusRouteResult;
    List<View> lines;
    /**
     * Index of the selected tab, 0 to 2, used both into lines and into BUS_MODES.
     */
    int routeType;
    /** AMap bus modes of the tabs, in tab order: fast, fewer changes, less walking. */
    private static final int[] BUS_MODES = {RouteSearch.BusDefault, RouteSearch.BusLeaseChange, RouteSearch.BusLeaseWalk};


    @BindView(R.id.tv_route_type_fast)
    TextView tvRouteTypeFast;
    @BindView(R.id.tv_route_type_less_change)
    TextView tvRouteTypeLessChange;
    @BindView(R.id.tv_route_type_less_walk)
    TextView tvRouteTypeLessWalk;
    @BindView(R.id.right_List)
    RecyclerView rightList;
    /**
     * Children of the adapter's empty view, looked up by hand in initViews because that view is
     * inflated apart from the bound layout.
     */
    TextView tvEmpty;
    AVLoadingIndicatorView vLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_route, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because selectRouteType clears routeAdapter and walks lines,
        // and initRoute must create mRouteSearch before any query. selectRouteType(0) only marks
        // the first tab and starts no search.
        initViews();
        initRoute();
        selectRouteType(0);
        // Registered with each new view and unregistered in onDestroyView, so a view created again
        // after it has been destroyed still gets route events.
        EventBus.getDefault().register(this);
    }


    private void initViews() {
        // Tab order must match BUS_MODES: index 0 fast, 1 fewer changes, 2 less walking.
        lines = new ArrayList<>();
        lines.add(tvRouteTypeFast);
        lines.add(tvRouteTypeLessChange);
        lines.add(tvRouteTypeLessWalk);

        routeType = 0;
        rightList.setLayoutManager(new LinearLayoutManager(getContext()));
        routeAdapter = new RouteResultAdapter(R.layout.item_route_result);

        //空View
        View empty_view = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_loading, null);
        tvEmpty = empty_view.findViewById(R.id.tv_empty);
        vLoading = empty_view.findViewById(R.id.view_loading);
        changeEmptyType(true);
        vLoading.show();
        routeAdapter.setEmptyView(empty_view);
        rightList.setAdapter(routeAdapter);

        // The cast assumes MainActivity hosts the fragment; any other host throws
        // ClassCastException here and at every other MainActivity cast.
        if (((MainActivity) getContext()).isStationModelNotNull())
            changeCollectStatus();
    }

    /**
     * Clears the shown paths and marks only tab i as selected; for i = 1 the fewer-changes tab is
     * selected and the other two are not.
     */
    private void selectRouteType(int i) {
        //清除之前的数据
        routeAdapter.getData().clear();
        routeAdapter.notifyDataSetChanged();

        for (int j = 0; j < lines.size(); j++) {
            lines.get(j).setSelected(j == i);
        }
        routeType = i;
    }

    /**
     * 按所选的起点和终点发起公交路线查询，busType 为所选模式标签的序号
     **/
    private void createTextRoute(int busType) {
        // Without both stations the query is skipped and the list stays as it is.
        if (!((MainActivity) getContext()).isStationModelNotNull()) {
            return;
        }

        //清除之前的数据
        routeAdapter.getData().clear();
        routeAdapter.notifyDataSetChanged();

        // Each lnglat string is split at commas; element 1 becomes the latitude and element 0 the
        // longitude, so "116.4,39.9" gives LatLonPoint(39.9, 116.4). A non-numeric part throws
        // NumberFormatException, and fewer than two parts throws ArrayIndexOutOfBoundsException.
        String[] startLocation = convertStrToArray(((MainActivity) getContext()).startModel.getLnglat());
        String[] endLocation = convertStrToArray(((MainActivity) getContext()).endModel.getLnglat());
        Log.d("Lnglat", Double.valueOf(startLocation[1]) + "......." + Double.valueOf(startLocation[0]) + "......." + Double.valueOf(endLocation[1]) + "......." + Double.valueOf(endLocation[0]));
        mStartPoint = new LatLonPoint(Double.valueOf(startLocation[1]), Double.valueOf(startLocation[0]));
        mEndPoint = new LatLonPoint(Double.valueOf(endLocation[1]), Double.valueOf(endLocation[0]));


        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, BUS_MODES[busType], mCurrentCityName, 0);
        // Returns at once; the result arrives later in onBusRouteSearched through the listener set
        // in initRoute.
        mRouteSearch.calculateBusRouteAsyn(query);
    }

    @OnClick({R.id.tv_route_type_fast, R.id.tv_route_type_less_change, R.id.tv_route_type_less_walk, R.id.img_collect, R.id.tv_collect, R.id.layout_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_route_type_fast:
                // Each tab updates routeType first and then searches with it, so the highlighted
                // tab and the queried mode match.
                selectRouteType(0);
                createTextRoute(routeType);
                break;
            case R.id.tv_route_type_less_change:
                selectRouteType(1);
                createTextRoute(routeType);
                break;
            case R.id.tv_route_type_less_walk:
                selectRouteType(2);
                createTextRoute(routeType);
                break;
            case R.id.img_collect:
            case R.id.layout_collect:
            case R.id.tv_collect:
                collectRoute();
                break;
        }
    }

    public void collectRoute() {
        if (!((MainActivity) getContext()).isStationModelNotNull()) {
            ((MainActivity) getContext()).makeToast("请先选择起点和终点！");
            return;
        }

        //使用SP实现收藏功能
        if (imgCollect.isSelected()) {
            if (SubwaySpUtil.deleteCollectRoute(getContext(), ((MainActivity) getContext()).startModel,
                    ((MainActivity) getContext()).endModel, ((MainActivity) getContext()).cityModel)) {
                changeCollectStatus();
                EventBus.getDefault().post(new RefreshCollectEvent());
            }
        } else {
            if (SubwaySpUtil.saveCollectRoute(getContext(), ((MainActivity) getContext()).startModel,
                    ((MainActivity) getContext()).endModel, ((MainActivity) getContext()).cityModel)) {
                changeCollectStatus();
                EventBus.getDefault().post(new RefreshCollectEvent());
            }
        }
    }


    public void changeCollectStatus() {
        // MainActivity.isCollected() is read twice, once for the text and once for the icon, and
        // both must agree.
        tvCollect.setText(((MainActivity) getContext()).isCollected() ? "取消收藏该路线方案" : "收藏该路线方案");
        imgCollect.setSelected(((MainActivity) getContext()).isCollected());
    }


    /**
     * Switches between the two children of the empty view; initViews passes true, and
     * onBusRouteSearched passes false once a search returns paths.
     */
    public void changeEmptyType(boolean isLoading) {
        vLoading.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        tvEmpty.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }


    private void initRoute() {
        mRouteSearch = new RouteSearch(getContext());
        mRouteSearch.setRouteSearchListener(this);
    }


    /**
     * Unlike createTextRoute, this neither checks MainActivity for stations nor clears the list;
     * it queries with the stored points and the current routeType.
     */
    private void createRoute() {
        showProgressDialog();
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, BUS_MODES[routeType], mCurrentCityName, 0);
        mRouteSearch.calculateBusRouteAsyn(query);
    }


    /**
     * 根据事件中的起点和终点规划路线
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CreatRouteEvent event) {
        // Coordinates come from the event's own models, not from MainActivity, and are parsed the
        // same way as in createTextRoute.
        String[] startLocation = convertStrToArray(event.getStartModel().getLnglat());
        String[] endLocation = convertStrToArray(event.getEndModel().getLnglat());

        mStartPoint = new LatLonPoint(Double.valueOf(startLocation[1]), Double.valueOf(startLocation[0]));
        mEndPoint = new LatLonPoint(Double.valueOf(endLocation[1]), Double.valueOf(endLocation[0]));

        createRoute();
    }


    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
        // Any other code shows an error toast built from rCode and leaves the list unchanged.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // A result without paths, or with an empty path list, shows the no-result toast.
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mBusRouteResult = result;
                    // Refreshes the collect controls from MainActivity before the paths replace
                    // the list.
                    changeCollectStatus();
                    routeAdapter.setBusRouteResult(mBusRouteResult);
                    changeEmptyType(false);
                } else {
                    ToastUtil.show(getContext(), R.string.no_result);
                }
            } else {
                ToastUtil.show(getContext(), R.string.no_result);
            }
        } else {
            ToastUtil.showerror(getContext().getApplicationContext(), rCode);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the register in onViewCreated, so no route event reaches
        // the fragment while it has no views.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Required by OnRouteSearchListener; only bus queries are issued here.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }


    private void showProgressDialog() {

    }

    private void dissmissProgressDialog() {

    }

    /**
     * String.split drops trailing empty parts, so "116.4,39.9," still yields two elements.
     */
    public static String[] convertStrToArray(String str) {
        return str.split(",");
    }

}
