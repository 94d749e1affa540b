/*
 * Binds each Host into an item_contact row with a name, an avatar, a follow icon and a call-state
 * label, plus click hooks on the avatar frame and the follow icon that ContactActivity handles. A
 * full bind goes through convert. A change that carries a payload goes through convertPayloads,
 * which redraws only the follow icon. Both paths use updateFollowIcon.
 */
package com.selriria.dranerex.ui.me.info;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.model.CallState;
import com.selriria.dranerex.model.Host;
import com.selriria.dranerex.model.HostCall;
import com.selriria.dranerex.model.Relation;
import com.selriria.dranerex.model.UserBase;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

import java.util.List;

public class ContactAdapter extends BaseQuickAdapter<Host, BaseViewHolder> {

    public ContactAdapter() {
        super(R.layout.item_contact);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Host host) {
        AppCompatImageView iconView = helper.getView(R.id.item_contact_iv_avatar);
        AppCompatImageView followView = helper.getView(R.id.item_contact_iv_follow);
        TextView stateView = helper.getView(R.id.item_contact_tv_state);

        // Only these two ids are delivered to the activity's child click listener.
        helper.addOnClickListener(R.id.item_contact_fl_avatar)
                .addOnClickListener(R.id.item_contact_iv_follow);

        View posView = helper.getView(R.id.vv_pos);
        // The vv_pos view is shown on every row except the one at layout position 0.
        if (helper.getLayoutPosition() != 0) {
            posView.setVisibility(View.VISIBLE);
        } else {
            posView.setVisibility(View.GONE);
        }

        final UserBase userBase = host.getUserBase();

        helper.setText(R.id.item_contact_tv_username, userBase.getName());

        updateFollowIcon(host.getRelation(), followView);

        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.setPlaceholder(R.drawable.bg_placeholder_circle);
        builder.setError(R.drawable.ic_avatar_default);
        builder.setNoAnimation(true);
        builder.build().load(userBase.getAvatar(), iconView);

        stateView.setVisibility(View.VISIBLE);

        // The label's enabled and selected flags carry the call state. BUSY sets both, IDLE sets
        // enabled only, and a missing call or any other state sets neither.
        final HostCall hostCall = host.getCall();
        if (hostCall == null) {
            stateView.setEnabled(false);
            stateView.setSelected(false);
        } else {
            CallState state = hostCall.getState();
            if (state == CallState.BUSY) {
                stateView.setEnabled(true);
                stateView.setSelected(true);
            } else if (state == CallState.IDLE) {
                stateView.setEnabled(true);
                stateView.setSelected(false);
            } else {
                stateView.setEnabled(false);
                stateView.setSelected(false);
            }
        }
    }

    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, Host host, @NonNull List<Object> payloads) {
        AppCompatImageView followView = helper.getView(R.id.item_contact_iv_follow);
        updateFollowIcon(host.getRelation(), followView);
    }

    private void updateFollowIcon(Relation relation, AppCompatImageView followView) {
        // A null Relation counts as not followed and shows icon_contact; a followed row shows
        // icon_contact_no.
        boolean follow = relation != null && relation.follow();
        followView.setImageResource(follow ? R.drawable.icon_contact_no : R.drawable.icon_contact);
    }
}
