/*
 * Supplies country or area entries to an Android list view, showing each row as the entry's code
 * followed by its name in parentheses. Outside code fills items and sets selectedArea; getView
 * reads both at bind time, so rows only change once the list redraws.
 */
package account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.events.StringBuilderUtils;
import com.dratalor.accountui.ui.activity.AccountCountryAreaActivity;
import com.melvovan.reccloud.R;
import account.analytics.CountryArea;

import java.util.ArrayList;

public final class CountryAreaAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final ArrayList items = new ArrayList();
    /**
     * Null marks no row; a row counts as selected when its code equals this entry's code.
     */
    public CountryArea selectedArea;

    public CountryAreaAdapter(AccountCountryAreaActivity activity) {
        this.inflater = LayoutInflater.from(activity);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        AreaItemViewHolder areaItemViewHolder;
        // Rows are inflated and their views looked up once; recycled rows reuse the holder stored
        // in their tag.
        if (convertView == null) {
            view = this.inflater.inflate(R.layout.wxaccount__layout_account_area_item, (ViewGroup) null, false);
            areaItemViewHolder = new AreaItemViewHolder();
            areaItemViewHolder.label = (TextView) view.findViewById(R.id.tv_content);
            areaItemViewHolder.icon = (ImageView) view.findViewById(R.id.iv_icon);
            view.setTag(areaItemViewHolder);
        } else {
            view = convertView;
            areaItemViewHolder = (AreaItemViewHolder) view.getTag();
        }
        CountryArea countryArea = (CountryArea) this.items.get(position);
        // For example code "+44" with name "United Kingdom" gives the label "+44 (United
        // Kingdom)".
        String text = new StringBuilder().append(countryArea.code).append(" (").append(countryArea.name).append(")").toString();
        CountryArea current = this.selectedArea;
        boolean selected = current != null && current.code.equals(countryArea.code);
        areaItemViewHolder.label.setText(text);
        areaItemViewHolder.label.setSelected(selected);
        // 0 is VISIBLE and 4 is INVISIBLE, so unselected rows keep the icon's space.
        areaItemViewHolder.icon.setVisibility(selected ? 0 : 4);
        return view;
    }
}
