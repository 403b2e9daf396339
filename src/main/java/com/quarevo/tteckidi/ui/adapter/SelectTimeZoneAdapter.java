/*
 * Lists time zones, each row showing the zone's text followed by its title, and marks the chosen
 * one.
 */
package com.quarevo.tteckidi.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.bean.TimeZone;

import java.util.List;

/**
 * Time zone rows as "text title"; the zone whose getIndex() equals selectedIndex shows a check
 * mark.
 */
public class SelectTimeZoneAdapter extends BaseQuickAdapter<TimeZone, BaseViewHolder> {
    private final int selectedIndex;

    public SelectTimeZoneAdapter(List<TimeZone> list, int selectedIndex) {
        super(R.layout.item_select_timezone, list);
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeZone item) {
        helper.setText(R.id.tv_title, item.getText() + " " + item.getTitle());
        // Set on every bind because rows are recycled; selectedIndex is final, so moving the mark
        // takes a new adapter.
        helper.setVisible(R.id.tv_check, item.getIndex() == selectedIndex);
    }
}
