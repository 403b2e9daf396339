package com.quarevo.tteckidi.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A section list row: a header (a spacer between groups) or an item carrying a BaseItemBean.
 */
public class SectionItem extends SectionEntity<BaseItemBean> {

    public SectionItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionItem(BaseItemBean t) {
        super(t);
    }
}
