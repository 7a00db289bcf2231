/*
 * Shows a city picker: a fixed list of cities sorted by initial letter in a ListView, with a
 * header row naming the saved city and a letter sidebar for jumping. onCreate builds and sorts the
 * list, then hands that same list to a LettersAdapter. The adapter draws a letter heading above
 * each group's first city, and on a tap it posts the chosen city on the event bus and closes this
 * screen. Touching a sidebar letter calls onLettersListener, which asks the adapter for that
 * letter's first row and scrolls there.
 */
package com.drasato.subwayapp.ui.city;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasato.subwayapp.R;
import com.drasato.subwayapp.base.BaseActivity;
import com.drasato.subwayapp.model.cityModel.CityModel;
import com.drasato.subwayapp.ui.widget.LettersView;
import com.drasato.subwayapp.util.SubwaySpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CityActivity extends BaseActivity implements LettersView.OnLettersListViewListener{

    @BindView(R.id.main_list)
    ListView mainList;
    @BindView(R.id.v_letter)
    LettersView vLetters;
    @BindView(R.id.tv_toast)
    TextView tvToast;

    LettersAdapter adapter;
    /**
     * The adapter keeps this same list, not a copy, and it must stay sorted by letter or the
     * headings and letter jumps point at the wrong rows.
     */
    List<CityModel> models;
    TextView tvHeaderTitle, tvHeaderCity;
    boolean isFirst = false;

    @Override
    public int getContentViewID(){ return R.layout.activity_city;}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list must exist and be sorted before initViews gives it to the adapter.
        initCityList();
        initViews();
    }



    private void initViews() {
        mainList.setDivider(null);
        adapter = new LettersAdapter(this, models);
        mainList.setAdapter(adapter);
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_city_list, null);
        tvHeaderTitle = headerView.findViewById(R.id.tv_title);
        tvHeaderCity = headerView.findViewById(R.id.tv_now_city);
        // isFirst picks the caption: 默认城市 when true, 当前城市 otherwise.
        tvHeaderTitle.setText(isFirst ? "默认城市" : "当前城市");

        // A null result from readCity shows 北京 in place of a saved city's name.
        CityModel model = SubwaySpUtil.readCity(getApplicationContext());
        tvHeaderCity.setText(model==null? "北京" : model.getCityName());

        // The header takes list position 0 and shifts every city row down by one, which
        // onLettersListener allows for.
        mainList.addHeaderView(headerView);

        vLetters.setOnLettersListViewListener(this);
        vLetters.setmTextView(tvToast);
    }

    /**
     * Builds the 33 cities in a fixed, non-alphabetical order, then sorts them by letter.
     */
    private void initCityList() {
        models = new ArrayList<>();
        CityModel beijing = new CityModel("北京", "beijing", "B","1100");
        CityModel tianjin = new CityModel("天津", "tianjin", "T","1200");
        CityModel shijiazhuang = new CityModel("石家庄", "shijiazhuang", "S","1301");
        CityModel shengyang = new CityModel("沈阳", "shenyang", "S","2101");
        CityModel dalian = new CityModel("大连", "dalian", "D","2102");
        CityModel changchun = new CityModel("长春", "changchun", "C","2201");
        CityModel haerbin= new CityModel("哈尔滨", "haerbin", "H","2301");
        CityModel shanghai = new CityModel("上海", "shanghai", "S","3100");
        CityModel nanjing = new CityModel("南京", "nanjing", "N","3201");
        CityModel wuxi = new CityModel("无锡", "wuxi", "W","3202");
        CityModel suzhou = new CityModel("苏州", "suzhou", "S","3205");
        CityModel hangzhou = new CityModel("杭州", "hangzhou", "H","3301");
        CityModel ningbo = new CityModel("宁波", "ningbo", "N","3302");
        CityModel hefei = new CityModel("合肥", "hefei", "H","3401");
        CityModel fuzhou = new CityModel("福州", "fuzhou", "F","3501");
        CityModel xiamen = new CityModel("厦门", "xiamen", "X","3502");
        CityModel nanchang = new CityModel("南昌", "nanchang", "N","3601");
        CityModel qingdao = new CityModel("青岛", "qingdao", "Q","3702");
        CityModel zhengzhou= new CityModel("郑州", "zhengzhou", "Z","4101");
        CityModel wuhan = new CityModel("武汉", "wuhan", "W","4201");
        CityModel changsha = new CityModel("长沙", "changsha", "C","4301");
        CityModel guangzhou = new CityModel("广州", "guangzhou", "G","4401");
        CityModel shenzhen = new CityModel("深圳", "shenzhen", "S","4403");
        CityModel foshan = new CityModel("佛山", "foshan", "F","4406");
        CityModel dongguan = new CityModel("东莞", "dongguan", "D","4419");
        CityModel nanning = new CityModel("南宁", "nanning", "N","4501");
        CityModel chongqing = new CityModel("重庆", "chongqing", "C","5000");
        CityModel chengdu = new CityModel("成都", "chengdu", "C","5101");
        CityModel guiyang = new CityModel("贵阳", "guiyang", "G","5201");
        CityModel kunming = new CityModel("昆明", "kunming", "K","5301");
        CityModel xian = new CityModel("西安", "xian", "X","6101");
        CityModel wulumuqi = new CityModel("乌鲁木齐", "wulumuqi", "W","6501");
        CityModel xianggang = new CityModel("香港", "xianggang", "X","8100");
        models.add(beijing);
        models.add(tianjin);
        models.add(shijiazhuang);
        models.add(shengyang);
        models.add(dalian);
        models.add(changchun);
        models.add(haerbin);
        models.add(shanghai);
        models.add(nanjing);
        models.add(wuxi);
        models.add(suzhou);
        models.add(hangzhou);
        models.add(ningbo);
        models.add(hefei);
        models.add(fuzhou);
        models.add(xiamen);
        models.add(nanchang);
        models.add(qingdao);
        models.add(zhengzhou);
        models.add(wuhan);
        models.add(changsha);
        models.add(guangzhou);
        models.add(shenzhen);
        models.add(foshan);
        models.add(dongguan);
        models.add(nanning);
        models.add(chongqing);
        models.add(chengdu);
        models.add(guiyang);
        models.add(kunming);
        models.add(xian);
        models.add(wulumuqi);
        models.add(xianggang);
        // The sort is stable, so cities sharing a letter keep the order added here: the S group
        // runs 石家庄, 沈阳, 上海, 苏州, 深圳. After sorting, B takes row 0, C rows 1 to 4 and S rows 20 to
        // 24.
        sortCitys();
    }


    /**
     * Bound to the back image; it runs the same back handling as the system back key.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onLettersListener(String letter) {
        // A letter with no city gives -1 here. The header row is counted, so the list lands on
        // the letter's first city.
        int position = adapter.getPositionForLetter(letter.charAt(0));
        // With the single header, a -1 result selects row 0, the header itself; tapping S gives 20
        // + 1 = 21, the row of 石家庄.
        mainList.setSelection(position + mainList.getHeaderViewsCount());
    }

    public void sortCitys() {
        Collections.sort(models, new LettersSorting());
    }

    /**
     * Compares the whole letter strings, which with one-letter values groups cities by initial
     * only; a null letter throws during sorting.
     */
    public class LettersSorting implements Comparator<CityModel> {

        @Override
        public int compare(CityModel cityModel, CityModel t1) {
            return cityModel.getLetter().compareTo(t1.getLetter());
        }
    }



}
