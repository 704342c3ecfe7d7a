/*
 * Builds a RecyclerView home screen out of a single row: one HomeHolder is inflated from
 * layout_utils_doctor and bound from the ResultBean given at construction. Binding fills the ad
 * banner, wires the tiles and section headers to click handlers, and attaches list adapters for
 * the doctor and article lists. Each click starts an activity with extras taken from the bean at
 * the tapped position. Three boolean fields hold the expand or collapse state of the tools row and
 * the two lists. They live on the adapter, not the holder, so they persist across rebinds.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.activity.DaquanActivity;
import com.dalretia.hospital.people.activity.DoctorNewsDesActivity;
import com.dalretia.hospital.people.activity.HealthyRoomActivity;
import com.dalretia.hospital.people.activity.KepuActivity;
import com.dalretia.hospital.people.activity.LaboratoryActivity;
import com.dalretia.hospital.people.activity.NoopsycheSelfActivity;
import com.dalretia.hospital.people.activity.NotifyActivity;
import com.dalretia.hospital.people.activity.OMOLocationActivity;
import com.dalretia.hospital.people.activity.ScanActivity;
import com.dalretia.hospital.people.activity.WebShareUtilsActivity;
import com.dalretia.hospital.people.bean.NewsListRootBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.GlideImageLoader;
import com.dalretia.hospital.people.view.MyListView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-row home page adapter: getItemCount() is always 1, so the one HomeHolder carries the
 * banner, the shortcut tiles and both embedded lists, all filled from one ResultBean.
 */
public class RobotAdapter extends RecyclerView.Adapter<RobotAdapter.HomeHolder>{

    /**
     * Used both to start every activity and as the base context of each Intent; it is the
     * constructor argument, not the parent view's context used for inflation.
     */
    private Context context;
    /**
     * Shared by the tile click handlers, each of which overwrites it with a fresh Intent before
     * starting it, so no handler relies on what an earlier click left here.
     */
    private Intent intent;
    /**
     * True while ll2 is shown; it starts false, so the first click on text reveals the tools row
     * and turns its arrow down.
     */
    private boolean toolsExpanded = false;
    /**
     * Inverse sense from toolsExpanded: true means the doctor listview is hidden. It starts false,
     * so the first click on lldoc collapses it.
     */
    private boolean doctorListCollapsed = false;
    /**
     * Same inverse sense as doctorListCollapsed, but for kepulist and llKepu.
     */
    private boolean kepuListCollapsed = false;
    /**
     * Banner image URLs, one per ad in adList order, so a banner position is also a valid index
     * into adList; cleared at the start of each manageBanner call so rebinding does not duplicate
     * images.
     */
    private List<String> bannerUrlList = new ArrayList<>();
    /**
     * Source of all bound data; it must be non-null, since onBindViewHolder calls its getters
     * without a check.
     */
    private NewsListRootBean.ResultBean result;
    /**
     * Backing list both for HomeListAdapter and for the doctor click handler's lookups; replaced
     * by a new empty list on each bind before being filled.
     */
    private List<NewsListRootBean.ResultBean.DoctorListBean> doctor_list;

    /**
     * Stores result for every later bind; no method in this class replaces it, so showing new data
     * means building a new adapter.
     */
    public RobotAdapter(Context context, NewsListRootBean.ResultBean result) {
        this.context = context;
        this.result = result;
    }

