/*
 * Drives the home feed, news and science-article tabs, article reading and payment, and the app's
 * web pages end to end under Robolectric against the base class's test server. Tests reach screens
 * through the home screen's fragments, force layout on lists and banners, and check what each
 * opened screen loaded. Scanning, the page's buy button and the payment result are stood in for by
 * hand. A fake scan result is delivered, the buy button's JavaScript bridge method is called by
 * reflection, and payment events are posted. The counts asserted follow the server's seed: three
 * featured home articles, ten-item news pages, seven expert articles and three paid articles.
 */
package com.dalretia.hospital.people;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.alipay.sdk.app.PayTask;
import com.dalretia.hospital.people.activity.DaquanActivity;
import com.dalretia.hospital.people.activity.DoctorAllArticleActivity;
import com.dalretia.hospital.people.activity.DoctorNewsDesActivity;
import com.dalretia.hospital.people.activity.HealthyRoomActivity;
import com.dalretia.hospital.people.activity.HelpActivity;
import com.dalretia.hospital.people.activity.HelpPagerActivity;
import com.dalretia.hospital.people.activity.HotNewsDetailActivity;
import com.dalretia.hospital.people.activity.KepuActivity;
import com.dalretia.hospital.people.activity.LaboratoryActivity;
import com.dalretia.hospital.people.activity.MyCollectActivity;
import com.dalretia.hospital.people.activity.NoopsycheSelfActivity;
import com.dalretia.hospital.people.activity.NotifyActivity;
import com.dalretia.hospital.people.activity.OMOLocationActivity;
import com.dalretia.hospital.people.activity.PayNewsActivity;
import com.dalretia.hospital.people.activity.Scan2Activity;
import com.dalretia.hospital.people.activity.ScanActivity;
import com.dalretia.hospital.people.activity.SearchActivity;
import com.dalretia.hospital.people.activity.SettingActivity;
import com.dalretia.hospital.people.activity.WebShareUtilsActivity;
import com.dalretia.hospital.people.bean.MessagePayEvent;
import com.dalretia.hospital.people.fragment.HostNewsFragment;
import com.dalretia.hospital.people.fragment.KepuFragment;
import com.dalretia.hospital.people.fragment.KepuFreeFragment;
import com.dalretia.hospital.people.fragment.KepuPayFragment;
import com.dalretia.hospital.people.fragment.PeopleNewsFragment;
import com.dalretia.hospital.people.common.IntentConfig;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.youth.banner.Banner;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import com.dalretia.hospital.people.net.HttpUtils;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

/** Home feed, health news and science articles, reading and buying an article, web pages. */
public class HomeArticlesTest extends AppTest {

    @Test
    public void homeShowsBannerArticlesAndOpensEveryTile() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        // The home feed is the PeopleNewsFragment's view, found among the home screen's fragments.
        View page = fragment(home, PeopleNewsFragment.class).getView();
        ListView articles = page.findViewById(R.id.kepulist);
        waitFor("home articles", () -> articles.getAdapter() != null);
        assertEquals(3, articles.getAdapter().getCount());   // the featured articles of the seed
        Banner banner = page.findViewById(R.id.banner_article);
        // The banner's first child is its ViewPager; the seed gives it two pages.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // With no doctor added yet, the doctor list shows its empty view.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_no_data).getVisibility());   // no doctors yet
        // The message icon is the plain one, which means nothing is unread.
        assertEquals(R.drawable.ic_xiaoxi, shadowOf(((ImageView) page.findViewById(R.id.iv_right2)).getDrawable()).getCreatedFromResId());

        // An item view is built from the adapter, because ListView.performItemClick needs a view
        // to pass to the listener.
        articles.performItemClick(articles.getAdapter().getView(0, null, articles), 0, 0);
        HotNewsDetailActivity detail = next(home, HotNewsDetailActivity.class);
        // The detail page loads the article's H5 URL with its id, 6 here, and the customer id.
        assertTrue(loaded(detail).contains("/h5/HotNewsDesUrl/6?customerId="));

