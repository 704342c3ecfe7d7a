// Stand-in for the NetEase IM UIKit message list and input panel: the session's messages from MsgStore, a text box and the action buttons.
package com.netease.nim.uikit.business.session.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dalretia.hospital.people.R;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgStore;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class MessageFragment extends Fragment implements MsgStore.Observer {

    protected String sessionId;

    protected SessionTypeEnum sessionType;

    private int containerId;

    private SessionCustomization customization;

    private BaseMultiItemFetchLoadAdapter adapter;

    private ScrollView scrollView;

    private LinearLayout messageList;

    private EditText editText;

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        sessionId = arguments.getString("account");
        sessionType = (SessionTypeEnum) arguments.getSerializable("type");
        customization = (SessionCustomization) arguments.getSerializable("customization");
        View root = inflater.inflate(R.layout.nim_message_fragment, container, false);
        scrollView = (ScrollView) root.findViewById(R.id.nim_message_scroll);
        messageList = (LinearLayout) root.findViewById(R.id.nim_message_list);
        editText = (EditText) root.findViewById(R.id.nim_message_edit);
        adapter = new BaseMultiItemFetchLoadAdapter(getActivity());
        root.findViewById(R.id.nim_message_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        // Each action gets a plain button that is always on show here, while the UIKit keeps the
        // actions in a panel that the input bar's more button opens.
        LinearLayout actionBar = (LinearLayout) root.findViewById(R.id.nim_message_actions);
        if (customization != null && customization.actions != null) {
            for (int i = 0; i < customization.actions.size(); i++) {
                final BaseAction action = customization.actions.get(i);
                action.setIndex(i);
                action.setContainer(getActivity(), sessionId, sessionType);
                Button button = new Button(getActivity());
                button.setText(action.getTitleId());
                button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        action.onClick();
                    }
                });
                actionBar.addView(button);
            }
        }
        MsgStore.registerObserver(this, true);
        refreshMessageList();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MsgStore.registerObserver(this, false);
        messageList = null;
    }

    private void sendText() {
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        MsgStore.send(MessageBuilder.createTextMessage(sessionId, sessionType, text));
        editText.setText("");
    }

    @Override
    public void onMessage(IMMessage message) {
        if (message.getSessionType() != sessionType) {
            return;
        }
        if (sessionType == SessionTypeEnum.Team ? TextUtils.equals(message.getSessionId(), sessionId)
                : TextUtils.equals(message.getSessionId(), sessionId) || TextUtils.equals(message.getFromAccount(), sessionId)) {
            refreshMessageList();
        }
    }

    public void refreshMessageList() {
        if (messageList == null) {
            return;
        }
        // Each refresh rebuilds a row for every message of the session here, while the UIKit loads
        // older messages in pages into a RecyclerView as the list scrolls up.
        List<IMMessage> messages = sessionType == SessionTypeEnum.Team ? MsgStore.teamMessages(sessionId)
                : MsgStore.messages(MsgStore.getAccount(), sessionId);
        messageList.removeAllViews();
        for (IMMessage message : messages) {
            messageList.addView(adapter.createItemView(messageList, message));
        }
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Codes made by BaseAction.makeRequestCode go to that action with their low 8 bits.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK reach the action here too, while the UIKit's input panel
        // drops them before looking up the action.
        int index = (requestCode >> 8) - 1;
        if (customization == null || customization.actions == null || index < 0
                || index >= customization.actions.size()) {
            return;
        }
        customization.actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
    }
}
