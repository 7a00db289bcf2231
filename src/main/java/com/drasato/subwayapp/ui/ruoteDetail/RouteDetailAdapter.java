/*
 * Adapts the steps of an AMap bus plan to a ListView, one row per step. Rows are recycled through
 * convertView, so every bind sets both texts' visibility explicitly rather than relying on the
 * inflated state.
 */
package com.drasato.subwayapp.ui.ruoteDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.drasato.subwayapp.R;
import com.drasato.subwayapp.util.AMapUtil;

import java.util.List;

/**
 * One row a step of a bus plan: its walk, then its line from the departure to the arrival stop.
 */
public class RouteDetailAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final List<BusStep> steps;

    public RouteDetailAdapter(Context context, List<BusStep> steps) {
        this.mInflater = LayoutInflater.from(context);
        this.steps = steps;
    }

    @Override
    public int getCount() {
        return steps.size();
    }

    @Override
    public Object getItem(int i) {
        return steps.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_route_detail, parent, false);
        }
        TextView tvWalk = convertView.findViewById(R.id.tv_walk);
        TextView tvLine = convertView.findViewById(R.id.tv_line);
        BusStep step = steps.get(i);
        RouteBusWalkItem walk = step.getWalk();
        // A walk of zero metres is hidden like a missing one; 850 metres shows as 步行850米 and 1234
        // as 步行1.2公里.
        boolean walks = walk != null && walk.getDistance() > 0;
        tvWalk.setVisibility(walks ? View.VISIBLE : View.GONE);
        if (walks) {
            tvWalk.setText("步行" + AMapUtil.getFriendlyLength(walk.getDistance()));
        }
        RouteBusLineItem line = step.getBusLine();
        tvLine.setVisibility(line == null ? View.GONE : View.VISIBLE);
        if (line != null) {
            // The stop count is the passed-station number plus one, so a passStationNum of 3 reads
            // 4站.
            tvLine.setText("乘坐" + line.getBusLineName() + "\n" + line.getDepartureBusStation().getBusStationName()
                    + " → " + line.getArrivalBusStation().getBusStationName() + "，" + (line.getPassStationNum() + 1) + "站");
        }
        return convertView;
    }
}
