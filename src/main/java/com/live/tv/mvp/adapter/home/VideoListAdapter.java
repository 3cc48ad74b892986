/*
 * Shows VideoBean entries as item_shop_video rows that pair a thumbnail with a PLVideoTextureView
 * player. Each holder registers its player listeners once in its constructor. When the player is
 * prepared, it is started through the adapter's start helper; the other callbacks only log.
 * Binding a row never starts playback: a caller takes a holder's public vtv and drives it with
 * play, pause and stopPlayback. A tap on the thumbnail is reported through the single
 * SelectListener.
 */
package com.live.tv.mvp.adapter.home;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.LogUtils;
import com.live.tv.R;
import com.live.tv.bean.VideoBean;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.List;

public class VideoListAdapter extends RecyclerArrayAdapter<VideoBean.ListBean> {
    /**
     * One listener is shared by all rows. OnClick carries no position, so it does not tell which
     * row was tapped.
     */
    public SelectListener selectListener;

    public interface SelectListener {
        void OnClick();
    }

    public void setOnSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public VideoListAdapter(Context context, List<VideoBean.ListBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<VideoBean.ListBean> {

        private boolean is_one = true;

        private TextView title = $(R.id.tvTitle);

        private TextView nums = $(R.id.nums);

        private ImageView img = $(R.id.iv);

        private TextView time = $(R.id.time);

        private ImageView play = $(R.id.play);

        private ImageView stop = $(R.id.stop);

        /**
         * Public so that code holding a holder can pass this view to play, pause or stopPlayback.
         */
        public PLVideoTextureView vtv = $(R.id.vtv);

        private ImageView video_preview = $(R.id.video_preview);


        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_shop_video);

            // Listeners are attached once here rather than in setData, so rebinding a recycled row
            // does not replace them. Once a stream is prepared, it is started through start.
            vtv.setOnPreparedListener(new PLMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(PLMediaPlayer plMediaPlayer) {
                    start(vtv);
                }
            });

            vtv.setOnBufferingUpdateListener(new PLMediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(PLMediaPlayer plMediaPlayer, int percent) {
                    // Only logs the buffered percentage; buffering does not change the row.
                    LogUtils.d("onBufferingUpdate|" + percent);
                }
            });
            vtv.setOnCompletionListener(new PLMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(PLMediaPlayer plMediaPlayer) {
                    LogUtils.d("onCompletion");
                }
            });
            vtv.setOnInfoListener(new PLMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(PLMediaPlayer plMediaPlayer, int i, int i1) {
                    LogUtils.d("onInfo|i:" + i + "--i1:" + i1);
                    return false;
                }
            });
            vtv.setOnErrorListener(new PLMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(PLMediaPlayer plMediaPlayer, int i) {
                    LogUtils.w("onError:i:" + i);
                    return false;
                }
            });

        }

        @Override
        public void setData(VideoBean.ListBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());
            Glide.with(getContext())
                    .load(person.getVideo_img())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
            title.setText(person.getTitle());
            nums.setText("播放次数：" + person.getWatch_nums());
            time.setText("上传时间：" + person.getDate());
            // A new listener is set on every bind and replaces the one from the row's previous
            // data. selectListener is read when the tap happens, so it has to be set by then.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectListener.OnClick();
                }
            });
            // The same video_img goes into both img and video_preview, with disk caching so the
            // second load can be served from the cache.
            Glide.with(getContext())
                    .load(person.getVideo_img())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(video_preview);
        }

    }

    /**
     * Called from each holder's prepared listener, so playback begins once the path given to play
     * is ready. A null view is ignored.
     */
    private void start(PLVideoTextureView vtv) {
        if (vtv != null) {
            vtv.start();
        }
    }

    /**
     * Like start and stopPlayback, this does nothing when vtv is null.
     */
    public void pause(PLVideoTextureView vtv) {
        if (vtv != null) {
            vtv.pause();
        }
    }

    public void stopPlayback(PLVideoTextureView vtv) {
        if (vtv != null) {
            vtv.stopPlayback();
        }
    }

    /**
     * Sets the stream and asks the player to start at once; start is called again from the
     * prepared listener. vtv is used directly here, so callers pass a non-null view.
     */
    public void play(String url, PLVideoTextureView vtv) {
        vtv.setVideoPath(url);
        vtv.start();
    }
}
