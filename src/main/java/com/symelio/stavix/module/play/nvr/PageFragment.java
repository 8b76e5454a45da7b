/*
 * Shows one page of four live video tiles from a shared channel set and handles the gestures on
 * them. Tile i of page p shows the bean at position p*4+i of the SparseArray. Its channel number
 * is kept as the tile's TextView text, which the click, drag and swap handlers parse back to look
 * up the bean by channel key. Each tile's TextureView listener starts an MkMedia decoder once its
 * surface exists and hides the loading overlay on the first rendered frame. Double-click toggles a
 * tile between full-page and quarter size, and in landscape a side channel list slides in and out
 * while an arrow fades opposite to it. The page number, channel array and listeners must be set
 * before onCreateView, which reads them.
 */
package com.symelio.stavix.module.play.nvr;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.airbnb.lottie.LottieAnimationView;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.module.play.nvr.bean.PageChannelBean;
import com.symelio.stavix.module.play.nvr.utils.NvrChannelChangeUtils;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.widget.zoom.ZoomListenter;
import com.symelio.stavix.widget.zoom.ZoomTextureViewLayout;
import com.peltador.smarthome.PeltaDor;
import com.peltador.smarthome.media.MkMedia;
import com.peltador.smarthome.media.VideoDecoder5;

public class PageFragment extends Fragment {
    private static final String TAG = "shinn";
    private int mPageNum;
    private int mTotalChans;
    /**
     * Each array holds four views indexed by tile 0–3, filled in onCreateView from the matching id
     * table below; they stay null until then, which the null checks in the show/hide methods guard
     * against.
     */
    private TextView mTextViews[];
    private ImageView mImageViews[];
    private TextureView mTextureViews[];
    private PercentRelativeLayout mPercentRelativeLayouts[];
    private TextView mChansTipViews[];
    private LottieAnimationView mLottieAnims[];

    private RelativeLayout mRelativeLayoutRoot;
    private ZoomTextureViewLayout mZoomTextureViewLayouts[];
    private RecyclerView mRecyclerChansList;
    private ChansAdapter mChansAdapter;
    private ImageView imageViewLeftArrow;
    private View rootview;
    private View[] mWaringViews;
    private View mLineHor, mLineVer;
    private ImageView[] mIvClickViews;

    /**
     * The id tables are parallel: entry i of each names a view of tile i, and the rlyt ids are
     * what the click and drag handlers switch on to recover the tile index.
     */
    private int mZoomTextureViewLayoutIds[] = new int[]{
            R.id.zoom_texture_view_layout_0,
            R.id.zoom_texture_view_layout_1,
            R.id.zoom_texture_view_layout_2,
            R.id.zoom_texture_view_layout_3};
    private int mImageViewIds[] = new int[]{
            R.id.iv_bg_0,
            R.id.iv_bg_1,
            R.id.iv_bg_2,
            R.id.iv_bg_3
    };
    private int mTextViewIds[] = new int[]{
            R.id.tv_channel_0,
            R.id.tv_channel_1,
            R.id.tv_channel_2,
            R.id.tv_channel_3
    };
    private int mPercentRelativeLayoutIds[] = new int[]{
            R.id.rlyt_0,
            R.id.rlyt_1,
            R.id.rlyt_2,
            R.id.rlyt_3
    };
    private int mChansTipsIds[] = new int[]{
            R.id.tv_dis_line_0,
            R.id.tv_dis_line_1,
            R.id.tv_dis_line_2,
            R.id.tv_dis_line_3
    };
    private int mWaringViewIds[] = new int[]{
            R.id.view_waring_0,
            R.id.view_waring_1,
            R.id.view_waring_2,
            R.id.view_waring_3
    };
    private int mIvClickIds[] = new int[]{
            R.id.iv_click_0,
            R.id.iv_click_1,
            R.id.iv_click_2,
            R.id.iv_click_3
    };
    private int mAnimIds[] = new int[]{
            R.id.anim_loading_0,
            R.id.anim_loading_1,
            R.id.anim_loading_2,
            R.id.anim_loading_3,
    };
    // 11: four-channel grid mode, 15: single-channel full mode
    private int mMode_Chan = 11;
    private MyTextureListener mMyTextureListener;
    private SingleClickCallback mSingleClickCallback;
    private DoubleClickCallback mDoubleClickCallback;
    private ItemDragEventListener mItemDragEventListener;
    private int mScrollState = 0;
    /**
     * Plays when the screen turns to portrait: it fades the arrow out while sliding the list off
     * by 70dp, over 100 ms, as set up in initAnima.
     */
    private AnimatorSet mAnimatorSet = new AnimatorSet();
    private AnimatorSet mAnimatorSetHideList = new AnimatorSet();
    private AnimatorSet mAnimatorSetShowList = new AnimatorSet();
    /**
     * True while a double-click layout transition runs; the double-click handler and the list
     * toggle both return early while it is set, so a second gesture can't start mid-transition.
     */
    private boolean mRuningAnima = false;
    private NvrActivity.INocticeChanChanges mINocticeChanChanges;



