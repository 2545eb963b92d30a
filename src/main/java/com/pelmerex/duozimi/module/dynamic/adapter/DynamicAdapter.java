package com.pelmerex.duozimi.module.dynamic.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.pelmerex.duozimi.AppPreferences;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.dynamic.DynamicPost;
import com.pelmerex.duozimi.modle.entity.dynamic.EvaluationDetail;
import com.pelmerex.duozimi.module.message.activity.ReportActivity;
import com.pelmerex.duozimi.presenter.DynamicPresenter;
import com.pelmerex.duozimi.utils.CircleBorderTransformation;
import com.pelmerex.duozimi.utils.CollapsibleTextView;
import com.pelmerex.duozimi.utils.PopupHelper;
import com.pelmerex.duozimi.utils.TimeUtils;
import com.pelmerex.duozimi.widgets.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed adapter with a single view type: every row is a DynamicItemHolder inflated from
 * fragment_dynamic_item.
 */
public class DynamicAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<DynamicPost> dataList = new ArrayList<DynamicPost>();
    private DynamicPicAdapter picAdapter;
    private DynamicCommentAdapter commentAdapter;
    private DynamicPresenter listener;
    private RecyclerView recyclerView;
    protected WindowManager windowManager;
    protected int screenHeight = 0;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Each attach adds another scroll listener; none is removed in this class.
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Log.i("aa", "HomeInviteCententAdapter---onScrollStateChanged------" + newState);
                switch (newState) {

                    // While a fling is SETTLING, pauseRequests() is called on Glide.with(context).
                    // Every other state, idle and dragging included, calls resumeRequests() instead.
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(context).pauseRequests();
                        break;

                    default:
                        Glide.with(context).resumeRequests();
                        break;

                }
            }
        });
    }

    public DynamicAdapter(Context contxt) {
        context = contxt;
        inflater = LayoutInflater.from(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Read once at construction, so later display changes such as rotation are not picked up.
        screenHeight = windowManager.getDefaultDisplay().getHeight();

    }

    /**
     * Keeps the caller's list itself, not a copy, and addData later appends into that same list.
     * Neither method notifies, so the caller must call notifyDataSetChanged or similar afterwards.
     */
    public void setData(List<DynamicPost> list) {
        dataList = list;
        Log.i("zouji2222", "---setData" + dataList.size());
    }

    public void addData(List<DynamicPost> list) {
        Log.i("zouji2222", "--addData -" + list.size());
        dataList.addAll(list);
        Log.i("zouji2222", "--addData -" + dataList.size());
    }

    /**
     * position must be a valid index into dataList. likes feeds the liked flag and points the
     * displayed count, as read in bindItem. notifyItemChanged then rebinds the row.
     */
    public void updateCounts(int position, int likes, int points) {
        dataList.get(position).setLikeCount(likes);
        dataList.get(position).setPointCount(points);
        notifyItemChanged(position);
    }

    public void setComments(int position, List<EvaluationDetail> evas) {
        dataList.get(position).setEvaluations(evas);
        notifyItemChanged(position);
    }

    /**
     * Non-static, so each holder keeps a reference to the adapter.
     */
    public class DynamicItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.dynamic_item_header)
        ImageView dynamicItemHeader;
        @Bind(R.id.dynamic_item_vip)
        ImageView dynamicItemVip;
        @Bind(R.id.dynamic_item_nickname)
        TextView dynamicItemNickname;
        @Bind(R.id.dynamic_item_sex)
        ImageView dynamicItemSex;
        @Bind(R.id.dynamic_item_age)
        TextView dynamicItemAge;
        @Bind(R.id.dynamic_item_distance)
        TextView dynamicItemDistance;
        @Bind(R.id.dynamic_item_content)
        CollapsibleTextView dynamicItemContent;
        @Bind(R.id.dynamic_item_pic_recycler)
        RecyclerView dynamicItemPicRecycler;
        @Bind(R.id.dynamic_item_time)
        TextView dynamicItemTime;
        @Bind(R.id.dynamic_item_address)
        TextView dynamicItemAddress;
        @Bind(R.id.dynamic_item_delete)
        TextView dynamicItemDelete;
        @Bind(R.id.dynamic_item_like)
        ImageView dynamicItemIsLike;
        @Bind(R.id.dynamic_item_like_number)
        TextView dynamicItemLikeNumber;
        @Bind(R.id.dynamic_item_message)
        ImageView dynamicItemMessage;
        @Bind(R.id.dynamic_item_message_number)
        TextView dynamicItemMessageNumber;
        @Bind(R.id.dynamic_item_share)
        ImageView dynamicItemShare;
        @Bind(R.id.dynamic_item_comment_recyclerview)
        RecyclerView dynamicItemCommentRecycler;
        @Bind(R.id.dynamic_item_arrow)
        ImageView dynamicItemArrowImage;

        public DynamicItemHolder(View view) {
            super(view);
            // Fills the @Bind fields through the matching ViewBinder; an id missing from the
            // layout fails here.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent
     * an item.
     * <p/>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p/>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(RecyclerView.ViewHolder, int)}. Since it will be re-used to display different
     * items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(RecyclerView.ViewHolder, int)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. parent is still passed
        // so the row's layout params are resolved against it.
        View view = inflater.inflate(R.layout.fragment_dynamic_item, parent, false);
        DynamicItemHolder itemHolder = new DynamicItemHolder(view);
        return itemHolder;
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at the given
     * position.
     * <p/>
     * Note that unlike {@link ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use {@link RecyclerView.ViewHolder#getAdapterPosition()} which will
     * have the updated adapter position.
     * <p/>
     * Override {@link #onBindViewHolder(RecyclerView.ViewHolder, int, List)} instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With getItemCount returning dataList.size(), an empty list produces no bind calls
        // anyway.
        if (dataList.size() > 0) {
            bindItem((DynamicItemHolder) holder, dataList.get(position), position);
        }
    }

    public void bindItem(final DynamicItemHolder holder, final DynamicPost post, final int position) {
        if (post != null) {

            // Resets the avatar first so a recycled holder never shows the previous row's picture
            // while the new one loads, or when no URL is given.
            holder.dynamicItemHeader.setImageDrawable(context.getResources().getDrawable(R.drawable.default_avatar));

            String imageUrl = post.getPicUrl();
            holder.dynamicItemHeader.setTag(R.id.imageid, imageUrl);
            // The tag was set from imageUrl on the line above, so this reference comparison holds
            // whenever imageUrl is non-null. A null URL skips the load and keeps the default
            // avatar.
            if (holder.dynamicItemHeader.getTag(R.id.imageid) != null && imageUrl == holder.dynamicItemHeader.getTag(R.id.imageid)) {
                Uri uri = Uri.parse(imageUrl);
                RequestOptions options = new RequestOptions()
                        .priority(Priority.LOW) // 设置低优先级
                        .transform(new CircleBorderTransformation(context, 3, context.getResources().getColor(R.color.color_white)));
                Glide.with(context)
                        .load(uri)
                        .apply(options)
                        .listener(glideListener)
                        .into(holder.dynamicItemHeader);
            } else {
                holder.dynamicItemHeader.setImageDrawable(context.getResources().getDrawable(R.drawable.default_avatar));
            }
            // Only 0 hides the badge; every other status shows it.
            if (post.getAuthStatus() == 0) {
                holder.dynamicItemVip.setVisibility(View.GONE);
            } else {
                holder.dynamicItemVip.setVisibility(View.VISIBLE);
            }
            holder.dynamicItemNickname.setText(post.getNickName());
            // 1 and 2 each pick an icon. Any other value hides it with INVISIBLE, which keeps its
            // space in the layout.
            if (post.getSex() == 1) {
                holder.dynamicItemSex.setVisibility(View.VISIBLE);
                holder.dynamicItemSex.setBackground(context.getResources().getDrawable(R.drawable.ic_man));
            } else if (post.getSex() == 2) {
                holder.dynamicItemSex.setVisibility(View.VISIBLE);
                holder.dynamicItemSex.setBackground(context.getResources().getDrawable(R.drawable.ic_women));
            } else {
                holder.dynamicItemSex.setVisibility(View.INVISIBLE);
            }
            // Appends 后 to the value; for example, 90 displays as "90后".
            holder.dynamicItemAge.setText(post.getBirthAge() + "后");
            holder.dynamicItemDistance.setText(post.getDistance());

            // Null or empty content hides the text view instead of leaving a blank block.
            if (TextUtils.isEmpty(post.getContent())) {
                holder.dynamicItemContent.setVisibility(View.GONE);
            } else {
                holder.dynamicItemContent.setVisibility(View.VISIBLE);
                holder.dynamicItemContent.setContent(post.getContent(), TextView.BufferType.NORMAL);
            }

            holder.dynamicItemTime.setText(TimeUtils.formatTimeAgo(post.getCreateDate()));
            holder.dynamicItemAddress.setText(post.getAddress());
            if (post.getUserId() ==
                    UserInfo.getInstance().getSex()) {
                holder.dynamicItemDelete.setVisibility(View.VISIBLE);
            } else {
                holder.dynamicItemDelete.setVisibility(View.GONE);
            }
            // likeCount is read as a liked flag, not a total. 1 shows the red icon and any other
            // value the gray one. The number beside the icon comes from pointCount.
            if (post.getLikeCount() == 1) {
                holder.dynamicItemIsLike.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_red_like));
            } else {
                holder.dynamicItemIsLike.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_gray_like));
            }
            // Concatenating with "" selects the CharSequence overload. setText(int) would treat
            // the count as a resource id.
            holder.dynamicItemLikeNumber.setText("" + post.getPointCount());
            holder.dynamicItemMessageNumber.setText("" + post.getCommentCount());

            Log.i("zoujian1", "---" + post.getSummary());

            // the same tag instance is compared by reference below
            String positionTag = "" + position;
            holder.dynamicItemPicRecycler.setTag(R.id.image_list, positionTag);
            // Like the avatar check, this comparison passes right after setTag. So the row shows
            // pictures exactly when the list is non-null and non-empty.
            if (post.getPictures() != null && post.getPictures().size() > 0 && positionTag == holder.dynamicItemPicRecycler.getTag(R.id.image_list)) {
                Log.i("zoujian1", "---  " + post.getPictures().size());
                // A new adapter and layout manager are built on every bind, so the picAdapter
                // field only holds the one from the most recent bind.
                picAdapter = new DynamicPicAdapter(context, post.getPictures());
                FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.dynamicItemPicRecycler.getItemAnimator().setChangeDuration(0);
                holder.dynamicItemPicRecycler.setLayoutManager(layoutManager);
                holder.dynamicItemPicRecycler.setAdapter(picAdapter);

                holder.dynamicItemPicRecycler.setVisibility(View.VISIBLE);
                picAdapter.notifyDataSetChanged();
            } else {
                holder.dynamicItemPicRecycler.setVisibility(View.GONE);

            }


            holder.dynamicItemCommentRecycler.setTag(R.id.eva_message_list, positionTag);

            if (post.getEvaluations() != null && post.getEvaluations().size() > 0 && positionTag == holder.dynamicItemCommentRecycler.getTag(R.id.eva_message_list)) {
                Log.i("zj", "--evaluate--" + post.getEvaluations().size() + post.getEvaluations().get(0).getContent());
                // Built on every bind with the bind-time position, so commentAdapter holds only
                // the latest one. The arrow is shown and hidden together with the comment list.
                commentAdapter = new DynamicCommentAdapter(context, post.getEvaluations(), listener, position);
                FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.dynamicItemArrowImage.setVisibility(View.VISIBLE);
                holder.dynamicItemCommentRecycler.setVisibility(View.VISIBLE);
                holder.dynamicItemCommentRecycler.setLayoutManager(layoutManager);
                holder.dynamicItemCommentRecycler.setAdapter(commentAdapter);
                commentAdapter.notifyDataSetChanged();
            } else {
                holder.dynamicItemArrowImage.setVisibility(View.GONE);
                holder.dynamicItemCommentRecycler.setVisibility(View.GONE);
            }
            holder.dynamicItemMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time. If items move without a rebind,
                    // the click refers to the old index. listener must be set through setListener
                    // before any click.
                    listener.showItem(position, holder.dynamicItemMessage, "评论", 1, 0, null);
                }
            });

            holder.dynamicItemShare.setOnClickListener(new View.OnClickListener() {
                double anchorY;
                double anchorHeight;

                @Override
                public void onClick(View v) {
                    final PopupHelper popupWin;
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    anchorY = location[1];
                    anchorHeight = v.getHeight();
                    //判断屏幕剩余大小,弹出或上方或下方
                    if (screenHeight - anchorY - anchorHeight <= anchorHeight) {
                        // Both branches build the same popup with the same two actions; only the
                        // vertical offset passed to showAsDropDown differs. A change to either
                        // action must be made in both. Example: with anchorY 100 and anchorHeight
                        // 50, the first offset is 80 and the second 100 + 100 - 140 = 60.
                        popupWin = new PopupHelper.Builder()
                                .setLayoutId(R.layout.user_home_popwin)
                                .setContext(context)
                                .setOutsideTouchable(true)
                                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .build()
                                .showAsDropDown(holder.dynamicItemShare, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, (int) (anchorY - 20));

                        popupWin.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View shareView) {
                                if (!TextUtils.isEmpty(post.getContent())) {
                                    listener.showText("" + post.getDynamicId(), post.getContent());
                                }
                                // Dismisses even when the content is empty and nothing was passed
                                // on.
                                popupWin.dismiss();
                            }
                        });
                        popupWin.findViewById(R.id.tv_black).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View shareView) {
                                ReportActivity.startByDynamic(context, post.getDynamicId(), 3);
                                popupWin.dismiss();
                            }
                        });
                    } else {
                        popupWin = new PopupHelper.Builder()
                                .setLayoutId(R.layout.user_home_popwin)
                                .setContext(context)
                                .setOutsideTouchable(true)
                                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .build()
                                .showAsDropDown(holder.dynamicItemShare, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, (int) (anchorY + 2 * anchorHeight - 140));
                        popupWin.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View shareView) {
                                if (!TextUtils.isEmpty(post.getContent())) {
                                    listener.showText("" + post.getDynamicId(), post.getContent());
                                }
                                popupWin.dismiss();
                            }
                        });
                        popupWin.findViewById(R.id.tv_black).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View shareView) {

                                ReportActivity.startByDynamic(context, post.getDynamicId(), 3);
                                popupWin.dismiss();
                            }
                        });
                    }
                }
            });
            holder.dynamicItemIsLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does nothing at all when ensureDataSynced reports false.
                    if (!AppPreferences.ensureDataSynced(context)) {
                        return;
                    }
                    // Branches on the same flag: 0 calls markFollowed, 1 calls likeDynamic, and
                    // any other value does nothing. Nothing changes locally here; the row updates
                    // only when updateCounts is called.
                    if (post.getLikeCount() == 0) {
                        listener.markFollowed(position, System.currentTimeMillis(), post.getDynamicId(), UserInfo.getInstance().getSex(), 1, post.getUserId(), 1);
                    } else if (post.getLikeCount() == 1) {
                        listener.likeDynamic(position, post.getDynamicId(), UserInfo.getInstance().getSex());
                    }
                }
            });

            holder.dynamicItemHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("zoujian1", "----itemHeader");
                    // Unlike the other handlers, this reads dataList at the captured position
                    // rather than the captured post. It throws if the list has shrunk below that
                    // index.
                    listener.showNotice(dataList.get(position).getUserId(), dataList.get(position).getNickName(), dataList.get(position).getDynamicId());
                }
            });
            holder.dynamicItemDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.deleteDynamic(position, dataList.get(position).getDynamicId());
                }
            });

        }

    }

    /**
     * Both overloads only log and return false. The first may receive a null GlideException.
     */
    RequestListener glideListener = new RequestListener() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
            Log.d("zoujian22", "onException: " + e + "  model:" + model + " isFirstResource: " + isFirstResource);
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
            Log.e("zoujian22", "model:" + model + " isFirstResource: " + isFirstResource);
            return false;
        }
    };


    public void setListener(DynamicPresenter li) {
        listener = li;
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }


}
