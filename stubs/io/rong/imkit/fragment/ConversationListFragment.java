/*
 * Stand-in for the RongCloud IM kit 2.x/4.x (io.rong.imkit.fragment.ConversationListFragment): lists
 * the conversations that have messages, of the types the Uri names
 * (rong://<package>/conversationlist?private=false&...; all types when there is no Uri; a type
 * marked "true" (aggregated) is listed like the others), newest first. Rows are drawn by the
 * providers of RongConfigCenter.conversationListConfig(); a click opens the conversation.
 * The view is the kit's layout rc_fr_conversationlist (a list rc_conversation_list and an empty
 * view rc_conversation_list_empty_layout), which the app may override.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ConversationListFragment extends UriFragment {
    private final List<BaseUiConversation> items = new ArrayList<>();
    private final List<Conversation.ConversationType> types = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();
    private View emptyView;

    private final RongIMClient.OnConversationChangedListener conversationListener = (type, targetId) -> refresh();
    private final RongUserInfoManager.UserDataObserver userObserver = new RongUserInfoManager.UserDataObserver() {
        @Override
        public void onUserUpdate(UserInfo info) {
            adapter.notifyDataSetChanged();
        }
    };

    private final IViewProviderListener<BaseUiConversation> rowListener = new IViewProviderListener<BaseUiConversation>() {
        @Override
        public void onViewClick(int clickType, BaseUiConversation data) {
            Conversation conversation = data.mCore;
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
            String title = user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : conversation.getConversationTitle();
            RongIM.getInstance().startConversation(requireContext(), conversation.getConversationType(),
                    conversation.getTargetId(), title, null);
        }

        @Override
        public boolean onViewLongClick(int clickType, BaseUiConversation data) {
            return false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rc_fr_conversationlist, container, false);
        RecyclerView list = view.findViewById(R.id.rc_conversation_list);
        emptyView = view.findViewById(R.id.rc_conversation_list_empty_layout);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    protected void initFragment(Uri uri) {
        types.clear();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (uri == null || uri.getQueryParameter(type.getName()) != null) {
                types.add(type);
            }
        }
        RongIMClient.getInstance().addOnConversationChangedListener(conversationListener);
        RongUserInfoManager.getInstance().addUserDataObserver(userObserver);
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeOnConversationChangedListener(conversationListener);
        RongUserInfoManager.getInstance().removeUserDataObserver(userObserver);
        super.onDestroyView();
    }

    private void refresh() {
        if (getView() == null || types.isEmpty()) {
            return;
        }
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                items.clear();
                for (Conversation conversation : conversations) {
                    items.add(new BaseUiConversation(conversation));
                }
                adapter.notifyDataSetChanged();
                if (emptyView != null) {
                    emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, types.toArray(new Conversation.ConversationType[0]));
    }

    private class ConversationAdapter extends RecyclerView.Adapter<ViewHolder> {
        private ProviderManager<BaseUiConversation> providers() {
            return RongConfigCenter.conversationListConfig().getProviderManager();
        }

        @Override
        public int getItemViewType(int position) {
            return providers().getItemViewType(items.get(position));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return providers().getProvider(viewType).onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            IViewProvider<BaseUiConversation> provider = providers().getProvider(getItemViewType(position));
            provider.bindViewHolder(holder, items.get(position), position, items, rowListener);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
