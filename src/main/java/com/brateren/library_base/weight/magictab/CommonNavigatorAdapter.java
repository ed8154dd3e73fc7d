package com.brateren.library_base.weight.magictab;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.brateren.library_base.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Text tabs for a CommonNavigator: one title per entry of dataSource, grey and turning to the app
 * colour when selected, over a short line in the app colour. A title tap goes to
 * titleClickListener with its index (the callers move their pager there). Java, because callers
 * use both the property and the setter forms of dataSource and titleClickListener.
 */
public class CommonNavigatorAdapter
        extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
    private List<String> dataSource = new ArrayList<>();
    private Function1<Integer, Unit> titleClickListener;

    public List<String> getDataSource() {
        return dataSource;
    }

    public void setDataSource(List<String> dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    public Function1<Integer, Unit> getTitleClickListener() {
        return titleClickListener;
    }

    public void setTitleClickListener(Function1<Integer, Unit> titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setText(dataSource.get(index));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setNormalColor(Color.parseColor("#FF666666"));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.app_primary));
        titleView.setOnClickListener(v -> {
            if (titleClickListener != null) titleClickListener.invoke(index);
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(20 * density);
        indicator.setLineHeight(3 * density);
        indicator.setRoundRadius(1.5f * density);
        indicator.setColors(ContextCompat.getColor(context, R.color.app_primary));
        return indicator;
    }
}
