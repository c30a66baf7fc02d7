/*
 * Shows a blocking loading indicator as a DialogFragment: a spinning image, with an optional line
 * of black text below it, built in code inside a custom-styled Dialog. Callers use the static
 * showDialog overloads and dismiss. showDialog removes any fragment already under the tag
 * "ProgressDialog" and adds a fresh instance under that tag. onCreateDialog builds the views,
 * onActivityCreated starts an endless rotation on the image, and onDestroyView stops it. Lifecycle
 * callbacks are also reported to the Sensors Analytics tracking helper.
 */
package com.allerel.ajmall.view.widget;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;

@SuppressLint("ValidFragment")
public class LoadingDialog extends DialogFragment {
    /**
     * Shared by all instances and set only by showDialog(Activity, String). Nothing here resets
     * it, so a later showDialog call without text still shows the last text stored.
     */
    private static String info;
    TextView infoView = null;
    ImageView spinnerView = null;
    private ObjectAnimator rotation;
    /**
     * Read by the back-key override. The no-argument constructor leaves it false, so an instance
     * built that way ignores the back key.
     */
    boolean cancelable;

    public LoadingDialog() {
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // spinnerView already exists here because onCreateDialog runs before this callback. One
        // full turn takes 800 ms at constant speed and repeats without end.
        rotation = ObjectAnimator.ofFloat(spinnerView, "rotation", 0f, 360f).setDuration(800L);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.start();
    }

    @Override
    public void onDestroyView() {
        // Cancelling the endless animator keeps it from running on after the view is gone. Nulling
        // the field makes a repeat call skip the cancel.
        if (rotation != null) {
            rotation.cancel();
            rotation = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog= new Dialog(getActivity(), R.style.LoadingDialogStyle){
            /**
             * 是否允许返回键取消Dialog
             */
            @Override
            public void onBackPressed() {
                if(cancelable)
                    super.onBackPressed();
            }
        };
        // Touches outside the dialog never cancel it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams spinnerLayoutParams = new LinearLayout.LayoutParams(
                (int)(getResources().getDimensionPixelSize(R.dimen.DIMEN_85PX)),
                (int)(getResources().getDimensionPixelSize(R.dimen.DIMEN_85PX)));
        spinnerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        LinearLayout.LayoutParams infoLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT
        );
        infoLayoutParams.gravity = Gravity.CENTER_HORIZONTAL ;

        infoView = new TextView(getActivity());
        infoView.setTextColor(Color.BLACK);
        infoView.setText(info);

        spinnerView = new ImageView(getActivity());
        spinnerView.setImageResource(R.mipmap.spinner_96x96);

        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.addView(spinnerView,spinnerLayoutParams);
        // The text view is attached only when info is non-empty, so a null or empty info gives a
        // layout with only the spinner.
        if(!TextUtils.isEmpty(info))
            layout.addView(infoView,infoLayoutParams);

        dialog.setContentView(layout);
        return dialog;
    }

    public static void showDialog(Activity activity) {
        showDialog(activity,true);
    }

    public LoadingDialog(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public static void showDialog(Activity activity,boolean cancelable) {
        if(activity == null )
            return ;
        if( activity.isDestroyed())
            return ;
        FragmentManager m = activity.getFragmentManager();
        FragmentTransaction t = m.beginTransaction();
        // Any fragment under this tag is dismissed and removed in the same transaction that adds
        // the new one, so the activity keeps one loading dialog. LoadingDialogWhite uses the same
        // tag, so a white dialog is replaced as well.
        DialogFragment progressDialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("ProgressDialog");
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
            t.remove(progressDialog);
        }
        t.disallowAddToBackStack();
        LoadingDialog dialog = new LoadingDialog(cancelable);
        t.add(dialog,"ProgressDialog");
        // Allowing state loss keeps the commit from throwing when this is called after the
        // activity has saved its state.
        t.commitAllowingStateLoss();
    }

    public static void showDialog(Activity activity,String info) {
        LoadingDialog.info = info;
        showDialog(activity,true);
    }

    public static void dismiss(Activity activity) {
        // Does nothing for a null or finishing activity, and commits only when a dialog is found
        // under the tag.
        if(activity != null && !activity.isFinishing()) {
            FragmentManager m = activity.getFragmentManager();
            FragmentTransaction t = m.beginTransaction();
            DialogFragment progressDialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("ProgressDialog");
            if (progressDialog != null) {
                progressDialog.dismissAllowingStateLoss();
                t.remove(progressDialog);
                t.commitAllowingStateLoss();
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each tracking override calls the superclass first, then reports the event to the Sensors
        // Analytics helper.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
