/*
 * Fills list rows with article summaries: image, title, publisher with title and department,
 * update time and hospital. getView reuses a recycled row through the ViewHoder kept in its tag,
 * then binds the record at that position. A null record is skipped, and its row is left unbound.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.bean.NewsListRootBean.ResultBean.ArticleListBean;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;

import java.util.List;

public class HomeKepuListAdapter extends BaseAdapter {
    private int selectedPosition = -1;
    private List<ArticleListBean> acticleList;
    private Context context;

    public HomeKepuListAdapter(Context context, List<ArticleListBean> acticleList) {
        this.context = context;
        this.acticleList = acticleList;
    }

    @Override
    public int getCount() {
        return acticleList.size();
    }

    @Override
    public Object getItem(int position) {
        return acticleList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHoder hoder;
        // A new row is inflated and its views are looked up only when no recycled view is offered.
        if (convertView == null) {
            hoder = new ViewHoder();
            // Inflated with a null parent, so the layout parameters on the XML root are ignored.
            view = LayoutInflater.from(context).inflate(R.layout.item_homekepu, null);
            hoder.tv_pic_title = (TextView) view.findViewById(R.id.tv_pic_title);
            hoder.riv_news_avatar = (ImageView) view.findViewById(R.id.riv_news_avatar);
            hoder.tv_send_name = (TextView) view.findViewById(R.id.tv_send_name);
            hoder.tv_zan_number = (TextView) view.findViewById(R.id.tv_zan_number);
            hoder.tv_speak_number = (TextView) view.findViewById(R.id.tv_speak_number);
            hoder.tv_is_pay = (TextView) view.findViewById(R.id.tv_is_pay);
            hoder.tv_date = (TextView) view.findViewById(R.id.tv_date);
            hoder.tv_yiyuan = (TextView) view.findViewById(R.id.tv_yiyuan);
            hoder.view_heng2 = view.findViewById(R.id.view_heng2);
            view.setTag(hoder);
        } else {
            view = convertView;
            hoder = (ViewHoder) view.getTag();
        }

        ArticleListBean articleListBean = acticleList.get(position);

        if (articleListBean != null) {
            // The image path is turned into text before the check. A null path becomes the string
            // null through concatenation, and isNull replaces an empty path with null. Both cases
            // therefore give the picture prefix followed by null.
            AppHelper.loadImage(context, hoder.riv_news_avatar, HttpUtils.PIC_ADRESS + isNull(articleListBean.getImgUrl() + ""), R.drawable.icon_default, 90);
            // 标题
            hoder.tv_pic_title.setText(articleListBean.getTitle());
            // 发布者-职称-科室
            hoder.tv_send_name.setText(articleListBean.getPublishUser() + "-" + articleListBean.getDocTitle() + "-" + articleListBean.getSecondDepartment());
            // 时间
            hoder.tv_date.setText("发布时间：" + articleListBean.getUpdateTime());
            hoder.tv_yiyuan.setText(articleListBean.getHospital());

            // 条目
            hoder.view_heng2.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Returns the text null for a null or empty input, and the input itself otherwise.
     */
    private String isNull(String str) {
        if (str == null || str.isEmpty()) {
            return "null";
        }
        return String.valueOf(str);
    }


    @Override
    public long getItemId(int position) {
        // Ids follow positions, so they do not stay stable when the list changes.
        return position;
    }

    /**
     * Holds the row's views so that getView looks them up only once for each inflated row.
     */
    class ViewHoder {

        TextView tv_pic_title;
        ImageView riv_news_avatar;
        TextView tv_send_name;
        TextView tv_zan_number;
        TextView tv_speak_number;
        TextView tv_is_pay;
        TextView tv_date;
        TextView tv_yiyuan;
        View view_heng2;


    }
}