    /**
     * Puts the dragged channel onto tile viewId by swapping decoder and surface numbers with the
     * channel that tile showed. Example: on page 2, tile 1 shows 9, and channel 3 is dropped with
     * decoder 0 and surface 4. Bean 9 takes decoder 0 and surface 4, bean 3 takes decoder 1 and
     * surface 2*4+1 = 9, and the tile text becomes "3". Only the displaced bean is passed to the
     * change listener, and then the list adapter is refreshed.
     */
    private void exchangeDatas(int viewId, int channel) {
        int currentChan = Integer.valueOf(mTextViews[viewId].getText().toString());
        PageChannelBean currentBean = mChannelBeanSparseArray.get(currentChan);
        PageChannelBean draopBean = mChannelBeanSparseArray.get(channel);
        currentBean.setDecoderNum(draopBean.getDecoderNum());
        currentBean.setSurfaceViewNum(draopBean.getSurfaceViewNum());
        draopBean.setDecoderNum(viewId);
        draopBean.setSurfaceViewNum(mPageNum * 4 + viewId);
        mTextViews[viewId].setText(channel + "");
        if (mINocticeChanChanges != null) {
            mINocticeChanChanges.noticeChange(currentBean);
        }
        mChansAdapter.notifyDataSetChanged();
    }

    private ItemDragCallback mDragCallback = new ItemDragCallback() {
        @Override
        public void onItemDragCallback(int viewId, int channel) {
            // A channel already on this page is refused with a toast, since swapping it in would
            // put it on the page twice.
            if (mChannelBeanSparseArray.get(channel).getPageNum() == mPageNum) {
                Toast.makeText(getContext(), "The current page already has the chan", Toast.LENGTH_SHORT).show();
                return;
            }
            // Maps the drop target's tile layout id to its index; any other id is ignored.
            switch (viewId) {
                case R.id.rlyt_0:
                    exchangeDatas(0, channel);
                    break;
                case R.id.rlyt_1:
                    exchangeDatas(1, channel);
                    break;
                case R.id.rlyt_2:
                    exchangeDatas(2, channel);
                    break;
                case R.id.rlyt_3:
                    exchangeDatas(3, channel);
                    break;
            }
        }
    };


    private SparseArray<PageChannelBean> mChannelBeanSparseArray;


    /**
     * Marks every offline channel of this page (online state 0) by showing the placeholder image
     * and tip on its tile, where the bean's child number is the tile index. It only shows them and
     * never hides them for online channels.
     */
    public void updateListView() {
        PageChannelBean[] pageChannelBeans = NvrChannelChangeUtils.getPagePageChannelBeans(mChannelBeanSparseArray, mPageNum);
        for (int i = 0; i < pageChannelBeans.length; i++) {
            if (pageChannelBeans[i].getOnlineState() == 0) {//离线状态话
                if (mImageViews != null && mImageViews[pageChannelBeans[i].getChildNum()] != null) {
                    mImageViews[pageChannelBeans[i].getChildNum()].setVisibility(View.VISIBLE);
                    mChansTipViews[pageChannelBeans[i].getChildNum()].setVisibility(View.VISIBLE);
                }
            }
        }
        // The adapter is null until onCreateView runs, so calls before that refresh no list.
        if (mChansAdapter != null) {
            mChansAdapter.notifyDataSetChanged();
        }
    }



    public int getTotalChans() {
        return mTotalChans;
    }

    public void setTotalChans(int totalChans) {
        mTotalChans = totalChans;
    }

    public int getPageNum() {
        return mPageNum;
    }

    public void setPageNum(int pageNum) {
        mPageNum = pageNum;
    }

    public SparseArray<PageChannelBean> getChannelBeanSparseArray() {
        return mChannelBeanSparseArray;
    }

