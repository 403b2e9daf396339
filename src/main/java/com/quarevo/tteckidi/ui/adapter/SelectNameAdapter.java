package com.quarevo.tteckidi.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.bean.SectionItem;

import java.util.List;

/**
 * Grid cells of the name choices. A tap on a cell's name reaches the child-click listener.
 */
public class SelectNameAdapter extends BaseQuickAdapter<SectionItem, BaseViewHolder> {

    public SelectNameAdapter(List<SectionItem> data) {
        super(R.layout.item_select_name, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionItem item) {
        helper.setText(R.id.tvName, item.t.getTitle());
        helper.addOnClickListener(R.id.tvName);
    }
}
