/*
 * Shows the steps of one bus route in a list. onCreate first reads the BusPath and BusRouteResult
 * from the launching Intent, then builds a RouteDetailAdapter over the path's steps and attaches
 * it to mainList. The back image returns through onBackPressed.
 */
package com.drasato.subwayapp.ui.ruoteDetail;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.drasato.subwayapp.R;
import com.drasato.subwayapp.base.BaseActivity;

public class RouteDetailActivity extends BaseActivity {

    /**
     * Filled in by RouteDetailActivity_ViewBinding from the activity_route_detail layout.
     */
    @BindView(R.id.main_List)
    ListView mainList;
    private BusPath mBuspath;
    private BusRouteResult mBusRouteResult;
    RouteDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, which reads mBuspath.
        getIntentData();
        initViews();
    }
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mBuspath = intent.getParcelableExtra("bus_path");
            mBusRouteResult = intent.getParcelableExtra("bus_result");
        }
    }
    private void initViews(){
        // Needs mBuspath from the "bus_path" extra; without it, getSteps has no path to read.
        adapter = new RouteDetailAdapter(RouteDetailActivity.this,mBuspath.getSteps());
        mainList.setAdapter(adapter);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        onBackPressed();
    }
    @Override
    public int getContentViewID() {
        return R.layout.activity_route_detail;
    }
}
