/*
 * Feeds a RecyclerView with one row per EvaluationDetail, each showing one coloured line made from
 * the commenter's name, an optional target name and the comment text. onBindViewHolder builds that
 * line and wires a click on the whole row that either opens a DeleteCommentDialog or hands the row
 * to the DynamicPresenter's showItem. The dialog's delete button calls the presenter's
 * updatePraise with the row's position and evaluationId. The list, presenter and sourceType are
 * shared by the adapter and its inner dialog, and setComments swaps the list and redraws every
 * row.
 */
package com.pelmerex.duozimi.module.dynamic.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.dynamic.EvaluationDetail;
import com.pelmerex.duozimi.presenter.DynamicPresenter;
import com.pelmerex.duozimi.utils.toast.ToastUtils;

import java.util.List;

//评论item
public class DynamicCommentAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * getItemCount and every bind read this list directly, so it has to be non-null.
     */
    private List<EvaluationDetail> comments;
    private DynamicPresenter listener;
    /**
     * Passed unchanged as the first argument of both showItem and updatePraise.
     */
    private int sourceType;

    public DynamicCommentAdapter(Context context,List<EvaluationDetail> comments, DynamicPresenter listener, int soureType) {
        this.context = context;
        this.comments = comments;
        this.listener = listener;
        this.sourceType = soureType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_dynamic_item_comment, parent, false);
        return new CommentHolder(v);
    }

    //加载数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SpannableStringBuilder builder;
        if (holder instanceof CommentHolder) {
            final CommentHolder commentHolder = (CommentHolder) holder;
            // The evaluation id as text, e.g. evaluationId 57 gives "57".
            String tagName = "" + comments.get(position).evaluationId;
            commentHolder.dynamicItemComment.setTag(R.id.eva_message_item, tagName);
            if (commentHolder.dynamicItemComment.getTag(R.id.eva_message_item) == null || tagName != commentHolder.dynamicItemComment.getTag(R.id.eva_message_item)) {
                return;
            }

            // initiatorId 0 selects a plain comment; any other value is drawn as a reply that
            // includes targetName.
            if(comments.get(position).initiatorId == 0) {   //评论
                String personName = comments.get(position).personName + " : ";
                String message = comments.get(position).content;

                // Example: personName "Ann" gives "Ann : ", so end is 6 and the span 0..6 colours
                // the name and separator while the message after it keeps the default colour.
                int end = personName.length();
                String todoString = personName + message;
                builder = new SpannableStringBuilder(todoString);
                //ONE  为评论 评论的名字颜色
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dynamic_item_address_color)), 0, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {    //回复评论
                int color1 = context.getResources().getColor(R.color.dynamic_item_address_color);
                int color2 = context.getResources().getColor(R.color.dynamic_reminder_message_text_color);

                String endName = comments.get(position).personName;
                String targetName = comments.get(position).targetName + " : ";  //目标人

                String message = endName+"回复"+targetName+comments.get(position).content;
                // Example: personName "Bo", targetName "Cy" and content "hi" give "Bo回复Cy : hi";
                // end1 is 2, end1_1 is 4 because 回复 is two chars, end2 is 4 + 5 = 9, so [0,2) and
                // [4,9) get color1, [2,4) gets color2 and "hi" stays default.
                int start1 = 0;
                int end1 = endName.length();
                int end1_1 = end1 + "回复".length();
                int end2 = end1_1 + targetName.length();
                builder = new SpannableStringBuilder(message);

                //one 为评论者  回复颜色
                builder.setSpan(new ForegroundColorSpan(color1), start1, end1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                //"回复" 颜色
                builder.setSpan(new ForegroundColorSpan(color2), end1, end1_1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                //balc 为别评论回复者名字 颜色
                builder.setSpan(new ForegroundColorSpan(color1), end1_1, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            }

            // Passing the builder rather than a String keeps the colour spans.
            commentHolder.dynamicItemCommentMessage.setText(builder);

            //评论点击监听
            commentHolder.dynamicItemComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time. When UserInfo's getSex() equals the
                    // row's personId a delete dialog opens; otherwise showItem receives the row
                    // view, a hint built from getWechat() plus 回复 plus the commenter's name, the
                    // constant 2, and the commenter's id and name.
                    if (UserInfo.getInstance().getSex() == comments.get(position).personId) {
                        // The dialog's constructor already shows it, so the instance is not kept.
                        new DeleteCommentDialog(context, position);
                    } else {
                        listener.showItem(sourceType, commentHolder.dynamicItemComment, UserInfo.getInstance().getWechat() + "回复" + comments.get(position).personName,
                                2, comments.get(position).personId, comments.get(position).personName); //回复评论
                    }

                }
            });
        }
    }
    //获取Type
    @Override
    public int getItemViewType(int i) {
        // The base class returns 0 for every position, so there is a single view type.
        return super.getItemViewType(i);
    }
    //item count
    @Override
    public int getItemCount() {
        return comments.size();
    }


    //DynamicCommentAdapter提供数据源
    public void setComments(List<EvaluationDetail> comments) {
        // Stores the caller's list reference and redraws all rows, since no per-item change is
        // computed.
        this.comments = comments;
        notifyDataSetChanged();
    }

    //Item View 设置
    public class CommentHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.dynamic_item_comment_name)
        TextView dynamicItemCommentName;
        @Bind(R.id.dynamic_item_comment_message)
        TextView dynamicItemCommentMessage;
        @Bind(R.id.dynamic_item_comment)
        RelativeLayout dynamicItemComment;

        public CommentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    //dialog删除
    class DeleteCommentDialog {
        private TextView deleteView;
        private TextView cancelView;

        /**
         * Kept so show() and the button handlers can reach the same dialog.
         */
        public AlertDialog dialog;

        public DeleteCommentDialog(@NonNull Context context, final int position) {
            // Shown before the window is edited, because AlertDialog installs its own content when
            // first shown; setting the content view and params afterwards replaces it.
            dialog = new AlertDialog.Builder(context, R.style.loading_dialog).create();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // MATCH_PARENT in both directions makes the window cover the screen, with gravity
            // CENTER.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setContentView(R.layout.dialog_delete);

            deleteView = (TextView) window.findViewById(R.id.delete);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same getSex()/personId comparison is repeated at tap time; on a match
                    // updatePraise gets sourceType, position and evaluationId, otherwise a toast
                    // is shown, and the dialog closes in both cases.
                    if (UserInfo.getInstance().getSex() == comments.get(position).personId) {
                        listener.updatePraise(sourceType, position, comments.get(position).evaluationId);
                    } else {
                        ToastUtils.showToast("不能删除别人的评论");
                    }
                    dialog.dismiss();
                }
            });

            // Cancel only closes the dialog.
            cancelView = (TextView) window.findViewById(R.id.cancel);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        /**
         * Re-shows the dialog, which the constructor has already shown once.
         */
        public void show() {
            if (dialog != null) {
                dialog.show();
            }
        }
    }

}
