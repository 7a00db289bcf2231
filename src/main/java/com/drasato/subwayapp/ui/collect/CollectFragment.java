/*
 * Shows the saved routes as a list and turns a tap into a request to build that route. Routes come
 * from SubwaySpUtil as JSON strings, are decoded into CollectedRoute objects and go to a
 * BaseQuickAdapter whose rows decode the stored start and end stations again. A tap posts a
 * CollectEvent with both stations, the route's city and whether that city differs from
 * MainActivity's. A RefreshCollectEvent reloads the whole list from storage.
 */
package com.drasato.subwayapp.ui.collect;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasato.subwayapp.R;
import com.drasato.subwayapp.event.CollectEvent;
import com.drasato.subwayapp.event.RefreshCollectEvent;
import com.drasato.subwayapp.model.cityModel.CityModel;
import com.drasato.subwayapp.model.gaodeStationModel.StationModel;
import com.drasato.subwayapp.model.gson.GsonUtil;
import com.drasato.subwayapp.model.search.CollectedRoute;
import com.drasato.subwayapp.ui.main.MainActivity;
import com.drasato.subwayapp.util.SubwaySpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the saved routes; tapping one posts a CollectEvent for MainActivity to build it.
 */
public class CollectFragment extends Fragment {

    /**
     * Built anew in each onCreateView, before the first refreshCollect and before the EventBus
     * registration, both of which use it.
     */
    BaseQuickAdapter<CollectedRoute, BaseViewHolder> collectAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect, container, false);
        RecyclerView collectList = view.findViewById(R.id.collect_list);
        collectList.setLayoutManager(new LinearLayoutManager(getContext()));
        collectAdapter = new BaseQuickAdapter<CollectedRoute, BaseViewHolder>(R.layout.item_collect) {
            @Override
            protected void convert(BaseViewHolder holder, final CollectedRoute item) {
                // The stations are kept as JSON strings inside each saved route and are decoded on
                // every bind.
                final StationModel start = GsonUtil.GsonToBean(item.getStrStartModel(), StationModel.class);
                final StationModel end = GsonUtil.GsonToBean(item.getStrEndModel(), StationModel.class);
                holder.setText(R.id.tv_route, start.getName() + " → " + end.getName())
                        .setText(R.id.tv_city, item.getCityName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Compares city codes, so a route saved in the city now shown is local;
                        // the host must be a MainActivity for this cast to hold.
                        boolean otherCity = !item.getCityCode().equals(((MainActivity) getContext()).cityModel.getCityCode());
                        EventBus.getDefault().post(new CollectEvent(otherCity, start, end,
                                new CityModel(item.getCityName(), null, null, item.getCityCode())));
                    }
                });
            }
        };
        collectList.setAdapter(collectAdapter);
        refreshCollect();
        // Registered with each new view, as onDestroyView unregisters.
        EventBus.getDefault().register(this);
        return view;
    }

    private void refreshCollect() {
        List<CollectedRoute> routes = new ArrayList<>();
        // A null list from storage is treated like an empty one, leaving the adapter with no rows.
        List<String> jsons = SubwaySpUtil.getCollectedRoute(getContext());
        if (jsons != null) {
            for (String json : jsons) {
                routes.add(GsonUtil.GsonToBean(json, CollectedRoute.class));
            }
        }
        // setNewData replaces every row, so each refresh shows storage as it is now rather than
        // adding to the old rows.
        collectAdapter.setNewData(routes);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshCollectEvent event) {
        refreshCollect();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
