/*
 * Builds a two-state icon for a radio button. Drawables emitted by the RxJava source it subscribes
 * to become the unchecked image; when that source completes, Glide loads url as the checked image,
 * then the StateListDrawable is sized and set as the button's top compound drawable. Until both
 * steps finish the button shows no new icon, and an error only prints the trace, so the Glide load
 * never happens.
 */
package com.allerel.ajmall;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.RadioButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class RadioIconObserver implements Observer<Drawable> {
    final StateListDrawable stateList;
    final String url;
    final RadioButton button;
    final MainActivity activity;

    RadioIconObserver(MainActivity activity,StateListDrawable stateList, String url, RadioButton button) {
        this.activity=activity;
        this.stateList = stateList;
        this.url = url;
        this.button = button;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(Drawable d) {
        // Each emission adds another unchecked entry, but StateListDrawable uses the first entry
        // that matches, so only the first drawable emitted is ever shown when unchecked.
        stateList.addState(new int[]{-android.R.attr.state_checked}, d);
    }

    @Override
    public void onComplete() {
        Glide.with(activity)
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        stateList.addState(new int[]{android.R.attr.state_checked}, resource);
                        // setCompoundDrawables uses the drawable's existing bounds, unlike the
                        // WithIntrinsicBounds variant, so the size is set here by hand: 225 by 100
                        // pixels.
                        stateList.setBounds(0, 0, 225, 100);
                        button.setCompoundDrawables(null, stateList, null, null);
                    }
                });
    }
}
