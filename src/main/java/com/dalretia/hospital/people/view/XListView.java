/*
 * Adds a footer row to a ListView that asks the IXListViewListener for more items when the list
 * comes to rest on its last position or when the footer is clicked. pullLoadEnable and loading
 * gate the request, so it fires at most once until setPullLoadEnable is called again; that call
 * resets loading and the footer label.
 */
package com.dalretia.hospital.people.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带"加载更多"底栏的列表：滑到底部或点击底栏时回调 onLoadMore
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    private IXListViewListener listViewListener;
    private TextView footerView;
    private boolean pullLoadEnable;
    private boolean loading;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        footerView.setPadding(0, padding, 0, padding);
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextColor(0xff999999);
        footerView.setText("查看更多");
        footerView.setVisibility(View.GONE);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The footer is added as not selectable and stays GONE until loading more is enabled.
        addFooterView(footerView, null, false);
        setOnScrollListener(this);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        loading = false;
        footerView.setText("查看更多");
        footerView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listViewListener = listener;
    }

    private void startLoadMore() {
        // The footer label switches to the loading text before the listener runs.
        if (!pullLoadEnable || loading) return;
        loading = true;
        footerView.setText("正在加载...");
        if (listViewListener != null) {
            listViewListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the footer, so this holds when the footer row is the last one shown
        // after scrolling stops.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface IXListViewListener {
        void onLoadMore();
    }
}
