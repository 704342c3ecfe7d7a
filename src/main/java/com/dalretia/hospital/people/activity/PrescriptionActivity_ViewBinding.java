/*
 * Connects a PrescriptionActivity to the views of its layout: it stores each found view in a field
 * of the activity and sends clicks on four of those views to the activity's onViewClicked. The
 * constructor looks up every view by id under a root view, checks its type and assigns it. For the
 * four clickable views it also keeps a private reference, so that unbind can later remove their
 * listeners. Call unbind once, after construction; it clears every field the constructor set, and
 * a second call throws.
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

public class PrescriptionActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. unbind sets it to null, and that null is how a repeated
   * unbind call is caught.
   */
  private PrescriptionActivity target;

  /**
   * This field and the three below keep the clickable views only so that unbind can remove their
   * listeners. The activity's own fields are nulled first, so these references are still available
   * at that point.
   */
  private View ivBackView;

  private View tvRightView;

  private View tvSendHomeView;

  private View tvSelfStoreView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window. The
   * content view must already be set when this runs, or the required lookups below will fail.
   */
  @UiThread
  public PrescriptionActivity_ViewBinding(PrescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrescriptionActivity_ViewBinding(final PrescriptionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id. The description string only
    // serves to name the field and the method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it, so a layout change
    // to another widget type fails here and not at later use.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The listener passes the clicked view on to the activity. All four clickable views share the
    // single onViewClicked, so that method must tell them apart, for example by the view's id.
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // For views that have no click handling, findRequiredViewAsType does the lookup and the type
    // check in one call.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The id here is tv_right, but the activity field is titleTvRight, so searching for one name
    // will not find the other.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'titleTvRight' and method 'onViewClicked'");
    target.titleTvRight = Utils.castView(view, R.id.tv_right, "field 'titleTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSuggestInfo = Utils.findRequiredViewAsType(source, R.id.tv_suggest_info, "field 'tvSuggestInfo'", TextView.class);
    target.tvDrugTitle = Utils.findRequiredViewAsType(source, R.id.tv_drug_title, "field 'tvDrugTitle'", TextView.class);
    target.rlPrescription = Utils.findRequiredViewAsType(source, R.id.rl_prescription, "field 'rlPrescription'", RelativeLayout.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvVisitDate = Utils.findRequiredViewAsType(source, R.id.tv_visit_date, "field 'tvVisitDate'", TextView.class);
    target.rlDrugDate = Utils.findRequiredViewAsType(source, R.id.rl_drug_date, "field 'rlDrugDate'", RelativeLayout.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvSexTitle = Utils.findRequiredViewAsType(source, R.id.tv_sex_title, "field 'tvSexTitle'", TextView.class);
    target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex, "field 'tvPatientSex'", TextView.class);
    target.tvAgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_age_title, "field 'tvAgeTitle'", TextView.class);
    target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tv_patient_age, "field 'tvPatientAge'", TextView.class);
    target.llPatientInfo = Utils.findRequiredViewAsType(source, R.id.ll_patient_info, "field 'llPatientInfo'", LinearLayout.class);
    target.tvDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_department_title, "field 'tvDepartmentTitle'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvDepartmentNumber = Utils.findRequiredViewAsType(source, R.id.tv_department_number, "field 'tvDepartmentNumber'", TextView.class);
    target.tvDepartmentCount = Utils.findRequiredViewAsType(source, R.id.tv_department_count, "field 'tvDepartmentCount'", TextView.class);
    target.llVisit = Utils.findRequiredViewAsType(source, R.id.ll_visit, "field 'llVisit'", LinearLayout.class);
    target.tentativeDiagnosisTitle = Utils.findRequiredViewAsType(source, R.id.tentative_diagnosis_title, "field 'tentativeDiagnosisTitle'", TextView.class);
    target.tvDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_diagnosis, "field 'tvDiagnosis'", TextView.class);
    target.rlTentativeDiagnosis = Utils.findRequiredViewAsType(source, R.id.rl_tentative_diagnosis, "field 'rlTentativeDiagnosis'", RelativeLayout.class);
    // This view is bound as a TextView, so the layout element with this id must be a TextView or a
    // subclass of it.
    target.lineTentativeDiagnosis = Utils.findRequiredViewAsType(source, R.id.line_tentative_diagnosis, "field 'lineTentativeDiagnosis'", TextView.class);
    target.tvRp = Utils.findRequiredViewAsType(source, R.id.tv_rp, "field 'tvRp'", TextView.class);
    target.llDrug = Utils.findRequiredViewAsType(source, R.id.ll_drug, "field 'llDrug'", LinearLayout.class);
    target.ivAddDrug = Utils.findRequiredViewAsType(source, R.id.iv_add_drug, "field 'ivAddDrug'", ImageView.class);
    target.rlAddDrug = Utils.findRequiredViewAsType(source, R.id.rl_add_drug, "field 'rlAddDrug'", RelativeLayout.class);
    target.llDrugContent = Utils.findRequiredViewAsType(source, R.id.ll_drug_content, "field 'llDrugContent'", LinearLayout.class);
    target.lineRp = Utils.findRequiredViewAsType(source, R.id.line_rp, "field 'lineRp'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.ivDoctorSign = Utils.findRequiredViewAsType(source, R.id.iv_doctor_sign, "field 'ivDoctorSign'", ImageView.class);
    target.llAuditor = Utils.findRequiredViewAsType(source, R.id.ll_auditor, "field 'llAuditor'", LinearLayout.class);
    target.tvCheckOne = Utils.findRequiredViewAsType(source, R.id.tv_check_one, "field 'tvCheckOne'", TextView.class);
    target.tvDoctorMark = Utils.findRequiredViewAsType(source, R.id.tv_doctor_mark, "field 'tvDoctorMark'", TextView.class);
    target.ivMarkSign = Utils.findRequiredViewAsType(source, R.id.iv_mark_sign, "field 'ivMarkSign'", ImageView.class);
    target.tvCheckTwo = Utils.findRequiredViewAsType(source, R.id.tv_check_two, "field 'tvCheckTwo'", TextView.class);
    target.tvDoctorCheck = Utils.findRequiredViewAsType(source, R.id.tv_doctor_check, "field 'tvDoctorCheck'", TextView.class);
    target.ivCheckSign = Utils.findRequiredViewAsType(source, R.id.iv_check_sign, "field 'ivCheckSign'", ImageView.class);
    target.centerPoint = Utils.findRequiredViewAsType(source, R.id.center_point, "field 'centerPoint'", TextView.class);
    target.rlPrescriptionContent = Utils.findRequiredViewAsType(source, R.id.rl_prescription_content, "field 'rlPrescriptionContent'", RelativeLayout.class);
    // Send-home and self-store are the last two clickable views. They follow the same pattern as
    // the back and right-title views: look up, cast, keep the reference, attach the forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_send_home, "field 'tvSendHome' and method 'onViewClicked'");
    target.tvSendHome = Utils.castView(view, R.id.tv_send_home, "field 'tvSendHome'", TextView.class);
    tvSendHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_store, "field 'tvSelfStore' and method 'onViewClicked'");
    target.tvSelfStore = Utils.castView(view, R.id.tv_self_store, "field 'tvSelfStore'", TextView.class);
    tvSelfStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llToHome = Utils.findRequiredViewAsType(source, R.id.ll_to_home, "field 'llToHome'", LinearLayout.class);
    target.tvOrderDes = Utils.findRequiredViewAsType(source, R.id.tv_order_des, "field 'tvOrderDes'", TextView.class);
    // The id and field use the mixed-case name tv_Hint. This is the final binding, so if it fails,
    // every field above it is already set.
    target.tv_Hint = Utils.findRequiredViewAsType(source, R.id.tv_Hint, "field 'tv_Hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrescriptionActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException. Bindings therefore
    // cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before anything else, so a repeated call is rejected even if a step
    // below throws.
    this.target = null;

    // Setting every bound field to null means the activity no longer holds views after unbinding.
    // Code in the activity that touches these fields after this point will get null.
    target.iv_back = null;
    target.titleTv = null;
    target.titleTvRight = null;
    target.tvSuggestInfo = null;
    target.tvDrugTitle = null;
    target.rlPrescription = null;
    target.tvOrderNumber = null;
    target.tvVisitDate = null;
    target.rlDrugDate = null;
    target.tvNameTitle = null;
    target.tvPatientName = null;
    target.tvSexTitle = null;
    target.tvPatientSex = null;
    target.tvAgeTitle = null;
    target.tvPatientAge = null;
    target.llPatientInfo = null;
    target.tvDepartmentTitle = null;
    target.tvDepartment = null;
    target.tvDepartmentNumber = null;
    target.tvDepartmentCount = null;
    target.llVisit = null;
    target.tentativeDiagnosisTitle = null;
    target.tvDiagnosis = null;
    target.rlTentativeDiagnosis = null;
    target.lineTentativeDiagnosis = null;
    target.tvRp = null;
    target.llDrug = null;
    target.ivAddDrug = null;
    target.rlAddDrug = null;
    target.llDrugContent = null;
    target.lineRp = null;
    target.tvDoctor = null;
    target.tvDoctorName = null;
    target.ivDoctorSign = null;
    target.llAuditor = null;
    target.tvCheckOne = null;
    target.tvDoctorMark = null;
    target.ivMarkSign = null;
    target.tvCheckTwo = null;
    target.tvDoctorCheck = null;
    target.ivCheckSign = null;
    target.centerPoint = null;
    target.rlPrescriptionContent = null;
    target.tvSendHome = null;
    target.tvSelfStore = null;
    target.llToHome = null;
    target.tvOrderDes = null;
    target.tv_Hint = null;

    // Each listener's anonymous class refers to the activity, so removing the listeners breaks the
    // link from these views back to the activity. The private references are then dropped as well.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvSendHomeView.setOnClickListener(null);
    tvSendHomeView = null;
    tvSelfStoreView.setOnClickListener(null);
    tvSelfStoreView = null;
  }
}
