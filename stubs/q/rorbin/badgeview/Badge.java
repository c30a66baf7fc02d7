/* Stand-in for BadgeView's Badge: a small working replacement written for this app (no registry serves the library). */
package q.rorbin.badgeview;

import android.view.View;

/** A count shown in a small coloured bubble at a corner of another view. */
public interface Badge {

    /** 0 hides the bubble, a negative number shows a plain dot, above 99 shows "99+". */
    Badge setBadgeNumber(int badgeNumber);

    Badge setBadgeBackgroundColor(int color);

    /** isSpValue: the size is in sp, else in px. */
    Badge setBadgeTextSize(float size, boolean isSpValue);

    /** Where the bubble sits on the target, from android.view.Gravity; START/END follow the layout direction. */
    Badge setBadgeGravity(int gravity);

    /** Distance from the target's edges chosen by the gravity; isDpValue: in dp, else in px. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge bindTarget(View view);
}
