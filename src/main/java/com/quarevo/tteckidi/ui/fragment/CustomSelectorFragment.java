package com.quarevo.tteckidi.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.ui.base.BaseFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the options of one kind and returns the tapped one. Arguments: "type" (4 languages,
 * 5 servers, anything else the 12/24 hour system), "title" (the title bar text) and "content" (the
 * current choice: a language tag such as "fr", or the option's number as text). The result, with
 * RESULT_OK, carries "type" (the option's number) and "content" (its label).
 */
@Page(name = "CustomSelector")
public class CustomSelectorFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private final List<Option> options = new ArrayList<>();
    private String current;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_selector;
    }

    @Override
    protected TitleBar getTitleBar() {
        TitleBar titleBar = super.getTitleBar();
        Bundle args = getArguments();
        titleBar.setTitle(args == null ? "" : args.getString("title", ""));
        return titleBar;
    }

    @Override
    protected void injectArguments() {
        Bundle args = getArguments();
        int type = args == null ? 0 : args.getInt("type");
        current = args == null ? null : args.getString("content");
        options.clear();
        if (type == 4) {    //语言
            // The numbers are the ones LoginFragment maps back to language tags.
            options.add(new Option(1, getString(R.string.language_type_second), "en"));
            options.add(new Option(3, getString(R.string.language_type_fourth), "pt"));
            options.add(new Option(4, getString(R.string.language_type_fifth), "es"));
            options.add(new Option(7, getString(R.string.language_type_tenth), "ar"));
            options.add(new Option(8, getString(R.string.language_type_ninth), "ru"));
            options.add(new Option(9, getString(R.string.language_type_twelfth), "fr"));
            options.add(new Option(11, getString(R.string.language_type_eleventh), "de"));
            options.add(new Option(13, getString(R.string.language_type_thirteen), "tr"));
            options.add(new Option(19, getString(R.string.language_type_twenty), "el"));
            options.add(new Option(23, getString(R.string.language_type_twenty_four), "bg"));
        } else if (type == 5) {     //服务器
            options.add(new Option(5, getString(R.string.country_en_two), "5"));
            options.add(new Option(4, getString(R.string.country_asia_two), "4"));
            options.add(new Option(6, "TEST1", "6"));
            options.add(new Option(8, "RESERVE1", "8"));
            options.add(new Option(7, "TEST2", "7"));
        } else {    //12/24小时制, the label is the value the caller stores
            options.add(new Option(12, "12", "12"));
            options.add(new Option(24, "24", "24"));
        }
    }

    @Override
    protected void initViews() {
        OptionAdapter adapter = new OptionAdapter(options, current);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= options.size()) {
            return;
        }
        Option option = options.get(position);
        Intent intent = new Intent();
        intent.putExtra("type", option.type);
        intent.putExtra("content", option.label);
        setFragmentResult(Activity.RESULT_OK, intent);
        popPage();
    }

    /** One choice: the number returned as "type", the label shown and returned, the tag matched against "content". */
    static class Option {
        final int type;
        final String label;
        final String tag;

        Option(int type, String label, String tag) {
            this.type = type;
            this.label = label;
            this.tag = tag;
        }
    }

    /** Rows of label and radio mark; the mark is checked on the option whose tag is the current choice. */
    static class OptionAdapter extends BaseQuickAdapter<Option, BaseViewHolder> {
        private final String current;

        OptionAdapter(List<Option> data, String current) {
            super(R.layout.item_custom_selector, data);
            this.current = current;
        }

        @Override
        protected void convert(BaseViewHolder helper, Option item) {
            helper.setText(R.id.tvOptionName, item.label);
            helper.setChecked(R.id.rbOptionChecked, item.tag.equals(current));
        }
    }
}