    public void setChannelBeanSparseArray(SparseArray<PageChannelBean> channelBeanSparseArray) {
        mChannelBeanSparseArray = channelBeanSparseArray;
    }

    public MyTextureListener getMyTextureListener() {
        return mMyTextureListener;
    }

    public void setMyTextureListener(MyTextureListener myTextureListener) {
        mMyTextureListener = myTextureListener;
    }

    public ItemDragEventListener getItemDragEventListener() {
        return mItemDragEventListener;
    }

    public void setItemDragEventListener(ItemDragEventListener itemDragEventListener) {
        mItemDragEventListener = itemDragEventListener;
    }

    public NvrActivity.INocticeChanChanges getINocticeChanChanges() {
        return mINocticeChanChanges;
    }


    public void setINocticeChanChanges(NvrActivity.INocticeChanChanges INocticeChanChanges) {
        mINocticeChanChanges = INocticeChanChanges;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE &&
                mMode_Chan == 11) {
            imageViewLeftArrow.animate().alpha(1.0f).start();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mAnimatorSetHideList.cancel();
            mAnimatorSetShowList.cancel();
            mAnimatorSet.start();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(true);
    }

    public void setScrollState(int scrollState) {
        mScrollState = scrollState;
    }

    public void setSingleClickCallback(SingleClickCallback singleClickCallback) {
        mSingleClickCallback = singleClickCallback;
    }

    public void setDoubleClickListener(DoubleClickCallback doubleClickCallback) {
        mDoubleClickCallback = doubleClickCallback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        KLog.i("PageFragment onCreateView" + " mPageNum:" + mPageNum);
        rootview = inflater.inflate(R.layout.layout_pager_surfaces, container, false);
        mRelativeLayoutRoot = rootview.findViewById(R.id.rlyt_root);
        mZoomTextureViewLayouts = new ZoomTextureViewLayout[4];
        mTextureViews = new TextureView[4];
        mImageViews = new ImageView[4];
        mTextViews = new TextView[4];
        mPercentRelativeLayouts = new PercentRelativeLayout[4];
        mChansTipViews = new TextView[4];
        mWaringViews = new View[4];
        mIvClickViews = new ImageView[4];
        mLottieAnims = new LottieAnimationView[4];
        imageViewLeftArrow = (ImageView) rootview.findViewById(R.id.iv_player_land_left_arrow);
        mRecyclerChansList = (RecyclerView) rootview.findViewById(R.id.recycler_chans_list);
        mLineHor = rootview.findViewById(R.id.line_hor);
        mLineVer = rootview.findViewById(R.id.line_ver);
        imageViewLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow toggles the list only in landscape; in portrait a tap does nothing.
                if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    hideOrShowChansList();
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerChansList.setLayoutManager(linearLayoutManager);
        mChansAdapter = new ChansAdapter(getContext(), mPageNum, mChannelBeanSparseArray);
        mRecyclerChansList.setAdapter(mChansAdapter);
        // With exactly four channels, all of them fit on this one page, and the arrow is hidden.
        if (mTotalChans == 4) {
            imageViewLeftArrow.setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < 4; i++) {
            mZoomTextureViewLayouts[i] = (ZoomTextureViewLayout) rootview.findViewById(mZoomTextureViewLayoutIds[i]);
            // The zoom id is the tile layout id, which the click handlers below switch on; zoom
            // stays off until a tile goes full size.
            mZoomTextureViewLayouts[i].getZoomListenter().setZoomId(mPercentRelativeLayoutIds[i]);
            mZoomTextureViewLayouts[i].getZoomListenter().setNeedZoom(false);
            mZoomTextureViewLayouts[i].getZoomListenter().setZoomSingleClickCallback(new ZoomListenter.ZoomSingleClickCallback() {
                @Override
                public void onSingleClick(int viewId) {
                    singleClickRun(viewId);
                    // In landscape grid mode a single tap also toggles the side list.
                    if (mMode_Chan == 11 && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        hideOrShowChansList();
                    }
                }
            });
            mZoomTextureViewLayouts[i].getZoomListenter().setZoomDoubleClickCallback(new ZoomListenter.ZoomDoubleClickCallback() {
                @Override
                public void onDoubleClick(int viewId) {
                    doubleClickRun(viewId);
                }
            });
            mTextureViews[i] = mZoomTextureViewLayouts[i].getTextureView();
            mImageViews[i] = rootview.findViewById(mImageViewIds[i]);
            mTextViews[i] = rootview.findViewById(mTextViewIds[i]);
            mChansTipViews[i] = rootview.findViewById(mChansTipsIds[i]);
            mWaringViews[i] = rootview.findViewById(mWaringViewIds[i]);
            mIvClickViews[i] = rootview.findViewById(mIvClickIds[i]);
            mPercentRelativeLayouts[i] = rootview.findViewById(mPercentRelativeLayoutIds[i]);
            // Each tile accepts drags; a drop reaches mDragCallback with that tile's layout id and
            // the dragged channel.
            mPercentRelativeLayouts[i].setOnDragListener(new ItemDragEventListener(getContext(), mDragCallback));
            // The listener gets the tile index i, which it stores and reports as its channel.
            mTextureViews[i].setSurfaceTextureListener(new MySurfaceTextureListenerTexture(i));
            if (mChannelBeanSparseArray != null) {
                // valueAt reads by position, not by channel key: tile i of page p shows the
                // (p*4+i)th bean, so page 1 tile 2 shows position 6.
                KLog.d("PageFragment init mChannelBeanSparseArray=" + mChannelBeanSparseArray.valueAt(mPageNum * 4 + i).toString());
                mTextViews[i].setText(String.valueOf(mChannelBeanSparseArray.valueAt(mPageNum * 4 + i).getChannel()));
            }
            mLottieAnims[i] = rootview.findViewById(mAnimIds[i]);
        }
        initAnima();
        return rootview;
    }


