/*
 * Message feed that stays pinned to the newest entry unless the user scrolls up. addPayload
 * localizes the supported payloads, appends them to a PubAdapter, then either scrolls to the end
 * or shows a new-message label. A scroll listener keeps atBottom in step with whether the last
 * item is fully visible, and tapping the label jumps to the end and hides the label.
 */
package com.selriria.dranerex.ui.widget.pubview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selriria.dranerex.im.payload.CallText;
import com.selriria.dranerex.im.payload.PayloadType;
import com.selriria.dranerex.im.payload.PayloadWrapper;
import com.selriria.dranerex.im.payload.UserAction;
import com.selriria.dranerex.im.payload.UserChat;
import com.selriria.dranerex.repository.I18nRepo;
import com.selriria.dranerex.ui.widget.LinearItemDecoration;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.im.util.LogUtils;
import com.holo.R;

public class PubView extends FrameLayout {
    private AppCompatTextView newMsgView;

    private Context context;
    private LinearLayoutManager layoutManager;
    private PubAdapter adapter;

    /**
     * True while the last item is fully visible; it starts true, so the first messages scroll into
     * view.
     */
    private boolean atBottom = true;

    public PubView(@NonNull Context context) {
        this(context, null);
    }

    public PubView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PubView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // setup must run first, because initViews reads adapter.
        setup(context);
        initViews(context);
    }

    private void setup(Context context) {
        this.context = context;

        adapter = new PubAdapter();
    }

    private void initViews(@NonNull Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.pubview, this, true);
        newMsgView = rootView.findViewById(R.id.pubview_tv_new_msg);
        newMsgView.setOnClickListener((view) -> {
            scrollToBottom();
        });

        RecyclerView rvPub = rootView.findViewById(R.id.pubview_rv_pub);
        int color = getResources().getColor(R.color.transparent);
        // A transparent 5dp decoration acts as vertical spacing between rows.
        rvPub.addItemDecoration(new LinearItemDecoration(this.context, LinearLayout.VERTICAL,
                DisplayUtils.dpToPx(5), color));
        rvPub.addOnScrollListener(getScrollListener());
        layoutManager = new LinearLayoutManager(this.context);
        // Stacking from the end keeps short lists at the bottom, where new messages appear.
        layoutManager.setStackFromEnd(true);
        layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
        rvPub.setLayoutManager(layoutManager);
        rvPub.setAdapter(adapter);
    }

    private RecyclerView.OnScrollListener getScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Recomputed on every scroll. With 10 items, a last fully visible index of 9
                // counts as at bottom and hides the label, while 7 does not. With no items both
                // sides are -1, so an empty list counts as at bottom.
                int position = layoutManager.findLastCompletelyVisibleItemPosition();
                if (position == adapter.getItemCount() - 1) {
                    atBottom = true;
                    newMsgView.setVisibility(View.GONE);
                } else {
                    atBottom = false;
                }
            }
        };
    }

    public void addPayload(PayloadWrapper wrapper) {
        // Only these three types are localized and added; any other payload is dropped without
        // being shown.
        PayloadType type = wrapper.getPayloadType();
        if (type == PayloadType.CALL_TEXT) {
            LogUtils.d("通话IM", "type:" + PayloadType.CALL_TEXT);
            localizeCallText(wrapper);

            adapter.addData(wrapper);
            scrollIfAtBottom();
        } else if (type == PayloadType.USER_CHAT) {
            LogUtils.d("通话IM", "type:" + PayloadType.USER_CHAT);
            localizeUserChat(wrapper);

            adapter.addData(wrapper);
            scrollIfAtBottom();
        } else if (type == PayloadType.USER_ACTION) {
            LogUtils.d("通话IM", "type:" + PayloadType.USER_ACTION);
            localizeUserAction(wrapper);

            adapter.addData(wrapper);
            scrollIfAtBottom();
        }
    }

    private void localizeCallText(PayloadWrapper wrapper) {
        CallText callText = (CallText) wrapper.getPayload();
        // The i18n key is looked up for each message, and the text is replaced only by a non-empty
        // translation, so the received text stays as the fallback; the two localizers below work
        // the same way.
        String text = I18nRepo.getInstance().getResource(callText.getTextI18n());
        if (!TextUtils.isEmpty(text)) {
            callText.setText(text);
        }
    }

    private void localizeUserChat(PayloadWrapper wrapper) {
        UserChat userChat = (UserChat) wrapper.getPayload();
        String text = I18nRepo.getInstance().getResource(userChat.getTextI18n());
        if (!TextUtils.isEmpty(text)) {
            userChat.setText(text);
        }
    }

    private void localizeUserAction(PayloadWrapper wrapper) {
        UserAction userAction = (UserAction) wrapper.getPayload();
        String text = I18nRepo.getInstance().getResource(userAction.getTextI18n());
        if (!TextUtils.isEmpty(text)) {
            userAction.setText(text);
        }
    }

    private void scrollToBottom() {
        newMsgView.setVisibility(View.GONE);
        int size = adapter.getItemCount();
        // Index size - 1 is the item just appended.
        layoutManager.scrollToPosition(size - 1);
    }

    private void scrollIfAtBottom() {
        // When the user has scrolled up, the list stays where it is and the label signals unseen
        // messages instead.
        if (atBottom) {
            scrollToBottom();
        } else {
            newMsgView.setVisibility(View.VISIBLE);
        }
    }
}