    @Override
    public HomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's params are resolved against it.
        return new HomeHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout_utils_doctor, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeHolder holder, int position) {
        // Runs for position 0 only, as getItemCount() is 1; each call rebuilds banner images,
        // click listeners and both list adapters from the same result.
        manageBanner(holder, result.getAdvList());
        initOnClicked(holder);
        // doctor_list must be reset before manageBannerDoctorList adds to it: without this a first
        // bind would call addAll on null, and a rebind would append the same doctors a second
        // time.
        doctor_list = new ArrayList<>();
        manageBannerDoctorList(holder, result.getDoctorList());
        manageKepu(holder, result.getArticleList());
    }

    /**
     * With a null or empty articleList nothing is set, so kepulist keeps any adapter from an
     * earlier bind. Otherwise each tapped row opens ScanActivity with the id, title, type and
     * price of the article at that position.
     */
    private void manageKepu(HomeHolder holder, final List<NewsListRootBean.ResultBean.ArticleListBean> articleList) {
        if(articleList != null && articleList.size() > 0){
            HomeKepuListAdapter homeKepuListAdapter = new HomeKepuListAdapter(context, articleList);
            holder.kepulist.setAdapter(homeKepuListAdapter);
            holder.kepulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context, ScanActivity.class);
                    intent.putExtra("hotNewsId", articleList.get(position).getArticleId());
                    intent.putExtra(IntentConfig.HotNewTitle, articleList.get(position).getTitle());
                    intent.putExtra(IntentConfig.HotNewType, articleList.get(position).getType());
                    intent.putExtra(IntentConfig.PayNumber, articleList.get(position).getPrice());
                    String publisherPhoto = articleList.get(position).getPublisherPhoto();
                    // Without a publisher photo no PhotoUrl extra is sent at all, rather than a
                    // string built from the PIC_ADRESS prefix followed by "null".
                    if (publisherPhoto != null) {
                        intent.putExtra(IntentConfig.PhotoUrl, HttpUtils.PIC_ADRESS + publisherPhoto);
                    }
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Copies doctorList into the freshly reset doctor_list and hands that list to HomeListAdapter,
     * so the click handler reads the same list the rows were built from. A null or empty
     * doctorList leaves listview untouched.
     */
    private void manageBannerDoctorList(HomeHolder holder, List<NewsListRootBean.ResultBean.DoctorListBean> doctorList) {
        if(doctorList != null && doctorList.size() > 0){
            doctor_list.addAll(doctorList);
            HomeListAdapter homeListAdapter = new HomeListAdapter(context, doctor_list);
            holder.listview.setAdapter(homeListAdapter);
            holder.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context, DoctorNewsDesActivity.class);
                    intent.putExtra("type", "doc_info");
                    // The three service values and the doctor id are written to static
                    // IntentConfig fields as well as to the Intent extras below, so they are
                    // reachable both ways; the statics hold whichever doctor was tapped last.
                    IntentConfig.chufang_fuwu = doctor_list.get(position).getPrescriptionPrice();
                    IntentConfig.jiayi_fuwu = doctor_list.get(position).getFamilyDoctor();
                    IntentConfig.face_fuwu = doctor_list.get(position).getFaceDiagnosis();
                    IntentConfig.docID = doctor_list.get(position).getDoctorId();
                    intent.putExtra(IntentConfig.DoctorId, doctor_list.get(position).getDoctorId());
                    intent.putExtra("chufang_fuwu", doctor_list.get(position).getPrescriptionPrice());
                    intent.putExtra("jiayi_fuwu", doctor_list.get(position).getFamilyDoctor());
                    intent.putExtra("face_fuwu", doctor_list.get(position).getFaceDiagnosis());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Sets one listener per view on each bind; setOnClickListener replaces the earlier listener,
     * so rebinding does not stack handlers. The final holder is captured so the toggle listeners
     * can reach ll2, the lists and the arrows.
     */
    private void initOnClicked(final HomeHolder holder) {
        holder.rl_utils_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(context, NoopsycheSelfActivity.class);
                context.startActivity(intent);
            }
        });

        holder.rl_disease_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs an analytics event under this id before opening the screen;
                // rl_sheet_translate and the banner do the same with their own ids.
                MobclickAgent.onEvent(context, "Comdisease");
                intent = new Intent(context, DaquanActivity.class);
                context.startActivity(intent);
            }
        });

        holder.rl_sheet_translate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "Laboratory");
                intent = new Intent(context, LaboratoryActivity.class);
                context.startActivity(intent);
            }
        });
        holder.rl_kepu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(context, KepuActivity.class);
                context.startActivity(intent);

            }
        });

        holder.text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips ll2 and its arrow together with toolsExpanded so the arrow always matches
                // visibility.
                if (toolsExpanded) {
                    holder.ll2.setVisibility(View.GONE);
                    holder.ivDowns.setImageResource(R.drawable.icon_arrow_right);
                    toolsExpanded = false;
                } else {

                    holder.ll2.setVisibility(View.VISIBLE);
                    holder.ivDowns.setImageResource(R.drawable.icon_arrow_down);
                    toolsExpanded = true;
                }
            }
        });


        holder.home5.setOnClickListener(new View.OnClickListener()

        {

            @Override
            public void onClick(View view) {
                intent = new Intent(context, OMOLocationActivity.class);
                context.startActivity(intent);
            }
        });

        // home6 and home7 open the same HealthyRoomActivity and differ only in the "type" extra,
        // "slow" or "chest".
        holder.home6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(context, HealthyRoomActivity.class);
                intent.putExtra("type", "slow");
                context.startActivity(intent);
            }
        });


        holder.home7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(context, HealthyRoomActivity.class);
                intent.putExtra("type", "chest");
                context.startActivity(intent);
            }
        });


        holder.home8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(context, NotifyActivity.class);
                intent.putExtra("type", "xinguan");
                context.startActivity(intent);
            }
        });

        holder.lldoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When doctorListCollapsed is true the doctor list is currently hidden, so this branch
                // shows it again.
                if (doctorListCollapsed) {
                    holder.listview.setVisibility(View.VISIBLE);
                    holder.ivDown.setImageResource(R.drawable.icon_arrow_down);
                    doctorListCollapsed = false;
                } else {
                    // Collapsing uses GONE rather than INVISIBLE, so the hidden list also gives up
                    // its space in the row.
                    holder.listview.setVisibility(View.GONE);
                    holder.ivDown.setImageResource(R.drawable.icon_arrow_right);
                    doctorListCollapsed = true;
                }
            }
        });

        // Mirrors the lldoc toggle for the article list, with kepuListCollapsed and ivDown_kepu in
        // place of doctorListCollapsed and ivDown.
        holder.llKepu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kepuListCollapsed) {
                    holder.kepulist.setVisibility(View.VISIBLE);
                    holder.ivDown_kepu.setImageResource(R.drawable.icon_arrow_down);
                    kepuListCollapsed = false;
                } else {
                    holder.kepulist.setVisibility(View.GONE);
                    holder.ivDown_kepu.setImageResource(R.drawable.icon_arrow_right);
                    kepuListCollapsed = true;
                }
            }
        });
    }

    /**
     * Maps each ad to PIC_ADRESS plus its photo path, then starts the banner with those URLs. The
     * loop tests adList for null on each pass, so a null list yields an empty banner instead of an
     * exception.
     */
    private void manageBanner(HomeHolder holder, final List<NewsListRootBean.ResultBean.AdvListBean> adList) {
        bannerUrlList.clear();
        for (int j = 0; adList != null && j < adList.size(); j++) {
            bannerUrlList.add(HttpUtils.PIC_ADRESS + adList.get(j).getAdPhoto());
        }
        holder.banner_article.setImageLoader(new GlideImageLoader());
        holder.banner_article.setImages(bannerUrlList);
        holder.banner_article.isAutoPlay(false);
        holder.banner_article.setDelayTime(2000);
        holder.banner_article.start();

        holder.banner_article.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicks for which AppHelper.isFastClick() returns true are ignored. Otherwise the
                // ad at the same position in adList supplies the URL and title for
                // WebShareUtilsActivity; the positions line up because bannerUrlList was built in
                // adList order.
                if (!AppHelper.isFastClick()) {
                    MobclickAgent.onEvent(context, "Newsdetail");
                    Intent intent1 = new Intent(context, WebShareUtilsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(IntentConfig.WebUrl, adList.get(position).getAdUrl());
                    bundle.putString(IntentConfig.Title, adList.get(position).getKeyWord());
                    intent1.putExtras(bundle);
                    context.startActivity(intent1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always a single row: the whole page lives in one HomeHolder, so onBindViewHolder is only
        // asked for position 0.
        return 1;
    }

    /**
     * Looks up all child views once, when the row is created, so each bind only sets data and
     * listeners on these references.
     */
    class HomeHolder extends RecyclerView.ViewHolder{
        Banner banner_article;
        RelativeLayout rl_utils_all;
        RelativeLayout rl_disease_all;
        RelativeLayout rl_sheet_translate;
        RelativeLayout rl_kepu;
        RelativeLayout text;
        ImageView ivDowns;
        LinearLayout lldoc;
        ImageView ivDown;
        LinearLayout llKepu;
        ImageView ivDown_kepu;
        LinearLayout ll2;
        LinearLayout home5;
        LinearLayout home6;
        LinearLayout home7;
        LinearLayout home8;
        MyListView listview;
        MyListView kepulist;

        public HomeHolder(View itemView) {
            super(itemView);
            banner_article = (Banner) itemView.findViewById(R.id.banner_article);
            rl_utils_all = (RelativeLayout) itemView.findViewById(R.id.rl_utils_all);
            rl_disease_all = (RelativeLayout)itemView.findViewById(R.id.rl_disease_all);
            rl_sheet_translate = (RelativeLayout) itemView.findViewById(R.id.rl_sheet_translate);
            rl_kepu = (RelativeLayout) itemView.findViewById(R.id.rl_kepu);
            text = (RelativeLayout)itemView.findViewById(R.id.text);
            ivDowns = (ImageView)itemView.findViewById(R.id.ivDowns);
            lldoc = (LinearLayout)itemView.findViewById(R.id.lldoc);
            ivDown = (ImageView)itemView.findViewById(R.id.ivDown);
            llKepu = (LinearLayout)itemView.findViewById(R.id.llKepu);
            // The field name differs from the id: ivDown_kepu is the arrow with id ivDown2,
            // swapped by the llKepu toggle.
            ivDown_kepu = (ImageView)itemView.findViewById(R.id.ivDown2);
            ll2 = (LinearLayout)itemView.findViewById(R.id.ll2);
            home5 = (LinearLayout)itemView.findViewById(R.id.home5);
            home6 = (LinearLayout)itemView.findViewById(R.id.home6);
            home7 = (LinearLayout)itemView.findViewById(R.id.home7);
            home8 = (LinearLayout)itemView.findViewById(R.id.home8);
            listview = (MyListView)itemView.findViewById(R.id.listview);
            kepulist = (MyListView)itemView.findViewById(R.id.kepulist);
        }
    }
}
