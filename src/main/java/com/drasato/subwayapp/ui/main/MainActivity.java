/*
 * Runs the main screen, where the user picks a start and an end subway station, and coordinates
 * the map, route and collect pages through EventBus. Touching a field records which end is being
 * edited and shows the hint list. Typing posts MapEvents, and search results come back as
 * StationSearchCompleteEvent to fill that list. Picking a station fills the field, and once both
 * ends are set, createRoute posts marker and route events and hides the list. The chosen stations
 * and city live in startModel, endModel and cityModel, which every handler reads and overwrites.
 * The city is restored at startup and replaced on ChangeCityEvent.
 */
package com.drasato.subwayapp.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasato.subwayapp.R;
import com.drasato.subwayapp.base.BaseActivity;
import com.drasato.subwayapp.event.ChangeCityEvent;
import com.drasato.subwayapp.event.CollectEvent;
import com.drasato.subwayapp.event.CreatRouteEvent;
import com.drasato.subwayapp.event.MapEvent;
import com.drasato.subwayapp.event.OnMapTouchEvent;
import com.drasato.subwayapp.event.RefreshCollectEvent;
import com.drasato.subwayapp.event.StationSearchCompleteEvent;
import com.drasato.subwayapp.event.StationSelectEvent;
import com.drasato.subwayapp.model.cityModel.CityModel;
import com.drasato.subwayapp.model.gaodeStationModel.StationModel;
import com.drasato.subwayapp.model.gaodeStationModel.StationResult;
import com.drasato.subwayapp.model.gson.GsonUtil;
import com.drasato.subwayapp.ui.city.CityActivity;
import com.drasato.subwayapp.ui.collect.CollectFragment;
import com.drasato.subwayapp.ui.map.MapFragment;
import com.drasato.subwayapp.ui.map.StationListAdapter;
import com.drasato.subwayapp.ui.route.RouteFragment;
import com.drasato.subwayapp.ui.widget.ScrollEnableViewPager;
import com.drasato.subwayapp.util.DialogUtil;
import com.drasato.subwayapp.util.SoftKeyboardUtil;
import com.drasato.subwayapp.util.SubwaySpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ed_start)
    EditText edStart;
    @BindView(R.id.ed_end)
    EditText edEnd;
    @BindView(R.id.layout_tab)
    TabLayout layoutTab;
    @BindView(R.id.view_pager)
    ScrollEnableViewPager viewPager;
    @BindView(R.id.list_hint)
    RecyclerView listHint;
    PagerAdapter pagerAdapter;
    MapFragment mapFragment;
    RouteFragment routeFragment;
    CollectFragment collectFragment;
    public String[] titles = new String[]{"地图", "路线", "收藏"};
    StationListAdapter hintAdapter;
    boolean needShowHintlist = true;//输入时需要弹出列表，但是输入代码中 代码产生的输入不需要
    /**
     * 0 means the start field and 1 means the end field; the touch listeners set it and the
     * StationSelectEvent handler reads it. Because it starts at 0, a selection made before any
     * touch fills the start field.
     */
    int stationType;


    //目前选的地铁站
    public StationModel startModel,endModel;
    public CityModel cityModel;
    /**
     * Starts at 0, so the first back press with the list hidden always shows the toast, since the
     * current time minus 0 is far above 2000.
     */
    private long firstPressedTime;
    public List<View> editTexts;
    /**
     * Set true when the user accepts the city switch in the CollectEvent dialog, and cleared again
     * in changeCollectRoute.
     */
    public boolean isNeedCreateRouteAfterChangeCity=false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the @Subscribe handlers below stop receiving
        // events once the activity is destroyed.
        EventBus.getDefault().register(this);
        initViews();
        initCity();
    }

    private void initViews() {
        initViewPager();
        initHintList();
        initEditText();

    }

    private void initEditText() {
        // Runs on every touch event, both down and up. Returning false lets the EditText still
        // take focus and place the cursor, and selectAll makes the next keystroke replace the old
        // station name.
        edStart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                stationType=0;
                showHintList();
                EventBus.getDefault().post(new MapEvent(0,edStart.getText().toString()));//通知地图显示列表
                edStart.selectAll();
                return false;
            }
        });
        edEnd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                stationType=1;
                showHintList();
                EventBus.getDefault().post(new MapEvent(0,edEnd.getText().toString()));//通知地图显示列表
                edEnd.selectAll();
                return false;
            }
        });
        // beforeTextChanged still sees the old text, so the posted event carries the name being
        // replaced; it fires for setText calls as well as typing.
        edStart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                EventBus.getDefault().post(new MapEvent(1,edStart.getText().toString()));//通知地图清除marker
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // Empty text only empties the hint rows and leaves the list's visibility as it
                // was.
                if (s.length() == 0) {
                    hintAdapter.getData().clear();
                    hintAdapter.notifyDataSetChanged();
                } else {
                    // During programmatic setText the list is not shown, but the MapEvent with the
                    // new text is still posted.
                    if (needShowHintlist) {
                        showHintList();
                    }
                    EventBus.getDefault().post(new MapEvent(0,s));//通知地图显示列表

                }
                // Posted after every change, including one that empties the field.
                EventBus.getDefault().post(new MapEvent(2));//通知地图移除所有点标记

            }
        });
        // Same as the start watcher, applied to the end field.
        edEnd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                EventBus.getDefault().post(new MapEvent(1,edEnd.getText().toString()));//通知地图清除marker


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if (s.length() == 0) {
                    hintAdapter.getData().clear();
                    hintAdapter.notifyDataSetChanged();
                } else {
                    if (needShowHintlist) {
                        showHintList();
                    }
                    EventBus.getDefault().post(new MapEvent(0,s));//通知地图显示列表

                }
                EventBus.getDefault().post(new MapEvent(2));//通知地图移除所有点标记

            }
        });
    }

    private void initHintList() {
        hintAdapter=new StationListAdapter(R.layout.item_station);
        listHint.setLayoutManager(new LinearLayoutManager(this));
        listHint.setAdapter(hintAdapter);
        editTexts = new ArrayList<>();
        editTexts.add(edStart);
        editTexts.add(edEnd);
        // Touching the list hides the keyboard for both fields. Returning false lets scrolling and
        // item clicks carry on.
        listHint.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SoftKeyboardUtil.hideSoftKeyboard(MainActivity.this,editTexts);
                return false;
            }
        });

    }

    private void initViewPager() {

        mapFragment=new MapFragment();
        routeFragment=new RouteFragment();
        collectFragment=new CollectFragment();
        // A limit of 2 keeps all three pages alive, so no fragment is torn down when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter=new PageAdapter(getSupportFragmentManager());
        // TabLayout is attached before the adapter is set; it listens for the adapter change and
        // builds its tabs from getPageTitle.
        layoutTab.setupWithViewPager(viewPager);
        viewPager.setAdapter(pagerAdapter);
    }
    private void initCity(){
        // A saved city takes precedence; otherwise the fixed default model is used and not saved.
        CityModel city=SubwaySpUtil.readCity(this);
        if(city!=null){
            this.cityModel=city;
        }else {
            this.cityModel=new CityModel("北京","beijing","B","1100");
        }
        tvCity.setText(cityModel.getCityName());
    }

    public void showHintList(){
        listHint.setVisibility(View.VISIBLE);
    }
    public void dismissHintList(){
        listHint.setVisibility(View.GONE);
    }

    /**
     * tv_city and img_city_list both open CityActivity, and neither waits for a result.
     */
    @OnClick({R.id.img_reverse, R.id.tv_city, R.id.img_city_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_reverse:
                reverseRoute();
                break;
            case R.id.tv_city:
                Intent i=new Intent(this, CityActivity.class);
                startActivity(i);
                break;
            case R.id.img_city_list:
                Intent j=new Intent(this, CityActivity.class);
                startActivity(j);
                break;
        }
    }
    /**
     * Swaps the two texts with needShowHintlist off so the watchers do not pop up the list, then
     * swaps the models and redraws. For example, start A and end B become start B and end A.
     */
    private void reverseRoute(){

        String start=edStart.getText().toString();
        String end=edEnd.getText().toString();
        needShowHintlist=false;
        edStart.setText(end);
        edEnd.setText(start);
        needShowHintlist=true;
        StationModel model=startModel;//数据中可以直接交换，不用修改文字
        startModel=endModel;
        endModel=model;

        createRoute();
    }

    /**
     * The order is: hide the keyboard, send the start and end marker labels, send both models,
     * announce the route, and finally hide the hint list.
     */
    public void createRoute(){
        List<StationModel> models=new ArrayList<>();
        models.add(startModel);
        models.add(endModel);
        SoftKeyboardUtil.hideSoftKeyboard(this,editTexts);

        EventBus.getDefault().post(new MapEvent(3,edStart.getText().toString()));
        EventBus.getDefault().post(new MapEvent(4,edEnd.getText().toString()));
        EventBus.getDefault().post(new MapEvent(5,models));
        EventBus.getDefault().post(new CreatRouteEvent(startModel,endModel));

        dismissHintList();
    }
    /**
     * Reads whether the current start/end/city triple is saved; nothing is changed.
     */
    public boolean isCollected(){
        return SubwaySpUtil.isCollected(this,startModel,endModel,cityModel);
    }
    /**
     * True only when both stations and the city are set.
     */
    public boolean isStationModelNotNull(){
        return startModel!=null&&endModel!=null&&cityModel!=null;
    }

    /**
     * setText runs here with needShowHintlist true, so the watchers show the hint list, but
     * createRoute hides it again at the end.
     */
    public void changeCollectRoute(StationModel start,StationModel end){
        //地图中直接显示路线并修改文字即可
        startModel=start;
        endModel=end;
        edStart.setText(startModel.getName());
        edEnd.setText(endModel.getName());
        createRoute();
        EventBus.getDefault().post(new CreatRouteEvent(start,end));
        isNeedCreateRouteAfterChangeCity=false;
    }





    /**
     * Status 0 or 1 stores the touched station and sets its field without showing the list or
     * building a route. Status 2 announces the route with whatever models are current, and any
     * other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnMapTouchEvent event) {
        switch (event.getStatus()){
            case 0:
                startModel=event.getStationModel();
                needShowHintlist=false;
                edStart.setText(startModel.getName());
                needShowHintlist=true;
                break;
            case 1:
                endModel=event.getStationModel();
                needShowHintlist=false;
                edEnd.setText(endModel.getName());
                needShowHintlist=true;
                break;
            case 2://点击空白处就触发,查看路线情况
                EventBus.getDefault().post(new CreatRouteEvent(startModel,endModel));
                break;

        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StationSearchCompleteEvent event) {
        // Parses the search JSON into a StationResult and replaces the hint rows with its station
        // list.
        StationResult result = GsonUtil.GsonToBean(event.getSearchResult(), StationResult.class);
        hintAdapter.setNewData(result.getStationList());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StationSelectEvent event) {
        // Which field receives the pick follows stationType. The route is built only once the
        // other end is already non-null; otherwise only the marker label is updated.
        switch (stationType){
            case 0:
                startModel=event.getStationModel();
                edStart.setText(startModel.getName());
                EventBus.getDefault().post(new MapEvent(3,edStart.getText().toString()));//设置start的markerText
                if(endModel!=null){
                    createRoute();
                }
                break;
            case 1:
                endModel=event.getStationModel();
                edEnd.setText(endModel.getName());
                EventBus.getDefault().post(new MapEvent(4,edEnd.getText().toString()));//设置end的markerText
                if(startModel!=null){
                    createRoute();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeCityEvent event){
        // The city is saved before the fields are cleared. Clearing the texts runs the watchers
        // with empty text, and startModel and endModel are left unchanged.
        SubwaySpUtil.saveCity(this,event.getCityModel());//手动选择进入的
        EventBus.getDefault().post(new RefreshCollectEvent());//通知收藏页面查找信息
        cityModel=event.getCityModel();
        tvCity.setText(cityModel.getCityName());
        edStart.setText("");
        edEnd.setText("");
        hintAdapter.getData().clear();
        hintAdapter.notifyDataSetChanged();

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CollectEvent event){
        // Switches to the map page before any route or dialog appears.
        viewPager.setCurrentItem(0);
        if(event.isNeedChangeCity()){
            DialogUtil.getInstance().showMessageDialog(this, "提示",
                    "您当前不在" + event.getCityModel().getCityName() + "\n要先切换城市吗？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isNeedCreateRouteAfterChangeCity=true;
                    startModel=event.getStartModel();
                    endModel=event.getEndModel();
                    EventBus.getDefault().post(new ChangeCityEvent(event.getCityModel()));

                }
            });
        }else {
            // When the city already matches, the collected route is shown at once.
            changeCollectRoute(event.getStartModel(),event.getEndModel());
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open hint list. Otherwise two presses within 2000 ms exit: a press
        // at 10,000 ms shows the toast, a press at 11,500 ms exits, but a press at 12,500 ms would
        // show the toast again and reset the timer.
        if (listHint.getVisibility() == View.VISIBLE) {
            listHint.setVisibility(View.GONE);
        } else {
            if (System.currentTimeMillis() - firstPressedTime < 2000) {
                super.onBackPressed();
            } else {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                firstPressedTime = System.currentTimeMillis();
            }
        }
    }
    /**
     * Returns the three fragments built in initViewPager by position; the count comes from titles,
     * and a position outside 0 to 2 yields null.
     */
    class PageAdapter extends FragmentPagerAdapter{

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment=null;
            if(position==0){
                fragment=mapFragment;
            }if(position==1){
                fragment=routeFragment;
            }if(position==2){
                fragment=collectFragment;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }



    /**
     * The layout resource for this screen.
     */
    @Override
    public int getContentViewID() {
        return R.layout.activity_main;
    }

}
