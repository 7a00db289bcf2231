/*
 * Lists the bus paths of one route search result. setBusRouteResult stores the whole result and
 * shows its paths, and each row shows a title and a description built by AMapUtil. A click opens
 * RouteDetailActivity with the clicked path and the full result as extras.
 */
package com.drasato.subwayapp.ui.route;

import android.content.Intent;
import android.view.View;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasato.subwayapp.R;
import com.drasato.subwayapp.ui.ruoteDetail.RouteDetailActivity;
import com.drasato.subwayapp.util.AMapUtil;

public class RouteResultAdapter extends BaseQuickAdapter<BusPath, BaseViewHolder> {
    BusRouteResult busRouteResult;

    public RouteResultAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The result must be non-null, since its path list becomes the adapter's data, and rows follow
     * the order of the result's paths.
     */
    public void setBusRouteResult(BusRouteResult busRouteResult) {
        this.busRouteResult = busRouteResult;
        setNewData(busRouteResult.getPaths());
    }

    @Override
    protected void convert(BaseViewHolder holder, BusPath item) {
        holder.setText(R.id.bus_path_title, AMapUtil.getBusPathTitle(item))
                .setText(R.id.bus_path_des, AMapUtil.getBusPathDes(item));

        holder.getView(R.id.layout_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext.getApplicationContext(),
                        RouteDetailActivity.class);
                intent.putExtra("bus_path", item);
                intent.putExtra("bus_result", busRouteResult);
                mContext.startActivity(intent);
            }
        });
    }
}
