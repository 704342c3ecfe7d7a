/*
 * Lists symptom search suggestions and colours, in each suggestion's name, every character that
 * also appears in the search term given at construction. Matching works one character at a time,
 * not on the term as a whole, so partial overlaps are highlighted too. The term is fixed for the
 * adapter's lifetime, since no method replaces it.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.bean.PreSymptomListBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PreSearchAdapter extends BaseAdapter {

    private String TAG = "PreSearchAdapter";
    private List<PreSymptomListBean> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    private String mPreName;
    /**
     * Scratch field that getView overwrites with the row's name at the start of each call.
     */
    private String mPreNames;

    public PreSearchAdapter(Context mContext, List<PreSymptomListBean> mLists, String mPreName) {
        super();
        this.mContext = mContext;
        this.mData = mLists;
        this.mPreName = mPreName;
        mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mPreNames = mData.get(position).getDiagnosisBasisName();
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_per_serach, null);
            holder.pre_serch_tv = (TextView) convertView
                    .findViewById(R.id.pre_serch_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 高亮与搜索词中任一字符相同的字符
        SpannableString ss = new SpannableString(mPreNames);
        // Each character of the search term is matched on its own, so searching "ab" in "cabbage"
        // colours indices 1 to 4; an empty term colours nothing.
        for (int i = 0; i < mPreName.length(); i++) {
            // Pattern.quote makes characters such as "." or "(" match literally rather than as
            // regex syntax.
            final Pattern pattern = Pattern.compile(Pattern.quote(mPreName.charAt(i) + ""));
            final Matcher matcher = pattern.matcher(ss);
            // Loops over every occurrence, not only the first, giving each its own one-character
            // span.
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_base)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        holder.pre_serch_tv.setText(ss);
        return convertView;
    }

    class ViewHolder {
        TextView pre_serch_tv;
    }
}
