/*
 * A TabLayout whose tabs each use an inflated custom view holding one text label. The label is
 * styled at 16sp with fake bold and the darker color while its tab is selected, and at 14sp, not
 * bold and the lighter color otherwise. addTabs builds one tab per string and gives the first tab
 * the selected style when it is created. It also registers a listener that restyles tabs on
 * selection changes and forwards those events to an optional TabSelectionListener, which is read
 * from the field at event time, so it can be set before or after addTabs.
 */
package com.obdafen.module_parking_payment.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.obdafen.module_parking_payment.R;

import java.util.List;

public class PayRecordTabLayout extends TabLayout {

    public PayRecordTabLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * Optional callback; while it is null, selection changes only restyle the tabs.
     */
    private TabSelectionListener listener;

    /**
     * Simplified selection callback: onTabSelected2 receives the tab position, onTabUnselected2
     * receives nothing, and reselecting a tab calls neither.
     */
    public interface TabSelectionListener {
        void onTabSelected2(int tab);

        void onTabUnselected2();
    }

    public void setOnTabSelectedListener(TabSelectionListener listener) {
        this.listener = listener;
    }

    public PayRecordTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Appends tabs in list order, so tab positions equal list indices; an empty list adds no tabs
     * but still registers the listener.
     */
    public void addTabs(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            Tab tab = newTab();
            tab.setCustomView(createTabView(i, list));
            addTab(tab);
        }
        // The first tab's initial selected look comes from createTabView, not from this listener.
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {

                //获得自定义的Item View
                View customView = tab.getCustomView();
                // Styling runs only when the custom view is a LinearLayout; the outer listener is
                // notified either way.
                if (customView instanceof LinearLayout) {
                    TextView textView = customView.findViewById(R.id.tab_item_tv);
                    textView.setTextSize(16);
                    // Fake bold thickens the stroke on the existing paint instead of switching
                    // typeface, so the font stays the same.
                    textView.getPaint().setFakeBoldText(true);
                    //设置tab文字颜色
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_90000000));
                }

                if (listener != null) {
                    listener.onTabSelected2(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
                //获得自定义的Item View
                View customView = tab.getCustomView();
                // Restores the unselected style that createTabView leaves on every tab after the
                // first.
                if (customView instanceof LinearLayout) {
                    TextView textView = customView.findViewById(R.id.tab_item_tv);
                    textView.setTextSize(14);
                    textView.getPaint().setFakeBoldText(false);
                    //设置tab文字颜色
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_54000000));
                }

                if (listener != null) {
                    listener.onTabUnselected2();
                }

            }

            @Override
            public void onTabReselected(Tab tab) { }
        });
        // View.setSelected marks this view and its children as selected for state-based drawables;
        // it does not change which tab is current.
        setSelected(true);
    }

    public PayRecordTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View createTabView(int index, List<String> list) {
        // Inflated with a null parent, so the XML root's layout params are not applied; the tab
        // sizes the view itself.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.parking_item_pay_record_tab, null);
        TextView titleTv = inflate.findViewById(R.id.tab_item_tv);
        titleTv.setText(list.get(index));
        // 第一个tab默认选中样式
        if (index == 0) {
            titleTv.setTextSize(16);
            titleTv.getPaint().setFakeBoldText(true);
            //设置tab文字颜色
            titleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_90000000));
        }
        return inflate;
    }
}
