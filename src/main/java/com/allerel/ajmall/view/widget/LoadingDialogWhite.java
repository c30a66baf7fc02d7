/*
 * Shows a loading spinner as a DialogFragment, with content inflated from the
 * dialog_white_progress layout and styled with LoadingDialogStyle2. The static showDialog
 * overloads add an instance under the tag "ProgressDialog", which LoadingDialog also uses, but
 * only when no fragment is already under that tag. dismiss removes whatever fragment is there.
 * onCreateView finds the spinner image, onActivityCreated starts its endless rotation, and
 * onDestroyView stops it.
 */
package com.allerel.ajmall.view.widget;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;

@SuppressLint("ValidFragment")
public class LoadingDialogWhite extends DialogFragment {
    private static String info;
    ImageView spinnerView = null;
    boolean cancelable;
    private ObjectAnimator rotation;

    public LoadingDialogWhite() {
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // spinnerView is set in onCreateView, which runs before this callback. One turn takes 1000
        // ms at constant speed and repeats without end.
        rotation = ObjectAnimator.ofFloat(spinnerView, "rotation", 0f, 360f).setDuration(1000L);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.start();
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops the endless animator once the view is torn down.
        if (rotation != null) {
            rotation.cancel();
            rotation = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here in onCreate, before the base class builds the dialog, or it
        // has no effect.
        setStyle(DialogFragment.STYLE_NORMAL,R.style.LoadingDialogStyle2);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container argument goes unused. The iv_progress image
        // is kept as the target of the rotation animator.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_white_progress, null);
        spinnerView = (ImageView) inflate.findViewById(R.id.iv_progress);
        return inflate;
    }

    public static void showDialog(Activity activity) {
        showDialog(activity, true);
    }

    public LoadingDialogWhite(boolean cancelable) {
        this.cancelable = cancelable;
    }




    public static void showDialog(Activity activity, boolean cancelable) {
        if (activity == null )
            return ;
        if( activity.isDestroyed())
            return ;
        FragmentManager m = activity.getFragmentManager();
        FragmentTransaction t = m.beginTransaction();
        // Unlike LoadingDialog, an existing fragment under the shared tag is kept and the call
        // returns. Repeated calls therefore show one dialog, and a LoadingDialog that is already
        // showing blocks this one.
        DialogFragment progressDialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("ProgressDialog");
        if (progressDialog != null) {
            return;
        }
        t.disallowAddToBackStack();
        LoadingDialogWhite dialog = new LoadingDialogWhite(cancelable);
        t.add(dialog, "ProgressDialog");
        // Allowing state loss keeps the commit from throwing after the activity has saved its
        // state.
        t.commitAllowingStateLoss();
    }

    public static void showDialog(Activity activity, String info) {
        LoadingDialogWhite.info = info;
        showDialog(activity, true);
    }

    public static void dismiss(Activity activity) {
        // Unlike LoadingDialog.dismiss, a finishing activity is not skipped. Whichever dialog is
        // under the shared tag is removed, and the commit happens only when one is found.
        if (activity != null) {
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
        // Reports to the Sensors Analytics helper after calling the superclass, like the other
        // three tracking overrides below.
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