    /**
     * Three animator sets drive the side list. Show fades the arrow to 0 and then slides the list
     * back to 0. Hide slides the list out by 70dp and then fades the arrow to 1. Each set gives
     * each of its steps 300 ms, so a full show or hide takes about 600 ms.
     */
    private void initAnima() {

        //Show ChansListAnima  alpha:0  translationX:0
        ObjectAnimator alphaChansList = ObjectAnimator.ofFloat(imageViewLeftArrow, "alpha", 0);
        ObjectAnimator translationChansList = ObjectAnimator.ofFloat(mRecyclerChansList, "translationX", 0);
        mAnimatorSetShowList.setDuration(300);
        mAnimatorSetShowList.play(alphaChansList).before(translationChansList);

        //Hide ChansListAnima alpha:1  translationX:DensityUtil.dp2px(70)
        ObjectAnimator alphaHideChansList = ObjectAnimator.ofFloat(imageViewLeftArrow, "alpha", 1f);
        ObjectAnimator translationHideChansList = ObjectAnimator.ofFloat(mRecyclerChansList, "translationX", DensityUtil.dp2px(70));
        mAnimatorSetHideList.setDuration(300);
        mAnimatorSetHideList.play(translationHideChansList).before(alphaHideChansList);

        //Hide ChansList and arrow when switching from landscape to portrait
        mAnimatorSet.setDuration(100);
        mAnimatorSet.play(alphaChansList).with(translationHideChansList);
    }

    /**
     * Arrow alpha 1 means the list is hidden, so it is shown; otherwise it is hidden. The opposite
     * set is ended first, so it jumps to its final state instead of running against the one being
     * started.
     */
    private void hideOrShowChansList() {
        if (mRuningAnima) return;
        if (imageViewLeftArrow.getAlpha() == 1.0f) {
            mAnimatorSetHideList.end();
            mAnimatorSetShowList.start();
        } else {
            mAnimatorSetShowList.end();
            mAnimatorSetHideList.start();
        }
    }


    /**
     * Slides the list off by its own width rather than the 70dp the hide set uses, and fades the
     * arrow in. It does this directly, without the animator sets.
     */
    public void hideChansListView() {
        mRecyclerChansList.animate().translationX(mRecyclerChansList.getWidth()).start();
        imageViewLeftArrow.animate().alpha(1.0f).start();
    }


    public TextView[] getTextViews() {
        return mTextViews;
    }

    public ImageView[] getImageViews() {
        return mImageViews;
    }

    public TextureView[] getTextureViews() {
        return mTextureViews;
    }

    public TextView[] getChansTipViews() {
        return mChansTipViews;
    }

