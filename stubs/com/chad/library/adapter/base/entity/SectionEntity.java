// Stand-in for the list adapter library (BaseRecyclerViewAdapterHelper): a section list row.
package com.chad.library.adapter.base.entity;

/**
 * Either a header row with a title, or an item row holding t.
 */
public class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
