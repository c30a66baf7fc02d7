/*
 * Shows a top-anchored, full-width dialog that lists goods from a DeeplinkEvent in a grid, and
 * closes on the close icon or an upward swipe over the list. The two-argument constructor inflates
 * the layout, wires the close and swipe handling, then sizes and dims the window; setData later
 * fills in the title, background colour and grid. The event's style decides the grid's column
 * count and how many items it shows, and tapping an item opens GoodsDetailsActivity for the
 * matching entry in the event's item list.
 */
package com.allerel.ajmall.view.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.adapter.DeeplinkGoodsAdapter;
import com.allerel.ajmall.event.DeeplinkEvent;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration7;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogForDeeplink extends Dialog{
    private Context context;
    private TextView tv_title;
    private RecyclerView re_view_deeplink;
    private RelativeLayout rl_view;
    private ImageView iv_close;
    private ICallBack iCallBack;

    public DialogForDeeplink(@NonNull Context context) {
        super(context);
        initView();
    }

    public DialogForDeeplink(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The context is kept because loadDialogWidth casts it to an Activity and setData builds
        // the layout manager and adapter from it.
        this.context = context;
        initView();
        loadDialogWidth();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(){
        // The layout is set first so that the findViewById calls below can find its views.
        setContentView(R.layout.toast_view_for_deeplink);
        rl_view = findViewById(R.id.rl_view);
        tv_title = findViewById(R.id.tv_title);
        iv_close = findViewById(R.id.iv_close);
        re_view_deeplink = findViewById(R.id.re_view_deeplink);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                DialogForDeeplink.this.dismiss();
                DialogForDeeplink.this.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        re_view_deeplink.setClickable(true);
        // Uses raw screen coordinates, so the swipe offset is measured against the screen rather
        // than the list. Returning true marks every event that reaches this listener as handled.
        re_view_deeplink.setOnTouchListener(new View.OnTouchListener() {
            private float startX,startY;
            private float offsetX,offsetY;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // The start point is taken from the first MOVE while both start values are
                        // still zero; later MOVE events leave it unchanged.
                        if (startX==0&&startY==0){
                            startX=event.getRawX();
                            startY = event.getRawY();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        offsetX = event.getRawX()-startX;
                        offsetY = event.getRawY()-startY;
                        // Mostly horizontal gestures do nothing. For vertical gestures, only an
                        // upward movement of more than 5 pixels dismisses. Example: start Y 600
                        // and lift at 560 give offsetY -40, so the dialog closes, while a change
                        // of 3 pixels does nothing.
                        if (Math.abs(offsetX)>Math.abs(offsetY)){


                        }else {
                            // an upward swipe closes the dialog
                            if (offsetY<-5){
                                DialogForDeeplink.this.dismiss();
                                DialogForDeeplink.this.cancel();
                            }else if (offsetY>5){

                            }
                        }
                        break;
                }
                return true;
            }
        });



    }

    private void loadDialogWidth() {
        // The context must be an Activity or this cast throws.
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        Window window = this.getWindow();
        // Half-strength dimming behind a dialog pinned to the top of the screen, spanning the full
        // display width below.
        window.setDimAmount(0.5f);
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth()*1;
        getWindow().setAttributes(params);


    }
    /**
     * Style "1" gives 4 columns, "2" gives 2 and "3" gives 3; styles 1 and 2 show at most 4 items
     * and style 3 at most 6. Example: style "3" with 8 items shows the first 6 in three columns.
     * Any other style sets no layout manager here and passes the full list.
     */
    public void setData(final DeeplinkEvent event){
        tv_title.setText(event.getTitle());
        rl_view.setBackgroundColor(OtherUtils.parseColor(event.getBgColor()));
        RecyclerView.LayoutManager manager = null;
        List<DeeplinkEvent.Goods> deeplinkAdapterList= new ArrayList<>();
        deeplinkAdapterList = event.getItems();
        if (event.getStyle().equals("1")){
            manager = new GridLayoutManager(context, 4);
            re_view_deeplink.setLayoutManager(manager);
            // Spacing is added only when the list has none, so calling setData again does not
            // stack decorations; the column count of the first decoration then stays in place.
            if (re_view_deeplink.getItemDecorationCount()==0){
                re_view_deeplink.addItemDecoration(new GridSpacingItemDecoration7(4, 20));
            }
            if (event.getItems().size()>4){
                // subList is a leading view of the event's own list, so adapter positions line up
                // with positions in event.getItems().
                deeplinkAdapterList = event.getItems().subList(0,4);
            }
        }
        if (event.getStyle().equals("2")){
            manager = new GridLayoutManager(context, 2);
            re_view_deeplink.setLayoutManager(manager);
            if (re_view_deeplink.getItemDecorationCount()==0){
                re_view_deeplink.addItemDecoration(new GridSpacingItemDecoration7(2, 20));
            }
            if (event.getItems().size()>4){
                deeplinkAdapterList = event.getItems().subList(0,4);
            }
        }
        if (event.getStyle().equals("3")){
            manager = new GridLayoutManager(context, 3);
            re_view_deeplink.setLayoutManager(manager);
            if (re_view_deeplink.getItemDecorationCount()==0){
                re_view_deeplink.addItemDecoration(new GridSpacingItemDecoration7(3, 20));
            }
            if (event.getItems().size()>6){
                deeplinkAdapterList = event.getItems().subList(0,6);
            }
        }

        DeeplinkGoodsAdapter deeplinkGoodsAdapter = new DeeplinkGoodsAdapter(context,event,deeplinkAdapterList);
        re_view_deeplink.setAdapter(deeplinkGoodsAdapter);
        deeplinkGoodsAdapter.setiCallBack(new DeeplinkGoodsAdapter.ICallBack() {
            @Override
            public void onClick(int position) {
                Bundle bundle = new Bundle();
                // The clicked position indexes the event's full list. This gives the right item
                // because the shown list is always a leading part of it.
                bundle.putString("GOODS_ID",event.getItems().get(position).getItemUniqueId());
                bundle.putString("sourceParam",event.getItems().get(position).getSourceParam());
                bundle.putString("sourceScene",event.getItems().get(position).getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class,bundle);

            }
        });


    }


    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack{
        void okOnclick();
    }
}