    /**
     * Sets the four tile labels from array positions pageNum*4 through pageNum*4+3, so the array
     * must hold at least that many beans.
     */
    private void setPageChannelsShow(int pageNum, TextView[] textViews) {
        for (int i = 0; i < 4; i++) {
            textViews[i].setText(String.valueOf(mChannelBeanSparseArray.valueAt(pageNum * 4 + i).getChannel()));
        }
    }


    /**
     * Called from a decoder's render callback with the tile index. Calls for another page or a
     * negative index are dropped. The view changes run on the UI thread and only while the
     * placeholder is still visible, so later frames change nothing.
     */
    public void hideChanLoadingView(int pageNum, int surfaceViewNum) {
        if (surfaceViewNum > 4 || surfaceViewNum < 0) return;
        if (pageNum != mPageNum) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mImageViews[surfaceViewNum] != null && mImageViews[surfaceViewNum].getVisibility() == View.VISIBLE) {
                    KLog.e("PageFragment mNumFrameArrays[" + surfaceViewNum + "],mPageNum=" + mPageNum);
                    mImageViews[surfaceViewNum].setVisibility(View.GONE);
                    mLottieAnims[surfaceViewNum].setVisibility(View.GONE);
                    mChansTipViews[surfaceViewNum].setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows the placeholder and loading animation on a tile. If no frame has hidden the
     * placeholder 2 s later, the animation is swapped for the tip text. For example, a channel
     * that never renders shows its tip after 2 s, while one that renders at 1 s never shows it.
     */
    public void showChanLoadingView(int chanView) {
        if (chanView > 4 || chanView < 0) return;
        mImageViews[chanView].setVisibility(View.VISIBLE);
        mLottieAnims[chanView].setVisibility(View.VISIBLE);
        mChansTipViews[chanView].setVisibility(View.GONE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mImageViews != null && mImageViews.length > 0) {
                    if (mImageViews != null && mImageViews[chanView] != null && mImageViews[chanView].getVisibility() == View.VISIBLE) {
                        mLottieAnims[chanView].setVisibility(View.GONE);
                        mChansTipViews[chanView].setVisibility(View.VISIBLE);
                    }
                }
            }
        }, 2000);
    }

    /**
     * Message code the handler below uses to hide a warning marker.
     */
    private static final int HIDE_WARING_DELAY = 11;

    /**
     * Shows the warning marker on a tile and queues a message with the tile index in arg1;
     * mHandler hides the marker 5 s later.
     */
    public void showWaringView(int childNum) {
        if (mWaringViews != null && mWaringViews[childNum] != null) {
            KLog.i("abcde showWaringView childNum=" + childNum);
            mWaringViews[childNum].setVisibility(View.VISIBLE);
            Message message = Message.obtain();
            message.what = HIDE_WARING_DELAY;
            message.arg1 = childNum;
            mHandler.sendMessageDelayed(message, 5000);
        }


    }

    public void hideWaringViews() {
        if (mWaringViews != null) {
            for (int i = 0; i < mWaringViews.length; i++) {
                mWaringViews[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Bound to the looper of the thread that creates the fragment. It runs the delayed warning
     * hides, and showChanLoadingView posts its 2 s check to it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == HIDE_WARING_DELAY) {
                KLog.i("abcde page 000 MSG_HIDE_WARING");
                hideWaringView(msg.arg1);
                KLog.i("abcde page 111 MSG_HIDE_WARING");
            }
        }
    };

    public void hideWaringView(int childNum) {
        if (mWaringViews != null) {
            KLog.i("abcde showWaringView childNum=" + childNum);
            mWaringViews[childNum].setVisibility(View.GONE);
        }
    }


    /**
     * Hides all click markers first, so at most one tile is highlighted at a time.
     */
    public void showClickView(int childNum) {
        if (mIvClickViews != null) {
            hideClickViews();
            mIvClickViews[childNum].setVisibility(View.VISIBLE);
            KLog.i("abcde showClickView childNum=" + childNum);
        }
    }

    public void hideClickViews() {
        if (mIvClickViews != null) {
            KLog.i("abcde hideClickViews all");
            for (int i = 0; i < mIvClickViews.length; i++) {
                hideClickView(i);
            }
        }
    }

    public void hideClickView(int childNum) {
        if (mIvClickViews != null) {
            mIvClickViews[childNum].setVisibility(View.GONE);
        }
    }

    /**
     * Turns the tile layout id into an index, and an unknown id falls back to tile 0. The
     * callback's showClick flag is read before showClickView runs: it is true when the tile wasn't
     * highlighted yet and false when it already was.
     */
    private void singleClickRun(int viewId) {
        int viewIndex = 0;
        switch (viewId) {
            case R.id.rlyt_0:
                viewIndex = 0;
                break;
            case R.id.rlyt_1:
                viewIndex = 1;
                break;
            case R.id.rlyt_2:
                viewIndex = 2;
                break;
            case R.id.rlyt_3:
                viewIndex = 3;
                break;
        }
        if (mSingleClickCallback != null) {
            int curChannel = Integer.valueOf(mTextViews[viewIndex].getText().toString());
            mSingleClickCallback.onSingleClick(mChannelBeanSparseArray.get(curChannel), mIvClickViews[viewIndex].getVisibility() == View.VISIBLE ? false : true);
        }
        showClickView(viewIndex);

    }

    /**
     * Starts a delayed AutoTransition on the root before the layout changes, so the resize is
     * animated. Its listener keeps mRuningAnima set while the transition runs.
     */
    private void doubleClickRun(int viewId) {
        if (mRuningAnima) return;
        //CHildView Click Anima
        TransitionSet transitionSet = new AutoTransition().addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {
                mRuningAnima = true;
            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                mRuningAnima = false;
            }

            @Override
            public void onTransitionCancel(@NonNull Transition transition) {
                mRuningAnima = false;
            }

            @Override
            public void onTransitionPause(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionResume(@NonNull Transition transition) {

            }
        });
        TransitionManager.beginDelayedTransition(mRelativeLayoutRoot, transitionSet);
        // In landscape grid mode the side list is slid out before the tiles are resized.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE &&
                mMode_Chan == 11) {
            hideChansListView();
        }
        // Each tile checks its partner (0 with 2, 1 with 3). Full mode hides every other tile, so
        // a visible partner means the grid is showing and this tile goes full size; otherwise the
        // grid is restored.
        switch (viewId) {
            case R.id.rlyt_0:
                if (mPercentRelativeLayouts[2].getVisibility() == View.VISIBLE) {
                    setViewFull(0);
                } else {
                    setViewHalf(0);
                }
                break;
            case R.id.rlyt_1:
                if (mPercentRelativeLayouts[3].getVisibility() == View.VISIBLE) {
                    setViewFull(1);
                } else {
                    setViewHalf(1);
                }
                break;
            case R.id.rlyt_2:
                if (mPercentRelativeLayouts[0].getVisibility() == View.VISIBLE) {
                    setViewFull(2);
                } else {
                    setViewHalf(2);
                }
                break;
            case R.id.rlyt_3:
                if (mPercentRelativeLayouts[1].getVisibility() == View.VISIBLE) {
                    setViewFull(3);
                } else {
                    setViewHalf(3);
                }
                break;
        }
    }

    /**
     * Full mode (15): the chosen tile fills the page at 100% width and height with pinch zoom on.
     * The other three tiles and both divider lines are hidden, the list slides out and the arrow
     * fades out. The callback gets the tile's bean with isChanMode true.
     */
    private void setViewFull(int viewIndex) {
        showClickView(viewIndex);
        mMode_Chan = 15;
        mRecyclerChansList.animate().translationX(mRecyclerChansList.getWidth()).start();
        imageViewLeftArrow.animate().alpha(0.0f).start();
        for (int i = 0; i < 4; i++) {
            if (i == viewIndex) {
                if (mDoubleClickCallback != null) {
                    int curChannel = Integer.valueOf(mTextViews[viewIndex].getText().toString());
                    mDoubleClickCallback.onDoubleClick(mChannelBeanSparseArray.get(curChannel), true);
                }
                PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) mPercentRelativeLayouts[viewIndex].getLayoutParams();
                layoutParams.getPercentLayoutInfo().widthPercent = 1.0f;
                layoutParams.getPercentLayoutInfo().heightPercent = 1.0f;
                mPercentRelativeLayouts[viewIndex].setLayoutParams(layoutParams);
                mZoomTextureViewLayouts[viewIndex].getZoomListenter().setNeedZoom(true);
            } else {
                mPercentRelativeLayouts[i].setVisibility(View.GONE);
            }
        }
        mLineHor.setVisibility(View.GONE);
        mLineVer.setVisibility(View.GONE);
    }

    /**
     * Back to grid mode (11): the tile returns to 50% by 50% with zoom off, and the other tiles
     * and divider lines reappear. The arrow fades in only in landscape, and the callback gets
     * isChanMode false.
     */
    private void setViewHalf(int viewIndex) {
        showClickView(viewIndex);
        mMode_Chan = 11;
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            imageViewLeftArrow.animate().alpha(1.0f).start();
        } else {
            imageViewLeftArrow.animate().alpha(0.0f).start();
        }

        for (int i = 0; i < 4; i++) {
            if (i == viewIndex) {
                if (mDoubleClickCallback != null) {
                    int curChannel = Integer.valueOf(mTextViews[viewIndex].getText().toString());
                    mDoubleClickCallback.onDoubleClick(mChannelBeanSparseArray.get(curChannel), false);
                }
                PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) mPercentRelativeLayouts[viewIndex].getLayoutParams();
                layoutParams.getPercentLayoutInfo().widthPercent = 0.5f;
                layoutParams.getPercentLayoutInfo().heightPercent = 0.5f;
                mPercentRelativeLayouts[viewIndex].setLayoutParams(layoutParams);
                mZoomTextureViewLayouts[viewIndex].getZoomListenter().setNeedZoom(false);
            } else {
                mPercentRelativeLayouts[i].setVisibility(View.VISIBLE);
            }
        }
        mLineHor.setVisibility(View.VISIBLE);
        mLineVer.setVisibility(View.VISIBLE);
    }

    /**
     * isChanMode is true when the tile has just gone full size and false when the grid is
     * restored.
     */
    public interface DoubleClickCallback {
        void onDoubleClick(PageChannelBean pageChannelBean, boolean isChanMode);
    }

    /**
     * showClick is true when the tapped tile wasn't highlighted before the tap.
     */
    public interface SingleClickCallback {
        void onSingleClick(PageChannelBean pageChannelBean, boolean showClick);
    }

    /**
     * viewId is the tile layout id of the drop target, and channel is the dragged channel's key in
     * the channel array.
     */
    public interface ItemDragCallback {
        void onItemDragCallback(int viewId, int channel);
    }

    /**
     * Mirrors TextureView's surface callbacks, adding this fragment's page number and the tile
     * index.
     */
    public interface MyTextureListener {
        void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height, int pageNum, int channel);

        boolean onSurfaceTextureDestroyed(SurfaceTexture surface, int pageNum, int channel);

        void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height, int pageNum, int channel);

        void onSurfaceTextureUpdated(SurfaceTexture surface, int pageNum, int channel);
    }


    /**
     * Per-tile surface listener. Its channel field holds the tile index 0–3 given in onCreateView,
     * not a channel number, and it is used to index the tile arrays.
     */
    private class MySurfaceTextureListenerTexture implements TextureView.SurfaceTextureListener {
        private int channel;

        public MySurfaceTextureListenerTexture(int channel) {
            this.channel = channel;
        }

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (mMyTextureListener != null) {
                mMyTextureListener.onSurfaceTextureAvailable(surface, width, height, mPageNum, channel);
            }
            KLog.i("PageFragment onSurfaceTextureAvailable" + " mPageNum:" + mPageNum + ", channel=" + channel);
            MkMedia mkMedia = PeltaDor.instance(getContext()).createMkMedia(surface);
            mkMedia.getVideoDecoder5().setDecoderListener(new VideoDecoder5.DecoderListener() {
                @Override
                public void onRender(long pts) {
                    //开始显示了，隐藏图片
                    hideChanLoadingView(mPageNum, channel);
                }

                @Override
                public void onError(int errCode) {

                }

                @Override
                public void onRelease() {

                }
            });
            mkMedia.start();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            if (mMyTextureListener != null) {
                mMyTextureListener.onSurfaceTextureSizeChanged(surface, width, height, mPageNum, channel);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            if (mMyTextureListener != null) {
                if (channel < 4 && mImageViews[channel] != null) {
                    mImageViews[channel].setVisibility(View.VISIBLE);
                }
                mMyTextureListener.onSurfaceTextureDestroyed(surface, mPageNum, channel);
            }
            PeltaDor.instance(getContext()).releaseMkMedia(surface);
            KLog.i("PageFragment onSurfaceTextureDestroyed" + " mPageNum:" + mPageNum + ", channel=" + channel);
            // Returning true tells TextureView to release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            if (mMyTextureListener != null) {
                mMyTextureListener.onSurfaceTextureUpdated(surface, mPageNum, channel);
            }
        }
    }
}
