/*
 * List adapter for station models. Each row shows the station name, and a click on the row's main
 * layout posts a StationSelectEvent carrying that station on the default EventBus, so subscribers
 * react without holding the adapter.
 */
package com.drasato.subwayapp.ui.map;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasato.subwayapp.R;
import com.drasato.subwayapp.event.StationSelectEvent;
import com.drasato.subwayapp.model.gaodeStationModel.StationModel;

import org.greenrobot.eventbus.EventBus;

public class StationListAdapter extends BaseQuickAdapter<StationModel, BaseViewHolder> {


    public StationListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, StationModel item) {
        holder.setText(R.id.tv_name, item.getName())
        ;

        // The listener is set again each time a row is bound, so a recycled row posts the station
        // it currently shows.
        holder.getView(R.id.layout_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new StationSelectEvent(item));
            }
        });
    }
}
