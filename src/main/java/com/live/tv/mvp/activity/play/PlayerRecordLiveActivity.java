/*
 * Binds the views, reads the bean and wires three player listeners before the first play() call,
 * so no early event is missed. play() serves both the first start and the replay button. onResume,
 * onPause and onDestroy then start, pause and stop the same video view over the activity's life.
 */
package com.live.tv.mvp.activity.play;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.RecordBean;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;

/**
 * 回放
 * Plays a recorded live or a shop video, the Serializable RecordBean "RECORD_BEAN": its
 * play_address in the player, its title and date above. Its picture shows until the first frame;
 * at the end, or when the address does not play, a button plays it again.
 */
public class PlayerRecordLiveActivity extends AppCompatActivity {
    @BindView(R.id.video_view)
    PLVideoView videoView;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.replay)
    TextView replay;

    private RecordBean recordBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_play);
        ButterKnife.bind(this);
        // The intent must carry RECORD_BEAN, because the next lines read it without a check.
        recordBean = (RecordBean) getIntent().getSerializableExtra("RECORD_BEAN");
        tvTitle.setText(recordBean.getTitle());
        tvDate.setText(recordBean.getDate());
        Glide.with(this).load(recordBean.getPlay_img()).into(cover);
        videoView.setOnInfoListener(new PLMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
                // The first frame is drawn.
                if (what == PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    // The cover is loaded only in onCreate and nothing makes it visible again, so
                    // a replay starts without it.
                    cover.setVisibility(View.GONE);
                }
                return false;
            }
        });
        videoView.setOnCompletionListener(new PLMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(PLMediaPlayer mp) {
                replay.setVisibility(View.VISIBLE);
            }
        });
        videoView.setOnErrorListener(new PLMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(PLMediaPlayer mp, int errorCode) {
                ToastUtils.showToast(getApplicationContext(), "播放失败");
                replay.setVisibility(View.VISIBLE);
                // Returning true reports the error as handled here.
                return true;
            }
        });
        play();
    }

    private void play() {
        // Setting the path again restarts the video from the beginning, for the first play and for
        // each replay alike.
        replay.setVisibility(View.GONE);
        videoView.setVideoPath(recordBean.getPlay_address());
        videoView.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so start is called a second time on the first
        // showing. When the activity returns from the background, it resumes the paused video.
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback so the player is not left running after the screen is gone.
        videoView.stopPlayback();
    }

    @OnClick({R.id.ivLeft, R.id.replay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.replay:
                play();
                break;
        }
    }
}
