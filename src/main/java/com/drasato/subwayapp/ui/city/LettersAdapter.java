/*
 * Feeds the sorted city list to a ListView, one row per city. Each row shows the city name, and
 * the first row of each letter group also shows a letter heading. getPositionForLetter finds that
 * first row by a linear scan and also serves the activity's letter jumps. Tapping a name posts a
 * ChangeCityEvent for that city and finishes the hosting CityActivity.
 */
package com.drasato.subwayapp.ui.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasato.subwayapp.R;
import com.drasato.subwayapp.event.ChangeCityEvent;
import com.drasato.subwayapp.model.cityModel.CityModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

//城市数据适配类
public class LettersAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<CityModel> cityList;

    /**
     * The context must be a CityActivity, because a name tap casts it to one to finish it.
     */
    public LettersAdapter(Context context, List<CityModel> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.cityList = list;
    }

    @Override
    public int getCount() {
        return cityList.size();
    }

    @Override
    public Object getItem(int i) {
        return cityList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_city, null);
            holder.tvLetters = convertView.findViewById(R.id.tv_header);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CityModel model = cityList.get(i);

        // A row shows a heading when it is the first row with its letter; in the sorted list, row
        // 1 (长春) shows C and rows 2 to 4 hide it.
        if (getPositionForLetter(getLetterForPosition(i)) == i) {
            holder.tvLetters.setVisibility(View.VISIBLE);
            holder.tvLetters.setText(model.getLetter());
        } else {
            // The view may be recycled and still show a heading from its previous row, so it has
            // to be hidden here.
            holder.tvLetters.setVisibility(View.GONE);
        }
        holder.tvName.setText(cityList.get(i).getCityName());
        // A new listener is set on each bind, so a recycled row posts its current city.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ChangeCityEvent(model));
                ((CityActivity)mContext).finish();
            }
        });
        return convertView;
    }

    class ViewHolder {
        private TextView tvLetters;
        private TextView tvName;
    }

    //根据ListView的当前位置获取分类的首字母Char ASCII值
    private int getLetterForPosition(int position) {
        return cityList.get(position).getLetter().charAt(0);
    }

    //根据分类的首字母的Char ASCII值获取其第一次出现该首字母的位置
    public int getPositionForLetter(int letter) {
        // Returns the first index whose upper-cased letter starts with the given char, or -1 if
        // none; the argument is not upper-cased, so only an upper-case char can match.
        for (int i = 0; i < getCount(); i++) {
            String st = cityList.get(i).getLetter().toUpperCase();
            char first = st.charAt(0);
            if (first == letter) {
                return i;
            }
        }
        return -1;
    }

}
