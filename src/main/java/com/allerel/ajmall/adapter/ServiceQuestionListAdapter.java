/*
 * Sets each QuestionsBean's content as the text of tv_question. A tap posts that bean on the
 * default EventBus instead of calling a listener, so any subscriber registered for
 * FormatDataBean.QuestionsBean receives it. Because there is no direct callback, a tap changes
 * nothing on the page if no such subscriber is registered at that moment; only analytics still
 * records it. The list is held by reference, and a null list shows nothing.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.FormatDataBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Suggested questions inside a customer service "qa" message. A tap posts the question bean on
 * EventBus; the service page receives it and sends it as a question.
 */
public class ServiceQuestionListAdapter extends RecyclerView.Adapter<ServiceQuestionListAdapter.MyHolder> {

    private Context context;
    private List<FormatDataBean.QuestionsBean> list;
    private final LayoutInflater inflater;

    public ServiceQuestionListAdapter(Context context, List<FormatDataBean.QuestionsBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so a message without questions simply has no rows.
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.item_service_question_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        // Only the content is shown. The whole bean is kept in the list for the tap to post.
        holder.tvQuestion.setText(list.get(position).getContent());
        holder.tvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    // The bean is read at tap time by current position, so it matches the row on
                    // screen even if the list has shifted. The event is the object held in the
                    // list itself, so a subscriber that changes it also changes this adapter's
                    // data.
                    EventBus.getDefault().post(list.get(pos));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView tvQuestion;

        MyHolder(View itemView) {
            super(itemView);
            tvQuestion = (TextView) itemView.findViewById(R.id.tv_question);
        }
    }
}
