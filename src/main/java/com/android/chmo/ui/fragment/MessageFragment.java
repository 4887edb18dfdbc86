package com.android.chmo.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.chmo.R;
import com.android.chmo.base.BaseFragment;
import com.android.chmo.ui.adpater.CommonAdapter;
import com.android.chmo.ui.view.EmptyView;
import com.android.chmo.utils.XUtilsImage;
import com.netease.nim.avchatkit.common.util.TimeUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

/**
 * 消息：最近会话列表，点击进入私聊；未读数变化时通知首页刷新角标
 */
public class MessageFragment extends BaseFragment {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.empty)
    EmptyView emptyView;

    private RecentAdapter adapter;

    private int lastUnread = -1;

    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> changed) {
            refresh();
        }
    };

    @Override
    public void initView() {
        adapter = new RecentAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NimUIKit.startP2PSession(getBaseActivity(), adapter.getItem(position).getContactId());
            }
        });
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 登录或退出后账号会变
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
    }

    private void refresh() {
        if (adapter == null) return;
        MsgService msgService = NIMClient.getService(MsgService.class);
        adapter.setList(msgService.queryRecentContactsBlock());
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        int unread = msgService.getTotalUnreadCount();
        if (unread != lastUnread && getActivity() != null) {
            lastUnread = unread;
            getActivity().sendBroadcast(new Intent("com.android.chmo.REFRESH_MSG").setPackage(getActivity().getPackageName()));
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_message;
    }

    private class RecentAdapter extends CommonAdapter<RecentContact> {

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            }
            if (holder == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.list_message_item, parent, false);
                holder.headView = (ImageView) convertView.findViewById(R.id.head);
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.contentView = (TextView) convertView.findViewById(R.id.content);
                holder.timeView = (TextView) convertView.findViewById(R.id.time);
                holder.unreadView = (TextView) convertView.findViewById(R.id.unreadCount);
                convertView.setTag(holder);
            }

            RecentContact contact = mList.get(position);
            UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(contact.getContactId());
            holder.headView.setImageResource(R.mipmap.def_head);
            XUtilsImage.displayCircluar(holder.headView, info == null ? null : info.getAvatar(), R.mipmap.def_head);
            holder.nameView.setText(UserInfoHelper.getUserDisplayName(contact.getContactId()));
            holder.contentView.setText(contact.getContent());
            holder.timeView.setText(TimeUtil.getTimeShowString(contact.getTime(), true));
            int unread = contact.getUnreadCount();
            holder.unreadView.setVisibility(unread == 0 ? View.GONE : View.VISIBLE);
            holder.unreadView.setText(unread > 99 ? "99+" : String.valueOf(unread));
            return convertView;
        }
    }

    class ViewHolder {
        ImageView headView;
        TextView nameView, contentView, timeView, unreadView;
    }
}
