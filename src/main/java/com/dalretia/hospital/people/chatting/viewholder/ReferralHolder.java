/*
 * Displays a doctor recommendation message as a centered item. bindContentView reads the
 * ReferralAttachment and fills in the name, hospital with department, title and avatar. A tap
 * opens DoctorNewsDesActivity for that doctor, using the attachment kept from the last bind, so a
 * click depends on the holder having been bound to the current message.
 */
package com.dalretia.hospital.people.chatting.viewholder;

import android.content.Intent;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.activity.DoctorNewsDesActivity;
import com.dalretia.hospital.people.chatting.session.extension.ReferralAttachment;
import com.dalretia.hospital.people.common.IntentConfig;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 转诊消息
 */
public class ReferralHolder extends MsgViewHolderBase {

    TextView tv_doctor_name;
    TextView tv_doctor_hospital;
    TextView tv_doctor_title;
    RoundedImageView iv_doctor_avatar;
    TextView message_referral_notify;

    /**
     * Set on every bind, this holds the attachment of the message the recycled holder is currently
     * showing.
     */
    private ReferralAttachment attachment;


    public ReferralHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        tv_doctor_name = (TextView) view.findViewById(R.id.tv_doctor_name);
        tv_doctor_hospital = (TextView) view.findViewById(R.id.tv_doctor_hospital);
        tv_doctor_title = (TextView) view.findViewById(R.id.tv_doctor_title);
        message_referral_notify = (TextView) view.findViewById(R.id.message_referral_notify);
        iv_doctor_avatar = (RoundedImageView) view.findViewById(R.id.iv_doctor_avatar);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_chatting_referra;
    }

    @Override
    protected void bindContentView() {
        attachment = (ReferralAttachment) message.getAttachment();

        tv_doctor_name.setText(attachment.getDoctorName());
        // Hospital and department are joined by a single space. For example, hospital "A" and
        // department "B" show as "A B".
        tv_doctor_hospital.setText(attachment.getDoctorHospital() + " " + attachment.getDepartment());
        tv_doctor_title.setText(attachment.getTitle());
        message_referral_notify.setText("医生为您推荐");
        // The avatar is loaded without disk caching, so every bind fetches it again. If the load
        // fails, the default image is shown.
        Glide.with(context)
                .load(attachment.getAvatar())
                .apply(new RequestOptions()
                        .error(R.drawable.ic_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(iv_doctor_avatar);

    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected void onItemClick() {
        // The base class's click handling runs first, then the doctor page opens.
        super.onItemClick();
        Intent intent = new Intent(context, DoctorNewsDesActivity.class);
        intent.putExtra(IntentConfig.DoctorId, attachment.getDoctorId());
        context.startActivity(intent);
    }
}
