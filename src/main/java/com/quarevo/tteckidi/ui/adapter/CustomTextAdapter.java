package com.quarevo.tteckidi.ui.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.bean.BaseItemBean;
import com.quarevo.tteckidi.bean.SectionItem;

import java.util.List;

/**
 * Settings rows: header items are plain spacers between groups; item rows show the bean's title,
 * content, an arrow when hasArrow, and its background (white when bgDrawable is 0).
 */
public class CustomTextAdapter extends BaseSectionQuickAdapter<SectionItem, BaseViewHolder> {

    public CustomTextAdapter(List<SectionItem> data) {
        super(R.layout.item_custom_text, R.layout.item_custom_text_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionItem item) {
        // A spacer: nothing to fill in.
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionItem item) {
        BaseItemBean bean = item.t;
        helper.setText(R.id.tv_title, bean.getTitle());
        helper.setText(R.id.tv_content, bean.getContent() == null ? "" : bean.getContent());
        helper.setVisible(R.id.tv_arrow, bean.isHasArrow());
        // Rows are recycled, so the background is always set.
        helper.setBackgroundRes(R.id.ll_item,
                bean.getBgDrawable() != 0 ? bean.getBgDrawable() : android.R.color.white);
    }
}
