/*
 * Lists pay channels for a list widget and keeps one selection. The constructor keeps the list it
 * is given and records the selected item; a row click clears selected on every item, sets it on
 * the clicked one, updates selectedChannel and redraws. The item objects themselves carry the
 * selection, so the caller's list sees the changes.
 */
package com.m3839.sdk.pay;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.m3839.sdk.common.util.ResourceUtil;

import java.util.List;

/**
 * 功能描述：支付渠道列表适配器，单选
 * <p>
 * A row shows the item's icon and label; selected marks the selected row, which selectedChannel
 * holds.
 */
public class PayChannelAdapter extends BaseAdapter {
    public final Activity activity;
    public final List<PayChannelItem> channels;
    public PayChannelItem selectedChannel;

    public PayChannelAdapter(Activity activity, List<PayChannelItem> channels) {
        this.activity = activity;
        this.channels = channels;
        // If several items start selected, the last one wins for selectedChannel, though all still
        // draw as selected until a click; if none is selected, selectedChannel stays null.
        for (PayChannelItem record : channels) {
            if (record.selected) {
                selectedChannel = record;
            }
        }
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the list offers one; icon, label, choice icon and listener are
        // all set again below, so nothing from the previous row carries over.
        View view = convertView != null ? convertView : LayoutInflater.from(activity)
                .inflate(ResourceIds.LayoutIds.hykb_pay_item_channel, parent, false);
        // final so the click listener can capture this row's item.
        final PayChannelItem record = channels.get(position);
        ((ImageView) view.findViewById(ResourceIds.ViewIds.iv_pay_channel_icon))
                .setImageResource(ResourceUtil.getDrawableId(activity, record.iconName));
        ((TextView) view.findViewById(ResourceIds.ViewIds.tv_pay_channel_name)).setText(record.label);
        ((ImageView) view.findViewById(ResourceIds.ViewIds.cb_pay_channel_choice)).setImageResource(record.selected
                ? ResourceIds.DrawableIds.hykb_icon_pay_choice_hover : ResourceIds.DrawableIds.hykb_icon_pay_choice);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (PayChannelItem other : channels) {
                    // Compared by identity, so equal-looking items still count as distinct.
                    other.selected = other == record;
                }
                selectedChannel = record;
                // Redraws every row so the previous choice icon turns off.
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
