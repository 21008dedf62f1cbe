/*
 * Renders filter sections of types 0 to 4. Each section has a title, a header and an inner option
 * list that HomeFilterContAdapter builds from the item and the shared BeanScreen. While binding,
 * the adapter keeps the holder of each section type in a field, so setVISIBLE can later switch
 * that section between its tv_all label and its clear button. Clearing a section resets the
 * matching AppValue filter ID, unchecks every option of that kind in BeanScreen and rebinds the
 * whole list. Each bind registers the holder with HomeSpFilter.keepOne.bind, and header taps go to
 * keepOne.toggle.
 */
package com.apple.hera.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.apple.hera.activity.HomeSpFilter;
import com.apple.hera.bean.BeanRecommend;
import com.apple.hera.bean.BeanScreen;
import com.apple.hera.net.AppValue;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class HomeSpFilterAdapter extends BaseQuickAdapter<BeanRecommend, HomeFilterViewHolder> {


    /**
     * Shared option lists whose check flags the clear button resets; the same object is handed to
     * every inner HomeFilterContAdapter.
     */
    private BeanScreen beanScreen;
    private OnItemChildItemClickListener listener;
    private List<BeanRecommend> data;

    public HomeSpFilterAdapter(int layoutResId, List<BeanRecommend> data, BeanScreen beanScreen) {
        super(layoutResId, data);
        this.data = data;
        this.beanScreen = beanScreen;
    }

    @Override
    protected void convert(HomeFilterViewHolder helper, BeanRecommend item) {

        // Remembers the latest holder bound for each section type. setVISIBLE relies on these, so
        // it works only after every section it touches has been bound at least once.
        if (item.getType() == 0) {
            this.helperOne = helper;
        } else if (item.getType() == 1) {
            this.helperTwo = helper;
        } else if (item.getType() == 2) {
            this.helperThree = helper;
        } else if (item.getType() == 3) {
            this.helperFour = helper;
        } else if (item.getType() == 4) {
            this.helperFive = helper;
        }


        HomeSpFilter.keepOne.bind(helper, helper.getLayoutPosition());

        helper.tv_title.setText(item.getTitle());
        // Nested scrolling and focus are turned off for the inner list so it does not scroll on
        // its own or take focus inside the outer list.
        helper.rcy_sp_filter.setNestedScrollingEnabled(false);
        helper.rcy_sp_filter.setFocusable(false);
        helper.rcy_sp_filter.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new inner adapter is created on every bind, so the shown options come from item and
        // beanScreen each time.
        HomeFilterContAdapter homeFilterContAdapter = new HomeFilterContAdapter(item, getContext(), beanScreen);
        helper.rcy_sp_filter.setAdapter(homeFilterContAdapter);
        helper.ll_table_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeSpFilter.keepOne.toggle(helper);
            }
        });
        helper.tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 0 has nothing reset here. Types 1 to 4 map to category, color, measure and
                // sex, and each clears its AppValue ID and unchecks every option of that kind.
                if (item.getType() == 0) {


                } else if (item.getType() == 1) {
                    AppValue.CategoryID = "";
                    for (int i = 0; i < HomeSpFilterAdapter.this.beanScreen.getCategory().size(); i++) {
                        HomeSpFilterAdapter.this.beanScreen.getCategory().get(i).setCheck(false);
                    }
                } else if (item.getType() == 2) {
                    AppValue.ColorID = "";
                    for (int i = 0; i < HomeSpFilterAdapter.this.beanScreen.getColor().size(); i++) {
                        HomeSpFilterAdapter.this.beanScreen.getColor().get(i).setCheck(false);
                    }
                } else if (item.getType() == 3) {
                    AppValue.MeasureID = "";
                    for (int i = 0; i < HomeSpFilterAdapter.this.beanScreen.getMeasure().size(); i++) {
                        HomeSpFilterAdapter.this.beanScreen.getMeasure().get(i).setCheck(false);
                    }
                } else if (item.getType() == 4) {
                    AppValue.SexID = "";
                    for (int i = 0; i < HomeSpFilterAdapter.this.beanScreen.getSex().size(); i++) {
                        HomeSpFilterAdapter.this.beanScreen.getSex().get(i).setCheck(false);
                    }
                }


                helper.tv_all.setVisibility(View.VISIBLE);
                helper.tv_clear.setVisibility(View.GONE);
                // A fresh layout manager plus notifyDataSetChanged makes every section rebind, so
                // the inner adapters are rebuilt from the now unchecked options.
                helper.rcy_sp_filter.setLayoutManager(new LinearLayoutManager(getContext()));
                notifyDataSetChanged();
            }
        });


    }

    /**
     * One slot per section type 0 to 4, filled in convert; each stays null until a section of that
     * type has been bound.
     */
    private HomeFilterViewHolder helperOne, helperTwo, helperThree, helperFour, helperFive;

    /**
     * Checks the first five data entries in order and updates the holder for the first one whose
     * type equals id. Entry k uses the holder stored for type k, so entry k is expected to hold
     * type k. The first entry always shows its clear button; the others show it when isexist is
     * true and tv_all otherwise. For id 2 with isexist false, entry 2 matches and helperThree
     * shows tv_all. The list needs as many entries as are checked before a match.
     */
    public void setVISIBLE(int id, boolean isexist) {
        if (this.data.get(0).getType() == id) {
            helperOne.tv_all.setVisibility(View.GONE);
            helperOne.tv_clear.setVisibility(View.VISIBLE);
        } else if (this.data.get(1).getType() == id) {
            if (isexist) {
                helperTwo.tv_all.setVisibility(View.GONE);
                helperTwo.tv_clear.setVisibility(View.VISIBLE);
            } else {
                helperTwo.tv_all.setVisibility(View.VISIBLE);
                helperTwo.tv_clear.setVisibility(View.GONE);
            }
        } else if (this.data.get(2).getType() == id) {
            if (isexist) {
                helperThree.tv_all.setVisibility(View.GONE);
                helperThree.tv_clear.setVisibility(View.VISIBLE);
            } else {
                helperThree.tv_all.setVisibility(View.VISIBLE);
                helperThree.tv_clear.setVisibility(View.GONE);
            }
        } else if (this.data.get(3).getType() == id) {
            if (isexist) {
                helperFour.tv_all.setVisibility(View.GONE);
                helperFour.tv_clear.setVisibility(View.VISIBLE);
            } else {
                helperFour.tv_all.setVisibility(View.VISIBLE);
                helperFour.tv_clear.setVisibility(View.GONE);
            }
        } else if (this.data.get(4).getType() == id) {
            if (isexist) {
                helperFive.tv_all.setVisibility(View.GONE);
                helperFive.tv_clear.setVisibility(View.VISIBLE);
            } else {
                helperFive.tv_all.setVisibility(View.VISIBLE);
                helperFive.tv_clear.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the listener; a later call replaces it.
     */
    public void setOnItemChildItemClickListener(OnItemChildItemClickListener listener) {
        this.listener = listener;

    }

    public interface OnItemChildItemClickListener {
        void onItemChildItemClick(String str);
    }
}
