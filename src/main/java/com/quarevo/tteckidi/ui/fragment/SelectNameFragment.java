/*
 * Shows a three-column grid of name choices and hands the chosen one back to the previous page as
 * a result holding an int "type" and a String "name", then closes. Picking an item of type 0 opens
 * a text dialog instead. The typed text comes back through messageHandler, which checks it and
 * returns it with type 0. Any other item returns its own type and title at once.
 */
package com.quarevo.tteckidi.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.bean.BaseItemBean;
import com.quarevo.tteckidi.bean.SectionItem;
import com.quarevo.tteckidi.data.DataServer;
import com.quarevo.tteckidi.ui.adapter.SelectNameAdapter;
import com.quarevo.tteckidi.ui.base.BaseFragment;
import com.quarevo.tteckidi.utils.DialogUtils;
import com.quarevo.tteckidi.utils.StringUtils;
import com.quarevo.tteckidi.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@Page(name = "SelectName")
public class SelectNameFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private SelectNameAdapter adapter;
    private List<SectionItem> sectionItems = new ArrayList<>();
    /**
     * Receives the answer from the custom name dialog. Only MSG_INPUT with arg1 3 is handled, and
     * 3 is the same number this page passes to showInputDialog.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NotNull Message msg) {
            try {
                if (msg.what == DialogUtils.MSG_INPUT && msg.arg1 == 3) {
                    String content = (String) msg.obj;
                    // Empty text and text containing '#', '|' or ',' are refused with a toast, and
                    // the page stays open. For example "Grandma" is returned, while "Mom,Dad" is
                    // refused.
                    if (!TextUtils.isEmpty(content)
                            && !StringUtils.containsChar(content, "#")
                            && !StringUtils.containsChar(content, "|")
                            && !StringUtils.containsChar(content, ",")) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
                        bundle.putString("name", content);
                        intent.putExtras(bundle);
                        setFragmentResult(Activity.RESULT_OK, intent);
                        popPage();
                    } else {
                        //为空或包含特殊符号
                        XToastUtils.toast(R.string.special_char_toast);
                    }
                }
            } catch (Exception e) {

            }
            // Returning false lets the Handler's own handleMessage run as well; this Handler is
            // created without overriding it.
            return false;
        }
    });

    private void initAdapter() {
        adapter = new SelectNameAdapter(sectionItems);
        // Only child-view clicks are listened for, so a tap reaches onItemChildClick only when it
        // lands on a child view the adapter has made clickable.
        adapter.setOnItemChildClickListener(this);
    }

    private void setupRecyclerView() {
        // The grid has three columns and grows downward, so seven items make two full rows plus a
        // third row with one item.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected TitleBar getTitleBar() {
        final TitleBar bar = super.getTitleBar();
        bar.setTitle(R.string.name_select);
        return bar;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes sectionItems, the list given to the adapter. Positions outside it
        // are ignored, and so are items with no bean.
        if (position >= 0 && position < sectionItems.size()) {
            BaseItemBean baseItemBean = sectionItems.get(position).t;
            if (baseItemBean != null) {
                if (baseItemBean.getType() == 0) {
                    //自定义输入
                    dialog = DialogUtils.showInputDialog(getContext(), dialog, getString(R.string.name_type_tenth), null,
                            getString(R.string.custom_name_hint), null,
                            InputType.TYPE_CLASS_TEXT, 20,
                            1, getString(R.string.confirm), getString(R.string.cancel),
                            3, messageHandler);
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", baseItemBean.getType());
                    bundle.putString("name", baseItemBean.getTitle());
                    intent.putExtras(bundle);
                    // The result is set before popPage so the previous page receives it when this
                    // one closes.
                    setFragmentResult(Activity.RESULT_OK, intent);
                    popPage();
                }
            }
        }
    }

    @Override
    protected void initViews() {
        // loadData is handed the same list the adapter is built from, and it runs before
        // initAdapter and setupRecyclerView.
        loadData();
        initAdapter();
        setupRecyclerView();
    }

    private void loadData() {
        DataServer.loadSectionItems(mContext, sectionItems);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }
}
