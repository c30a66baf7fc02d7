/* Stand-in for RxPermissions' RxPermissions: a small working replacement written for this app (no registry serves the library). */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

/**
 * Asks for runtime permissions and answers through an Observable.
 * <p>
 * Permissions already held are answered at once. The others are asked for through a headless
 * fragment added to the activity (so the system's answer comes back to it), and each is answered
 * when the user has replied. Answers are replayed, so one given before it is listened for is kept.
 */
public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissions";

    private final Activity mActivity;

    public RxPermissions(@NonNull Activity activity) {
        mActivity = activity;
    }

    /** One Permission per name, in the order given; completes once all are answered. */
    public Observable<Permission> requestEach(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.requestEach requires at least one input permission");
        }
        return Observable.defer(new java.util.concurrent.Callable<Observable<Permission>>() {
            @Override
            public Observable<Permission> call() {
                return requestNow(permissions);
            }
        });
    }

    /**
     * Private here, though RxPermissions makes isGranted public; the library also answers
     * permissions revoked by policy as denied without asking, which this stub never checks for.
     */
    private boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private Observable<Permission> requestNow(String[] permissions) {
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        PermissionsFragment fragment = null;
        for (String permission : permissions) {
            if (isGranted(permission)) {
                answers.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            if (fragment == null) {
                fragment = findOrAddFragment();
            }
            // Unlike RxPermissions, which waits for the user's reply in every case, an activity
            // that is not a FragmentActivity gets its answer at once here: denied, with the
            // rationale flag as it stood before the user replied, even if the user then grants it.
            if (fragment == null) {
                // No fragment host: ask the activity, and answer with what is held now.
                ActivityCompat.requestPermissions(mActivity, new String[]{permission}, 0);
                answers.add(Observable.just(new Permission(permission, false,
                        ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission))));
                continue;
            }
            ReplaySubject<Permission> subject = fragment.mSubjects.get(permission);
            if (subject == null) {
                subject = ReplaySubject.create();
                fragment.mSubjects.put(permission, subject);
                toAsk.add(permission);
            }
            answers.add(subject);
        }
        if (!toAsk.isEmpty()) {
            fragment.ask(toAsk.toArray(new String[0]));
        }
        return Observable.concat(answers);
    }

    private PermissionsFragment findOrAddFragment() {
        if (!(mActivity instanceof FragmentActivity)) {
            return null;
        }
        FragmentManager manager = ((FragmentActivity) mActivity).getSupportFragmentManager();
        Fragment existing = manager.findFragmentByTag(FRAGMENT_TAG);
        if (existing instanceof PermissionsFragment) {
            return (PermissionsFragment) existing;
        }
        PermissionsFragment fragment = new PermissionsFragment();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        return fragment;
    }

    /** A fragment without a view that receives the system's permission answers. */
    public static class PermissionsFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        final Map<String, ReplaySubject<Permission>> mSubjects = new HashMap<>();

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        void ask(String[] permissions) {
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                ReplaySubject<Permission> subject = mSubjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}
