/*
 * Builds the country list once in initViews from a string array chosen by the default locale. Each
 * entry is shown split on '*' into name and code. The tapped entry goes back to the opening page
 * through setFragmentResult before popPage closes this one. countries is the same list the adapter
 * displays, so an adapter position indexes it directly.
 */
package com.quarevo.tteckidi.ui.fragment;

import android.app.Activity;
import android.content.Intent;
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
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Lists countries with their dialling codes: country_code_list_ch for a CN locale, otherwise
 * country_code_list_tw (entries "Name*+code"). A tap returns "countryCode" ("+code") and
 * "countryName" with RESULT_OK and closes the page.
 */
@Page(name = "CountryCodeSelect")
public class CountryCodeSelectFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private List<String> countries = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_selector;
    }

    @Override
    protected TitleBar getTitleBar() {
        TitleBar titleBar = super.getTitleBar();
        titleBar.setTitle(R.string.select_country);
        return titleBar;
    }

    @Override
    protected void initViews() {
        // Only the locale's country decides: exactly "CN" gets the _ch array, and every other
        // value, including an empty country, gets the _tw array.
        int arrayId = "CN".equals(Locale.getDefault().getCountry())
                ? R.array.country_code_list_ch : R.array.country_code_list_tw;
        // Copied into a modifiable list that is shared with the adapter, so the index onItemClick
        // receives matches the displayed row.
        countries = new ArrayList<>(Arrays.asList(getResources().getStringArray(arrayId)));
        CountryAdapter adapter = new CountryAdapter(countries);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A position outside the list leaves the page open and sets no result.
        if (position < 0 || position >= countries.size()) {
            return;
        }
        // The backslash escapes '*', which split would otherwise read as a regex quantifier. For
        // example, "Abc*+12" gives ["Abc", "+12"], and the code goes out as "countryCode".
        String[] country = countries.get(position).split("\\*");
        Intent intent = new Intent();
        intent.putExtra("countryName", country[0]);
        intent.putExtra("countryCode", country[1]);
        // The result is stored before popPage, which pops this page and then passes the result to
        // the opener.
        setFragmentResult(Activity.RESULT_OK, intent);
        popPage();
    }

    /** Rows of country name and code, from "Name*+code" entries. */
    static class CountryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        CountryAdapter(List<String> data) {
            super(R.layout.item_country_code, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            String[] country = item.split("\\*");
            helper.setText(R.id.tvCountryName, country[0]);
            helper.setText(R.id.tvCountryDialCode, country[1]);
        }
    }
}
