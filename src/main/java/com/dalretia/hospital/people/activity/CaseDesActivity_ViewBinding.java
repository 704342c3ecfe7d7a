/*
 * Wires a CaseDesActivity to its layout: the two-argument constructor looks up each required view
 * by id in a source view, casts it to the expected widget type and stores it in the activity's
 * fields. It also attaches a click listener to the back arrow that calls the activity's
 * onViewClicked. unbind reverses this by nulling every field it set and detaching that listener,
 * so it may be called only once per binding. The one-argument constructor uses the activity
 * window's decor view as the source, so the activity's layout must already be set on the window
 * when it runs.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements Unbinder so the owner can release all the view references and the listener through
 * one unbind call once the views are no longer needed.
 */
public class CaseDesActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it as the already-cleared flag.
   */
  private CaseDesActivity target;

  /**
   * Keeps the back-arrow view so unbind can remove the click listener set on it; the other views
   * get no listeners and need no such reference.
   */
  private View view2131296839;

  /**
   * Binds against the whole window by passing its decor view, so every id lookup searches the
   * activity's full view hierarchy and succeeds only once the layout has been set on the window.
   */
  @UiThread
  public CaseDesActivity_ViewBinding(CaseDesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is missing from source, or the view has a different type,
   * the call throws and the quoted description names the field that failed. A layout change that
   * drops or retypes one of these ids therefore breaks the screen at bind time rather than later.
   */
  @UiThread
  public CaseDesActivity_ViewBinding(final CaseDesActivity target, View source) {
    this.target = target;

    View view;
    // The back arrow is first looked up as a plain View because it serves twice, as the ivBack
    // field and as the click source, and the description mentions both uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Stored before the listener is attached so unbind can reach the same instance.
    view2131296839 = view;
    // The debouncing listener drops a click that arrives before the previous click's handling has
    // been released, so a rapid double tap leads to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // From here on each view is only assigned to a field, with the lookup and the type check done
    // in one call; every one of these ids must be present in the layout.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.homeTitleRlayout = Utils.findRequiredViewAsType(source, R.id.home_title_rlayout, "field 'homeTitleRlayout'", RelativeLayout.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.titleMediaHistory = Utils.findRequiredViewAsType(source, R.id.title_media_history, "field 'titleMediaHistory'", TextView.class);
    target.tvMediaHistory = Utils.findRequiredViewAsType(source, R.id.tv_media_history, "field 'tvMediaHistory'", TextView.class);
    target.titleFamilyHistory = Utils.findRequiredViewAsType(source, R.id.title_family_history, "field 'titleFamilyHistory'", TextView.class);
    target.tvFamilyHistory = Utils.findRequiredViewAsType(source, R.id.tv_family_history, "field 'tvFamilyHistory'", TextView.class);
    target.titleOpsHistory = Utils.findRequiredViewAsType(source, R.id.title_ops_history, "field 'titleOpsHistory'", TextView.class);
    target.tvOpsHistory = Utils.findRequiredViewAsType(source, R.id.tv_ops_history, "field 'tvOpsHistory'", TextView.class);
    target.titleSmokeHistory = Utils.findRequiredViewAsType(source, R.id.title_smoke_history, "field 'titleSmokeHistory'", TextView.class);
    target.tvSmokeHistory = Utils.findRequiredViewAsType(source, R.id.tv_smoke_history, "field 'tvSmokeHistory'", TextView.class);
    target.titleDrinkHistory = Utils.findRequiredViewAsType(source, R.id.title_drink_history, "field 'titleDrinkHistory'", TextView.class);
    target.tvDrinkHistory = Utils.findRequiredViewAsType(source, R.id.tv_drink_history, "field 'tvDrinkHistory'", TextView.class);
    // The avatar is cast to RoundedImageView, so the layout must declare that class or a subclass
    // of it for the cast to succeed.
    target.rivDoctorAvatar = Utils.findRequiredViewAsType(source, R.id.riv_doctor_avatar, "field 'rivDoctorAvatar'", RoundedImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvChatting = Utils.findRequiredViewAsType(source, R.id.tv_chatting, "field 'tvChatting'", TextView.class);
    target.tvMarkdown = Utils.findRequiredViewAsType(source, R.id.tv_markdown, "field 'tvMarkdown'", TextView.class);
    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvSuggestInfo = Utils.findRequiredViewAsType(source, R.id.tv_suggest_info, "field 'tvSuggestInfo'", TextView.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    target.tvSexTitle = Utils.findRequiredViewAsType(source, R.id.tv_sex_title, "field 'tvSexTitle'", TextView.class);
    target.tvAgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_age_title, "field 'tvAgeTitle'", TextView.class);
    target.llPatientInfo = Utils.findRequiredViewAsType(source, R.id.ll_patient_info, "field 'llPatientInfo'", LinearLayout.class);
    // This line element is bound as a TextView, so the layout must declare it as a TextView or a
    // subclass of it, not a plain View.
    target.linePatientInfo = Utils.findRequiredViewAsType(source, R.id.line_patient_info, "field 'linePatientInfo'", TextView.class);
    target.tvDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_department_title, "field 'tvDepartmentTitle'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_date_title, "field 'tvDateTitle'", TextView.class);
    target.tvVisitDate = Utils.findRequiredViewAsType(source, R.id.tv_visit_date, "field 'tvVisitDate'", TextView.class);
    target.llVisit = Utils.findRequiredViewAsType(source, R.id.ll_visit, "field 'llVisit'", LinearLayout.class);
    target.tentativeDiagnosisTitle = Utils.findRequiredViewAsType(source, R.id.tentative_diagnosis_title, "field 'tentativeDiagnosisTitle'", TextView.class);
    target.tvDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_diagnosis, "field 'tvDiagnosis'", TextView.class);
    target.rlTentativeDiagnosis = Utils.findRequiredViewAsType(source, R.id.rl_tentative_diagnosis, "field 'rlTentativeDiagnosis'", RelativeLayout.class);
    target.lineTentativeDiagnosis = Utils.findRequiredViewAsType(source, R.id.line_tentative_diagnosis, "field 'lineTentativeDiagnosis'", TextView.class);
    target.tvRp = Utils.findRequiredViewAsType(source, R.id.tv_rp, "field 'tvRp'", TextView.class);
    target.llDrug = Utils.findRequiredViewAsType(source, R.id.ll_drug, "field 'llDrug'", LinearLayout.class);
    target.llDrugContent = Utils.findRequiredViewAsType(source, R.id.ll_drug_content, "field 'llDrugContent'", LinearLayout.class);
    target.lineAddDrug = Utils.findRequiredViewAsType(source, R.id.line_add_drug, "field 'lineAddDrug'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.ivDoctorSign = Utils.findRequiredViewAsType(source, R.id.iv_doctor_sign, "field 'ivDoctorSign'", ImageView.class);
    target.rlDoctorOne = Utils.findRequiredViewAsType(source, R.id.rl_doctor_one, "field 'rlDoctorOne'", RelativeLayout.class);
    target.tvCheckOne = Utils.findRequiredViewAsType(source, R.id.tv_check_one, "field 'tvCheckOne'", TextView.class);
    target.rlDoctorTwo = Utils.findRequiredViewAsType(source, R.id.rl_doctor_two, "field 'rlDoctorTwo'", RelativeLayout.class);
    target.tvCheckTwo = Utils.findRequiredViewAsType(source, R.id.tv_check_two, "field 'tvCheckTwo'", TextView.class);
    target.rlDoctorThree = Utils.findRequiredViewAsType(source, R.id.rl_doctor_three, "field 'rlDoctorThree'", RelativeLayout.class);
    target.ivStamp = Utils.findRequiredViewAsType(source, R.id.iv_stamp, "field 'ivStamp'", ImageView.class);
    // llAuditor is bound as a RelativeLayout despite its prefix; the cast follows the widget
    // declared in the layout, and changing either side alone makes binding throw.
    target.llAuditor = Utils.findRequiredViewAsType(source, R.id.ll_auditor, "field 'llAuditor'", RelativeLayout.class);
    target.lineNotify = Utils.findRequiredViewAsType(source, R.id.line_notify, "field 'lineNotify'", TextView.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    target.llReceipt = Utils.findRequiredViewAsType(source, R.id.ll_receipt, "field 'llReceipt'", LinearLayout.class);
    target.tvPatientNames = Utils.findRequiredViewAsType(source, R.id.tv_patient_names, "field 'tvPatientNames'", TextView.class);
    target.tvPatientSexs = Utils.findRequiredViewAsType(source, R.id.tv_patient_sexs, "field 'tvPatientSexs'", TextView.class);
    target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tv_patient_age, "field 'tvPatientAge'", TextView.class);
    target.tvPatientAges = Utils.findRequiredViewAsType(source, R.id.tv_patient_ages, "field 'tvPatientAges'", TextView.class);
    target.llChatting = Utils.findRequiredViewAsType(source, R.id.ll_chatting, "field 'llChatting'", LinearLayout.class);
    target.llChattingContent = Utils.findRequiredViewAsType(source, R.id.ll_chatting_content, "field 'llChattingContent'", LinearLayout.class);
    target.tvPatientShip = Utils.findRequiredViewAsType(source, R.id.tv_patient_ship, "field 'tvPatientShip'", TextView.class);
    target.tvPatientCard = Utils.findRequiredViewAsType(source, R.id.tv_patient_card, "field 'tvPatientCard'", TextView.class);
    target.tvConditionDes = Utils.findRequiredViewAsType(source, R.id.tv_condition_des, "field 'tvConditionDes'", TextView.class);
    target.llPicDes = Utils.findRequiredViewAsType(source, R.id.ll_pic_des, "field 'llPicDes'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseDesActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing, which exposes a double
    // release by the owner.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the fields are touched.
    this.target = null;

    // Nulling each field drops the activity's references to the views, so the hierarchy can be
    // collected even if the activity object lives on. After this, any code in the activity that
    // touches these fields gets a NullPointerException.
    target.ivBack = null;
    target.titleTv = null;
    target.homeTitleRlayout = null;
    target.tvPatientName = null;
    target.titleMediaHistory = null;
    target.tvMediaHistory = null;
    target.titleFamilyHistory = null;
    target.tvFamilyHistory = null;
    target.titleOpsHistory = null;
    target.tvOpsHistory = null;
    target.titleSmokeHistory = null;
    target.tvSmokeHistory = null;
    target.titleDrinkHistory = null;
    target.tvDrinkHistory = null;
    target.rivDoctorAvatar = null;
    target.tvDoctorName = null;
    target.tvDoctorTitle = null;
    target.tvHospital = null;
    target.tvChatting = null;
    target.tvMarkdown = null;
    target.tvRefuseReason = null;
    target.tvOrderNumber = null;
    target.tvSuggestInfo = null;
    target.tvNameTitle = null;
    target.tvSexTitle = null;
    target.tvAgeTitle = null;
    target.llPatientInfo = null;
    target.linePatientInfo = null;
    target.tvDepartmentTitle = null;
    target.tvDepartment = null;
    target.tvDateTitle = null;
    target.tvVisitDate = null;
    target.llVisit = null;
    target.tentativeDiagnosisTitle = null;
    target.tvDiagnosis = null;
    target.rlTentativeDiagnosis = null;
    target.lineTentativeDiagnosis = null;
    target.tvRp = null;
    target.llDrug = null;
    target.llDrugContent = null;
    target.lineAddDrug = null;
    target.tvDoctor = null;
    target.ivDoctorSign = null;
    target.rlDoctorOne = null;
    target.tvCheckOne = null;
    target.rlDoctorTwo = null;
    target.tvCheckTwo = null;
    target.rlDoctorThree = null;
    target.ivStamp = null;
    target.llAuditor = null;
    target.lineNotify = null;
    target.tvNotify = null;
    target.llReceipt = null;
    target.tvPatientNames = null;
    target.tvPatientSexs = null;
    target.tvPatientAge = null;
    target.tvPatientAges = null;
    target.llChatting = null;
    target.llChattingContent = null;
    target.tvPatientShip = null;
    target.tvPatientCard = null;
    target.tvConditionDes = null;
    target.llPicDes = null;

    // The back arrow's listener holds the activity, so it is removed explicitly; without this the
    // view would keep the activity reachable.
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
  }
}
