/*
 * Feeds a list view with audio items from a raw list and lets a tap start or stop playback through
 * the activity. getView fills a new or reused row, keeps its widgets in a ViewHolder stored as the
 * row's tag, and compares each item's id with the activity's current audio id to show the playing
 * marker and background. Taps on a row go to onClick here, and taps on the marker go to a separate
 * ItemClickListener. Both toggle playback, then call notifyDataSetChanged so every visible row
 * redraws with the new playing state.
 */
package com.rallario.equalizerpro.musicplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallario.equalizerpro.EqualizerActivity;
import com.rallario.equalizerpro.R;
import com.rallario.musicplayer.model.AudioItem;

import java.util.ArrayList;

/**
 * List adapter for audio items; marks the item that is currently playing.
 */
public final class AudioItemAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Package-visible so ItemClickListener can reach the activity's playback calls.
     */
    EqualizerActivity activity;
    /**
     * Untyped list whose elements are cast to AudioItem when read; a null list makes the adapter
     * report no rows.
     */
    private ArrayList items;
    private LayoutInflater inflater;


    public AudioItemAdapter(EqualizerActivity ctx, ArrayList items) {
        activity = ctx;
        this.items = items;
        // Looked up once and reused for every row inflated in getView.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns null for a null list or a position outside 0..size-1; with 3 items, pos 3 or -1
     * gives null instead of an exception.
     */
    public final AudioItem getAudioItem(int pos) {
        return (null == items || pos < 0 || pos >= items.size()) ? null : (AudioItem) items.get(pos);
    }


    @Override
    public final int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getAudioItem(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;

        AudioItem item = getAudioItem(position);
        // With no item for this position, the recycled view is handed back unchanged, which is
        // null when nothing was recycled.
        if (item == null) {
            return convertView;
        }
        view = convertView;
        ViewHolder holder;
        if (view == null) {
            // Inflated with no parent. The holder is attached as the tag only after binding
            // further down, so a view inflated here carries it when it comes back as convertView.
            view = inflater.inflate(R.layout.item_audio, null);
            holder = new ViewHolder(this);

            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.artistView = (TextView) view.findViewById(R.id.tv_artist);
            holder.albumView = (TextView) view.findViewById(R.id.tv_album);
            holder.durationView = (TextView) view.findViewById(R.id.tv_duration);
            holder.playingIndicator = view.findViewById(R.id.v_isplaying);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The adapter itself handles row taps, and onClick reads the holder back from this view's
        // tag.
        view.setOnClickListener(this);

        holder.titleView.setText(item.getTitle());
        holder.artistView.setText(item.getArtist());
        holder.albumView.setText(item.getAlbum());
        holder.durationView.setText(item.getDurationStr());
        long thisId = item.getId();
        // Only the row whose id matches the activity's current audio id can show the marker. While
        // that audio is paused, its row is drawn like any other row.
        if (thisId == activity.getAudioId()) {
            holder.playingIndicator.setVisibility(View.VISIBLE);
            // The marker carries the item itself, which ItemClickListener reads back from the tag.
            holder.playingIndicator.setTag(item);
            if (activity.isPlaying()) {
                holder.playingIndicator.setBackgroundResource(R.drawable.playing);
                view.setBackgroundResource(R.drawable.list_activited);

            } else {
                holder.playingIndicator.setVisibility(View.GONE);
                view.setBackgroundResource(R.drawable.list_normal);
            }
            holder.playingIndicator.setOnClickListener(clickListener);
        } else {
            holder.playingIndicator.setVisibility(View.GONE);
            view.setBackgroundResource(R.drawable.list_normal);
        }

        // Refreshed on every bind, so a recycled row's tap acts on the item now shown, not on the
        // one first bound to it.
        holder.item = item;
        holder.position = position;
        view.setTag(holder);

        return view;
    }

    /**
     * One listener instance shared by the markers of all rows.
     */
    private View.OnClickListener clickListener = new ItemClickListener(this);

    @Override
    public final void onClick(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Tapping the row of the current audio stops it, and tapping any other row plays that
        // item.
        if (holder.item.getId() == activity.getAudioId()) {
            activity.stopPlayback();
        } else {
            activity.playItem(holder.item);
        }

        notifyDataSetChanged();
    }


}
