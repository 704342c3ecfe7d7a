/*
 * Shows an array of search-history strings in a list with one TextView per row, reusing recycled
 * row views through a holder stored in the view's tag.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalretia.hospital.people.R;

public class HistoryAdapter extends BaseAdapter {
    private String[] mData;
    private LayoutInflater mInflater;
    private Context context;
    private String historyItem;



    public HistoryAdapter(Context mcontext, String[] data) {
        this.context = mcontext;
        this.mData = data;
        mInflater = LayoutInflater.from(mcontext);
    }

    @Override
    public int getCount() {
        return mData.length;
    }

    @Override
    public Object getItem(int position) {
        return mData[position];
    }

    @Override
    public View getView(int position, View convertView,ViewGroup parent) {
        ViewHolder holder;
        // historyItem is a field that is rewritten on every call, so it only holds the text of the
        // row built most recently.
        historyItem = mData[position];
      if (convertView==null)
      {
          holder =new ViewHolder();
          // Inflated without a parent, so the layout parameters on the XML root are not applied.
          convertView=mInflater.inflate(R.layout.item_per_serach, null);
          holder.pre_serch_tv=(TextView) convertView.findViewById(R.id.pre_serch_tv);
          convertView.setTag(holder);
      }else
      {
          holder= (ViewHolder) convertView.getTag();
      }
        holder.pre_serch_tv.setText(historyItem);
        return convertView;
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids do not stay stable when the data changes.
        return position;
    }

    class ViewHolder {
        TextView pre_serch_tv;

    }
}
