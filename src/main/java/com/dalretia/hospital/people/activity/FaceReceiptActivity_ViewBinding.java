/*
 * Binds FaceReceiptActivity's views by id under a root view and wires the back icon and the save
 * button. A click on either calls onViewClicked with the clicked view, so the activity can tell
 * them apart by id. unbind clears the activity reference, nulls each bound field and detaches both
 * listeners, and it can run only once.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FaceReceiptActivity_ViewBinding implements Unbinder {
    private FaceReceiptActivity target;

    /**
     * Both clickable views are kept so unbind can remove their listeners after the matching fields
     * are nulled.
     */
    private View view2131296839;
    private View view2131296430;

    @UiThread
    public FaceReceiptActivity_ViewBinding(FaceReceiptActivity target) {
        // Searches the whole window through the decor view, so the activity's content view must be
        // set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaceReceiptActivity_ViewBinding(final FaceReceiptActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException quoting this text when the id is
        // missing; castView then throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view2131296839 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 through lets onViewClicked switch on the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rivReceiptName = Utils.findRequiredViewAsType(source, R.id.riv_receipt_name, "field 'rivReceiptName'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
        target.receiptPatientName = Utils.findRequiredViewAsType(source, R.id.receipt_patient_name, "field 'receiptPatientName'", TextView.class);
        target.tvReceiptContent = Utils.findRequiredViewAsType(source, R.id.tv_receipt_content, "field 'tvReceiptContent'", TextView.class);
        // The save control is bound as a TextView, and castView throws if the layout declares a
        // view of another class under this id.
        view = Utils.findRequiredView(source, R.id.bt_save_pic, "field 'btSavePic' and method 'onViewClicked'");
        target.btSavePic = Utils.castView(view, R.id.bt_save_pic, "field 'btSavePic'", TextView.class);
        view2131296430 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cardReceipt = Utils.findRequiredViewAsType(source, R.id.card_receipt, "field 'cardReceipt'", CardView.class);
        target.llReceipt = Utils.findRequiredViewAsType(source, R.id.ll_receipt, "field 'llReceipt'", LinearLayout.class);
        target.llReceiptContent = Utils.findRequiredViewAsType(source, R.id.ll_receipt_content, "field 'llReceiptContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FaceReceiptActivity target = this.target;
        // Clearing this.target before the fields makes any second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.titleTv = null;
        target.rivReceiptName = null;
        target.tvName = null;
        target.tvDepartment = null;
        target.tvHospital = null;
        target.receiptPatientName = null;
        target.tvReceiptContent = null;
        target.btSavePic = null;
        target.cardReceipt = null;
        target.llReceipt = null;
        target.llReceiptContent = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // keep it reachable.
        view2131296839.setOnClickListener(null);
        view2131296839 = null;
        view2131296430.setOnClickListener(null);
        view2131296430 = null;

    }
}