        // Pairs each tile's view id with the screen it should open; home6 and home7 both open
        // HealthyRoomActivity, and home8 and the message icon both open NotifyActivity.
        Object[][] tiles = {{R.id.home5, OMOLocationActivity.class}, {R.id.home6, HealthyRoomActivity.class},
                {R.id.home7, HealthyRoomActivity.class}, {R.id.home8, NotifyActivity.class}, {R.id.iv_right2, NotifyActivity.class},
                {R.id.rl_disease_all, DaquanActivity.class}, {R.id.rl_utils_all, NoopsycheSelfActivity.class},
                {R.id.rl_sheet_translate, LaboratoryActivity.class}, {R.id.rl_kepu, KepuActivity.class}};
        for (Object[] tile : tiles) {
            click(page.findViewById((Integer) tile[0]));
            Activity opened = next(home, ((Class<?>) tile[1]).asSubclass(Activity.class));
            // Each opened screen must stay open; the class name labels any failure.
            assertFalse(opened.getClass().getSimpleName(), opened.isFinishing());
            // The location screen opens without a location fix and shows its fallback text.
            if (opened instanceof OMOLocationActivity) assertEquals("当前位置：未获取到定位", text(opened, R.id.tv_omo_location));
        }
    }

    @Test
    public void addingMyDoctorFromAScanReloadsHomeAndOpensTheirArticles() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        PeopleNewsFragment feed = fragment(home, PeopleNewsFragment.class);
        ListView doctors = feed.getView().findViewById(R.id.listview);
        // The camera permission is granted so the scan button starts the scanner instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(feed.getView().findViewById(R.id.iv_scan));
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(Scan2Activity.class.getName(), scan.getComponent().getClassName());
        // The scanner is not run; its result is faked with a doctor link whose path ends in doctor
        // id 1.
        Intent code = new Intent().putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS)
                .putExtra(CodeUtils.RESULT_STRING, "https://www.app-host.example/app#/informationUser/informationUser/1?form=android");
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, code);
        DoctorNewsDesActivity doctor = next(home, DoctorNewsDesActivity.class);
        // The add button shows only after the doctor's details have loaded.
        waitFor("add button", () -> doctor.findViewById(R.id.rl_login_out).getVisibility() == View.VISIBLE);
        click(doctor.findViewById(R.id.rl_login_out));
        // Adding the doctor closes the doctor screen.
        waitFor("doctor added", doctor::isFinishing);

        ShadowInstrumentation.getInstrumentation().callActivityOnPause(home);   // back on the home screen
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(home);
        // After the home screen resumes, its doctor list reloads with exactly the one doctor.
        waitFor("my doctor", () -> doctors.getAdapter() != null && doctors.getAdapter().getCount() == 1);
        assertEquals(View.GONE, feed.getView().findViewById(R.id.tv_no_data).getVisibility());
        // The item is built from the adapter, and its t1 view is tapped to open the doctor's
        // articles.
        click(doctors.getAdapter().getView(0, null, doctors).findViewById(R.id.t1));
        DoctorAllArticleActivity all = next(home, DoctorAllArticleActivity.class);
        RecyclerView list = recycler(all);
        waitFor("doctor's articles", () -> list.getAdapter() != null);
        // The seed gives this doctor two articles, and the first opens article 2 in ScanActivity.
        assertEquals(2, list.getAdapter().getItemCount());
        click(row(list, 0));
        ScanActivity read = next(all, ScanActivity.class);
        assertTrue(loaded(read).contains("/h5/HotNewsDesUrl/2?customerId="));
    }

    @Test
    public void aScannedCodeThatIsNoDoctorLinkIsRefusedWithoutACrash() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        PeopleNewsFragment feed = fragment(home, PeopleNewsFragment.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(feed.getView().findViewById(R.id.iv_scan));
        Intent scan = shadowOf(home).getNextStartedActivity();
        Intent code = new Intent().putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS).putExtra(CodeUtils.RESULT_STRING, "https://shop.example/item/abc");
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, code);   // no "?" and no number
        // A link the app does not recognise starts no screen, only a toast.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        waitForToast("无法识别的二维码");
    }

    @Test
    public void newsTabPagesAndTheScienceTabsSplitFeaturedFreeAndPaid() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        click(home.findViewById(R.id.tv_tab_news));
        RecyclerView news = recycler(fragment(home, HostNewsFragment.class).getView());
        waitFor("news page 1", () -> news.getAdapter() != null);
        assertEquals(1 + 10, news.getAdapter().getItemCount());   // the ad banner row + a page
        ((PullLoadMoreRecyclerView) news.getParent().getParent()).loadMore();
        // The second page adds 2 more articles, giving 1 banner row + 12.
        waitFor("news page 2", () -> news.getAdapter().getItemCount() == 1 + 12);
        int tagged = 0;
        // Rows 1 to 12 are the articles; row 0 is the banner and is skipped.
        for (int i = 1; i <= 12; i++) if (row(news, i).findViewById(R.id.tv_is_pay).getVisibility() == View.VISIBLE) tagged++;
        assertEquals(3, tagged);   // 付费 on the paid articles only

        click(row(news, 1));
        HotNewsDetailActivity detail = next(home, HotNewsDetailActivity.class);
        assertEquals(8, detail.getIntent().getIntExtra("hotNewsId", 0));   // the newest article
        // The first banner page inside row 0 opens the ad in HelpPagerActivity.
        click(bannerPage(row(news, 0)));
        HelpPagerActivity ad = next(home, HelpPagerActivity.class);
        // fetch reads the page at the loaded URL, so the assertion checks the page's content, not
        // only its address.
        assertTrue(fetch(loaded(ad)).contains("健康资讯"));

        ViewPager pager = home.findViewById(R.id.vp_mains_news);
        // Page 3 hosts the science tabs; idling lets their fragments be created and request their
        // lists.
        pager.setCurrentItem(3);
        shadowOf(getMainLooper()).idle();
        // Featured 3, free 9 and paid 3 split the science articles.
        assertEquals(3, rows(fragment(home, KepuFragment.class)));
        assertEquals(9, rows(fragment(home, KepuFreeFragment.class)));
        RecyclerView paid = recycler(fragment(home, KepuPayFragment.class).getView());
        waitFor("paid list", () -> paid.getAdapter() != null);
        assertEquals(3, paid.getAdapter().getItemCount());
        click(row(paid, 0));
        HotNewsDetailActivity paidDetail = next(home, HotNewsDetailActivity.class);
        // The paid list passes the price, 3.0 here, to the detail page in the PayNumber extra.
        assertEquals(3.0, paidDetail.getIntent().getDoubleExtra(IntentConfig.PayNumber, 0), 0.001);
    }

    @Test
    public void expertArticlesSearchTakesTextWithASpace() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        click(fragment(home, PeopleNewsFragment.class).getView().findViewById(R.id.rl_kepu));
        KepuActivity kepu = next(home, KepuActivity.class);
        click(kepu.findViewById(R.id.rl_search));
        SearchActivity search = next(kepu, SearchActivity.class);
        // A query with a space must reach the server and return the empty view rather than fail.
        type(search, R.id.et_search_pre, "糖尿病 运动");
        click(search.findViewById(R.id.tv_search_pre));
        waitFor("empty view", () -> search.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void expertArticlesSearchShowsHitsAndTheEmptyView() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        click(fragment(home, PeopleNewsFragment.class).getView().findViewById(R.id.rl_kepu));
        KepuActivity kepu = next(home, KepuActivity.class);
        RecyclerView experts = recycler(kepu);
        waitFor("expert articles", () -> experts.getAdapter() != null);
        assertEquals(7, experts.getAdapter().getItemCount());   // articles with a doctor as author

        click(kepu.findViewById(R.id.rl_search));
        SearchActivity search = next(kepu, SearchActivity.class);
        click(search.findViewById(R.id.tv_search_pre));
        // An empty query is refused with a toast before any request is sent.
        waitForToast("请输入患者姓名");
        RecyclerView hits = recycler(search);
        type(search, R.id.et_search_pre, "感冒不存在");
        click(search.findViewById(R.id.tv_search_pre));
        waitFor("empty view", () -> search.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        // With no hits, the list hides and the empty view shows; one hit reverses both.
        assertEquals(View.GONE, search.findViewById(R.id.rlv_content).getVisibility());
        type(search, R.id.et_search_pre, "糖尿病");
        click(search.findViewById(R.id.tv_search_pre));
        waitFor("hit", () -> search.findViewById(R.id.rlv_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(1, hits.getAdapter().getItemCount());
        click(row(hits, 0));
        ScanActivity read = next(search, ScanActivity.class);
        // The one hit is article 7.
        assertEquals(7, read.getIntent().getIntExtra("hotNewsId", 0));
        click(read.findViewById(R.id.iv_right2));
        Intent share = shadowOf(read).getNextStartedActivity();
        // The share button starts a chooser. The real share intent sits in its EXTRA_INTENT, and
        // that intent's text links to article 7 with its author doctor 6.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_INTENT).toString(), ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT))
                .getStringExtra(Intent.EXTRA_TEXT).contains("/h5/HotNewsDesUrl/7?form=ios&doctorId=6"));
    }

    @Test
    public void aPaidArticleOpensPaymentAndReloadsOnlyWhenPaid() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        HotNewsDetailActivity detail = openHomeArticle(home, 1);   // 冠心病的早期信号, ¥2
        // Keeps the current WebView: a reload after payment replaces it, so a different instance
        // marks the reload.
        WebView before = web(detail);
        assertTrue(fetch(loaded(detail)).contains("购买后阅读全文"));

        PayNewsActivity pay = payFromPage(detail, before);
        assertEquals("¥2.0元", ((TextView) pay.findViewById(R.id.tv_pay_amount)).getText().toString());
        // A failure event must leave the page as it was, with the same WebView.
        EventBus.getDefault().post(new MessagePayEvent("fail"));
        shadowOf(getMainLooper()).idle();
        assertSame(before, web(detail));

        // PayTask's test hook makes the next payment answer paid.
        PayTask.answerPaidForTest(true);
        click(pay.findViewById(R.id.bt_pay));   // Alipay is chosen first
        waitForToast("支付成功");
        // A new WebView instance marks that the page reloaded after the success.
        waitFor("page reloaded", () -> web(detail) != before);
        assertTrue(pay.isFinishing());
        String page = fetch(loaded(detail));
        assertFalse(page.contains("购买后阅读全文"));
        // The reloaded page shows the full text instead of the purchase prompt.
        assertTrue(page.contains("出现持续胸痛"));

        View feed = fragment(home, PeopleNewsFragment.class).getView();   // the paid-order notice is unread
        SwipeRefreshLayout refresh = feed.findViewById(R.id.refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();   // pulled down
        ImageView messages = feed.findViewById(R.id.iv_right2);
        // The feed's refresh fetches the unread notice and switches the message icon to the unread
        // drawable.
        waitFor("unread icon", () -> shadowOf(messages.getDrawable()).getCreatedFromResId() == R.drawable.ic_youxiaoxi);
    }

    @Test
    public void paymentRefusesUnpaidBillingLowBalanceAndABoughtArticle() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        HotNewsDetailActivity detail = openHomeArticle(home, 1);
        PayNewsActivity pay = payFromPage(detail, web(detail));
        click(pay.findViewById(R.id.bt_pay));   // Alipay answers unpaid
        waitForToast("支付失败");
        assertTrue(fetch(loaded(detail)).contains("购买后阅读全文"));

        // rl_select_card switches payment to the account balance, which succeeds for the seeded
        // customer.
        click(pay.findViewById(R.id.rl_select_card));
        click(pay.findViewById(R.id.bt_pay));
        waitForToast("支付成功");
        assertTrue(fetch(loaded(detail)).contains("出现持续胸痛"));
        PayNewsActivity again = payFromPage(detail, web(detail));
        click(again.findViewById(R.id.rl_select_card));
        click(again.findViewById(R.id.bt_pay));
        // Buying the same article again is refused with the server's message and its code 20002.
        waitForToast("提示:您已购买，请勿重复操作20002");

        click(home.findViewById(R.id.tv_tab_me));
        waitFor("me tab", () -> ((TextView) home.findViewById(R.id.tv_user_name)).length() > 0);
        click(home.findViewById(R.id.rl_login_out));
        // A newly registered customer starts with a zero balance.
        MainsActivity poor = registerAndLogIn("13900000009");   // a new customer has no balance
        // Passing null makes payFromPage look up the detail page's WebView itself.
        PayNewsActivity nothing = payFromPage(openHomeArticle(poor, 1), null);
        assertEquals("账户余额:¥0.00元", ((TextView) nothing.findViewById(R.id.tv_pay_count)).getText().toString());
        click(nothing.findViewById(R.id.rl_select_card));
        click(nothing.findViewById(R.id.bt_pay));
        waitForToast("对不起，您的余额不足");
        // The refusal leaves the payment screen open.
        assertFalse(nothing.isFinishing());
    }

    @Test
    public void myCollectionListsBoughtArticlesAndIsEmptyBefore() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        click(home.findViewById(R.id.tv_tab_me));
        click(home.findViewById(R.id.rl_my_collect));
        MyCollectActivity empty = next(home, MyCollectActivity.class);
        // Lets the collection request finish before checking the empty view.
        waitForAnswers();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.rl_no_data).getVisibility());

        HotNewsDetailActivity detail = openHomeArticle(home, 1);
        PayNewsActivity pay = payFromPage(detail, web(detail));
        click(pay.findViewById(R.id.rl_select_card));
        click(pay.findViewById(R.id.bt_pay));
        waitForToast("支付成功");

        // The Me tab is still shown, so its collection row can be tapped again without reselecting
        // the tab.
        click(home.findViewById(R.id.rl_my_collect));
        MyCollectActivity collect = next(home, MyCollectActivity.class);
        RecyclerView list = recycler(collect);
        waitFor("collection", () -> list.getAdapter() != null);
        assertEquals(View.VISIBLE, collect.findViewById(R.id.rlv_content).getVisibility());
        assertEquals(View.GONE, collect.findViewById(R.id.rl_no_data).getVisibility());
        // The single bought article is the whole collection; opening it shows the full text.
        assertEquals(1, list.getAdapter().getItemCount());
        click(row(list, 0));
        HotNewsDetailActivity read = next(collect, HotNewsDetailActivity.class);
        assertTrue(fetch(loaded(read)).contains("出现持续胸痛"));
    }

    @Test
    public void webPagesOpenFromTheHomeBannerAndTheSettings() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        Banner banner = fragment(home, PeopleNewsFragment.class).getView().findViewById(R.id.banner_article);
        // The banner has a page only after the server's banner list arrives.
        waitFor("banner", () -> bannerPage(banner) != null);
        pause();
        assertTrue(bannerPage(banner).performClick());
        WebShareUtilsActivity ad = next(home, WebShareUtilsActivity.class);
        assertEquals("养生", ((TextView) ad.findViewById(R.id.title_tv)).getText().toString());
        WebView web = ad.findViewById(R.id.web_share);
        assertTrue(fetch(shadowOf(web).getLastLoadedUrl()).contains("春季养生讲座"));
        click(ad.findViewById(R.id.tv_right));
        // The share button starts a chooser; the shared text is in its wrapped EXTRA_INTENT.
        Intent share = shadowOf(ad).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/h5/Ad.html?id=1"));

        click(home.findViewById(R.id.tv_tab_me));
        click(home.findViewById(R.id.rl_setting));
        SettingActivity setting = next(home, SettingActivity.class);
        click(setting.findViewById(R.id.tv_yinsi));
        HelpActivity privacy = next(setting, HelpActivity.class);
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.title_tv)).getText().toString());
        // The privacy policy loads into the help screen's WebView, and its page is fetched to
        // check its content.
        assertTrue(fetch(shadowOf((WebView) privacy.findViewById(R.id.help_wb)).getLastLoadedUrl()).contains("隐私政策"));
        click(setting.findViewById(R.id.rl_user_agreement));
        HelpPagerActivity agreement = next(setting, HelpPagerActivity.class);
        assertTrue(fetch(loaded(agreement)).contains("用户协议"));
    }

    // ---- helpers ----

    private static <T extends Fragment> T fragment(MainsActivity home, Class<T> type) {
        // Returns the first fragment of the given type and fails the test if none has been
        // created.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The number of rows in the fragment's list, once its first answer has filled it. */
    private static int rows(Fragment list) {
        RecyclerView rv = recycler(list.getView());
        // Waits until the first answer sets an adapter, then counts its rows.
        waitFor(list.getClass().getSimpleName(), () -> rv.getAdapter() != null);
        return rv.getAdapter().getItemCount();
    }

    private static RecyclerView recycler(Activity activity) {
        // Searches the whole window, so lists nested in layouts or fragments are found too.
        return recycler(activity.getWindow().getDecorView());
    }

    private static RecyclerView recycler(View root) {
        // The layouts wrap the list in a pull-to-load container, and the RecyclerView inside it is
        // returned.
        return ((PullLoadMoreRecyclerView) root.findViewById(R.id.rlv_content)).getRecyclerView();
    }

    /** The row at the position, laid out as the list shows it. */
    private static View row(RecyclerView list, int position) {
        // The list has no real window here, so it is measured and laid out at 1080 × 1920 to bind
        // the row's view holder.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A position beyond what fits in 1920 pixels after scrolling would have no holder, and
        // this call would then throw.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View bannerPage(View banner) {
        // The banner's first child is its ViewPager, which gets a fixed 1080 × 400 layout so its
        // first page exists and can be clicked.
        ViewPager pager = (ViewPager) ((ViewGroup) banner.findViewById(R.id.banner_article)).getChildAt(0);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 400);
        return pager.getChildAt(0);
    }

    private static WebView web(Activity activity) {
        // The WebView sits inside rl_web, and the test fails here when the page has none.
        WebView web = web(activity.findViewById(R.id.rl_web));
        assertTrue("no web view", web != null);
        return web;
    }

    private static String loaded(Activity activity) {
        return shadowOf(web(activity)).getLastLoadedUrl();
    }

    /** Opens the article at this position of the home feed's list. */
    private static HotNewsDetailActivity openHomeArticle(MainsActivity home, int position) {
        // Selects the home tab first, so the feed is shown even when another tab was open.
        click(home.findViewById(R.id.tv_tab_home));
        ListView articles = fragment(home, PeopleNewsFragment.class).getView().findViewById(R.id.kepulist);
        waitFor("home articles", () -> articles.getAdapter() != null);
        // The position is passed both to build the item view and as the clicked position.
        articles.performItemClick(articles.getAdapter().getView(position, null, articles), position, 0);
        return next(home, HotNewsDetailActivity.class);
    }

    /** The page's buy button: it calls the app's "android" bridge, as the page's script does. */
    private static PayNewsActivity payFromPage(HotNewsDetailActivity detail, WebView web) throws Exception {
        // Looks up the object registered on the page under the name android and calls its
        // no-argument toPay method by reflection.
        Object bridge = shadowOf(web == null ? web(detail) : web).getJavascriptInterface("android");
        bridge.getClass().getMethod("toPay").invoke(bridge);
        // Runs the work the bridge posted, which starts the payment screen.
        shadowOf(getMainLooper()).idle();
        PayNewsActivity pay = next(detail, PayNewsActivity.class);
        // The payment screen is ready once the balance text arrives from the server.
        waitFor("balance", () -> ((TextView) pay.findViewById(R.id.tv_pay_count)).getText().toString().startsWith("账户余额"));
        return pay;
    }

    @Test
    public void newsPageThatFailedToLoadIsLoadedOnTheNextScroll() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        click(home.findViewById(R.id.tv_tab_news));
        RecyclerView news = recycler(fragment(home, HostNewsFragment.class).getView());
        waitFor("news page 1", () -> news.getAdapter() != null);
        assertEquals(1 + 10, news.getAdapter().getItemCount());
        // The pull-to-load container is the list's grandparent, and it triggers loading the next
        // page.
        PullLoadMoreRecyclerView pull = (PullLoadMoreRecyclerView) news.getParent().getParent();
        String server = HttpUtils.HTTPS_URL;
        // Points requests at a closed local port, so the next page's request fails.
        HttpUtils.HTTPS_URL = "http://127.0.0.1:1";   // no network for this one scroll
        try {
            pull.loadMore();
            waitForAnswers();
        } finally {
            // Restored in finally, so later requests, and other tests, reach the server again.
            HttpUtils.HTTPS_URL = server;
        }
        // The next scroll must ask for the same page again: 1 + 10 rows grow to 1 + 12, not more,
        // so nothing is skipped or loaded twice.
        pull.loadMore();
        waitForAnswers();
        assertEquals(1 + 12, news.getAdapter().getItemCount());
    }

}
